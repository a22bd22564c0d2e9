/*
 * Manages six single-character code fields on an OTP confirmation screen. It binds them to views,
 * fills them from a received code, joins their text back into one code and checks that each field
 * is filled. onViewCreated must run before setOtpCode, getCode or isValid, because all three read
 * view fields that stay null until then. A ussd string is carried across instance-state saves
 * through onSaveInstanceState and onActivityCreated.
 */
package com.mitarel.myhormuud.confirmation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mitarel.myhormuud.R;

public class ConfirmationDispatcher {
    private final Context mContext;
    private EditText etFirstNumber;
    private EditText etSecondNumber;
    private EditText etThirdNumber;
    private EditText etFourthNumber;
    private EditText etFifthNumber;
    private EditText etSixthNumber;
    /**
     * Starts empty, so onSaveInstanceState writes nothing until this field holds text.
     */
    private String mUssd = "";

    public ConfirmationDispatcher(Context context) {
        mContext = context;
    }
    public void onViewCreated(View view) {
        // The first field uses the id etOtpOne, while the other five follow the etXxxNumber
        // pattern. The layout must define all six ids.
        etFirstNumber = view.findViewById(R.id.etOtpOne);
        etSecondNumber = view.findViewById(R.id.etSecondNumber);
        etThirdNumber = view.findViewById(R.id.etThirdNumber);
        etFourthNumber = view.findViewById(R.id.etFourthNumber);
        etFifthNumber = view.findViewById(R.id.etFifthNumber);
        etSixthNumber = view.findViewById(R.id.etSixthNumber);
    }
    public void onDestroy(){

    }
    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to "" when the key is absent, which is the case whenever the saved value
            // was empty.
            mUssd = savedInstanceState.getString("ussd", "");
        }
    }
    public void onSaveInstanceState(Bundle outState) {
        if (!TextUtils.isEmpty(mUssd)) {
            outState.putString("ussd", mUssd);
        }
    }
    /**
     * Spreads the code over the six fields, one character each. For example, "482913" puts "4" in
     * the first field and "3" in the sixth. A null code leaves the fields untouched. A code
     * shorter than six characters throws StringIndexOutOfBoundsException before any field changes.
     * Characters after the sixth are ignored.
     */
    public void setOtpCode(String code) {
        if (code != null) {
            char first = code.charAt(0);
            char second = code.charAt(1);
            char third = code.charAt(2);
            char fourth = code.charAt(3);
            char fifth = code.charAt(4);
            char sixth = code.charAt(5);

            String stringfirstNumber = String.valueOf(first);
            String stringsecondNumber = String.valueOf(second);
            String stringthirdNumber = String.valueOf(third);
            String stringfourthNumber = String.valueOf(fourth);
            String stringfifthNumber = String.valueOf(fifth);
            String stringsixthNumber = String.valueOf(sixth);
            etFirstNumber.setText(stringfirstNumber);
            etSecondNumber.setText(stringsecondNumber);
            etThirdNumber.setText(stringthirdNumber);
            etFourthNumber.setText(stringfourthNumber);
            etFifthNumber.setText(stringfifthNumber);
            etSixthNumber.setText(stringsixthNumber);
        }
    }

    /**
     * Concatenates the trimmed text of the six fields in order. An empty field shortens the result
     * instead of leaving a gap: fields 4, 8, empty, 9, 1, 3 give "48913".
     */
    public String getCode() {
        return etFirstNumber.getText().toString().trim() +
                etSecondNumber.getText().toString().trim() +
                etThirdNumber.getText().toString().trim() +
                etFourthNumber.getText().toString().trim() +
                etFifthNumber.getText().toString().trim() +
                etSixthNumber.getText().toString().trim() ;
    }


    public boolean isValid() {
        // Checks every field without stopping at the first empty one, so each blank field shows
        // its own error at the same time.
        boolean isValid = true;

        if (TextUtils.isEmpty(etFirstNumber.getText().toString().trim())) {
            etFirstNumber.setError(etFirstNumber.getContext().getString(R.string.code_is_required));
            isValid = false;
        }

        if (TextUtils.isEmpty(etSecondNumber.getText().toString().trim())) {
            etSecondNumber.setError(etSecondNumber.getContext().getString(R.string.code_is_required));
            isValid = false;
        }
        if (TextUtils.isEmpty(etThirdNumber.getText().toString().trim())) {
            etThirdNumber.setError(etThirdNumber.getContext().getString(R.string.code_is_required));
            isValid = false;
        }
        if (TextUtils.isEmpty(etFourthNumber.getText().toString().trim())) {
            etFourthNumber.setError(etFourthNumber.getContext().getString(R.string.code_is_required));
            isValid = false;
        }
        if (TextUtils.isEmpty(etFifthNumber.getText().toString().trim())) {
            etFifthNumber.setError(etFifthNumber.getContext().getString(R.string.code_is_required));
            isValid = false;
        }
        if (TextUtils.isEmpty(etSixthNumber.getText().toString().trim())) {
            etSixthNumber.setError(etSixthNumber.getContext().getString(R.string.code_is_required));
            isValid = false;
        }

        return isValid ;
    }
}
