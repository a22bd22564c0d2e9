/*
 * Screen where the user picks the start and end of an e-statement period with two spinner date
 * pickers. The range lives in mFromDate and mToDate, and every change ends in fillData, which
 * copies it into the labels. Each picker limits its range against the other date so the start
 * stays at least one day before the end. Dates and open-picker flags are saved with the instance
 * state and restored in onActivityCreated, which reopens any picker that was showing.
 */
package com.mitarel.myhormuud.dashboard.estatements;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EStatementPeriodRequestFragment extends BaseDashboardFragment implements View.OnClickListener {

    private static final String BUNDLE_FROM_DATE = "BUNDLE_FROM_DATE";
    private static final String BUNDLE_TO_DATE = "BUNDLE_TO_DATE";
    private static final String BUNDLE_DIALOG_FROM = "BUNDLE_DIALOG_FROM";
    private static final String BUNDLE_DIALOG_TO = "BUNDLE_DIALOG_TO";

    /**
     * Two-digit day, month and year separated by slashes, in the default locale.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat("dd/MM/yy");

    private View llFromDate;
    private View llToDate;
    private TextView tvFromDateValue;
    private TextView tvFromDay;
    private TextView tvFromMonth;
    private TextView tvFromYear;
    private TextView tvToDateValue;
    private TextView tvToDateDay;
    private TextView tvToDateMonth;
    private TextView tvToDateYear;
    private Button btnSendRequest;

    /**
     * Kept so onSaveInstanceState can tell whether a picker is open and onDestroy can dismiss it.
     */
    private DatePickerDialog mFromDatePickerDialog;
    private DatePickerDialog mToDatePickerDialog;

    /**
     * The selected range; onActivityCreated sets both before any label or picker reads them.
     */
    private Date mFromDate;
    private Date mToDate;


    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_e_statements_period, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llFromDate = view.findViewById(R.id.llFromDate);
        llToDate = view.findViewById(R.id.llToDate);
        tvFromDateValue = (TextView) view.findViewById(R.id.tvFromDateValue);
        tvFromDay = (TextView) view.findViewById(R.id.tvFromDay);
        tvFromMonth = (TextView) view.findViewById(R.id.tvFromMonth);
        tvFromYear = (TextView) view.findViewById(R.id.tvFromYear);
        tvToDateValue = (TextView) view.findViewById(R.id.tvToDateValue);
        tvToDateDay = (TextView) view.findViewById(R.id.tvToDateDay);
        tvToDateMonth = (TextView) view.findViewById(R.id.tvToDateMonth);
        tvToDateYear = (TextView) view.findViewById(R.id.tvToDateYear);
        btnSendRequest = (Button) view.findViewById(R.id.btnSendRequest);

        // Each whole row, not just its text, opens its picker through onClick.
        llFromDate.setOnClickListener(this);
        llToDate.setOnClickListener(this);
        btnSendRequest.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One Calendar serves both the default range and the fillData call. fillData overwrites
        // its time, so the one-month shift below does not reach the labels.
        final Calendar calendar = Calendar.getInstance();
        if (savedInstanceState != null) {
            // A date saved while null comes back as 0 milliseconds, the start of the epoch, not as
            // null.
            mFromDate = new Date(savedInstanceState.getLong(BUNDLE_FROM_DATE));
            mToDate = new Date(savedInstanceState.getLong(BUNDLE_TO_DATE));
            boolean fromDialogVisible = savedInstanceState.getBoolean(BUNDLE_DIALOG_FROM, false);
            boolean toDialogVisible = savedInstanceState.getBoolean(BUNDLE_DIALOG_TO, false);

            // A picker that was open at save time is rebuilt from the restored dates, each with
            // its own Calendar.
            if (fromDialogVisible) showFromPicker(Calendar.getInstance());
            if (toDialogVisible) showToPicker(Calendar.getInstance());
        } else {
            // Without saved state, the range ends now and starts one calendar month earlier.
            // Calendar clamps the day, so an end on the 31st, after a 30-day month, gives a start
            // on the 30th.
            mToDate = calendar.getTime();
            calendar.add(Calendar.MONTH, -1);
            mFromDate = calendar.getTime();
        }
        fillData(calendar);
    }

    /**
     * The passed Calendar is reused: its time is set to mFromDate and then to mToDate, so callers
     * cannot rely on its value afterwards.
     */
    private void fillData(Calendar calendar) {
        tvFromDateValue.setText(mDateFormat.format(mFromDate));
        tvToDateValue.setText(mDateFormat.format(mToDate));

        calendar.setTime(mFromDate);

        tvFromDay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        // Full month name in the default locale, made by a new formatter on each call.
        tvFromMonth.setText(new SimpleDateFormat("MMMM").format(mFromDate));
        tvFromYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));

        calendar.setTime(mToDate);
        tvToDateDay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        tvToDateMonth.setText(new SimpleDateFormat("MMMM").format(mToDate));
        tvToDateYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
    }

    @CallSuper
    @Override
    public void onClick(View v) {
        // A fresh Calendar for each click; the chosen picker sets its time from the current date
        // of its side.
        Calendar calendar = Calendar.getInstance();

        final int i = v.getId();
        if (i == R.id.llFromDate) {
            showFromPicker(calendar);
        } else if (i == R.id.llToDate) {
            showToPicker(calendar);
        }
    }

    /**
     * Opens the start picker preset to mFromDate, with the latest selectable day one day before
     * mToDate. If the end is the 15th, the start can be at most the 14th. On pick, the day, month
     * and year go into the same Calendar, so mFromDate keeps its previous time of day, and then
     * the labels are refreshed.
     */
    private void showFromPicker(Calendar calendar) {
        Calendar max = Calendar.getInstance();
        calendar.setTime(mFromDate);
        max.setTime(mToDate);
        max.add(Calendar.DAY_OF_MONTH, -1);
        mFromDatePickerDialog = new SpinnerDatePickerDialogBuilder()
                .context(getContext())
                .callback((view1, year, monthOfYear, dayOfMonth) -> {
                    calendar.set(Calendar.DATE, dayOfMonth);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.YEAR, year);
                    mFromDate = calendar.getTime();
                    fillData(calendar);
                })
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE))
                .maxDate(max.get(Calendar.YEAR), max.get(Calendar.MONTH), max.get(Calendar.DATE))
                .build();
        mFromDatePickerDialog.show();
    }

    /**
     * Mirrors showFromPicker for the end: preset to mToDate, with the earliest day one day after
     * mFromDate. A start on the 14th allows an end from the 15th.
     */
    private void showToPicker(Calendar calendar) {
        Calendar min = Calendar.getInstance();
        calendar.setTime(mToDate);
        min.setTime(mFromDate);
        min.add(Calendar.DAY_OF_MONTH, 1);
        mToDatePickerDialog = new SpinnerDatePickerDialogBuilder()
                .context(getContext())
                .callback((view1, year, monthOfYear, dayOfMonth) -> {
                    calendar.set(Calendar.DATE, dayOfMonth);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.YEAR, year);
                    mToDate = calendar.getTime();
                    fillData(calendar);
                })
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE))
                .minDate(min.get(Calendar.YEAR), min.get(Calendar.MONTH), min.get(Calendar.DATE))
                .build();
        mToDatePickerDialog.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    protected void onLoaderDataLoading(int id, @NonNull Loader loader) {

    }

    @Override
    protected void onLoadSuccess(@NonNull Loader loader, Object extraData) {

    }

    @Override
    protected void onLoaderReseted(@NonNull Loader loader) {

    }

    @Nullable
    @Override
    protected Loader createLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null date is written as 0. The two booleans record whether each picker was showing, so
        // onActivityCreated can reopen it.
        outState.putLong(BUNDLE_FROM_DATE, mFromDate != null ? mFromDate.getTime() : 0);
        outState.putLong(BUNDLE_TO_DATE, mToDate != null ? mToDate.getTime() : 0);
        outState.putBoolean(BUNDLE_DIALOG_FROM, mFromDatePickerDialog != null && mFromDatePickerDialog.isShowing());
        outState.putBoolean(BUNDLE_DIALOG_TO, mToDatePickerDialog != null && mToDatePickerDialog.isShowing());
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // View references are dropped once the view is gone, because the fragment can outlive its
        // view. onViewCreated sets them again.
        super.onDestroyView();
        llFromDate = null;
        llToDate = null;
        tvFromDateValue = null;
        tvFromDay = null;
        tvFromMonth = null;
        tvFromYear = null;
        tvToDateValue = null;
        tvToDateDay = null;
        tvToDateMonth = null;
        tvToDateYear = null;
        btnSendRequest = null;
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pickers were built with the fragment's context, so they are dismissed when the
        // fragment itself is destroyed, not only when its view is.
        if (mFromDatePickerDialog != null) mFromDatePickerDialog.dismiss();
        if (mToDatePickerDialog != null) mToDatePickerDialog.dismiss();
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.title_e_statements;
    }

    /**
     * Parcelable command that opens this screen, built with the string passed to the base command.
     * CREATOR rebuilds it from a Parcel through the protected constructor, and createFragment
     * returns a new fragment on each call.
     */
    public static class OpenEStatementPeriodCommand extends BaseDashboardFragment.BaseOpenCommand {

        public static final Parcelable.Creator<OpenEStatementPeriodCommand> CREATOR = new Parcelable.Creator<OpenEStatementPeriodCommand>() {
            @Override
            public OpenEStatementPeriodCommand createFromParcel(Parcel in) {
                return new OpenEStatementPeriodCommand(in);
            }

            @Override
            public OpenEStatementPeriodCommand[] newArray(int size) {
                return new OpenEStatementPeriodCommand[size];
            }
        };

        public OpenEStatementPeriodCommand() {
            super("FRAGMENT_E_STATEMENT_PERIOD");
        }

        protected OpenEStatementPeriodCommand(Parcel in) {
            super(in);
        }

        @Override
        public Fragment createFragment() {
            return new EStatementPeriodRequestFragment();
        }
    }
}
