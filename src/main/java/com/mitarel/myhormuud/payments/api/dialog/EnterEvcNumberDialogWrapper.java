/*
 * Wraps a reusable dialog in which the user enters or confirms an EVC number and can pick one of
 * several charge numbers from a spinner. The dialog is built once in onActivityCreated; each show
 * call refills the number field and the spinner before displaying it. The confirm button checks
 * the typed number against the filter's final pattern. A valid number goes to the listener
 * together with the selected spinner tag, and the dialog closes; an invalid one keeps the dialog
 * open and shows an error for about one second.
 */
package com.mitarel.myhormuud.payments.api.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.profile.edit.adapter.SpinnerAdapter;
import com.mitarel.myhormuud.dashboard.profile.edit.model.SpinnerModel;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.shirkadaapp.core.core.filter.EVCNumberFilter;

public class EnterEvcNumberDialogWrapper {

    private Context mContext;
    private EditText mPhoneNumber;
    private CheckBox mSaveInProfile;
    private boolean mPrefillProfileData;
    /**
     * Main-looper handler, so the error-clearing runnable runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private AlertDialog mAlertDialog;
    private OnNumberEnteredListener mListener;
    private ProfileDataModel mProfileModel;
    private SpinnerAdapter mSpinnerAdapter;
    private Spinner sChargeNumbers;
    private Runnable mDismissError = new Runnable() {
        @Override
        public void run() {
            mPhoneNumber.setError(null);
        }
    };

    public EnterEvcNumberDialogWrapper(Context c, OnNumberEnteredListener listener) {
        mListener = listener;
        mContext = c;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        // The saved state is not read; the dialog is simply rebuilt.
        prepareDialog();
    }

    private void prepareDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_evc_number, null);
        mPhoneNumber = view.findViewById(R.id.dialog_evc_number_text);
        mSaveInProfile = view.findViewById(R.id.dialog_evc_number_save);
        sChargeNumbers = view.findViewById(R.id.sChargeNumbers);
        mSpinnerAdapter = new SpinnerAdapter(mContext);
        sChargeNumbers.setAdapter(mSpinnerAdapter);
        // The spinner is hidden while its adapter has no items.
        dispatchSpinner();
        // The filter limits what can be typed; the final pattern is still checked on confirm.
        mPhoneNumber.setFilters(new InputFilter[]{new EVCNumberFilter()});
        mAlertDialog = new MaterialAlertDialogBuilder(mContext)
                .setTitle(R.string.dialog_evc_number_title)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The click listener is replaced once the dialog is shown, so a tap on confirm does not
        // dismiss the dialog automatically and invalid input keeps it open. Cancel keeps its
        // default dismiss and does not call the listener.
        mAlertDialog.setOnShowListener(dialog -> {
            Button btn = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            btn.setOnClickListener(view1 -> {
                // getSelectedItem returns null when the spinner is empty, which leaves the spinner
                // number null.
                SpinnerModel model = (SpinnerModel) sChargeNumbers.getSelectedItem();
                String numberFormSpinner = null;
                if (model != null) {
                    numberFormSpinner = model.getTag();
                }
                if (mPhoneNumber.getText().toString().matches(EVCNumberFilter.REGEXP_FINAL_VALIDATE)) {
                    if (mListener != null) {
                        mListener.onNumberEntered(mPhoneNumber.getText().toString(),
                                false, numberFormSpinner);
                    }
                    mAlertDialog.dismiss();
                } else {
                    mPhoneNumber.setError(mContext.getString(R.string.frg_login_error_message_phone_incorrect));
                    // Removing the pending clear first restarts the one-second timer on each
                    // invalid tap.
                    mHandler.removeCallbacks(mDismissError);
                    mHandler.postDelayed(mDismissError, 1000);
                }
            });
        });
    }

    private void dispatchSpinner() {
        sChargeNumbers.setVisibility(mSpinnerAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setNumberPrefill(String number) {
        mPhoneNumber.setText(number);
        mSaveInProfile.setChecked(true);
    }

    public void setProfileModel(ProfileDataModel model) {
        mProfileModel = model;
    }

    public void show(ProfileDataModel model, String[] numbers) {
        setProfileModel(model);
        // When the profile has no phone number, the field and the title keep whatever an earlier
        // showing left.
        if (model != null && !TextUtils.isEmpty(model.getPhoneNumber())) {
            mAlertDialog.setTitle(mContext.getString(R.string.dialog_evc_number_your_evc_number));
            if (model.getPhoneNumber().matches(EVCNumberFilter.REGEXP_FINAL_VALIDATE)) {
                mPhoneNumber.setText(model.getPhoneNumber());
            } else {
                // A number that fails the pattern has its plus signs stripped, e.g. "+123" becomes
                // "123".
                mPhoneNumber.setText(model.getPhoneNumber().replace("+", ""));
            }
        }
        // Puts the cursor at the end of the prefilled text.
        mPhoneNumber.setSelection(mPhoneNumber.getText().length());
        // The numbers of this showing replace those of an earlier one.
        mSpinnerAdapter.clear();
        if (numbers != null) {
            for (String number : numbers) {
                mSpinnerAdapter.add(new SpinnerModel(number, number));
            }
            mSpinnerAdapter.notifyDataSetChanged();
        }
        dispatchSpinner();
        mAlertDialog.show();
    }

    public void setPrefillProfileData(boolean prefillProfileData) {
        mPrefillProfileData = prefillProfileData;
    }

    /**
     * Cancels a pending error clear so it cannot touch the views after teardown.
     */
    public void onDestroy() {
        mHandler.removeCallbacks(mDismissError);
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public interface OnNumberEnteredListener {

        void onNumberEntered(String number, boolean alwaysSave, String numberFromSpinner);
    }

}
