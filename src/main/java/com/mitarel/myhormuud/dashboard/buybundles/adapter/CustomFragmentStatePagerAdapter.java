package com.mitarel.myhormuud.dashboard.buybundles.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Base of the bundle tabs and the home banner pager. The page in front gets setMenuVisibility(true)
 * (the banner pages start and stop on it), and a data change rebuilds the pages, since the lists
 * behind these pagers are refilled from the server.
 */
public abstract class CustomFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public CustomFragmentStatePagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
