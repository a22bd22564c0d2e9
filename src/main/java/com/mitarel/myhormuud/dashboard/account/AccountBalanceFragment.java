/*
 * Account balance screen built from tabs in a ViewPager. onActivityCreated fills the tab adapter:
 * in MIFI mode it adds an SMS tab and starts a package-type loader that appends a tab for each
 * mapping-capable type, and otherwise it adds six fixed tabs; it then starts the account data
 * loader. When that loader succeeds the AccountData is kept in mData and pushed to every
 * registered tab listener. Tabs get data by registering (they receive current data at once if it
 * has loaded) or by asking getDataByCode. Service codes pick AccountData fields, and "2000" builds
 * a one-item USD set from the money balance. Two Parcelable commands open the screen, one with a
 * start page and one in MIFI mode.
 */
package com.mitarel.myhormuud.dashboard.account;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.account.adapter.AccountBalanceTabsAdapter;
import com.mitarel.myhormuud.dashboard.account.loader.AccountLoaderData;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountData;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.Item;
import com.mitarel.myhormuud.dashboard.account.tab.AccountTabFragment;
import com.mitarel.myhormuud.dashboard.account.tab.BaseMappingBalanceTabFragment;
import com.mitarel.myhormuud.dashboard.account.tab.InternetTabFragment;
import com.mitarel.myhormuud.dashboard.account.tab.KeydTabFragment;
import com.mitarel.myhormuud.dashboard.account.tab.SmsTabFragment;
import com.mitarel.myhormuud.dashboard.account.tab.VoicePlusTabFragment;
import com.mitarel.myhormuud.dashboard.account.tab.VoiceTabFragment;
import com.mitarel.myhormuud.dashboard.buybundles.loader.PackageTypeLoader;
import com.mitarel.myhormuud.dashboard.buybundles.loader.PackageTypeResult;
import com.mitarel.myhormuud.dashboard.buybundles.model.PackageType;

import java.util.ArrayList;
import java.util.List;

public class AccountBalanceFragment extends BaseDashboardFragment
{
    private TabLayout tabLayout;
    /**
     * Holds the tab fragments; the package-type loader can append to it after the pager is already
     * set up.
     */
    private AccountBalanceTabsAdapter frgAdapter;
    
    private AppCompatImageView mBackBtnNew;
    
    /**
     * Key under which onSaveInstanceState stores the current pager position.
     */
    private String BUNDLE_PAGE = "BUNDLE_PAGE";
    /**
     * Tabs waiting for data pushes; notify walks them in the order they were added.
     */
    private List<OnTabUpdateListener> mListeners;
    private ViewPager mPager;
    /**
     * Latest loaded account data; stays null until the account loader succeeds, and until then
     * getDataByCode and register hand out nothing.
     */
    private AccountData mData;
    /**
     * Single-item money-balance set for code "2000", built lazily by prepareAccBalance.
     */
    private AccountDataSet mAccBalance;
    
    public AccountBalanceFragment()
    {
        // Created in the constructor so child tabs can register before any data has arrived.
        mListeners = new ArrayList<>();
    }
    
    @Override
    protected void onLoadSuccess(Loader loader, Object data)
    {
        // Hides the loading indicator shown in onLoaderDataLoading, whichever loader finished.
        showContent();
        switch (loader.getId())
        {
            case R.id.loader_account_balance_data:
                // Keeps the result so tabs that register or resume later can read it, then pushes
                // it to the tabs already registered.
                mData = getData(data);
                notify(mData);
                break;
            case R.id.loader_account_balance_data_types:
                PackageTypeResult result = getData(data);
                // Only types whose supportMappingNumbers is true get a tab, and null counts as
                // false; for types A(true), B(null), C(false), only A's tab is appended, named by
                // its name and type.
                for(PackageType packageType : result.types) {
                    if(packageType.supportMappingNumbers != null && packageType.supportMappingNumbers) {
                        frgAdapter.add(new BaseMappingBalanceTabFragment(packageType.name, packageType.type));
                    }
                }
                break;
        }
    }
    
