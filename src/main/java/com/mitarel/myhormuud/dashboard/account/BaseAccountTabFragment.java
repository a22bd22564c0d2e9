/*
 * Base for the balance tabs hosted by AccountBalanceFragment. The view is inflated from
 * getFragmentLayout and filled from subclass hooks for title, buy-button text and icon, and the
 * buy button is hidden unless isBuyEnable says otherwise. Data arrives two ways: onActivityCreated
 * registers the tab with its parent for pushes to onTabUpdate, and onResume pulls current data by
 * code through refreshData; onPause unregisters. onTabUpdate shows the first item's quantity
 * through convert, its measure unit, and an optional validity date.
 */
package com.mitarel.myhormuud.dashboard.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.loader.content.Loader;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;
import com.mitarel.myhormuud.general.Utils;

public abstract class BaseAccountTabFragment extends BaseDashboardFragment implements View.OnClickListener, OnTabUpdateListener
{
    private TextView mTitle;
    private TextView mAvalableService;
    private TextView mValidUntil;
    private TextView mCurrency;
    private Button   mBuyService;
    
    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup group, Bundle bundle)
    {
        // Any layout returned by getFragmentLayout must contain all five view ids, because the
        // views found here are used without null checks.
        View view = inflater.inflate(getFragmentLayout(), null);
        mTitle = view.findViewById(R.id.frg_base_account_tab_title);
        mAvalableService = view.findViewById(R.id.frg_base_account_tab_avalable);
        mValidUntil = view.findViewById(R.id.frg_base_account_tab_valid);
        mBuyService = view.findViewById(R.id.frg_base_account_tab_buy);
        mCurrency = view.findViewById(R.id.frg_base_account_tab_currency);
    
        mBuyService.setText(getBuyButtonText());
        // The icon sits at the start of the button; zeros leave the other three sides without a
        // drawable.
        mBuyService.setCompoundDrawablesWithIntrinsicBounds(getButtonIcon(), 0, 0, 0);
        mBuyService.setVisibility(isBuyEnable() ? View.VISIBLE : View.GONE);
        
        mTitle.setText(getServiceTitle());
        
        mBuyService.setOnClickListener(this);
        return view;
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // Pulls current data each time the tab becomes visible, so a tab shows loaded data even if
        // it missed the push.
        refreshData();
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        // The cast assumes the parent is an AccountBalanceFragment; another parent type throws
        // ClassCastException.
        AccountBalanceFragment parrentToolbarFragment = (AccountBalanceFragment) getParrentToolbarFragment();
        if (parrentToolbarFragment != null)
        {
            parrentToolbarFragment.unregister(this);
        }
    }
    
    protected void refreshData()
    {
        // Uses getParentFragment directly, while register and unregister use
        // getParrentToolbarFragment.
        AccountBalanceFragment parrentFragment = (AccountBalanceFragment) getParentFragment();
        if (parrentFragment != null)
        {
            AccountDataSet dataSet = parrentFragment.getDataByCode(getCode());
            if (dataSet != null)
            {
                onTabUpdate(dataSet);
            }
        }
    }
    
    protected int getFragmentLayout()
    {
        return (R.layout.frg_base_account_tab);
    }
    
    @Override
    public abstract String getCode();

    @Override
    public abstract String getCodeAnfac();

    
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        return (false);
    }
    
    @Override
    protected Loader createLoader(int id, Bundle bundle)
    {
        return null;
    }
    
    public abstract String getTabTitle();
    
    /**
     * Whole numbers print without decimals and other values round to two places: 5.0 gives "5",
     * 3.14159 gives "3.14", and 7.999 rounds to 8.0 and prints "8.0".
     */
    protected String convert(float q)
    {
        if (q == 0)
            return ("0");
        if (q % 1 == 0)
        {
            return (String.valueOf((int) q));
        }
        else
        {
            // Math.round returns a long, which is widened back to double so the division by 100
            // keeps the fraction.
            double tempQuantity = Math.round(q * 100.0);
            tempQuantity = tempQuantity / 100;
            return (String.valueOf(tempQuantity));
        }
    }
    
    /**
     * An empty or null date hides the row; otherwise the date fills the formatted resource string
     * and the row is shown.
     */
    protected final void setValidUntil(String validUntil)
    {
        if (mValidUntil != null)
        {
            if (!TextUtils.isEmpty(validUntil))
            {
                mValidUntil.setText(getString(R.string.frg_base_account_balance_valid_until, validUntil));
                mValidUntil.setVisibility(View.VISIBLE);
            } else
            {
                mValidUntil.setVisibility(View.GONE);
            }

        }
    }
    
    protected final void setAvalableService(String avalable)
    {
        if (mAvalableService != null)
        {
            mAvalableService.setText(avalable);
        }
    }

    @Override
    public void onTabUpdate(AccountDataSet dataSet)
    {
        // Only mItems[0] is displayed. A set with a null or empty mItems array is ignored. An empty unit
        // shows no measure text.
        if(dataSet != null && dataSet.mItems != null && dataSet.mItems.length > 0) {
            // Utils.getMeasure is called only when the first item has a unit.
            String unit = TextUtils.isEmpty(dataSet.mItems[0].mUnit) ? "" : Utils.getMeasure(dataSet.mItems[0]);
            setAvalableService(convert(dataSet.mItems[0].mQuantity));
            mCurrency.setText(unit);
            // An empty expiry date passes "" on, which hides the validity row instead of leaving
            // an older date visible.
            if(!TextUtils.isEmpty(dataSet.mExpireDate)) {
                setValidUntil(dataSet.getExpireDate());
            }else{
                setValidUntil("");
            }

        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        mToolbar.setVisibility(View.GONE);
        AccountBalanceFragment parrentToolbarFragment = (AccountBalanceFragment) getParrentToolbarFragment();
        if (parrentToolbarFragment != null)
        {
            // Registers on both the regular and the anfac channel, so the tab can receive
            // onTabUpdate and onTabUpdateAnfac pushes.
            parrentToolbarFragment.register(this);
            parrentToolbarFragment.registerAnfac(this);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only the buy button is routed here, since it is the one view given this listener.
        if (v.getId() == R.id.frg_base_account_tab_buy)
        {
            onBuyClick();
        }
    }
    
    /**
     * Buying is off by default; subclasses that return true show the buy button.
     */
    protected boolean isBuyEnable()
    {
        return (false);
    }
    
    protected abstract int getBuyButtonText();
    
    protected abstract int getServiceTitle();
    
    protected abstract int getButtonIcon();

    protected abstract void onBuyClick();
}
