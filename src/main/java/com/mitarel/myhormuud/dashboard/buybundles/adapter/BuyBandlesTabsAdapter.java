/*
 * Pager adapter that builds one bundle tab per PackageType when it is constructed, keeping titles
 * and fragments in two parallel lists so that position i always pairs title i with fragment i.
 */
package com.mitarel.myhormuud.dashboard.buybundles.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mitarel.myhormuud.dashboard.buybundles.BuyBundlesFragment;
import com.mitarel.myhormuud.dashboard.buybundles.model.PackageType;

import java.util.ArrayList;
import java.util.List;

public class BuyBandlesTabsAdapter extends CustomFragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitle;
    private Context mContext;

    public BuyBandlesTabsAdapter(@NonNull FragmentManager fm, Context context, boolean loadAutomatic, PackageType[] packageTypes) {
        super(fm);
        mFragments = new ArrayList<>();
        mContext = context;

        mTitle = new ArrayList<>();

        // Tabs follow the array order, and every fragment is created here at once rather than
        // lazily in getItem.
        for (PackageType packageType : packageTypes) {
            // Renames the PackageType in place, so the caller's object keeps the new name after
            // the adapter is built. A null name would throw here.
            if (packageType.name.equals("ANFAC-INTL"))
                packageType.name = "ANFAC-INT`L";

            mTitle.add(packageType.name);
            // loadAutomatic is passed unchanged to every tab.
            mFragments.add(BuyBundlesFragment.createServiceTab(packageType.type, loadAutomatic));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }

}
