/*
 * Binds the calendar view: two RecyclerViews, one for days and one for months, and a DayTitleView,
 * all found by ID under a LinearLayout root. Each inflate overload funnels into bind, which checks
 * calendar_days, calendar_months_list and day_names in that order. It throws naming the first one
 * absent, so callers never get a partly filled binding. No adapter or layout manager is set on the
 * lists here.
 */
package com.mitarel.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.status.R;
import com.mitarel.status.ui.common.view.DayTitleView;

public final class ViewMyStatusCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView calendarDays;

  @NonNull
  public final RecyclerView calendarMonthsList;

  @NonNull
  public final DayTitleView dayNames;

  private ViewMyStatusCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView calendarDays, @NonNull RecyclerView calendarMonthsList,
      @NonNull DayTitleView dayNames) {
    this.rootView = rootView;
    this.calendarDays = calendarDays;
    this.calendarMonthsList = calendarMonthsList;
    this.dayNames = dayNames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyStatusCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyStatusCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params because attach is false; the addView below
    // attaches when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.view_my_status_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyStatusCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.calendar_days;
      // findChildViewById searches the root's children and their descendants, so an ID set only on
      // the root view itself is not matched.
      RecyclerView calendarDays = ViewBindings.findChildViewById(rootView, id);
      if (calendarDays == null) {
        break missingId;
      }

      id = R.id.calendar_months_list;
      RecyclerView calendarMonthsList = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthsList == null) {
        break missingId;
      }

      id = R.id.day_names;
      DayTitleView dayNames = ViewBindings.findChildViewById(rootView, id);
      if (dayNames == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root must be a LinearLayout.
      return new ViewMyStatusCalendarBinding((LinearLayout) rootView, calendarDays,
          calendarMonthsList, dayNames);
    }
    // Resolves the failing numeric ID to its resource name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