    @Override
    protected void onLoadError(Loader loader, Object data)
    {
        super.onLoadError(loader, data);
        // Called after the base error handling so the loading indicator does not stay on screen
        // after a failure.
        showContent();
    }
    
    @Override
    protected Loader createLoader(int id, Bundle bundle)
    {
        // Each loader id maps to a loader built with the context, the given bundle and the shared
        // mDb and mApi; an unknown id yields null.
        switch (id)
        {
            case R.id.loader_account_balance_data:
                return (new AccountLoaderData(getContext(), bundle, mDb, mApi));
            case R.id.loader_account_balance_data_types:
                return (new PackageTypeLoader(getContext(), bundle, mDb, mApi));
        }
        return (null);
    }
    
    @Override
    protected void onLoaderDataLoading(int id, Loader loader)
    {
        showLoader();
    }
    
    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup group, Bundle bundle)
    {
        // Inflated without a parent, so layout parameters come from the layout's own root.
        return (inflater.inflate(R.layout.frg_account_balance, null));
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {

        super.onActivityCreated(savedInstanceState);
        
        // Views are looked up here through getView, which relies on onCreateFragmentView having
        // already returned the layout.
        tabLayout = getView().findViewById(R.id.frg_account_balance_tab);
        mPager = getView().findViewById(R.id.frg_account_balance_pager);
        mBackBtnNew = getView().findViewById(R.id.imBackBtnAccount);
        // The toolbar is hidden below, so this image button provides back navigation through the
        // activity.
        mBackBtnNew.setOnClickListener(v-> requireActivity().onBackPressed());
        mToolbar.setVisibility(View.GONE);
        // setFlagLightStatus runs only on API 23 and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) setFlagLightStatus();
        
        // Tabs live in the child fragment manager, which makes this fragment their parent;
        // BaseAccountTabFragment relies on that when it casts its parent to
        // AccountBalanceFragment.
        frgAdapter = new AccountBalanceTabsAdapter(getChildFragmentManager(), getContext());
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        
       // Requires arguments to be set, as both open commands provide; a missing MIFI key counts as
       // false.
       if(getArguments().getBoolean("MIFI", false)) {
           frgAdapter.add(new SmsTabFragment(requireContext().getString(R.string.frg_account_sms_tab)));
           // Mapping-number tabs are added once the package types arrive
           Bundle b = new Bundle();
           // createLoader passes this bundle straight to PackageTypeLoader, so the flag reaches
           // the loader.
           b.putBoolean(PackageTypeLoader.SUPPORT_MAPPING_NUMBERS,true);
           startLoader(R.id.loader_account_balance_data_types, b);
        }
       else {
           // The order of these adds fixes the pager indexes used by the PAGE argument: 0 account,
           // 1 internet, 2 voice, 3 Keyd plus, 4 voice plus, 5 SMS. PAGE 2, for example, opens the
           // voice tab.
           frgAdapter.add(new AccountTabFragment(requireContext().getString(R.string.frg_account_balance_tab)));
           frgAdapter.add(new InternetTabFragment(requireContext().getString(R.string.frg_account_internet_tab)));
           frgAdapter.add(new VoiceTabFragment(requireContext().getString(R.string.frg_account_voice_tab)));
           frgAdapter.add(new KeydTabFragment(requireContext().getString(R.string.frg_account_keyd_plus_tab)));
           frgAdapter.add(new VoicePlusTabFragment(requireContext().getString(R.string.frg_account_voice_plus_tab)));
           frgAdapter.add(new SmsTabFragment(requireContext().getString(R.string.frg_account_sms_tab)));
       }

        mPager.setAdapter(frgAdapter);
        
        // setupWithViewPager builds the tabs from the adapter's pages, so the adapter must be set
        // on the pager first.
        tabLayout.setupWithViewPager(mPager);
        // The requested page is applied only on a fresh start, not when the fragment is rebuilt
        // from saved state.
        if (savedInstanceState == null && getArguments().containsKey("PAGE"))
        {
            mPager.setCurrentItem(getArguments().getInt("PAGE"));
        }
        // The account data loader starts in both modes, with no bundle; its result reaches tabs
        // through onLoadSuccess and notify.
        startLoader(R.id.loader_account_balance_data, null);
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(BUNDLE_PAGE, mPager.getCurrentItem());
    }
    
    @Override
    protected int getFragmentTitle()
    {
        return (R.string.frg_account_balance);
    }
    
    @Override
    protected void onLoaderReseted(Loader loader)
    {
    
    }
    
    /**
     * Lets tabs pull data by service code; returns null while no data is loaded or when the code
     * is unknown. For example, "4501" returns mData.mVoice.
     */
    public AccountDataSet getDataByCode(String code)
    {
        if (mData == null)
        {
            return (null);
        }
        switch (code)
        {
            case "4201":
                return (mData.mInternet);
            case "4501":
                return (mData.mVoice);
            case "4503":
                return (mData.mKeydPlus);
            case "4502":
                return (mData.mSms);
            case "2000":
                prepareAccBalance(mData);
                return (mAccBalance);
        }
        return (null);
    }
    
    /**
     * Pushes current data to the new listener at once when it is already loaded, then adds the
     * listener so later notify calls reach it. An unmatched code still registers but gets no
     * immediate update.
     */
    public void register(OnTabUpdateListener tabListener)
    {
        String code = tabListener.getCode();
        if (mData != null)
        {
            switch (code)
            {
                case "4201":
                    tabListener.onTabUpdate(mData.mInternet);
                    break;
                case "4501":
                    tabListener.onTabUpdate(mData.mVoice);
                    break;
                case "4503":
                    tabListener.onTabUpdate(mData.mKeydPlus);
                    break;
                case "4502":
                    tabListener.onTabUpdate(mData.mSms);
                    break;
                case "2000":
                    prepareAccBalance(mData);
                    tabListener.onTabUpdate(mAccBalance);
                    break;
                    
                case "VOICE_PLUS":
                    tabListener.onTabUpdate(mData.mVoicePlus);
                    break;
            }
        }
        mListeners.add(tabListener);

    }
    /**
     * Only the anfac code "4202" gets mAnfacPlusMinutes immediately; the listener is added to the
     * list either way.
     */
    public void registerAnfac(OnTabUpdateListener tabListener)
    {
        String code = tabListener.getCodeAnfac();
        if (mData != null && "4202".equals(code))
        {
            tabListener.onTabUpdateAnfac(mData.mAnfacPlusMinutes);
        }
        mListeners.add(tabListener);
    }
    /**
     * Builds the set only once: with null data nothing is built and null stays cached, and later
     * calls keep the first set even if newer data arrives. A money balance of 12.5 becomes one
     * item with quantity 12.5, type "usd", unit "USD" and the data's expiry date.
     */
    private void prepareAccBalance(AccountData data)
    {
        if (mAccBalance == null)
        {
            if (data != null)
            {
                mAccBalance = new AccountDataSet();
                mAccBalance.mItems = new Item[1];
                Item item = new Item();
                item.mQuantity = (float) data.mMoneyBalance;
                item.mType = "usd";
                item.mUnit = "USD";
                mAccBalance.mExpireDate = data.mExpireDate;
                mAccBalance.mItems[0] = item;
            }
        }
    }
    
    /**
     * ArrayList.remove drops only the first matching entry.
     */
    public void unregister(OnTabUpdateListener tabListener)
    {
        mListeners.remove(tabListener);
    }
    
    /**
     * Each listener gets the field picked by its getCode and, separately, mAnfacPlusMinutes when
     * its anfac code is "4202". getCode must not return null, because a Java switch on a null
     * String throws NullPointerException.
     */
    public void notify(AccountData data)
    {
        for (OnTabUpdateListener listener : mListeners)
        {
            String code = listener.getCode();
            switch (code)
            {
                case "4201":
                    listener.onTabUpdate(data.mInternet);
                    break;
                case "4501":
                    listener.onTabUpdate(data.mVoice);
                    break;
                case "4503":
                    listener.onTabUpdate(data.mKeydPlus);
                    break;
                case "4502":
                    listener.onTabUpdate(data.mSms);
                    break;
                case "2000":
                    prepareAccBalance(data);
                    listener.onTabUpdate(mAccBalance);
                    break;
                case "VOICE_PLUS":
                    listener.onTabUpdate(data.mVoicePlus);
                    break;
            }
            // Calling equals on the constant keeps a null anfac code from throwing.
            if ("4202".equals(listener.getCodeAnfac()))
            {
                listener.onTabUpdateAnfac(data.mAnfacPlusMinutes);
            }
        }
    }
    
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        return (false);
    }
    
    public static class AccountOpenCommand extends BaseDashboardFragment.BaseOpenCommand
    {
        /**
         * Pager index to open, passed to the fragment as the PAGE argument.
         */
        private int mPage;
        
        /**
         * Chains to the private constructor so the base command gets its key, then records the
         * page.
         */
        public AccountOpenCommand(int page)
        {
            this();
            mPage = page;
        }
        
        private AccountOpenCommand()
        {
            super("FRAGMENT_ACCOUNT_BALANCE");
        }
        
        @Override
        public Fragment createFragment()
        {
            return (new AccountBalanceFragment());
        }
        
        /**
         * Builds fresh arguments that onActivityCreated reads to pick the starting tab.
         */
        @Override
        public Bundle getArgs()
        {
            Bundle bundle = new Bundle();
            bundle.putInt("PAGE", mPage);
            return (bundle);
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            // Written after the base state; the Parcel constructor reads in the same order, so
            // both must change together.
            dest.writeInt(mPage);
        }
        
        protected AccountOpenCommand(Parcel in)
        {
            super(in);
            mPage = in.readInt();
        }
        
        @Override
        public int describeContents()
        {
            return 0;
        }
        
        public static final Parcelable.Creator<AccountOpenCommand> CREATOR = new Parcelable.Creator<AccountOpenCommand>()
        {
            @Override
            public AccountOpenCommand createFromParcel(Parcel in)
            {
                return new AccountOpenCommand(in);
            }
            
            @Override
            public AccountOpenCommand[] newArray(int size)
            {
                return new AccountOpenCommand[size];
            }
        };
    }
    /**
     * Opens the same fragment in MIFI mode; no PAGE is given, so the pager starts on its first
     * tab.
     */
    public static class AccountOpenMifiCommand extends BaseDashboardFragment.BaseOpenCommand
    {

        public AccountOpenMifiCommand()
        {
            super("FRAGMENT_ACCOUNT_MIFI_BALANCE");
        }

        @Override
        public Fragment createFragment()
        {
            return (new AccountBalanceFragment());
        }

        @Override
        public Bundle getArgs()
        {
            Bundle bundle = new Bundle();
            // Read in onActivityCreated to choose the SMS tab plus mapping tabs instead of the six
            // standard tabs.
            bundle.putBoolean("MIFI", true);
            return (bundle);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
        }

        protected AccountOpenMifiCommand(Parcel in)
        {
            // Restores only base state, matching writeToParcel, which adds nothing.
            super(in);
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        public static final Parcelable.Creator<AccountOpenMifiCommand> CREATOR = new Parcelable.Creator<AccountOpenMifiCommand>()
        {
            @Override
            public AccountOpenMifiCommand createFromParcel(Parcel in)
            {
                return new AccountOpenMifiCommand(in);
            }

            @Override
            public AccountOpenMifiCommand[] newArray(int size)
            {
                return new AccountOpenMifiCommand[size];
            }
        };
    }
}
