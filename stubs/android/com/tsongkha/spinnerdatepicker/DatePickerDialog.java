// Stand-in for com.tsongkha.spinnerdatepicker.DatePickerDialog of the spinner date picker library
// (com.tsongkha:spinnerdatepicker, served by no registry here): a dialog in which the user picks a
// date between the bounds with spinners; OK hands it to the OnDateSetListener (months 0-based).
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.Calendar;

public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
        android.widget.DatePicker.OnDateChangedListener {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final OnDateSetListener callBack;
    private final boolean showTitle;

    DatePickerDialog(Context context, int theme, OnDateSetListener callBack, boolean showTitle,
                     boolean showDaySpinner, Calendar defaultDate, Calendar minDate,
                     Calendar maxDate) {
        super(context, theme);
        this.callBack = callBack;
        this.showTitle = showTitle;
        datePicker = new DatePicker(getContext());
        android.widget.DatePicker picker = datePicker.getPicker();
        if (minDate != null) picker.setMinDate(minDate.getTimeInMillis());
        if (maxDate != null) picker.setMaxDate(maxDate.getTimeInMillis());
        picker.init(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH), this);
        datePicker.setDaySpinnerShown(showDaySpinner);
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), this);
        updateTitle(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && callBack != null) {
            android.widget.DatePicker picker = datePicker.getPicker();
            picker.clearFocus();
            callBack.onDateSet(datePicker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        }
    }

    @Override
    public void onDateChanged(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        updateTitle(year, monthOfYear, dayOfMonth);
    }

    private void updateTitle(int year, int monthOfYear, int dayOfMonth) {
        if (!showTitle) return;
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, monthOfYear, dayOfMonth);
        setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime()));
    }
}
