/*
 * Displays the pin and puck codes loaded for this screen, and lets the user look up the same codes
 * for another phone number. When the activity is created, one loader starts with empty arguments,
 * and its result fills up to two pin and two puck title/code pairs. The button opens a
 * number-entry dialog whose OK handler checks the input and restarts a second loader carrying the
 * number. That result appears in a list dialog titled with the number. Whether the entry dialog is
 * open, and its text, survive recreation through the saved-state bundle. A nested parcelable
 * command builds the fragment.
 */
package com.mitarel.myhormuud.dashboard.selfsupport;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.selfsupport.adapter.PinPuckArrayAdapter;
import com.mitarel.myhormuud.dashboard.selfsupport.loader.PinPuckCodeDataLoader;
import com.mitarel.myhormuud.dashboard.selfsupport.model.PinPuckCodeDataModel;
import com.mitarel.myhormuud.dashboard.selfsupport.model.PinPuckModel;
import com.mitarel.shirkadaapp.core.core.filter.NumberFilter;

import java.util.ArrayList;
import java.util.List;

public class PinPuckCodeFragment extends BaseDashboardFragment implements View.OnClickListener {

    private TextView mTvPinCodeTitle1;
    private TextView mTvPinCodeTitle2;

    private TextView mTvPinCode1;
    private TextView mTvPinCode2;

    private TextView mTvPuckCodeTitle1;
    private TextView mTvPuckCodeTitle2;

    private TextView mTvPuckCode1;
    private TextView mTvPuckCode2;

    private EditText mEtPhoneNumber;

    private Button mBtnGetPinPuck;
    private AppCompatImageView mBackBtn;


    /**
     * Entry dialog, rebuilt on each open by prepareEnterMsisdnDial; a non-null value also means
     * mEtPhoneNumber has been set.
     */
    private AlertDialog mPinPuckForPerson;
    /**
     * Result dialog for the by-number lookup, kept so onDestroy can dismiss it.
     */
    private AlertDialog mPinPuckResult;

    /**
     * Saved-state keys: whether the entry dialog was showing, and the text typed into it.
     */
    private static final String BUNDLE_PIN_PUCK_PERSON_STATE = "BUNDLE_PIN_PUCK_PERSON_STATE";
    private static final String BUNDLE_CTX_NUMBER = "BUNDLE_CTX_NUMBER";

    /**
     * Number used to pre-fill the entry dialog; it is empty unless restored from saved state.
     */
    private String mContextNumber;

    private BaseRecyclerAdapter.OnItemClick mPinListener = new BaseRecyclerAdapter.OnItemClick() {
        @Override
        public void onClick(RecyclerView.ViewHolder holder) {
        }

        @Override
        public boolean onLongClick(RecyclerView.ViewHolder holder) {
            return false;
        }
    };

    private BaseRecyclerAdapter.OnItemClick mPuckListener = new BaseRecyclerAdapter.OnItemClick() {
        @Override
        public void onClick(RecyclerView.ViewHolder holder) {
        }

        @Override
        public boolean onLongClick(RecyclerView.ViewHolder holder) {
            return false;
        }
    };


    @Override
    protected void onLoadSuccess(Loader loader, Object data) {
        showContent();
        // Both loaders deliver the same model type, so the loader id decides whether the data
        // fills the screen or opens the result dialog.
        switch (loader.getId()) {
            case R.id.loader_pin_puck_code_data:
                PinPuckCodeDataModel pinPuckCodeDataModel = getData(data);
                prepareScreen(pinPuckCodeDataModel);
                break;
            case R.id.loader_pin_puck_code_by_number_data:
                PinPuckCodeDataModel data1 = getData(data);
                openPinPuckDial(data1);
                break;
        }

    }

    @Override
    protected void onLoaderReseted(Loader loader) {

    }

    private void openPinPuckDial(PinPuckCodeDataModel data) {
        // Copies the pin list into a new list before appending the puck list, so the model's own
        // pin list is not extended; the pin entries come first in the dialog.
        List<PinPuckModel> arrayList = new ArrayList<>(data.getPinData());
        arrayList.addAll(data.getPuckData());
        prepareResultPinPuck(arrayList, data.mMsiSdn);
    }

