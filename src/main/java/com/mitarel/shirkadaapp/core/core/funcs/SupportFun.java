/*
 * Hides the soft keyboard for the window that holds the given view.
 */
package com.mitarel.shirkadaapp.core.core.funcs;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public class SupportFun {

    public void hideKeyboard(View view, Context context) {
        InputMethodManager imm = ContextCompat.getSystemService(context, InputMethodManager.class);
        // The manager lookup can return null, and then nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
