/*
 * Lets the user send part of their data balance to another phone number. When the activity is
 * created, the limits loader runs and stores its DataTransferLimitModel in mDayData. A send click
 * validates the number and amount, then checks the amount against mDayData with checkLimits. It
 * either shows a Snackbar or opens a confirmation dialog, and accepting the dialog starts the
 * transfer loader with the amount and receiver. A successful transfer shows a toast, resets that
 * loader and navigates back. The contact picker fills the number through onActivityResult, and the
 * dialog is re-shown after state restore through a saved "dialog" flag.
 */
package com.mitarel.myhormuud.dashboard.datatransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.contacts.ContactsPickerFragment;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.DataTransferLimitsLoader;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.TransferDataLoader;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.model.DataTransferLimitModel;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.model.DayData;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.shirkadaapp.core.core.filter.NumberFilter;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

public class DataTransferFragment extends BaseDashboardFragment implements View.OnClickListener {
    private AppCompatEditText mPhoneNumber;
    private AppCompatEditText mEmountOfData;
    private Button mSendRequest;
    private AppCompatImageView ivContactPecker;

    private DataTransferLimitModel mDayData;
    private View mSuccessScreen;
    private View mErrorScreen;
    private TextView mErrorScreenMessage;

    /**
     * Results of checkLimits. onClick maps each non-OK code to its own Snackbar message.
     */
    private static final int STATUS_OK = 0;
    private static final int STATUS_NOT_ENOCH = 1;
    private static final int STATUS_LIMIT_OVERRIDE = 2;
    private static final int STATUS_NOT_ENOCH_ON_BALANCE = 3;

    /**
     * Kept so onSaveInstanceState can record whether the dialog is showing and onDestroy can
     * dismiss it.
     */
    private AlertDialog mAlertConfirm;

    /**
     * Open command registered under "DATA_TRANSFER" that creates a new DataTransferFragment. It
     * adds no fields, so parceling just delegates to the base command.
     */
    public  static class TransferDataOpenCommand extends BaseDashboardFragment.BaseOpenCommand
    {
        public TransferDataOpenCommand() {
            super("DATA_TRANSFER");
        }

        @Override
        public Fragment createFragment() {
            return new DataTransferFragment();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        protected TransferDataOpenCommand(Parcel in) {
            super(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds the command from a Parcel through the protected constructor.
         */
        public final static Parcelable.Creator<TransferDataOpenCommand> CREATOR = new Parcelable.Creator<TransferDataOpenCommand>() {

            @Override
            public TransferDataOpenCommand createFromParcel(Parcel source) {
                return new TransferDataOpenCommand(source);
            }

            @Override
            public TransferDataOpenCommand[] newArray(int size) {
                return new TransferDataOpenCommand[size];
            }
        };
    }
    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view =  inflater.inflate(R.layout.frg_data_transfer, container, false);
        mPhoneNumber = view.findViewById(R.id.frg_data_transfer_phone_number);
        ivContactPecker = view.findViewById(R.id.ivContactPecker);
        mEmountOfData = view.findViewById(R.id.frg_data_transfer_amount);
        mSendRequest = view.findViewById(R.id.frg_data_transfer_make_transfer);
        mSuccessScreen = view.findViewById(R.id.frg_data_transfer_limit);
        mErrorScreen = view.findViewById(R.id.frg_data_transfer_limit_area);
        mErrorScreenMessage = view.findViewById(R.id.frg_data_transfer_limit_area_message);

        // Both the send button and the contact icon are handled in onClick, which switches on the
        // view id.
        mSendRequest.setOnClickListener(this);
        ivContactPecker.setOnClickListener(this);

        return view;
    }


    @Override
    protected int getFragmentTitle() {
        return R.string.frg_data_transfer_title;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts with null args, so the limits loader gets no arguments. Until it succeeds,
        // mDayData stays null, checkLimits returns STATUS_OK and the own-number check in the
        // watcher is skipped.
        startLoader(R.id.frg_data_transfer_make_transfer_limit, null);

        // The shared toolbar is hidden; the layout's own back image calls the activity's back
        // handling.
        mToolbar.setVisibility(View.GONE);
        // setFlagLightStatus is only called on API 23 (M) and above.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setFlagLightStatus();
        }
        AppCompatImageView imBack = requireView().findViewById(R.id.imBackDataTransfer);

        imBack.setOnClickListener(view -> requireActivity().onBackPressed());
    }

    @Override
    protected Loader createLoader(int id, Bundle args) {
        // The same two ids are matched in onLoaderDataLoading and onLoadSuccess. Any other id gets
        // no loader.
        switch (id) {
            case R.id.frg_data_transfer_make_transfer:
                return new TransferDataLoader(getContext(), args, mDb, mApi);
            case R.id.frg_data_transfer_make_transfer_limit:
                return new DataTransferLimitsLoader(getContext(), args, mDb, mApi);
            default:
                return null;
        }
    }

