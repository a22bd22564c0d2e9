/*
 * Checks the price filter by typing keys into a real EditText that carries it, one append per key,
 * so each key is judged against the text already there. Every call starts from a new field limited
 * to seven digits before the point and two after.
 */
package com.garmerex.market.filter;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The price field of the advert wizard (stage 3): 7 digits before the point, 2 after. */
@RunWith(RobolectricTestRunner.class)
public class DecimalDigitsInputFilterTest {

    private static String type(String... keys) {
        EditText price = new EditText(RuntimeEnvironment.getApplication());
        price.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});
        for (String key : keys) price.getText().append(key);
        return price.getText().toString();
    }

    @Test
    public void keepsDigitsWithinTheLimits() {
        assertEquals("1234567.89", type("1234567", ".", "8", "9"));
        assertEquals(".5", type(".", "5"));
    }

    @Test
    public void refusesAnEighthDigitAThirdDecimalAndASecondPoint() {
        assertEquals("1234567", type("1234567", "8"));
        assertEquals("12.34", type("12.34", "5"));
        assertEquals("12.3", type("12.3", "."));
        // A letter is refused, and since "1a" arrives as one append, the 1 typed with it is
        // dropped too, leaving the field empty.
        assertEquals("", type("1a"));
    }
}
