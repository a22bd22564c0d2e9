/*
 * Pager adapter that shows fragments in the order they were added, each titled through its own
 * Titleable.getTitle. The list holds the fragment objects themselves, so every page stays
 * referenced by this adapter.
 */
package com.mitarel.library.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter<T extends Fragment & Titleable> extends FragmentPagerAdapter {
    private List<T> mData = new ArrayList<>();

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // position must be within 0 to getCount() - 1, else the list throws
        // IndexOutOfBoundsException.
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
     * Appends a page; the pager only sees it after notifyDataSetChanged.
     */
    public final void add(T fragment) {
        mData.add(fragment);
    }
}
