/*
 * Runs a bundle purchase in the same steps as HppPaymentStrategy, but pays through
 * RechargeServiceLoader and always sends the profile's own phone, normalized, as the payer. When
 * the confirmation dialog's OK is pressed, startFlow stores the purchase state, may fill a missing
 * EVC number on the profile from lastEvcNumber, then either opens the mapped-numbers list or pays
 * directly. Loader events, keyed by id, show and close progress dialogs, fill the shared adapter
 * and open the list; every successful load resets its id before being handled. The static
 * lastEvcNumber is shared by all instances: startPayProcess sets it and later flows read it.
 */
package com.mitarel.myhormuud.payments.ocs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.mitarel.myhormuud.dashboard.profile.edit.loader.ProfileSaveLoader;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.myhormuud.dashboard.recharge.loader.RechargeServiceLoader;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.payments.hpp.DeviceDataAdapter;
import com.mitarel.myhormuud.payments.model.PaymentStatusModel;
import com.mitarel.myhormuud.payments.strategy.BaseStrategy;
import com.mitarel.shirkadaapp.core.core.filter.EVCNumberFilter;

import java.util.Locale;

public class OCSPaymentStrategy extends BaseStrategy {

    /**
     * Progress dialog for the mapped-numbers load; it cannot be cancelled.
     */
    private AlertDialog mLoadDevices;
    private AlertDialog mDeviceList;
    private AlertDialog mDialog;
    private AlertDialog mConfirmBuyDialog;

    /**
     * One adapter serves every list load and is cleared before each fill.
     */
    private DeviceDataAdapter mDeviceListAdapter;

    private ProfileDataModel mProfileData;
    private BuyBundleServerItem mTariff;

    private String mFriendNumber;
    /**
     * BUNDLE_STRATEGY of the running flow, used as the service id and in the empty-list message.
     */
    private String currentFlowId;

    /**
     * Static, so the last payer phone outlives any one strategy instance; it stays null until
     * startPayProcess has run once in this process.
     */
    private static String lastEvcNumber;

    public OCSPaymentStrategy(ToolbarLoaderFragment fragment, LoaderManager loaderManager, LoaderManager.LoaderCallbacks callbacks, Db mDb, MitarelServer mApi) {
        super(fragment, loaderManager, callbacks, mDb, mApi);

        mDeviceListAdapter = new DeviceDataAdapter(fragment.getContext());
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Three ids are built here: the payment, the mapped-number list and a profile save; any
        // other id goes to the base strategy.
        switch (id) {
            case R.id.loader_payment_ocs:
                return new RechargeServiceLoader(mContext.getContext(), args, mDb, mApi);

            case R.id.loader_mapped_numbers:
                return new MappedNumbersWithServiceTargetLoader(getContext(), args, mDb, mApi);

            case R.id.frg_profile_dashboard_data_save_loader:
                return new ProfileSaveLoader(getContext(), args, mDb, mApi);

        }
        return super.onCreateLoader(id, args);
    }

