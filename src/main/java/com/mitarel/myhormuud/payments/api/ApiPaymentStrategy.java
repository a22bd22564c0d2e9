/*
 * Runs an API-paid bundle purchase. startFlow stores the tariff, profile and friend number, then
 * either loads the user's mapped numbers for some service types or opens the EVC number dialog
 * straight away. Confirming that dialog starts the recharge loader with a PIN of "0", so no PIN is
 * asked for. The loader callbacks show a non-cancelable wait dialog while the mapped-number or
 * recharge loader runs, then close it and either fill the dialog with the loaded numbers or report
 * the purchase result in a toast. onActivityCreated must run before startFlow, because it builds
 * the number dialog that later steps use.
 */
package com.mitarel.myhormuud.payments.api;

import android.app.Activity;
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
import com.mitarel.myhormuud.dashboard.account.loader.MappedNumbersLoader;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.BuyBundleServerItem;
import com.mitarel.myhormuud.dashboard.profile.edit.loader.ProfileSaveLoader;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.myhormuud.dashboard.recharge.loader.RechargeServiceLoader;
import com.mitarel.myhormuud.payments.api.dialog.EnterEvcNumberDialogWrapper;
import com.mitarel.myhormuud.payments.api.dialog.EnterPinDialogWrapper;
import com.mitarel.myhormuud.payments.model.PaymentStatusModel;
import com.mitarel.myhormuud.payments.strategy.BaseStrategy;

public class ApiPaymentStrategy extends BaseStrategy implements EnterPinDialogWrapper.OnPinCodeListener, EnterEvcNumberDialogWrapper.OnNumberEnteredListener {

    /**
     * Bundle key under which the friend number survives recreation of the host.
     */
    private static final String BUNDLE_FRIEND_NUMBER = "BUNDLE_FRIEND_NUMBER";

    private EnterEvcNumberDialogWrapper mEnterEvcNumber;
    private String mLastNumber;
    private BuyBundleServerItem mTariff;
    private ProfileDataModel mProfile;
    private String mFriendNumber;
    /**
     * Holds the wait dialog built most recently; each new loading start replaces it, and every
     * success, error and save path dismisses it.
     */
    private AlertDialog mProcessingDialog;

    public ApiPaymentStrategy(ToolbarLoaderFragment fragment, LoaderManager loaderManager,
                              LoaderManager.LoaderCallbacks callbacks, Db db, MitarelServer api) {
        super(fragment, loaderManager, callbacks, db, api);
    }

    /**
     * Closing the PIN window needs no handling in this strategy.
     */
    @Override
    public void onPinWindowClosed() {
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Only the three loader ids this strategy starts are built here; any other id goes to the
        // base class.
        switch (id) {
            case R.id.frg_profile_dashboard_data_save_loader:
                return new ProfileSaveLoader(getContext(), args, mDb, mApi);
            case R.id.loader_mapped_numbers:
                return new MappedNumbersLoader(getContext(), args, mDb, mApi);
            case R.id.loader_recharge_buy:
                return new RechargeServiceLoader(getContext(), args, mDb, mApi);
        }
        return super.onCreateLoader(id, args);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(savedInstanceState != null){
            mFriendNumber = savedInstanceState.getString(BUNDLE_FRIEND_NUMBER, null);
        }
        // The number dialog is created here rather than in the constructor, so startFlow and the
        // loader callbacks depend on this call having run first.
        mEnterEvcNumber = new EnterEvcNumberDialogWrapper(getContext(), this);
        mEnterEvcNumber.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEnterEvcNumber.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(BUNDLE_FRIEND_NUMBER, mFriendNumber);
        mEnterEvcNumber.onSaveInstanceState(outState);
        // The wait dialog is not saved with the state; it is dismissed so it does not outlive the
        // state being saved.
        if (mProcessingDialog != null) {
            mProcessingDialog.dismiss();
        }
    }

    @Override
    public void startFlow(BuyBundleServerItem data, ProfileDataModel profile, Bundle componentsArguments, String friendNumber) {
        mTariff = data;
        mProfile = profile;
        mFriendNumber = friendNumber;
        Bundle bundle = new Bundle();
        // A missing key yields "", which matches no case, so the default branch opens the number
        // dialog with no mapped numbers.
        String strategy = componentsArguments.getString("BUNDLE_STRATEGY", "");
        switch (strategy) {
            case "ADSL-PLUS":
            case "MIFI":
            case "WDSL":
            case "WTTX":
            case "MIFI-PLUS":
                // These services pay for a mapped number, so load the list first
                bundle.putString(MappedNumbersLoader.BUNDLE_SERVICE_ID, mTariff.mPackageType);
                bundle.putString(MappedNumbersLoader.BUNDLE_FRIEND_RECHARGE, friendNumber);
                // restartLoader drops any earlier loader with this id, so each flow loads the
                // numbers again with the current service id and friend number.
                getLoaderManager().restartLoader(R.id.loader_mapped_numbers, bundle, getCallbacks());
                break;
            default:
                // With null numbers the spinner stays empty and hidden, so the purchase is sent
                // with a null spinner number.
                mEnterEvcNumber.show(mProfile, null);
                break;
        }
    }