    private void prepareResultPinPuck(List<PinPuckModel> arrayList, String msisd) {
        // Passing null as the adapter click listener makes the rows display-only.
        PinPuckArrayAdapter adapter = new PinPuckArrayAdapter(getContext(), 0);
        adapter.addAll(arrayList);
        mPinPuckResult = new MaterialAlertDialogBuilder(getContext())
                .setTitle(msisd)
                .setAdapter(adapter, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Acknowledging the result asks the base class to reset the by-number loader.
                    resetLoader(R.id.loader_pin_puck_code_by_number_data);
                })
                .create();
        mPinPuckResult.show();
    }

    private void prepareScreen(PinPuckCodeDataModel pinPuckCodeDataModel) {
        // Only indices 0 and 1 have views; extra entries are ignored, and with fewer entries the
        // remaining views keep their previous text.
        List<PinPuckModel> pinData = pinPuckCodeDataModel.getPinData();
        for (int i = 0; i < pinData.size(); i++) {
            PinPuckModel pinPuckModel = pinData.get(i);
            switch (i) {
                case 0:
                    mTvPinCodeTitle1.setText(pinPuckModel.getTitle());
                    mTvPinCode1.setText(pinPuckModel.getCode());
                    break;
                case 1:
                    mTvPinCodeTitle2.setText(pinPuckModel.getTitle());
                    mTvPinCode2.setText(pinPuckModel.getCode());
                    break;
            }
        }

        List<PinPuckModel> puckData = pinPuckCodeDataModel.getPuckData();
        for (int i = 0; i < puckData.size(); i++) {
            PinPuckModel pinPuckModel = puckData.get(i);
            switch (i) {
                case 0:
                    mTvPuckCodeTitle1.setText(pinPuckModel.getTitle());
                    mTvPuckCode1.setText(pinPuckModel.getCode());
                    break;
                case 1:
                    mTvPuckCodeTitle2.setText(pinPuckModel.getTitle());
                    mTvPuckCode2.setText(pinPuckModel.getCode());
                    break;
            }
        }
    }

    @Override
    protected Loader createLoader(int id, Bundle args) {


        // Both ids use the same loader class and differ only in the arguments passed: an empty
        // Bundle for the screen data, or one holding BUNDLE_MSISDN for a lookup.
        switch (id) {
            case R.id.loader_pin_puck_code_data:
            case R.id.loader_pin_puck_code_by_number_data:
                return new PinPuckCodeDataLoader(getContext(), args, mDb, mApi);
            default:
                // Any other id yields no loader.
                return null;
        }
    }

    @Override
    protected void onLoaderDataLoading(int id, Loader loader) {
        showLoader();
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_pin_puck_code_title;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_pin_puck_code, container, false);

        mBtnGetPinPuck = view.findViewById(R.id.btnGetPinPuck);
        mTvPinCodeTitle1 = view.findViewById(R.id.tvPinCode1Title);
        mTvPinCode1 = view.findViewById(R.id.tvPinCode1);
        mTvPinCodeTitle2 = view.findViewById(R.id.tvPinCode2Title);
        mTvPinCode2 = view.findViewById(R.id.tvPinCode2);

        mTvPuckCodeTitle1 = view.findViewById(R.id.tvPuckCodeTitle1);
        mTvPuckCode1 = view.findViewById(R.id.tvPuckCode1);
        mTvPuckCodeTitle2 = view.findViewById(R.id.tvPuckCode2Title);
        mTvPuckCode2 = view.findViewById(R.id.tvPuckCode2);

        mBackBtn = view.findViewById(R.id.imBackBtnPinPukCode);
        mBackBtn.setOnClickListener(this);

        mBtnGetPinPuck.setOnClickListener(this);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The screen data loads on every creation, including after a configuration change.
        startLoader(R.id.loader_pin_puck_code_data, new Bundle());
        // Reset first, then overwritten from saved state before openPinPuckCode, so a reopened
        // dialog is pre-filled with the text the user had typed.
        mContextNumber = "";
        setFlag();
        mToolbar.setVisibility(View.GONE);
        if (savedInstanceState != null) {
            mContextNumber = savedInstanceState.getString(BUNDLE_CTX_NUMBER, "");
            if (savedInstanceState.getBoolean(BUNDLE_PIN_PUCK_PERSON_STATE, false)) {
                openPinPuckCode();
            }
        }

    }

    private void setFlag() {
        Window window = requireActivity().getWindow();
        View decorView = window.getDecorView();

        // Setting only this flag replaces any other system UI visibility flags; the
        // light-status-bar flag makes status bar icons dark against the white color set next.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.color_white_background));
    }

    @Override
    public void onClick(View v) {
        // Two separate checks; the ids are distinct, so at most one branch runs per click.
        if (v.getId() == R.id.btnGetPinPuck) {
            openPinPuckCode();
        }

        if (v.getId() == R.id.imBackBtnPinPukCode) {
            requireActivity().onBackPressed();
        }
    }

    private void openPinPuckCode() {
        // A fresh dialog and EditText are built on every open, replacing the earlier references.
        prepareEnterMsisdnDial();
        mPinPuckForPerson.show();
    }

    private void prepareEnterMsisdnDial() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_enter_number, null);
        mEtPhoneNumber = inflate.findViewById(R.id.etPhoneNumber);
        // An empty context number leaves the field alone, so the TextWatcher below is not yet
        // attached and cannot react to this setText.
        if (!TextUtils.isEmpty(mContextNumber)) {
            mEtPhoneNumber.setText(mContextNumber);
        }
        mEtPhoneNumber.setFilters(new InputFilter[]{new NumberFilter()});
        // The positive button gets a null listener here and a real one in the show listener. A
        // listener set through getButton replaces AlertDialog's automatic dismiss, so invalid
        // input keeps the dialog open.
        mPinPuckForPerson = new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.frg_pin_puck_code_dial_title)
                .setView(inflate)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        mPinPuckForPerson.setOnShowListener(dialog -> {
            Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(view -> {
                String phone = mEtPhoneNumber.getText().toString().trim();
                // Shorter than 13 characters shows an error; exactly 13 goes to the prefix check;
                // longer input matches neither branch, so the click does nothing.
                if (phone.length() < 13) {
                    Toast.makeText(getContext(), getString(R.string.frg_login_error_message_phone_incorrect), Toast.LENGTH_SHORT).show();
                }

                if (phone.length() == 13) {
                    // The fifth and sixth characters (indices 4 and 5) form a two-character
                    // prefix. For a 13-character input whose characters at those positions are '6'
                    // and '1', the prefix is "61", which is accepted.
                    char[] chars = {phone.charAt(4), phone.charAt(5)};
                    String prefix = String.valueOf(chars[0]) + String.valueOf(chars[1]);
                    switch (prefix) {
                        case "61":
                        case "62":
                        case "63":
                        case "65":
                        case "66":
                        case "68":
                        case "69":
                            pushPhoneNumber(phone);
                            // The dialog closes only after a number passes both checks.
                            dialog.dismiss();
                            break;
                        default:
                            Toast.makeText(getContext(), getString(R.string.frg_login_error_message_phone_incorrect),
                                    Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whenever the text drops below 4 characters, it is replaced with the default
                // prefix resource and the cursor moves to the end. Because setText triggers this
                // watcher again, the replacement must itself be at least 4 characters long, or the
                // loop would not end.
                if (mEtPhoneNumber.getText().length() < 4) {
                    mEtPhoneNumber.setText(R.string.default_number_prefix);
                    mEtPhoneNumber.setSelection(mEtPhoneNumber.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mEtPhoneNumber.addTextChangedListener(textWatcher);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is written only once the entry dialog has been built; otherwise both keys are
        // absent, and onActivityCreated falls back to an empty number and a closed dialog.
        if (mPinPuckForPerson != null) {
            outState.putBoolean(BUNDLE_PIN_PUCK_PERSON_STATE, mPinPuckForPerson.isShowing());
            outState.putString(BUNDLE_CTX_NUMBER, mEtPhoneNumber.getText().toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed so their windows do not outlive the fragment.
        if (mPinPuckForPerson != null) {
            mPinPuckForPerson.dismiss();
        }

        if (mPinPuckResult != null) {
            mPinPuckResult.dismiss();
        }
    }


    private void pushPhoneNumber(String phoneNumber) {
        Bundle data = new Bundle();
        // This key carries the number to the by-number loader. restartLoader is used so that a new
        // number replaces any earlier lookup rather than reusing it.
        data.putString("BUNDLE_MSISDN", phoneNumber);
        restartLoader(R.id.loader_pin_puck_code_by_number_data, data);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * A parcelable command that navigation code can pass around to create this fragment; it adds
     * no state of its own beyond what the base command holds.
     */
    public static class PinPuckCodeOpenCommand extends BaseDashboardFragment.BaseOpenCommand {
        /**
         * Rebuilds commands from a Parcel through the protected constructor, which reads back what
         * writeToParcel wrote.
         */
        public static final Parcelable.Creator<PinPuckCodeOpenCommand> CREATOR = new Parcelable.Creator<PinPuckCodeOpenCommand>() {
            @Override
            public PinPuckCodeOpenCommand createFromParcel(Parcel in) {
                return new PinPuckCodeOpenCommand(in);
            }

            @Override
            public PinPuckCodeOpenCommand[] newArray(int size) {
                return new PinPuckCodeOpenCommand[size];
            }
        };


        public PinPuckCodeOpenCommand() {
            // The label string is passed as-is to the base command.
            super("PIN-PUCK-Code");
        }

        @Override
        public Fragment createFragment() {
            return new PinPuckCodeFragment();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only base-class state is written, matching the protected constructor, which reads
            // only through super(in).
            super.writeToParcel(dest, flags);
        }

        protected PinPuckCodeOpenCommand(Parcel in) {
            super(in);
        }
    }
}
