/*
 * Gives typed access to the add-status layout, R.layout.frg_my_status_add_status: a ScrollView
 * root plus 43 child views found by id. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up every id in a fixed order, and at the first id it cannot find it
 * throws with that id's resource name. Callers that already hold an inflated root can call bind
 * directly. A built instance holds only final view references, and bind has checked each child
 * reference for null before the private constructor runs.
 */
package com.mitarel.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.status.R;
import com.mitarel.status.ui.common.ConstraintRadioGroup;
import com.mitarel.status.ui.common.view.CalendarView;

/**
 * Instances come only from bind, because the constructor is private. Holding one therefore means
 * every listed child id was found under the root.
 */
public final class FrgMyStatusAddStatusBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the ScrollView type rather than plain
   * View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backToMainButton;

  @NonNull
  public final Button btnAddStatus;

  @NonNull
  public final Button btnUpdateStatus;

  /**
   * Custom CalendarView from the app's ui.common.view package. Nothing here configures it; the
   * binding only locates it.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout categorySelector;

  @NonNull
  public final TextView categoryStatusName;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final RadioButton dailyButton;

  @NonNull
  public final TextView dateTitle;

  /**
   * Only the RecyclerView is found here. No adapter or layout manager is attached, so the screen
   * code must set both before the list shows anything.
   */
  @NonNull
  public final RecyclerView daysList;

  @NonNull
  public final TextView daysTitle;

  /**
   * from1130Button through from1330Button are five separate RadioButton fields, each found by its
   * own id. Whether they act as one group depends on fromTimeRadioGroupContainer, not on this
   * class.
   */
  @NonNull
  public final RadioButton from1130Button;

  @NonNull
  public final RadioButton from1200Button;

  @NonNull
  public final RadioButton from1230Button;

  @NonNull
  public final RadioButton from1300Button;

  @NonNull
  public final RadioButton from1330Button;

  /**
   * ConstraintRadioGroup is the app's own type from ui.common. The to-group and the repeat-type
   * group use the same type.
   */
  @NonNull
  public final ConstraintRadioGroup fromTimeRadioGroupContainer;

  @NonNull
  public final TextView fromTimeTitle;

  @NonNull
  public final ImageButton ibDeleteStatus;

  @NonNull
  public final RadioButton onceButton;

  @NonNull
  public final ConstraintRadioGroup repeatTypeRadioGroupContainer;

  @NonNull
  public final TextView repeatTypeTitle;

  @NonNull
  public final LinearLayout scheduledTypeFieldsContainer;

  @NonNull
  public final TextView screenTile;

  /**
   * setTimeFromBtn is a TextView with id set_time_from_btn. setTimeFromButton below is a
   * RadioButton with a different id, set_time_from_button. The two are distinct views, so renaming
   * either one must keep the id and the type paired.
   */
  @NonNull
  public final TextView setTimeFromBtn;

  @NonNull
  public final RadioButton setTimeFromButton;

  /**
   * Same split as the from pair: setTimeToBtn is a TextView, while setTimeToButton is a
   * RadioButton with its own id.
   */
  @NonNull
  public final TextView setTimeToBtn;

  @NonNull
  public final RadioButton setTimeToButton;

  @NonNull
  public final EditText statusInput;

  @NonNull
  public final TextView statusTitle;

  /**
   * Typed as plain View, so only View methods such as background or visibility changes are
   * available without a cast.
   */
  @NonNull
  public final View statusTypeColorCircle;

  @NonNull
  public final TextView statusTypeName;

  @NonNull
  public final LinearLayout statusTypeSelector;

  @NonNull
  public final TextView statusTypeTitle;

  @NonNull
  public final RadioButton to1130Button;

  @NonNull
  public final RadioButton to1200Button;

  @NonNull
  public final RadioButton to1230Button;

  @NonNull
  public final RadioButton to1300Button;

  @NonNull
  public final RadioButton to1330Button;

  @NonNull
  public final ConstraintRadioGroup toTimeRadioGroupContainer;

  @NonNull
  public final TextView toTimeTitle;

  @NonNull
  public final LinearLayout updateStatusBtnsContainer;

  @NonNull
  public final RadioButton weeklyButton;

  /**
   * Stores the references exactly as bind supplies them. The argument order must match the call at
   * the end of bind, since many parameters share a type and a swap would still compile.
   */
  private FrgMyStatusAddStatusBinding(@NonNull ScrollView rootView,
      @NonNull ImageView backToMainButton, @NonNull Button btnAddStatus,
      @NonNull Button btnUpdateStatus, @NonNull CalendarView calendarView,
      @NonNull LinearLayout categorySelector, @NonNull TextView categoryStatusName,
      @NonNull TextView categoryTitle, @NonNull RadioButton dailyButton,
      @NonNull TextView dateTitle, @NonNull RecyclerView daysList, @NonNull TextView daysTitle,
      @NonNull RadioButton from1130Button, @NonNull RadioButton from1200Button,
      @NonNull RadioButton from1230Button, @NonNull RadioButton from1300Button,
      @NonNull RadioButton from1330Button,
      @NonNull ConstraintRadioGroup fromTimeRadioGroupContainer,
      @NonNull TextView fromTimeTitle, @NonNull ImageButton ibDeleteStatus,
      @NonNull RadioButton onceButton,
      @NonNull ConstraintRadioGroup repeatTypeRadioGroupContainer,
      @NonNull TextView repeatTypeTitle, @NonNull LinearLayout scheduledTypeFieldsContainer,
      @NonNull TextView screenTile, @NonNull TextView setTimeFromBtn,
      @NonNull RadioButton setTimeFromButton, @NonNull TextView setTimeToBtn,
      @NonNull RadioButton setTimeToButton, @NonNull EditText statusInput,
      @NonNull TextView statusTitle, @NonNull View statusTypeColorCircle,
      @NonNull TextView statusTypeName, @NonNull LinearLayout statusTypeSelector,
      @NonNull TextView statusTypeTitle, @NonNull RadioButton to1130Button,
      @NonNull RadioButton to1200Button, @NonNull RadioButton to1230Button,
      @NonNull RadioButton to1300Button, @NonNull RadioButton to1330Button,
      @NonNull ConstraintRadioGroup toTimeRadioGroupContainer, @NonNull TextView toTimeTitle,
      @NonNull LinearLayout updateStatusBtnsContainer, @NonNull RadioButton weeklyButton) {
    this.rootView = rootView;
    this.backToMainButton = backToMainButton;
    this.btnAddStatus = btnAddStatus;
    this.btnUpdateStatus = btnUpdateStatus;
    this.calendarView = calendarView;
    this.categorySelector = categorySelector;
    this.categoryStatusName = categoryStatusName;
    this.categoryTitle = categoryTitle;
    this.dailyButton = dailyButton;
    this.dateTitle = dateTitle;
    this.daysList = daysList;
    this.daysTitle = daysTitle;
    this.from1130Button = from1130Button;
    this.from1200Button = from1200Button;
    this.from1230Button = from1230Button;
    this.from1300Button = from1300Button;
    this.from1330Button = from1330Button;
    this.fromTimeRadioGroupContainer = fromTimeRadioGroupContainer;
    this.fromTimeTitle = fromTimeTitle;
    this.ibDeleteStatus = ibDeleteStatus;
    this.onceButton = onceButton;
    this.repeatTypeRadioGroupContainer = repeatTypeRadioGroupContainer;
    this.repeatTypeTitle = repeatTypeTitle;
    this.scheduledTypeFieldsContainer = scheduledTypeFieldsContainer;
    this.screenTile = screenTile;
    this.setTimeFromBtn = setTimeFromBtn;
    this.setTimeFromButton = setTimeFromButton;
    this.setTimeToBtn = setTimeToBtn;
    this.setTimeToButton = setTimeToButton;
    this.statusInput = statusInput;
    this.statusTitle = statusTitle;
    this.statusTypeColorCircle = statusTypeColorCircle;
    this.statusTypeName = statusTypeName;
    this.statusTypeSelector = statusTypeSelector;
    this.statusTypeTitle = statusTypeTitle;
    this.to1130Button = to1130Button;
    this.to1200Button = to1200Button;
    this.to1230Button = to1230Button;
    this.to1300Button = to1300Button;
    this.to1330Button = to1330Button;
    this.toTimeRadioGroupContainer = toTimeRadioGroupContainer;
    this.toTimeTitle = toTimeTitle;
    this.updateStatusBtnsContainer = updateStatusBtnsContainer;
    this.weeklyButton = weeklyButton;
  }

  /**
   * Returns the same ScrollView that was passed to bind, so the view tree is shared with, not
   * copied from, the binding.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. The inflated root gets no layout params from
   * a parent.
   */
  @NonNull
  public static FrgMyStatusAddStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FrgMyStatusAddStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even though parent may be given. The parent is used
    // only to build layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.frg_my_status_add_status, parent, false);
    // Attaching happens after inflation and before bind, so bind runs on the same root whether or
    // not it now sits in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required view is checked one at a time. The result is either a full binding or a
   * NullPointerException naming the first id in this order that is absent under rootView.
   */
  @NonNull
  public static FrgMyStatusAddStatusBinding bind(@NonNull View rootView) {
    // Rewritten before each lookup. After a break it still holds the id that failed, and the error
    // message relies on that.
    int id;
    // Labelled block used as a single exit: any break jumps to the error code after the block,
    // while the success path returns from inside it.
    missingId: {
      id = R.id.back_to_main_button;
      // ViewBindings.findChildViewById searches the views below rootView for the id. A view with a
      // matching id but another class would fail at the assignment with a ClassCastException, not
      // take the null branch.
      ImageView backToMainButton = ViewBindings.findChildViewById(rootView, id);
      if (backToMainButton == null) {
        // Stops at the first missing view. For example, if both btn_add_status and weekly_button
        // were absent, only btn_add_status is reported, because it is looked up earlier.
        break missingId;
      }

      id = R.id.btn_add_status;
      Button btnAddStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnAddStatus == null) {
        break missingId;
      }

      id = R.id.btn_update_status;
      Button btnUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateStatus == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.category_selector;
      LinearLayout categorySelector = ViewBindings.findChildViewById(rootView, id);
      if (categorySelector == null) {
        break missingId;
      }

      id = R.id.category_status_name;
      TextView categoryStatusName = ViewBindings.findChildViewById(rootView, id);
      if (categoryStatusName == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.daily_button;
      RadioButton dailyButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyButton == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.days_list;
      RecyclerView daysList = ViewBindings.findChildViewById(rootView, id);
      if (daysList == null) {
        break missingId;
      }

      id = R.id.days_title;
      TextView daysTitle = ViewBindings.findChildViewById(rootView, id);
      if (daysTitle == null) {
        break missingId;
      }

      id = R.id.from_11_30_button;
      RadioButton from1130Button = ViewBindings.findChildViewById(rootView, id);
      if (from1130Button == null) {
        break missingId;
      }

      id = R.id.from_12_00_button;
      RadioButton from1200Button = ViewBindings.findChildViewById(rootView, id);
      if (from1200Button == null) {
        break missingId;
      }

      id = R.id.from_12_30_button;
      RadioButton from1230Button = ViewBindings.findChildViewById(rootView, id);
      if (from1230Button == null) {
        break missingId;
      }

      id = R.id.from_13_00_button;
      RadioButton from1300Button = ViewBindings.findChildViewById(rootView, id);
      if (from1300Button == null) {
        break missingId;
      }

      id = R.id.from_13_30_button;
      RadioButton from1330Button = ViewBindings.findChildViewById(rootView, id);
      if (from1330Button == null) {
        break missingId;
      }

      id = R.id.from_time_radio_group_container;
      ConstraintRadioGroup fromTimeRadioGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (fromTimeRadioGroupContainer == null) {
        break missingId;
      }

      id = R.id.from_time_title;
      TextView fromTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromTimeTitle == null) {
        break missingId;
      }

      id = R.id.ib_delete_status;
      ImageButton ibDeleteStatus = ViewBindings.findChildViewById(rootView, id);
      if (ibDeleteStatus == null) {
        break missingId;
      }

      id = R.id.once_button;
      RadioButton onceButton = ViewBindings.findChildViewById(rootView, id);
      if (onceButton == null) {
        break missingId;
      }

      id = R.id.repeat_type_radio_group_container;
      ConstraintRadioGroup repeatTypeRadioGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (repeatTypeRadioGroupContainer == null) {
        break missingId;
      }

      id = R.id.repeat_type_title;
      TextView repeatTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (repeatTypeTitle == null) {
        break missingId;
      }

      id = R.id.scheduled_type_fields_container;
      LinearLayout scheduledTypeFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduledTypeFieldsContainer == null) {
        break missingId;
      }

      id = R.id.screen_tile;
      TextView screenTile = ViewBindings.findChildViewById(rootView, id);
      if (screenTile == null) {
        break missingId;
      }

      id = R.id.set_time_from_btn;
      TextView setTimeFromBtn = ViewBindings.findChildViewById(rootView, id);
      if (setTimeFromBtn == null) {
        break missingId;
      }

      id = R.id.set_time_from_button;
      RadioButton setTimeFromButton = ViewBindings.findChildViewById(rootView, id);
      if (setTimeFromButton == null) {
        break missingId;
      }

      id = R.id.set_time_to_btn;
      TextView setTimeToBtn = ViewBindings.findChildViewById(rootView, id);
      if (setTimeToBtn == null) {
        break missingId;
      }

      id = R.id.set_time_to_button;
      RadioButton setTimeToButton = ViewBindings.findChildViewById(rootView, id);
      if (setTimeToButton == null) {
        break missingId;
      }

      id = R.id.status_input;
      EditText statusInput = ViewBindings.findChildViewById(rootView, id);
      if (statusInput == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.status_type_color_circle;
      // The result is taken as plain View, so any view class with this id passes the check.
      View statusTypeColorCircle = ViewBindings.findChildViewById(rootView, id);
      if (statusTypeColorCircle == null) {
        break missingId;
      }

      id = R.id.status_type_name;
      TextView statusTypeName = ViewBindings.findChildViewById(rootView, id);
      if (statusTypeName == null) {
        break missingId;
      }

      id = R.id.status_type_selector;
      LinearLayout statusTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (statusTypeSelector == null) {
        break missingId;
      }

      id = R.id.status_type_title;
      TextView statusTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTypeTitle == null) {
        break missingId;
      }

      id = R.id.to_11_30_button;
      RadioButton to1130Button = ViewBindings.findChildViewById(rootView, id);
      if (to1130Button == null) {
        break missingId;
      }

      id = R.id.to_12_00_button;
      RadioButton to1200Button = ViewBindings.findChildViewById(rootView, id);
      if (to1200Button == null) {
        break missingId;
      }

      id = R.id.to_12_30_button;
      RadioButton to1230Button = ViewBindings.findChildViewById(rootView, id);
      if (to1230Button == null) {
        break missingId;
      }

      id = R.id.to_13_00_button;
      RadioButton to1300Button = ViewBindings.findChildViewById(rootView, id);
      if (to1300Button == null) {
        break missingId;
      }

      id = R.id.to_13_30_button;
      RadioButton to1330Button = ViewBindings.findChildViewById(rootView, id);
      if (to1330Button == null) {
        break missingId;
      }

      id = R.id.to_time_radio_group_container;
      ConstraintRadioGroup toTimeRadioGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (toTimeRadioGroupContainer == null) {
        break missingId;
      }

      id = R.id.to_time_title;
      TextView toTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (toTimeTitle == null) {
        break missingId;
      }

      id = R.id.update_status_btns_container;
      LinearLayout updateStatusBtnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (updateStatusBtnsContainer == null) {
        break missingId;
      }

      id = R.id.weekly_button;
      RadioButton weeklyButton = ViewBindings.findChildViewById(rootView, id);
      if (weeklyButton == null) {
        break missingId;
      }

      // Casts rootView to ScrollView only after every child is found. A root of another type
      // passes all lookups and then fails here with a ClassCastException.
      return new FrgMyStatusAddStatusBinding((ScrollView) rootView, backToMainButton, btnAddStatus,
          btnUpdateStatus, calendarView, categorySelector, categoryStatusName, categoryTitle,
          dailyButton, dateTitle, daysList, daysTitle, from1130Button, from1200Button, from1230Button,
          from1300Button, from1330Button, fromTimeRadioGroupContainer, fromTimeTitle, ibDeleteStatus,
          onceButton, repeatTypeRadioGroupContainer, repeatTypeTitle, scheduledTypeFieldsContainer,
          screenTile, setTimeFromBtn, setTimeFromButton, setTimeToBtn, setTimeToButton, statusInput,
          statusTitle, statusTypeColorCircle, statusTypeName, statusTypeSelector, statusTypeTitle,
          to1130Button, to1200Button, to1230Button, to1300Button, to1330Button,
          toTimeRadioGroupContainer, toTimeTitle, updateStatusBtnsContainer, weeklyButton);
    }
    // Turns the numeric id left in id into its resource name, so the message shows a readable name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the null result from the lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
