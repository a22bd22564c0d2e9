/*
 * Shows bundle package types as tabs in a ViewPager, with back controls and a shortcut into the
 * Offer4u screen. onViewCreated binds the views and starts the package-type loader. The base class
 * then calls createLoader, onLoaderDataLoading and either onLoadSuccess or onLoadError; these
 * toggle the progress bar and, on success, build the tab adapter from the loaded types. Two open
 * commands launch the fragment: one with a starting page, and one in promotion mode, which changes
 * the title, hides the offer area and is passed on to the adapter.
 */
package com.mitarel.myhormuud.dashboard.buybundles.fragmnet.buybundletab;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.DashboardFragment;
import com.mitarel.myhormuud.dashboard.buybundles.adapter.BuyBandlesTabsAdapter;
import com.mitarel.myhormuud.dashboard.buybundles.fragmnet.offer4v.Offer4uBoundFragment;
import com.mitarel.myhormuud.dashboard.buybundles.loader.PackageTypeLoader;
import com.mitarel.myhormuud.dashboard.buybundles.loader.PackageTypeResult;

public class BuyBundlesTabsFragment extends BaseDashboardFragment
        implements View.OnClickListener {

    //-------------------------------------------------------------------------
    //
    //  Private properties
    //
    //-------------------------------------------------------------------------
    private TabLayout tabLayout;
    /**
     * Assigned in onViewCreated before the loader is started there, so the loader callbacks below
     * find these views set.
     */
    private ViewPager mPager;
    private ProgressBar pbLoading;
    private AppCompatTextView mTvTitleToolBar;

    //-------------------------------------------------------------------------
    //
    //  Overridden methods
    //
    //-------------------------------------------------------------------------
    @Override
    protected void onLoadSuccess(Loader<?> loader, Object data) {
        // A null result leaves the progress bar visible and the pager without an adapter.
        if (data != null) {
            PackageTypeResult result = getData(data);
            // The adapter gets child fragments through getChildFragmentManager, the promotion flag
            // (false when absent) and the loaded type list; getArguments() is used directly, and
            // both open commands below supply a bundle.
            BuyBandlesTabsAdapter adapter = new BuyBandlesTabsAdapter(
                    getChildFragmentManager(), getContext(),getArguments().getBoolean("BUNDLE_PROMOTION",false), result.types
            );
            mPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Linking the tabs after the adapter is set builds one tab per adapter page.
            tabLayout.setupWithViewPager(mPager);

            // The page is selected only after the tabs exist, so the selected tab stays in step.
            // For example, OpenCommand(2) stores PAGE=2 and the pager opens on the third tab;
            // OfferOpenCommand puts no PAGE, so the pager stays on its first item.
            if (getArguments().containsKey("PAGE")) {
                mPager.setCurrentItem(getArguments().getInt("PAGE"));
            }
            pbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected Loader<?> createLoader(int id, Bundle args) {
        // Only the package-type id is handled here; any other id gets null.
        if (id == R.id.loader_buy_package_type)
            return new PackageTypeLoader(getContext(), args, mDb, mApi);
        return null;
    }

    @Override
    protected void onLoaderReseted(Loader<?> loader) {

    }

    @Override
    protected void onLoadError(Loader<?> loader, Object data) {
        super.onLoadError(loader, data);
        // Progress is hidden on failure as well, after the base handling in super, so the spinner
        // does not stay up.
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onLoaderDataLoading(int loaderId, Loader<?> loader) {
        // Shown whenever a load starts; an error, or a success that carries data, hides it again.
        pbLoading.setVisibility(View.VISIBLE);
    }


    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_buy_bundles, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Empty bundle: this screen passes no parameters to the package-type load.
        Bundle loaderInitValues = new Bundle();

        tabLayout = v.findViewById(R.id.frg_buy_bundles_tab);
        mPager = v.findViewById(R.id.frg_buy_bundles_pager);
        AppCompatImageView backArrow = v.findViewById(R.id.im_back_btn_from_offers);
        AppCompatImageView ivOfferFromOffers = v.findViewById(R.id.im_offer_four_u);
        AppCompatImageView imBackBtnBuyBundle = v.findViewById(R.id.imBackBtnBuyBundles);
        pbLoading = v.findViewById(R.id.pbLoadingBundles);
        mTvTitleToolBar = v.findViewById(R.id.tvToolbarTitleNew);

        // All three image views route to onClick, which tells them apart by id.
        ivOfferFromOffers.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        imBackBtnBuyBundle.setOnClickListener(this);

        startLoader(R.id.loader_buy_package_type, loaderInitValues);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The layout carries its own back buttons and title view, so the inherited mToolbar is
        // hidden and mUseParrentToolbar is cleared.
        mUseParrentToolbar = false;
        mToolbar.setVisibility(View.GONE);

        // Light status bar flags exist from API 23 (M) on, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setFlagLightStatus();
        }

        ConstraintLayout flAreaOffer4u = requireView().findViewById(R.id.flAreaOffer4u);

        // The host activity's result defaults to cancelled unless something later sets another
        // result.
        requireActivity().setResult(Activity.RESULT_CANCELED);

        // Promotion mode, set by OfferOpenCommand: the offer title replaces the bundles title,
        // both in the layout's title view and through setTitle, and the Offer4u shortcut area is
        // hidden.
        if (getArguments().getBoolean("BUNDLE_PROMOTION", false)) {
            mToolbar.setVisibility(View.GONE);
            mTvTitleToolBar.setText(getString(R.string.frg_offer_title));
            flAreaOffer4u.setVisibility(View.GONE);
            setTitle(R.string.frg_offer_title);
        }
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_buy_bundles_title;
    }

    @Override
    public void onClick(View view) {
        // Both back images act as a system back press.
        if (view.getId() == R.id.im_back_btn_from_offers || view.getId() == R.id.imBackBtnBuyBundles) {
            requireActivity().onBackPressed();
        }

        // The cast runs on every click; if getParrentToolbarFragment returns null, the offer click
        // does nothing.
        DashboardFragment fragment = (DashboardFragment) getParrentToolbarFragment();

        // The Offer4u screen is opened through the parent DashboardFragment's addFragment, using
        // that screen's open command.
        if (view.getId() == R.id.im_offer_four_u && fragment != null) {
            fragment.addFragment(new Offer4uBoundFragment.OpenCommand());
        }
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        return false;
    }

    /**
     * Opens the tabs screen at a given page. mPage is written after the parent's parcelled
     * state.
     */
    public static class OpenCommand extends BaseDashboardFragment.BaseOpenCommand {
        /**
         * Page index stored under PAGE; it is 0 when the no-argument constructor is used.
         */
        private int mPage;

        public OpenCommand(int page) {
            // Delegates first so the command key is set, then stores the page.
            this();
            mPage = page;
        }

        public OpenCommand() {
            super("BUY_BUNDLE");
        }

        @Override
        public Bundle getArgs() {
            // Each call builds a new bundle holding only PAGE, so promotion mode is off for this
            // command.
            Bundle args = new Bundle();
            args.putInt("PAGE", mPage);
            return args;
        }

        @Override
        public Fragment createFragment() {
            return new BuyBundlesTabsFragment();
        }

        public static final Parcelable.Creator<OpenCommand> CREATOR = new Parcelable.Creator<OpenCommand>() {
            public OpenCommand createFromParcel(Parcel source) {
                return new OpenCommand(source);
            }

            public OpenCommand[] newArray(int size) {
                return new OpenCommand[size];
            }
        };

        /**
         * The read order must mirror writeToParcel exactly, or the page would be read from the
         * wrong position.
         */
        protected OpenCommand(Parcel in) {
            super(in);
            mPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(mPage);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Opens the same fragment in promotion mode under the key BUNDLE-OFFER; it carries no state of
     * its own, so parcelling only delegates to the parent.
     */
    public static class OfferOpenCommand extends BaseDashboardFragment.BaseOpenCommand {

        public OfferOpenCommand() {
            super("BUNDLE-OFFER");
        }

        @Override
        public Fragment createFragment() {
            return new BuyBundlesTabsFragment();
        }

        @Override
        public Bundle getArgs() {
            // Only BUNDLE_PROMOTION is set, so onLoadSuccess finds no PAGE key.
            Bundle args = new Bundle();
            args.putBoolean("BUNDLE_PROMOTION", true);
            return args;
        }

        public static final Parcelable.Creator<OfferOpenCommand> CREATOR = new Parcelable.Creator<OfferOpenCommand>() {
            public OfferOpenCommand createFromParcel(Parcel source) {
                return new OfferOpenCommand(source);
            }

            public OfferOpenCommand[] newArray(int size) {
                return new OfferOpenCommand[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        protected OfferOpenCommand(Parcel in) {
            super(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