    @Override
    public void onLoaderDataLoading(int id, Loader loader) {
        super.onLoaderDataLoading(id, loader);
        switch (id) {
            case R.id.loader_mapped_numbers:
                // Both wait dialogs ignore back presses and outside touches, so only the success
                // or error callbacks below, or onSaveInstanceState, close them.
                mProcessingDialog = new MaterialAlertDialogBuilder(getContext())
                        .setMessage(R.string.please_wait___)
                        .setCancelable(false)
                        .create();
                mProcessingDialog.setCanceledOnTouchOutside(false);
                mProcessingDialog.show();
                break;
            case R.id.loader_recharge_buy:
                mProcessingDialog = new MaterialAlertDialogBuilder(getContext())
                        .setTitle(R.string.processing)
                        .setMessage(R.string.please_wait___)
                        .setCancelable(false)
                        .create();
                mProcessingDialog.setCanceledOnTouchOutside(false);
                mProcessingDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadSuccess(Loader loader, Object data) {
        super.onLoadSuccess(loader, data);
        switch (loader.getId()) {
            case R.id.loader_mapped_numbers:
                if (mProcessingDialog != null) {
                    mProcessingDialog.dismiss();
                }
                String[] numbers = getData(data);
                // The loaded numbers fill the dialog's spinner, where the user picks which mapped
                // number the purchase is for.
                mEnterEvcNumber.show(mProfile, numbers);
                break;
            case R.id.loader_recharge_buy:
                if (mProcessingDialog != null) {
                    mProcessingDialog.dismiss();
                }
                PaymentStatusModel model = getData(data);
                decodePaymentStatus(model);
                // Destroying the loader lets the getLoader check in onNumberEntered return null,
                // so a later confirmation can start a new purchase.
                getLoaderManager().destroyLoader(loader.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onContentLoadError(Loader loader, Object error) {
        super.onContentLoadError(loader, error);
        switch (loader.getId()) {
            case R.id.loader_mapped_numbers:
                if (mProcessingDialog != null) {
                    mProcessingDialog.dismiss();
                }
                // On a mapped-numbers error only the wait dialog closes; this class does not open
                // the number dialog.
                break;
            case R.id.loader_recharge_buy:
                if (mProcessingDialog != null) {
                    mProcessingDialog.dismiss();
                }
                Toast.makeText(getContext(), R.string.we_got_problem_with_internet_or_server, Toast.LENGTH_LONG).show();
                getLoaderManager().destroyLoader(loader.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onNumberEntered(String number, boolean alwaysSave, String numberFromSpinner) {
        Loader mobileRechargePayment = getLoaderManager().getLoader(R.id.loader_recharge_buy);
        Loader profileSave = getLoaderManager().getLoader(R.id.frg_profile_dashboard_data_save_loader);

        boolean paymentExists = mobileRechargePayment != null;
        // True while a profile save loader is running, so a second save is not started on top of
        // it.
        boolean started = profileSave != null && profileSave.isStarted() && !profileSave.isReset();
        boolean isStarter = false;
        if (paymentExists) {
            isStarter = mobileRechargePayment.isStarted() && !mobileRechargePayment.isReset();
        }
        // A purchase starts only when no recharge loader is running, so a confirmation made while
        // one is in flight is ignored. The code "0" is passed as the PIN, so the request is sent
        // without a PIN dialog.
        if (!isStarter) {
            mLastNumber = number;
            String number1 = number;
            String numberFromSpinner2 = numberFromSpinner;
            onPinCodeEntered("0", number1, numberFromSpinner2);
        }

        // The new number is set on the profile only while the save bundle is built, then the old
        // value is put back, so the in-memory profile keeps its number until the save completes.
        if (alwaysSave && !started) {
            String oldNumber = mProfile.getEvcNumber();
            mProfile.setEvcNumber(number);
            getLoaderManager().restartLoader(R.id.frg_profile_dashboard_data_save_loader,
                    ProfileSaveLoader.prepareBundle(mProfile), getCallbacks());
            mProfile.setEvcNumber(oldNumber);
        }

    }

    @Override
    public void onPinCodeEntered(String code, String number, String numberFromSpinner) {
        Bundle bundle = new Bundle();

        // getContext is the host activity here; the result is set to OK before the request,
        // whatever the outcome turns out to be.
        getContext().setResult(Activity.RESULT_OK);
        mLastNumber = number;
        bundle.putInt("product", mTariff.mId);
        bundle.putString("phone", number);
        bundle.putString("rechargeNumber", numberFromSpinner);
        // Integer.parseInt throws on a non-numeric code; the "0" from onNumberEntered becomes the
        // int 0.
        bundle.putInt("pin", Integer.parseInt(code));
        // Restarting replaces any finished recharge loader, so these arguments always reach a new
        // load.
        getLoaderManager().restartLoader(R.id.loader_recharge_buy, bundle, getCallbacks());
    }

    private void decodePaymentStatus(PaymentStatusModel model) {
        // A null or empty payment info shows nothing.
        if (!TextUtils.isEmpty(model.mPaymentInfo)) {
            Toast.makeText(getContext(), model.mPaymentInfo, Toast.LENGTH_LONG).show();
        }
    }
}
