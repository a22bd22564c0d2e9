/*
 * Binds the status home layout, R.layout.frg_my_status_home: a ConstraintLayout root and eight
 * children. One child, permanentStatusContainer, is not kept as a raw view but passed to
 * ViewMyStatusPermanentItemBinding.bind, and that nested binding object is what callers receive.
 * The inflate overloads feed their root into bind. bind checks ids in a fixed order and throws
 * with the first missing id's resource name.
 */
package com.mitarel.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.status.R;
import com.mitarel.status.ui.common.view.CalendarView;

public final class FrgMyStatusHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageButton ibAddStatus;

  /**
   * Holds a nested binding rather than a View. Callers reach the included item's views through it.
   */
  @NonNull
  public final ViewMyStatusPermanentItemBinding permanentStatusContainer;

  @NonNull
  public final TextView screenTile;

  @NonNull
  public final AppCompatTextView selectedDate;

  @NonNull
  public final RecyclerView selectedDateSchedule;

  @NonNull
  public final TextView tvToday;

  private FrgMyStatusHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calendarIcon, @NonNull CalendarView calendarView,
      @NonNull ImageButton ibAddStatus,
      @NonNull ViewMyStatusPermanentItemBinding permanentStatusContainer,
      @NonNull TextView screenTile, @NonNull AppCompatTextView selectedDate,
      @NonNull RecyclerView selectedDateSchedule, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.calendarIcon = calendarIcon;
    this.calendarView = calendarView;
    this.ibAddStatus = ibAddStatus;
    this.permanentStatusContainer = permanentStatusContainer;
    this.screenTile = screenTile;
    this.selectedDate = selectedDate;
    this.selectedDateSchedule = selectedDateSchedule;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgMyStatusHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgMyStatusHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_my_status_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks seven ids by direct lookup and builds the nested binding for the eighth, all in
   * declaration order.
   */
  @NonNull
  public static FrgMyStatusHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendar_icon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.ib_add_status;
      ImageButton ibAddStatus = ViewBindings.findChildViewById(rootView, id);
      if (ibAddStatus == null) {
        break missingId;
      }

      id = R.id.permanent_status_container;
      // Fetched as a plain View because its result is only handed on to the nested bind call
      // below.
      View permanentStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (permanentStatusContainer == null) {
        break missingId;
      }
      // Runs as soon as the container is found, before the remaining ids are checked. No exception
      // from this call is caught here, so it reaches the caller unchanged.
      ViewMyStatusPermanentItemBinding binding_permanentStatusContainer = ViewMyStatusPermanentItemBinding.bind(permanentStatusContainer);

      // id is overwritten here, so a later missing view is reported by its own name and never by
      // the container's.
      id = R.id.screen_tile;
      TextView screenTile = ViewBindings.findChildViewById(rootView, id);
      if (screenTile == null) {
        break missingId;
      }

      id = R.id.selected_date;
      AppCompatTextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.selected_date_schedule;
      RecyclerView selectedDateSchedule = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateSchedule == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrong root type surfaces only after every child
      // lookup has passed.
      return new FrgMyStatusHomeBinding((ConstraintLayout) rootView, calendarIcon, calendarView,
          ibAddStatus, binding_permanentStatusContainer, screenTile, selectedDate,
          selectedDateSchedule, tvToday);
    }
    // Reached only through a break. id then names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
