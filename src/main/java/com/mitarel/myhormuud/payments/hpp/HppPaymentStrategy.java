/*
 * Runs a bundle purchase behind a confirmation dialog, paying through RechargeServiceOcsLoader
 * and, for some strategies, first letting the user pick one of their mapped numbers. When OK is
 * pressed, startFlow stores the tariff, profile, friend number and strategy id, then either starts
 * the mapped-numbers loader or calls startPayProcess directly. Loader events arrive in
 * onLoaderDataLoading, onLoadSuccess and onContentLoadError, keyed by loader id; they show and
 * close progress dialogs, fill the shared adapter and open the pick list. A pick from that list
 * calls startPayProcess, which restarts the payment loader, and the payment result is only
 * surfaced as a toast.
 */
package com.mitarel.myhormuud.payments.hpp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mitarel.library.toolbar.ToolbarLoaderFragment;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.account.loader.MappedNumbersWithServiceTargetLoader;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.BuyBundleServerItem;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.myhormuud.dashboard.recharge.loader.RechargeServiceOcsLoader;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.payments.model.PaymentStatusModel;
import com.mitarel.myhormuud.payments.strategy.BaseStrategy;

import java.util.Locale;

public class HppPaymentStrategy extends BaseStrategy {

    /**
     * Progress dialog shown while the mapped-numbers loader runs; it cannot be cancelled and is
     * closed on success, error or destroy.
     */
    private AlertDialog mLoadDevices;
    /**
     * Pick list of mapped numbers; every way it closes hands the mapped-numbers id to resetLoader.
     */
    private AlertDialog mDeviceList;
    private AlertDialog mDialog;
    private AlertDialog mConfirmBuyDialog;

    /**
     * One adapter serves every list load; it is cleared before each fill so numbers from an
     * earlier load do not linger.
     */
    private DeviceDataAdapter mDeviceListAdapter;

    private ProfileDataModel mProfileData;
    private BuyBundleServerItem mTariff;

    /**
     * Number the purchase is for; when non-empty it replaces rechargeNumber, except when the
     * number came from the mapped list.
     */
    private String mFriendNumber;
    /**
     * BUNDLE_STRATEGY of the running flow; it is also sent as the service id and is formatted into
     * the empty-list message.
     */
    private String currentFlowId;