    @Override
    protected void onLoaderDataLoading(int id, Loader loader) {
        switch (id) {
            case R.id.frg_data_transfer_make_transfer:
                showLoader();
                break;
            case R.id.frg_data_transfer_make_transfer_limit:
                showLoader();
                break;
        }
    }

    @Override
    protected void onLoadSuccess(Loader loader, Object data) {
        // For either loader, a success shows the area held in mSuccessScreen and hides the area
        // held in mErrorScreen.
        mSuccessScreen.setVisibility(View.VISIBLE);
        mErrorScreen.setVisibility(View.GONE);

        switch (loader.getId()) {
            case R.id.frg_data_transfer_make_transfer:
                showContent();
                Toast.makeText(getContext(), R.string.frg_data_transfer_status_transfer_success, Toast.LENGTH_LONG).show();
                // The toast is shown before the loader is reset and the screen is left.
                resetLoader(loader.getId());
                onNavigationBackClick();
                break;

            case R.id.frg_data_transfer_make_transfer_limit:
                showContent();
                // getData unwraps the loader result. The cast assumes the limits loader delivers a
                // DataTransferLimitModel, which checkLimits, the Snackbar messages and the text
                // watcher all read.
                mDayData = (DataTransferLimitModel) getData(data);
                break;
        }
    }

