package com.mitarel.shirkadaapp.core.core.filter;

import com.mitarel.library.utils.RegExpValidator;

/**
 * A class to filter the Mobile Number Input
 * Mobile number input should raw number with <b>+252</b> prefix
 */
public class NumberFilter extends RegExpValidator {
    public static String REGEXP_PROGRESS_FILTER_VALIDATE = "((\\+252|\\252|252|2))([0-9]{9}){1}";
    /**
     * Matches a number still being typed: a leading +, any prefix of +252, or +252 plus up to nine
     * digits, e.g. "+25" or "+25261".
     */
    public static String REGEXP_PROGRESS_VALIDATE = "((?=\\+)(\\+252[0-9]{0,9}|\\+252|\\+25|\\+2|\\+))";
    public static String REGEXP_FINAL_VALIDATE = "(\\+252[0-9]{9})";

    public NumberFilter() {
        // Built with the in-progress pattern, which an unfinished entry such as "+25" matches;
        // REGEXP_FINAL_VALIDATE needs all nine digits.
        super(REGEXP_PROGRESS_VALIDATE);
    }
}
