// Stand-in for com.tsongkha.spinnerdatepicker.DatePicker of the spinner date picker library
// (com.tsongkha:spinnerdatepicker, served by no registry here): the view that the date dialog
// shows and hands to OnDateSetListener. The picking is done by the platform's
// android.widget.DatePicker in spinner mode, held inside.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DatePicker extends FrameLayout {
    private final android.widget.DatePicker picker;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Widget.DatePicker is the platform's spinner style (no calendar view)
        picker = new android.widget.DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        picker.setCalendarViewShown(false);
        picker.setSpinnersShown(true);
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
    }

    android.widget.DatePicker getPicker() {
        return picker;
    }

    void setDaySpinnerShown(boolean shown) {
        View day = picker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        if (day != null) day.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