    @Override
    public void onLoaderDataLoading(int id, Loader loader) {
        super.onLoaderDataLoading(id, loader);
        // Each load gets its own progress dialog; the mapped-numbers one ignores back and outside
        // taps.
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
        // Every id is reset as soon as its result arrives, before the switch; the list's own
        // callbacks reset the same id again when it closes.
        mContext.resetLoader(loader.getId());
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

                mLoadDevices.dismiss();

                // Clearing first keeps the list equal to this response alone.
                mDeviceListAdapter.clear();
                MappedNumbersWithServiceTargetLoader.ResponseModel responseModel = (MappedNumbersWithServiceTargetLoader.ResponseModel) getData(data);
                if (responseModel.numbers != null) {
                    for (String number : responseModel.numbers) {
                        mDeviceListAdapter.add(number);
                    }
                }

                // No numbers: an error dialog is shown in place of the list and no payment starts;
                // the id was already reset above.
                if (mDeviceListAdapter.isEmpty()) {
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
                    // Picking a row pays with isSharedFriends true, so the picked number is the
                    // rechargeNumber and mFriendNumber is ignored.
                    mDeviceList = new MaterialAlertDialogBuilder(getContext())
                            .setTitle(R.string.payment_device_list_title)
                            .setAdapter(mDeviceListAdapter, (dialog, which) -> {
                                startPayProcess(mDeviceListAdapter.getItem(which), true);
                            })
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
        mContext.resetLoader(loader.getId());
        // Both the payment load and the mapped-numbers load show a progress dialog that needs closing here.
        if (loader.getId() == R.id.loader_payment_ocs) {
            if (mDialog != null) {
                mDialog.dismiss();
            }

        } else if (loader.getId() == R.id.loader_mapped_numbers && mLoadDevices != null) {
            mLoadDevices.dismiss();
        }
    }

    /**
     * Builds the payment arguments and restarts the payment loader; mTariff and mProfileData must
     * already be set, which startFlow does before any call.
     */
    private void startPayProcess(String number, boolean isSharedFriends) {
        Bundle bundle = new Bundle();
        bundle.putInt("product", mTariff.mId);

        // A phone that matches the EVC pattern is sent unchanged; any other has every "+" removed,
        // so a non-matching "+123" is sent as "123".
        if (mProfileData.getPhoneNumber().matches(EVCNumberFilter.REGEXP_FINAL_VALIDATE)) {
            lastEvcNumber = mProfileData.getPhoneNumber();
        } else {
            lastEvcNumber = mProfileData.getPhoneNumber().replace("+", "");
        }

        // The payer phone always comes from the profile, never from the number argument;
        // rechargeNumber takes that argument unless the friend override below applies.
        bundle.putString("phone", lastEvcNumber);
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
        // Nothing is stored until OK is pressed; cancel only closes the dialog.
        mConfirmBuyDialog = new MaterialAlertDialogBuilder(mContext.requireContext())
                .setTitle(R.string.purchase_confirmation)
                .setMessage(mContext.getString(R.string.payment_confirm_message, Utils.convert(tariff.mOriginalPrice)))
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    this.mTariff = tariff;
                    this.mFriendNumber = friendNumber;

                    // fall back to the last used EVC number when the profile has none
                    Log.i("ProfileLogs", "lastEvcNumber: " + lastEvcNumber);
                    Log.i("ProfileLogs", "profileData evcNumber: " + profile.getEvcNumber());

                    // Only a null EVC number is replaced, never an empty one, and the change is
                    // made on the caller's profile object.
                    if (lastEvcNumber != null && profile.getEvcNumber() == null) {
                        profile.setEvcNumber(lastEvcNumber);
                    }

                    // startPayProcess later reads the payer phone from this stored profile.
                    this.mProfileData = profile;
                    String bundleStrategy = extras.getString("BUNDLE_STRATEGY", "");
                    currentFlowId = bundleStrategy;
                    String phoneNumber = profile.getPhoneNumber();
                    // Same rule as the HPP flow: the mapped list is used only when buying for the
                    // profile's own phone under a non-empty strategy outside these eight; a null
                    // friendNumber pays directly.
                    if (phoneNumber.equals(friendNumber)
                            && !TextUtils.isEmpty(bundleStrategy)
                            && !bundleStrategy.equals("BUNDLES_4G")
                            && !bundleStrategy.equals("ANFAC_LOCAL")
                            && !bundleStrategy.equals("ANFAC_INTL")
                            && !bundleStrategy.equals("ANFAC")
                            && !bundleStrategy.equals("ANFAC_PLUS")
                            && !bundleStrategy.equals("KEYD_PLUS")
                            && !bundleStrategy.equals("BUNDLES_5G")
                            && !bundleStrategy.equals("KUDAN")) {

                        Bundle args = new Bundle();
                        args.putString(MappedNumbersWithServiceTargetLoader.BUNDLE_SERVICE_ID, bundleStrategy);
                        getLoaderManager().initLoader(R.id.loader_mapped_numbers, args, getCallbacks());
                    } else {
                        // Direct payment with the profile phone as the number; rechargeNumber
                        // becomes mFriendNumber when that is non-empty.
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

    @Override
    public void onDestroy() {
        // All four dialogs are dismissed when non-null; the device list keeps its listeners, so if
        // it is still showing, its dismiss callback runs resetLoader here.
        super.onDestroy();
        if (mDeviceList != null) {
            mDeviceList.dismiss();
        }

        if (mDialog != null) {
            mDialog.dismiss();
        }

        if (mLoadDevices != null) {
            mLoadDevices.dismiss();
        }

        if (mConfirmBuyDialog != null) {
            mConfirmBuyDialog.dismiss();
        }
    }
}
