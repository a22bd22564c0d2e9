package com.mitarel.library.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class RegExpValidator implements InputFilter {

    private String mTemplate;

    public RegExpValidator(final String mTemplate) {
        this.mTemplate = mTemplate;
    }

    /*
     * This method is called when the buffer is going to replace the range
     * dstart .. dend of dest with the new text from the range start .. end of
     * source.
     */
    @Override
    public CharSequence filter(final CharSequence source, final int start,
            final int end, final Spanned dest, final int dstart,
            final int dend) {

        // Builds the text as it would be after the edit. For example, dest "12" with "a" inserted
        // at 1 gives "1a2".
        String prefix = "";
        String sufix = "";

        if (dest.toString().length() > 0) {
            prefix = dest.toString().substring(0, dstart);
            sufix = dest.toString().substring(dend);
        }

        final String s = prefix + source.toString() + sufix;

        // matches() needs the whole string to fit the template. Returning the replaced range keeps
        // the old text, while null accepts the edit. An empty result is always accepted, so
        // clearing the field works.
        if (!TextUtils.isEmpty(s) && !s.matches(mTemplate)) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }

}
