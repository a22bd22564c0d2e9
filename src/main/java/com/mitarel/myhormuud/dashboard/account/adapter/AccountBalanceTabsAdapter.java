package com.mitarel.myhormuud.dashboard.account.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mitarel.myhormuud.dashboard.account.BaseAccountTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The balance tabs: one page per added tab fragment, titled by its getTabTitle(). Tabs may be
 * added after the pager holds the adapter (the mapping-number tabs arrive with a loader), so add
 * tells the pager.
 */
public class AccountBalanceTabsAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mTabs = new ArrayList<>();
    private final Context mContext;

    public AccountBalanceTabsAdapter(@NonNull FragmentManager fm, Context context) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mContext = context;
    }

    public void add(Fragment fragment) {
        mTabs.add(fragment);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mTabs.get(position);
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment tab = mTabs.get(position);
        return tab instanceof BaseAccountTabFragment ? ((BaseAccountTabFragment) tab).getTabTitle() : null;
    }
}