    @Override
    protected void onLoadError(Loader loader, Object data) {
        super.onLoadError(loader, data);


        // Error code 217 leaves the area visibility unchanged and only switches to the content
        // state. Any other code shows the mSuccessScreen area and hides mErrorScreen. The cast
        // requires getData(data) to be a BaseResultModel.
        if (((BaseResultModel) getData(data)).getErrorCode() == 217) {
            showContent();
            showContent();
        } else {
            mSuccessScreen.setVisibility(View.VISIBLE);
            mErrorScreen.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLoaderReseted(Loader loader) {

    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The flag is written in onSaveInstanceState. Because this runs after the view hierarchy
        // has restored its state, the rebuilt dialog reads the restored amount and number.
        if (savedInstanceState != null && savedInstanceState.getBoolean("dialog")) {

            showConfirmDial();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The watcher is added in onResume and removed in onPause, so it only reacts to edits
        // while the fragment is resumed.
        mPhoneNumber.addTextChangedListener(mTextWatcher);

    }

    // Keeps the default number prefix and disables sending to the user's own number
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // If the field drops below 4 characters, for example when the user deletes back to two
            // digits, it is replaced with the default prefix and the cursor is moved to the end.
            if (mPhoneNumber.getText().length() < 4) {
                mPhoneNumber.setText(R.string.default_number_prefix);
                mPhoneNumber.setSelection(mPhoneNumber.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String number = mPhoneNumber.getText().toString();
            // Send stays disabled while the entered number equals the user's own profile number.
            // Until the limits (with the profile) have loaded, the own number is not known yet.
            if (mDayData != null && mDayData.getProfile() != null) {
                mSendRequest.setEnabled(!number.equals(mDayData.getProfile().getPhoneNumber()));
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        mPhoneNumber.removeTextChangedListener(mTextWatcher);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frg_data_transfer_make_transfer:
                Utils.hideKeyboard(mPhoneNumber);

                // The checks run in order: empty number, number format, empty amount, then the
                // limits. Only the first failing check shows its error.
                if(mPhoneNumber.getText().toString().isEmpty()){
                    mPhoneNumber.setError(getText(R.string.frg_sign_up_error_required_number));
                }else {

                    String number = mPhoneNumber.getText().toString();
                    if (!TextUtils.isEmpty(number) && !number.matches(NumberFilter.REGEXP_FINAL_VALIDATE)) {
                        mPhoneNumber.setError(getText(R.string.frg_login_error_message_phone_incorrect));
                    } else if (TextUtils.isEmpty(mEmountOfData.getText().toString())) {
                        mEmountOfData.setError(getString(R.string.frg_data_transfer_data_amount_is_required));
                    } else {
                        // Reaching here means the number passed NumberFilter's final pattern and
                        // an amount was entered.
                        int status = checkLimits();
                        if (status == STATUS_OK) {

                            showConfirmDial();
                        } else if (status == STATUS_NOT_ENOCH) {
                            // The non-OK statuses only come back when mDayData and its transfer
                            // limit are loaded, so these dereferences are backed by checkLimits.
                            // The messages fill in the limit value and the target type.
                            Snackbar.make(getView(), getString(R.string.frg_data_transfer_status_not_enough, String.valueOf(mDayData.getTransferLimit().mMinTransLim), mDayData.getTargetType()), Snackbar.LENGTH_LONG).show();
                        } else if (status == STATUS_LIMIT_OVERRIDE) {
                            Snackbar.make(getView(), getString(R.string.frg_data_transfer_status_limit_override, String.valueOf(mDayData.getTransferLimit().mDailyTransLim), mDayData.getTargetType()), Snackbar.LENGTH_LONG).show();
                        } else if (status == STATUS_NOT_ENOCH_ON_BALANCE) {
                            final String message = getString(R.string.frg_data_transfer_status_not_enough_on_your_balance, mDayData.getTargetType());
                            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
                        }
                    }
                }

                break;
            case R.id.ivContactPecker:


                // Request code 1000 is matched in onActivityResult, which copies the picked number
                // into the phone field.
                startActivityForResult(ActivityFragmentJongler.openFragment(getContext(), ContactsPickerFragment.class, null), 1000);

                break;
        }
    }

    private void showConfirmDial() {
        // Builds an HTML string with line breaks and bold tags around the amount (with the MB
        // suffix) and the receiver number; Html.fromHtml renders it in the dialog.
        String message = getString(R.string.frg_data_transfer_dialog_transfer_except_part_one_message) + "<br>";
        message = message + "<b>";
        message = message + getCurrentMb() + getString(R.string._mb);
        message = message + "</b>";
        message = message + "<br>";
        message = message + getString(R.string.for_number);
        message = message + "<b>";
        message = message + mPhoneNumber.getText().toString();
        message = message + "</b>";
        message = message + "<br>";
        message = message + getString(R.string.frg_data_transfer_dialog_transfer_except_part_two_message);

        mAlertConfirm = new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.frg_data_transfer_frg_data_transfer_dialog_transfer_except_title)
                .setMessage(Html.fromHtml(message))
                .setPositiveButton(R.string.general_yes, (dialog, which) -> {
                    // Only the positive button starts the transfer; the negative button just
                    // closes the dialog.
                    startTransfer();
                })
                .setNegativeButton(R.string.cancel, null)
                .create();

        mAlertConfirm.show();


    }

    private void startTransfer() {
        // The amount and number are read again here, at confirm time. These two Bundle keys are
        // the arguments the transfer loader receives.
        int mb = getCurrentMb();
        Bundle args = new Bundle();
        args.putInt("BUNDLE_AMOUNT", mb);
        args.putString("BUNDLE_RECIEVER", mPhoneNumber.getText().toString());
        restartLoader(R.id.frg_data_transfer_make_transfer, args);
    }

    /**
     * Returns 0 for empty or non-digit input. A digit string beyond int range, e.g. "3000000000",
     * is capped at Integer.MAX_VALUE.
     */
    private int getCurrentMb() {

        String number = mEmountOfData.getText().toString();
        // Only ASCII digits pass. "-5", "1.5" or "12 " give 0, which then fails checkLimits
        // whenever the minimum transfer is above 0.
        if (!TextUtils.isEmpty(number) && number.matches("[0-9]+")) {
            try {
                return Integer.parseInt(number);
            } catch (NumberFormatException e) {
                return Integer.MAX_VALUE;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is true only while the dialog is actually on screen; onViewStateRestored reads
        // it.
        outState.putBoolean("dialog", mAlertConfirm != null && mAlertConfirm.isShowing());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with a result Intent updates the field; cancelling leaves the
        // typed number as it is.
        if(requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null){
            String number = data.getStringExtra(ContactsPickerFragment.BUNDLE_NUMBER);
            mPhoneNumber.setText(number);
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed so the dialog window does not outlive the fragment.
        if (mAlertConfirm != null) {
            mAlertConfirm.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Checks the amount against the loaded limits: below the smallest transfer, above the daily
     * limit, then above the data left on the balance. Before the limits have loaded there is
     * nothing to check against, and the server decides.
     */
    private int checkLimits() {
        if (mDayData == null || mDayData.getTransferLimit() == null) {
            return STATUS_OK;
        }
        // Example with a minimum of 10, a daily limit of 500 and an internet balance of 200. An
        // amount of 5 gives NOT_ENOCH, 600 gives LIMIT_OVERRIDE, 300 gives NOT_ENOCH_ON_BALANCE,
        // and 100 gives OK.
        int mb = getCurrentMb();
        DayData limit = mDayData.getTransferLimit();
        if (mb < limit.mMinTransLim) {
            return STATUS_NOT_ENOCH;
        }
        if (mb > limit.mDailyTransLim) {
            return STATUS_LIMIT_OVERRIDE;
        }
        if (mb > mDayData.getInternet()) {
            return STATUS_NOT_ENOCH_ON_BALANCE;
        }
        return STATUS_OK;
    }


}
