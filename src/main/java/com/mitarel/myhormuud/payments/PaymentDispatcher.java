/*
 * Lets the user pick a payment method and a target number in a dialog, then hands the purchase to
 * one of three payment strategies and forwards lifecycle and loader callbacks to it.
 * startPayWorkflow stores the profile, tariff and arguments and opens the picker. The Continue
 * button checks the number and calls startStrategy, which builds the strategy from the shared
 * fragment, loader manager, callbacks, database and server objects. Once a strategy is set, each
 * lifecycle and loader call goes to it; while none is set, those calls do nothing. Picker state
 * and purchase data go into the saved-state bundle and are read back in onActivityCreated, which
 * can reopen the picker.
 */
package com.mitarel.myhormuud.payments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mitarel.library.toolbar.ToolbarLoaderFragment;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.BuyBundleServerItem;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.myhormuud.payments.api.ApiPaymentStrategy;
import com.mitarel.myhormuud.payments.hpp.HppPaymentStrategy;
import com.mitarel.myhormuud.payments.ocs.OCSPaymentStrategy;
import com.mitarel.myhormuud.payments.strategy.BaseStrategy;

public class PaymentDispatcher {

    /**
     * Tags accepted by produceStrategy; any other tag yields no strategy.
     */
    private static final String METHOD_HPP = "HPP";
    private static final String METHOD_API = "API";
    private static final String METHOD_OCS = "OCS";
    private final ToolbarLoaderFragment mContext;
    private final LoaderManager mLoaderManager;
    private final LoaderManager.LoaderCallbacks mLoaderCallbacks;
    private Db mDb;
    private MitarelServer mApi;
    /**
     * Strategy currently running the payment, or null before Continue is pressed and no saved
     * strategy was restored.
     */
    private BaseStrategy mStrategyAct;
    private Bundle mArgs;
    private boolean mPrefillData;
    private ProfileDataModel mProfileData;
    private BuyBundleServerItem mSelectedTariff;
    private RadioGroup numberSelector;
    private RadioGroup paymentSelector;
    /**
     * Written to the saved state but never read back in this class.
     */
    private int mLastCheckedId = -1;
    /**
     * Ids of the checked radio buttons, set by the group listeners and saved so a reopened picker
     * can check the same buttons.
     */
    private int mNumberMode;
    private int mPaymentMode;
    private EditText number;
    /**
     * Number the purchase is for: the typed number or the profile's own number, set when Continue
     * passes the check.
     */
    private String mFriendNumberStr;
    private AlertDialog mPaymentMethodPicker;

    /**
     * The five collaborators are kept only to be handed to each strategy that produceStrategy
     * builds.
     */
    public PaymentDispatcher(ToolbarLoaderFragment context, LoaderManager loaderManager,
                             LoaderManager.LoaderCallbacks loaderCallbacks, Db db,
                             MitarelServer api) {
        mContext = context;
        mLoaderManager = loaderManager;
        mLoaderCallbacks = loaderCallbacks;
        mDb = db;
        mApi = api;
    }

    public void setPrefillData(boolean prefillData) {
        mPrefillData = prefillData;
    }


    private void startChargeScenario() {
        /* Other package types start on Waafi and lose the first payment option. */
        if ("BUNDLES_4G".equals(mSelectedTariff.mPackageType) ||
                "ANFAC".equals(mSelectedTariff.mPackageType) ||
                "ANFAC_LOCAL".equals(mSelectedTariff.mPackageType) ||
                "ANFAC_INTL".equals(mSelectedTariff.mPackageType) ||
                "KUDAN".equals(mSelectedTariff.mPackageType) ||
                "KEYD_PLUS".equals(mSelectedTariff.mPackageType) ||
                "BUNDLES_5G".equals(mSelectedTariff.mPackageType) ||
                "ANFAC_PLUS".equals(mSelectedTariff.mPackageType)
        ) {
            // Passing -1 twice makes the picker default to rbOcs and the own number.
            openPaymentPicker(-1, -1, "");
        } else {
            openPaymentPicker(R.id.rbWaafi, -1, "");

            // Runs after openPaymentPicker has shown the dialog with rbWaafi checked, so the first
            // child of the payment group is removed from a dialog that is already visible.
            paymentSelector.removeViewAt(0);
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The empty default makes produceStrategy return null when no strategy tag was saved,
            // so the restored state then has no active strategy.
            mStrategyAct = produceStrategy(savedInstanceState.getString("PAY", ""));
            mArgs = savedInstanceState.getBundle("ARGS");
            mProfileData = savedInstanceState.getParcelable("PROFILE");
            mSelectedTariff = savedInstanceState.getParcelable("TARIFF");
            mFriendNumberStr = savedInstanceState.getString("FRIEND_NUMBER");

            if (savedInstanceState.getBoolean("PICKER", false)) {
                // The saved radio ids and typed text are passed back, so the picker reopens as the
                // user left it; the first payment option is not removed on this path.
                openPaymentPicker(
                        savedInstanceState.getInt("PURCHASE_MODE"),
                        savedInstanceState.getInt("NUMBER_MODE"),
                        savedInstanceState.getString("NUMBER_TARGET"));
            }
        }

        if (mStrategyAct != null) {
            // Runs after the fields are restored, with the same bundle, so a restored strategy can
            // read its own saved keys; on a fresh start the bundle is null.
            mStrategyAct.onActivityCreated(savedInstanceState);
        }
    }

