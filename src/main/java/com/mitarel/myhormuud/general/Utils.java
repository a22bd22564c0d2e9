/*
 * Static helpers with no shared fields: an MD5 hex digest, generic array joining, date conversions
 * between a server yyyy-MM-dd style and a display dd-MM-yyyy style, unit and duration labels read
 * from the app's string resources, decimal size scaling, soft keyboard hiding, number formatting,
 * and profile values kept in SharedPreferences. Date methods catch their failures and return a
 * fixed placeholder or null instead of throwing. The size helpers form a set: detectSize picks an
 * identifier, and convertToSize, convertQuantity and getMeasureLabel all use the same GIGABYTE,
 * MEGABYTE and KILOBYTES names and factors of 1000. The duration helpers also form a set:
 * ceilHours gives the count, getMeasureHour gives a short code from the same branches, and
 * decodeMeasure turns that code into text. The locale entry is written by setLocale and read by
 * getCurrentLocale and getCurrentOnStart, which differ only in their default.
 */
package com.mitarel.myhormuud.general;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.Item;
import com.garmerex.market.filter.model.OptionModel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

public class Utils {

    /**
     * Returns the lowercase hex form of the MD5 digest of the password's bytes in the platform
     * default charset, two characters per digest byte, so 32 characters in all. Only
     * NoSuchAlgorithmException is caught; in that case the trace is printed and an empty builder
     * gives an empty string.
     */
    public static String getHash(String password) {
        MessageDigest md;
        StringBuffer sb = new StringBuffer();
        try {

            md = MessageDigest.getInstance("MD5");

            md.update(password.getBytes());

            byte byteData[] = md.digest();


            for (int i = 0; i < byteData.length; i++) {
                // Masking with 0xff turns the signed byte into 0..255, so a negative byte does not
                // print as ffffffxx; for example, -1 gives "ff", and 10 gives "a", which the next
                // line pads to "0a".
                String hex = Integer.toHexString(0xff & byteData[i]);
                if (hex.length() == 1) sb.append('0');
                sb.append(hex);
            }


        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    /**
     * Joins first and then each array in rest, in order, into one new array whose runtime element
     * type comes from first through Arrays.copyOf. Example: [a,b] with [c] and [d,e] gives total
     * length 5, copyOf yields [a,b,null,null,null], c is written at index 2, and d,e at indexes 3
     * and 4.
     */
    public static <T> T[] concatAll(T[] first, T[]... rest) {
        int totalLength = first != null ? first.length : 0;
        for (T[] array : rest) {
            totalLength += array.length;
        }
        // copyOf keeps first's elements at the front and fills the extra slots with null, which
        // the loop below overwrites.
        T[] result = Arrays.copyOf(first, totalLength);

        if (rest != null) {
            // Copying starts right after first's elements and moves forward by each array's
            // length, so the rest arrays sit back to back.
            int offset = first.length;
            for (T[] array : rest) {
                System.arraycopy(array, 0, result, offset, array.length);
                offset += array.length;
            }
        }

        return result;
    }

    /**
     * Parses a zoneless timestamp of the form yyyy-MM-ddTHH:mm:ss as UTC and prints it in the
     * device's default zone as dd-MM-yyyy HH:mm. Any exception, including unparseable text, is
     * swallowed and the placeholder is returned.
     */
    public static String getFormattedDate(String mDate) {
        String result = "00-00-0000 00:00";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // The input is read as UTC wall-clock time; without this line it would be read in the
            // device zone and the output would show no zone shift.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf.parse(mDate);

            DateFormat format2 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            format2.setTimeZone(TimeZone.getDefault());
            result = format2.format(date);

        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Formats a Date as yyyy-MM-dd in the default zone; any exception gives "0000-00-00".
     */
    public static String getFormattedDateAsStr(Date mDate) {
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(TimeZone.getDefault());
            return format.format(mDate);
        } catch (Exception e) {

        }
        return "0000-00-00";
    }

    /**
     * Reverse of getFormattedDateAsStr: parses yyyy-MM-dd in the default zone and returns null on
     * any failure, so callers must check for null.
     */
    public static Date getFormattedDateStrAsObj(String mDate) {
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(TimeZone.getDefault());
            return format.parse(mDate);
        } catch (Exception e) {

        }
        return null;
    }


    /**
     * Treats mDate as epoch milliseconds and delegates to the Date overload.
     */
    public static String getFormattedDate(long mDate) {
        return getFormattedDate(new Date(mDate));
    }

    /**
     * Same display pattern as the String overload, but the Date is only printed in the default
     * zone, with no parsing step. Any exception gives the placeholder.
     */
    public static String getFormattedDate(Date mDate) {
        String result = "00-00-0000 00:00";
        try {
            DateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            format.setTimeZone(TimeZone.getDefault());
            result = format.format(mDate);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Like the display format, but it adds seconds and separates the time parts with hyphens
     * rather than colons.
     */
    public static String getFormattedDateTimeSec(Date mDate) {
        String result = "00-00-0000 00-00-00";
        try {
            DateFormat format = new SimpleDateFormat("dd-MM-yyyy HH-mm-ss");
            format.setTimeZone(TimeZone.getDefault());
            result = format.format(mDate);
        } catch (Exception e) {

        }
        return result;
    }


    /**
     * Parses dd-MM-yyyy in the default zone. On a ParseException the trace is printed and null is
     * returned. SimpleDateFormat is lenient by default, so out-of-range fields roll over instead
     * of failing, for example day 32 of January becomes the first of February.
     */
    public static Date convertDateStrToDate(String mDate) {
        Date result = null;
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

        try {
            result = format.parse(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Converts display dd-MM-yyyy text to the yyyy-MM-dd form by parsing and reformatting.
     * Unparseable text leaves "0000-00-00". Leniency applies as in convertDateStrToDate.
     */
    public static String convertToServerFormatDate(String mDate) {

        String result = "0000-00-00";
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = sdf.parse(mDate);
            result = format2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Inverse of convertToServerFormatDate: yyyy-MM-dd becomes dd-MM-yyyy, or "00-00-0000" when
     * parsing fails.
     */
    public static String convertServerToInternalDate(String mDate) {
        String result = "00-00-0000";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format2 = new SimpleDateFormat("dd-MM-yyyy");
        Date date;
        try {
            date = sdf.parse(mDate);
            result = format2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Maps a unit identifier to its localized label from the application's string resources. The
     * switch is case-sensitive. Null or empty input returns an empty string, and an unknown
     * identifier is returned unchanged, so new units show their raw name. The plural KILOBYTES
     * beside the singular GIGABYTE and MEGABYTE matches what detectSize returns.
     */
    public static String getMeasureLabel(String unit) {
        if (TextUtils.isEmpty(unit)){

            return  "";
        }

        switch (unit) {
            case "UNLIMITED":
                return MitarelApp.getApp().getString(R.string.home_loader_internet_measure_unlimited);

            case "USER":

                return MitarelApp.getApp().getString(R.string.home_loader_measure_user);

            case "MINUTES":

                return MitarelApp.getApp().getString(R.string.home_loader_minutes_measure);

            case "SECONDS":
                return MitarelApp.getApp().getString(R.string.home_loader_seconds_measure);

            case "HOURS":
                return MitarelApp.getApp().getString(R.string.home_loader_hours_measure);

            case "DAYS":
                return MitarelApp.getApp().getString(R.string.home_loader_days_measure);

            case "GIGABYTE":
                return MitarelApp.getApp().getString(R.string.home_loader_internet_measure_gb);

            case "MEGABYTE":
                return MitarelApp.getApp().getString(R.string.home_loader_internet_measure_mb);

            case "KILOBYTES":
                return MitarelApp.getApp().getString(R.string.home_loader_internet_measure_kb);

            case "MB_PER_SEC":
                return MitarelApp.getApp().getString(R.string.home_loader_internet_speed_measure_mb_peer_second);

        }

        return unit;
    }


    /**
     * An item whose type equals "sms" in any letter case gets the SMS label whatever its unit;
     * every other item gets the label for its mUnit.
     */
    public static String getMeasure(Item item) {

        if (item.mType.equalsIgnoreCase("sms"))
            return MitarelApp.getApp().getString(R.string.home_loader_sms_measure);

        return getMeasureLabel(item.mUnit);


    }

       /**
        * Same rule as the Item overload, taking the unit and type as plain strings.
        */
       public static String getMeasure(String unit,String type) {

        if (type.equalsIgnoreCase("sms"))
            return MitarelApp.getApp().getString(R.string.home_loader_sms_measure);

        return getMeasureLabel(unit);


    }

    /**
     * Scales a value up to the smallest unit with decimal factors: GIGABYTE multiplies by
     * 1,000,000 and MEGABYTE by 1000, while any other identifier, KILOBYTES included, leaves it
     * unchanged. Example: 1.5 GIGABYTE gives 1,500,000. A null identifier throws
     * NullPointerException from the string switch.
     */
    public static float convertQuantity(float value, String sizeIdentifier) {

        float convertValue = value;
        switch (sizeIdentifier) {

            case "GIGABYTE":
                convertValue = value * 1000000;
                break;

            case "MEGABYTE":
                convertValue = value * 1000;
                break;

        }

        return convertValue;
    }



    /**
     * Inverse of convertQuantity, meant to take the identifier from detectSize. Example: 2,500,000
     * is detected as GIGABYTE and divided to give 2.5. The float division can show small rounding
     * errors.
     */
    public static float convertToSize(float value, String sizeIdentifier) {

        float convertValue = value;
        switch (sizeIdentifier) {

            case "GIGABYTE":
                convertValue = value / 1000000;
                break;

            case "MEGABYTE":
                convertValue = value / 1000;
                break;

        }

        return convertValue;
    }



    /**
     * Asks the input method manager to hide any soft keyboard opened for the window that holds
     * this field. The result is null-checked because getSystemService may return null.
     */
    public static void hideKeyboard(EditText editText) {

        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Same as the EditText overload, but it accepts any View, because it only needs the context
     * and the window token.
     */
    public static void hideKeyboard(View view) {

        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Prints whole values without a trailing ".0" by casting to int: 3.0f gives "3" and 2.5f gives
     * "2.5". A whole value outside int range is clamped by the cast to Integer.MAX_VALUE or
     * MIN_VALUE.
     */
    public static String convert(float input) {
        if (input == 0) {
            return "0";
        }

        if (input % 1 == 0) {
            return String.valueOf((int) input);
        } else {
            return String.valueOf(input);
        }
    }

    /**
     * Double version of the float overload, with the same casting and the same clamping.
     */
    public static String convert(double input) {
        if (input == 0) {
            return "0";
        }

        if (input % 1 == 0) {
            return String.valueOf((int) input);
        } else {
            return String.valueOf(input);
        }
    }


    /**
     * Returns a count that matches getMeasureHour's unit. Below 24 the hours are returned as they
     * are. Otherwise the hours are rounded up to whole days, for example 25 hours gives 2 days.
     * From 365 days on, the days are divided by 365 with truncation, for example 9000 hours gives
     * 375 days and then 1.
     */
    public static int ceilHours(int hours) {

        if (hours >= 24) {

            double dHours = Double.valueOf(hours) / 24d;

            int iResult = (int) Math.ceil(dHours);

            if (iResult < 365) {
                return iResult;
            }

            return iResult / 365;
        }

        return hours;
    }

    /**
     * Returns the short unit code that decodeMeasure reads, using the same thresholds as
     * ceilHours. Examples: 1 hour gives "H", 0 or 5 hours give "H-F", 24 hours give "D", 48 hours
     * give "D-F", and 8760 hours give 365 days and then "Y".
     */
    public static String getMeasureHour(int hours) {


        if (hours >= 24) {

            double dHours = Double.valueOf(hours) / 24d;

            int iResult = (int) Math.ceil(dHours);

            if (iResult < 365) {

                if (iResult == 1) {
                    return "D";

                } else {
                    return "D-F";

                }
            }

            // Integer division, so any count from 365 to 729 days becomes 1 and gives "Y".
            iResult = iResult / 365;

            if (iResult == 1) {
                return "Y";

            } else {
                return "Y-F";

            }
        }


        if (hours == 1) {
            return "H";

        }

        return "H-F";

    }

    /**
     * Multiplies by the system display density and truncates, for example 10 dp at density 2.75
     * gives 27 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Turns the codes from getMeasureHour into the peer_* string resources. Any other code falls
     * back to peer_hours, and a null code throws from the string switch.
     */
    public static CharSequence decodeMeasure(String unit) {

        switch (unit) {

            case "H":
                return MitarelApp.getApp().getString(R.string.peer_hour);
            case "H-F":
                return MitarelApp.getApp().getString(R.string.peer_hours);
            case "D":
                return MitarelApp.getApp().getString(R.string.peer_day);
            case "D-F":
                return MitarelApp.getApp().getString(R.string.peer_days);
            case "Y":
                return MitarelApp.getApp().getString(R.string.peer_year);
            case "Y-F":
                return MitarelApp.getApp().getString(R.string.peer_years);

        }

        return MitarelApp.getApp().getString(R.string.peer_hours);

    }

    //  id - 0 ==so
    //  id -1 ==en
    public static void setLocale(OptionModel optionModel, Context context){
// Any option id other than 1 maps to "so" through decodeLocale, not only 0, and the result is
// stored by the String overload.
setLocale(context,decodeLocale(optionModel.getId()));

    }
    /**
     * Stores the code in the "locale" preferences file under the same key. apply() updates the
     * in-memory value at once and writes to disk in the background.
     */
    public static void setLocale(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences("locale", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("locale", value);
        editor.apply();
    }

    /**
     * Returns "en" when no locale is stored, while getCurrentOnStart reads the same entry with an
     * empty default.
     */
    public static String getCurrentLocale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("locale", Context.MODE_PRIVATE);
        String language = prefs.getString("locale", "en");

        return language;
    }


    /**
     * Each profile value below lives in its own preferences file whose name equals its key. Each
     * setter stores the value with apply(), and each getter returns "--:--" when nothing is
     * stored.
     */
    public static void setDateOfBirth(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences("dateOfBirth", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dateOfBirth", value);
        editor.apply();
    }

    public static String getDateOfBirth(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("dateOfBirth", Context.MODE_PRIVATE);
        String language = prefs.getString("dateOfBirth", "--:--");
        return language;
    }

    public static void setPhoneNumber(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences("keyPhoneNumber", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("keyPhoneNumber", value);
        editor.apply();
    }

    public static String getPhoneNumber(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("keyPhoneNumber", Context.MODE_PRIVATE);
        String language = prefs.getString("keyPhoneNumber", "--:--");
        return language;
    }

    public static void setUsdAmount(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences("keyUsd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("keyUsd", value);
        editor.apply();
    }

    public static String getUsdAmount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("keyUsd", Context.MODE_PRIVATE);
        String language = prefs.getString("keyUsd", "--:--");
        return language;
    }

    public static void setMinutesAmount(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences("keyMinutesAmount", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("keyMinutesAmount", value);
        editor.apply();
    }

    public static String getMinutesAmount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("keyMinutesAmount", Context.MODE_PRIVATE);
        String language = prefs.getString("keyMinutesAmount", "--:--");
        return language;
    }

    public static void setMbAmount(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences("keyMbAmount", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("keyMbAmount", value);
        editor.apply();
    }

    public static String getMbAmount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("keyMbAmount", Context.MODE_PRIVATE);
        String language = prefs.getString("keyMbAmount", "--:--");
        return language;
    }

    public static void setUserName(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences("keyUserName", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("keyUserName", value);
        editor.apply();
    }

    public static String getUserName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("keyUserName", Context.MODE_PRIVATE);
        String language = prefs.getString("keyUserName", "--:--");
        return language;
    }

    public static void setPrepaidPhoneNumber(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences("keyPrepaidPhoneNumber", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("keyPrepaidPhoneNumber", value);
        editor.apply();
    }

    public static String getPrepaidPhoneNumber(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("keyPrepaidPhoneNumber", Context.MODE_PRIVATE);
        String language = prefs.getString("keyPrepaidPhoneNumber", "--:--");
        return language;
    }

    public static void setCity(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences("keyCity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("keyCity", value);
        editor.apply();
    }

    public static String getCity(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("keyCity", Context.MODE_PRIVATE);
        String city = prefs.getString("keyCity", "--:--");
        return city;
    }

    public static void setSms(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences("keySms", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("keySms", value);
        editor.apply();
    }

    public static String getSms(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("keySms", Context.MODE_PRIVATE);
        String city = prefs.getString("keySms", "--:--");
        return city;
    }

    public static void setAvatarUrl(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences("keyAvatar", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("keyAvatar", value);
        editor.apply();
    }

    public static String getAvatarUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("keyAvatar", Context.MODE_PRIVATE);
        String city = prefs.getString("keyAvatar", "--:--");
        return city;
    }

    /**
     * Same entry as getCurrentLocale, but an empty default lets a caller detect that no locale has
     * been saved yet.
     */
    public static String getCurrentOnStart(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("locale", Context.MODE_PRIVATE);
        String language = prefs.getString("locale", "");
        return language;
    }

    /**
     * Scales by 10^decimalPlace, rounds half up with Math.round, and divides back. Example:
     * round(3.14159f, 2) uses mul 100, turns 314.159 into 314, and returns 3.14.
     */
    public static float round(float d, int decimalPlace) {
        float mul = (int) Math.pow(10, decimalPlace);
        return Math.round(d * mul) / mul;
    }

    /**
     * Only position 1 gives "en"; every other value, including negatives, gives "so".
     */
    public static String decodeLocale(int pos) {
        if (pos == 1)
            return "en";

        return "so";
    }

    /**
     * Picks the identifier whose decimal factor fits the value in the smallest unit, using the
     * same thresholds as convertQuantity. Examples: 999 gives KILOBYTES, 1000 gives MEGABYTE, and
     * 1,000,000 gives GIGABYTE. Negative sizes fall through to KILOBYTES.
     */
    public static String detectSize(float size) {

        if (size >= 1000000) {
            return "GIGABYTE";
        }

        if (size >= 1000) {

            return "MEGABYTE";
        }

        return "KILOBYTES";


    }
}
