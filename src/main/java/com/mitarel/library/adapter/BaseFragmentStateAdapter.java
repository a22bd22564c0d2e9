/*
 * State-saving pager adapter over fragments in the order they were added, each titled through its
 * own Titleable.getTitle. The list keeps the fragment objects, so getItem returns the same
 * instance for a position each time it is asked.
 */
package com.mitarel.library.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentStateAdapter<T extends Fragment & Titleable> extends FragmentStatePagerAdapter {
    private List<T> mData = new ArrayList<>();

    public BaseFragmentStateAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie in 0 to getCount() - 1; otherwise the list throws.
        return mData.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Titleable titleable = mData.get(position);
        return titleable.getTitle();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Appends at the end; call notifyDataSetChanged so the pager picks it up.
     */
    public final void add(T fragment) {
        mData.add(fragment);
    }
}