    public void onPause() {
        if (mStrategyAct != null) {
            mStrategyAct.onPause();
        }
    }

    public void onSaveInstanceState(Bundle outState) {

        if (mStrategyAct != null) {
            // The strategy writes into the same bundle before the dispatcher's own keys are added.
            mStrategyAct.onSaveInstanceState(outState);
        }

        outState.putInt("NUMBER_MODE", mNumberMode);
        outState.putInt("PURCHASE_MODE", mPaymentMode);
        if (number != null) {
            // When the picker was never opened, an empty target is saved; openPaymentPicker then
            // falls back to the profile number.
            outState.putString("NUMBER_TARGET", number.getText().toString());
        } else {
            outState.putString("NUMBER_TARGET", "");
        }

        outState.putBundle("ARGS", mArgs);
        outState.putParcelable("PROFILE", mProfileData);
        outState.putParcelable("TARIFF", mSelectedTariff);
        // Only a picker that is still on screen is reopened after restore.
        outState.putBoolean("PICKER", mPaymentMethodPicker != null && mPaymentMethodPicker.isShowing());
        outState.putInt("LAST_CHECKED_MODE", mLastCheckedId);
        outState.putString("FRIEND_NUMBER", mFriendNumberStr);
    }

    public void onDestroy() {
        if (mPaymentMethodPicker != null) {
            // Dismissing here keeps the dialog window from outliving the fragment.
            mPaymentMethodPicker.dismiss();
        }

        if (mStrategyAct != null) {
            mStrategyAct.onDestroy();
        }
    }

    public Loader onCreateLoader(int id, Bundle args) {
        if (mStrategyAct != null) {
            return mStrategyAct.onCreateLoader(id, args);
        }
        // With no strategy there is no loader for the requested id.
        return null;
    }

    public void onContentLoadError(Loader loader, Object data) {
        if (mStrategyAct != null) {
            mStrategyAct.onContentLoadError(loader, data);
        }
    }

    public void onLoaderDataLoading(int id, Loader loader) {
        if (mStrategyAct != null) {
            mStrategyAct.onLoaderDataLoading(id, loader);
        }
    }

    public void onLoadSuccess(Loader loader, Object data) {
        if (mStrategyAct != null) {
            mStrategyAct.onLoadSuccess(loader, data);
        }
    }


    private void startStrategy(String tag) {
        // An unknown tag leaves any earlier strategy in place and starts nothing.
        BaseStrategy strategy = produceStrategy(tag);
        if (strategy != null) {
            mStrategyAct = strategy;
            // Order matters: the prefill flag and a fresh onActivityCreated(null) set the strategy
            // up before startFlow hands it the tariff, profile, arguments and target number.
            mStrategyAct.setPrefillProfileData(mPrefillData);
            mStrategyAct.onActivityCreated(null);
            mStrategyAct.startFlow(mSelectedTariff, mProfileData, mArgs, mFriendNumberStr);
        }
    }

    private BaseStrategy produceStrategy(final String tag) {
        switch (tag) {
            case METHOD_HPP:
                return new HppPaymentStrategy(mContext, mLoaderManager,
                        mLoaderCallbacks, mDb, mApi);
            case METHOD_OCS:
                return new OCSPaymentStrategy(mContext, mLoaderManager,
                        mLoaderCallbacks, mDb, mApi);
            case METHOD_API:
                return new ApiPaymentStrategy(mContext, mLoaderManager,
                        mLoaderCallbacks, mDb, mApi);
            default:
                return null;
        }
    }