    public HppPaymentStrategy(ToolbarLoaderFragment fragment, LoaderManager loaderManager, LoaderManager.LoaderCallbacks callbacks, Db mDb, MitarelServer mApi) {
        super(fragment, loaderManager, callbacks, mDb, mApi);

        mDeviceListAdapter = new DeviceDataAdapter(fragment.getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only dialogs still showing are closed here, and their listeners are cleared first so the
        // list's reset callbacks do not fire during teardown.
        if (mLoadDevices != null && mLoadDevices.isShowing()) {
            mLoadDevices.setOnDismissListener(null);
            mLoadDevices.setOnCancelListener(null);
            mLoadDevices.dismiss();
        }

        if (mDeviceList != null && mDeviceList.isShowing()) {
            mDeviceList.setOnDismissListener(null);
            mDeviceList.setOnCancelListener(null);
            mDeviceList.dismiss();
        }

        // The payment progress and confirmation dialogs have no listeners, so they are dismissed
        // directly.
        if (mDialog != null) {
            mDialog.dismiss();
        }

        if (mConfirmBuyDialog != null) {
            mConfirmBuyDialog.dismiss();
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Only the payment and mapped-numbers ids are built here; any other id goes to the base
        // strategy.
        switch (id) {
            case R.id.loader_payment_ocs:
                return new RechargeServiceOcsLoader(getContext(), args, mDb, mApi);
            case R.id.loader_mapped_numbers:
                return new MappedNumbersWithServiceTargetLoader(getContext(), args, mDb, mApi);
            default:
                return super.onCreateLoader(id, args);
        }
    }

    @Override
    public void onLoaderDataLoading(int id, Loader loader) {
        super.onLoaderDataLoading(id, loader);
        // Each load gets its own progress dialog; the mapped-numbers one ignores back and outside
        // taps, while the payment one keeps the default cancelable behaviour.
        switch (id) {
            case R.id.loader_payment_ocs:
                mDialog = new MaterialAlertDialogBuilder(mContext.getContext())
                        .setTitle(R.string.payment)
                        .setMessage(R.string.please_wait___)
                        .create();
                mDialog.show();
                break;
            case R.id.loader_mapped_numbers:
                mLoadDevices = new MaterialAlertDialogBuilder(getContext())
                        .setTitle(R.string.payment_device_list_title)
                        .setMessage(R.string.payment_method_message)
                        .setCancelable(false)
                        .create();
                mLoadDevices.setCanceledOnTouchOutside(false);
                mLoadDevices.show();
                break;
        }
    }

    @Override
    public void onLoadSuccess(Loader loader, Object data) {
        super.onLoadSuccess(loader, data);
        switch (loader.getId()) {
            case R.id.loader_payment_ocs:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // The result taken through getData is cast to PaymentStatusModel, so the payment
                // loader must deliver that type.
                decodePaymentStatus((PaymentStatusModel) getData(data));
                break;
            case R.id.loader_mapped_numbers:
                if (mLoadDevices != null) {
                    mLoadDevices.dismiss();
                }
                // Clearing first keeps the list equal to this response alone.
                mDeviceListAdapter.clear();
                MappedNumbersWithServiceTargetLoader.ResponseModel responseModel = (MappedNumbersWithServiceTargetLoader.ResponseModel) getData(data);
                if (responseModel.numbers != null) {
                    for (String number : responseModel.numbers) {
                        mDeviceListAdapter.add(number);
                    }
                }
                // No numbers: the id is reset at once and an error dialog takes the place of the
                // list, so no payment starts.
                if (mDeviceListAdapter.isEmpty()) {
                    mContext.resetLoader(loader.getId());
                    String msg = getContext().getString(R.string.frg_account_missing_empty_list);
                    // With a strategy id set, the typed message variant gets that id formatted in;
                    // otherwise the generic text is used.
                    if (!TextUtils.isEmpty(currentFlowId)) {
                        msg = String.format(Locale.getDefault(),
                                getContext().getString(R.string.frg_account_missing_empty_list_type),
                                currentFlowId);
                    }

                    new MaterialAlertDialogBuilder(getContext())
                            .setTitle(R.string.error)
                            .setMessage(msg)
                            .setPositiveButton(R.string.ok, null).create()
                            .show();
                } else {
                    // Picking a row pays with isSharedFriends true, so the picked number becomes
                    // both phone and rechargeNumber and mFriendNumber is ignored.
                    mDeviceList = new MaterialAlertDialogBuilder(getContext())
                            .setTitle(R.string.payment_device_list_title)
                            .setAdapter(mDeviceListAdapter, (dialog, which) -> startPayProcess(mDeviceListAdapter.getItem(which), true))
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mContext.resetLoader(loader.getId());
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    mContext.resetLoader(loader.getId());
                                }
                            })
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // AlertDialog also dismisses itself after a row is picked, so
                                    // this reset runs after a pick as well as after cancel.
                                    mContext.resetLoader(loader.getId());
                                }
                            })
                            .setCancelable(false)
                            .create();

                    mDeviceList.setCanceledOnTouchOutside(false);
                    mDeviceList.show();
                }
                break;
        }
    }

    @Override
    public void onContentLoadError(Loader loader, Object data) {
        super.onContentLoadError(loader, data);

        // Whichever loader failed has its id reset first, then its own progress dialog is closed.
        mContext.resetLoader(loader.getId());
        if (loader.getId() == R.id.loader_payment_ocs) {
            mDialog.dismiss();
        }
        if (loader.getId() == R.id.loader_mapped_numbers && mLoadDevices != null) {
            mLoadDevices.dismiss();
        }
    }

    /**
     * Builds the payment arguments and restarts the payment loader; mTariff must already be set,
     * which startFlow does before any call. For example, with number "A", mFriendNumber "B" and
     * isSharedFriends false, phone is "A" and rechargeNumber is "B"; with isSharedFriends true
     * both are "A".
     */
    private void startPayProcess(String number, boolean isSharedFriends) {
        Bundle bundle = new Bundle();
        bundle.putInt("product", mTariff.mId);
        bundle.putString("phone", number);
        bundle.putString("rechargeNumber", number);

        if (!TextUtils.isEmpty(mFriendNumber) && !isSharedFriends) {
            bundle.putString("rechargeNumber", mFriendNumber);
        }

        // restartLoader drops any earlier payment loader under this id, so each confirmed purchase
        // sends a new request.
        getLoaderManager().restartLoader(R.id.loader_payment_ocs, bundle, getCallbacks());
    }

    @Override
    public void startFlow(BuyBundleServerItem tariff, ProfileDataModel profile, Bundle extras, String friendNumber) {

        // Nothing is stored until OK is pressed; cancel only closes the dialog and leaves the
        // fields from any earlier purchase.
        mConfirmBuyDialog = new MaterialAlertDialogBuilder(mContext.getContext())
                .setTitle(R.string.purchase_confirmation)
                .setMessage(mContext.getString(R.string.payment_confirm_message, Utils.convert(tariff.mOriginalPrice)))
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    this.mTariff = tariff;
                    this.mProfileData = profile;
                    this.mFriendNumber = friendNumber;

                    // A missing BUNDLE_STRATEGY extra reads as an empty string, which sends the
                    // flow straight to payment.
                    String bundleStrategy = extras.getString("BUNDLE_STRATEGY", "");
                    currentFlowId = bundleStrategy;
                    String phoneNumber = profile.getPhoneNumber();
                    // The mapped list is used only when buying for the profile's own phone under a
                    // non-empty strategy outside the eight named ones. For example, phone equal to
                    // friendNumber with strategy "BUNDLES_4G" pays directly; a null friendNumber
                    // fails equals and also pays directly.
                    if (phoneNumber.equals(friendNumber)
                            && !TextUtils.isEmpty(bundleStrategy)
                            && !bundleStrategy.equals("BUNDLES_4G")
                            && !bundleStrategy.equals("ANFAC_LOCAL")
                            && !bundleStrategy.equals("ANFAC_INTL")
                            && !bundleStrategy.equals("ANFAC")
                            && !bundleStrategy.equals("ANFAC_PLUS")
                            && !bundleStrategy.equals("KUDAN")
                            && !bundleStrategy.equals("KEYD_PLUS")
                            && !bundleStrategy.equals("BUNDLES_5G")) {

                        Bundle args = new Bundle();
                        args.putString(MappedNumbersWithServiceTargetLoader.BUNDLE_SERVICE_ID, bundleStrategy);
                        // initLoader passes the strategy as the service id; the list itself
                        // appears later from onLoadSuccess.
                        getLoaderManager().initLoader(R.id.loader_mapped_numbers, args, getCallbacks());
                    } else {
                        // Direct payment: phone is the profile phone, and rechargeNumber becomes
                        // mFriendNumber when that is non-empty.
                        startPayProcess(phoneNumber, false);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        mConfirmBuyDialog.show();

    }

    private void decodePaymentStatus(PaymentStatusModel data) {
        // Only a non-empty paymentInfo is shown, as a long toast; paymentStatus is not read here.
        if(!TextUtils.isEmpty(data.mPaymentInfo)) {
            Toast.makeText(getContext(), data.mPaymentInfo, Toast.LENGTH_LONG).show();
        }
    }
}
