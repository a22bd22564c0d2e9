/*
 * Supplies patterns for numbers prefixed with 25261 to RegExpValidator.
 */
package com.mitarel.shirkadaapp.core.core.filter;

import com.mitarel.library.utils.RegExpValidator;

public class EVCNumberFilter extends RegExpValidator {
    public static String REGEXP_FINAL_VALIDATE = "(25261[0-9]{7})";

    public EVCNumberFilter() {
        // Accepts any leading part of 25261, such as 2526, followed by up to seven digits.
        super("((?=2)(25261[0-9]{0,7}|25261|2526|252|25|2))");
    }
}