    public void startPayWorkflow(ProfileDataModel profileDataModel,
                                 BuyBundleServerItem tariffItem,
                                 Bundle fullArgs) {

        // These must be set before the picker opens, because its own-number option and default
        // text read mProfileData.
        mProfileData = profileDataModel;
        mArgs = fullArgs;
        mSelectedTariff = tariffItem;

        startChargeScenario();
    }

    private void openPaymentPicker(int initialPaymentSelect, int initialNumberSelect, String msisdn) {
        // Each call inflates a new view and replaces the group and text-field references, so the
        // latest dialog is the one read on save.
        final View view = LayoutInflater.from(mContext.getContext())
                .inflate(R.layout.dialog_buy_for_friend, null);
        numberSelector = view.findViewById(R.id.rgNumberSelector);
        paymentSelector = view.findViewById(R.id.rgPayment);
        number = view.findViewById(R.id.etNumber);

        // Listeners are attached before the initial check calls below, so those calls already
        // record the modes and fill the number field.
        paymentSelector.setOnCheckedChangeListener((radioGroup, checkedRadioButtonId) -> mPaymentMode = checkedRadioButtonId);
        numberSelector.setOnCheckedChangeListener((radioGroup, checkedRadioButtonId) -> {
            mNumberMode = checkedRadioButtonId;
            switch (checkedRadioButtonId) {
                case R.id.rbOwnNumber:
                    number.setEnabled(false);
                    // The own number is shown but locked; choosing the other number clears and
                    // unlocks the field.
                    number.setText(mProfileData.getPhoneNumber());
                    break;

                case R.id.rbOtherNumber:
                    number.setEnabled(true);
                    number.setText("");
                    break;

                default:
                    break;
            }
        });


        // -1 means no saved choice; the defaults are rbOcs and the own number.
        if (initialPaymentSelect == -1) {
            paymentSelector.check(R.id.rbOcs);
        } else {
            paymentSelector.check(initialPaymentSelect);
        }

        if (initialNumberSelect == -1) {
            numberSelector.check(R.id.rbOwnNumber);
        } else {
            numberSelector.check(initialNumberSelect);
        }

        // Set after the number group is checked, so a restored typed number overrides the text the
        // group listener just wrote.
        if (!TextUtils.isEmpty(msisdn)) {
            number.setText(msisdn);
        } else {
            number.setText(mProfileData.getPhoneNumber());
        }

        mPaymentMethodPicker = new MaterialAlertDialogBuilder(mContext.getContext())
                .setView(view)
                .setPositiveButton(R.string.general_continue, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // Replacing the positive button's listener after show stops the dialog from closing
        // automatically, so it stays open on invalid input.
        mPaymentMethodPicker.setOnShowListener(dialogInterface -> {
            final Button buttonContinue = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            if (buttonContinue != null) {
                buttonContinue.setOnClickListener(view1 -> {
                    boolean isNumberSelectionValid = false;
                    boolean allowDismiss = false;
                    // Another number needs at least 7 characters: a 5-character entry shows "Wrong
                    // format" and keeps the dialog open, a 7-character one is accepted.
                    if (numberSelector.getCheckedRadioButtonId() == R.id.rbOtherNumber &&
                            number.getText().toString().length() >= 7) {
                        isNumberSelectionValid = true;
                        mFriendNumberStr = number.getText().toString();
                        allowDismiss = true;
                    } else if (numberSelector.getCheckedRadioButtonId() == R.id.rbOwnNumber) {
                        isNumberSelectionValid = true;
                        allowDismiss = true;
                        mFriendNumberStr = mProfileData.getPhoneNumber();
                    } else {
                        number.setError("Wrong format");
                    }

                    if (isNumberSelectionValid) {
                        switch (paymentSelector.getCheckedRadioButtonId()) {
                            // The rbOcs button starts the HPP strategy and rbWaafi starts the OCS
                            // strategy; no button here starts the API strategy.
                            case R.id.rbOcs:
                                startStrategy(METHOD_HPP);
                                break;
                            case R.id.rbWaafi:
                                startStrategy(METHOD_OCS);
                                break;
                            default:
                                break;
                        }
                    }

                    if (allowDismiss) {
                        // Dismissal follows startStrategy, so the strategy is already running when
                        // the dialog closes.
                        dialogInterface.dismiss();
                    }
                });
            }
        });
        mPaymentMethodPicker.show();
    }

    /**
     * Unchecked cast to whatever type the caller expects; a wrong type only fails where the result
     * is used.
     */
    protected <T> T getData(Object data) {
        return (T) data;
    }
}
