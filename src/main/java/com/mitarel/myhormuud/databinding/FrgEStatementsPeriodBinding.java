/*
 * Binds the frg_e_statements_period layout and exposes its seventeen required child views as typed
 * final fields. The controls include a send button, a from-date group and a to-date group, each
 * with day, month, year and value text views. The inflate overloads inflate the layout and hand
 * the root to bind. bind checks each id in declaration order and only then calls the private
 * constructor, so a returned binding never holds a null view. The layout's root must be a
 * ConstraintLayout.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgEStatementsPeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendRequest;

  /**
   * Typed as plain View, so the lookup in bind accepts any view class with this id and can fail
   * only when the id is absent; the same holds for the other three dividers.
   */
  @NonNull
  public final View divider10;

  @NonNull
  public final View divider11;

  @NonNull
  public final View divider13;

  @NonNull
  public final View divider14;

  /**
   * The container for the from-date text views; llToDate below plays the same part for the to
   * date.
   */
  @NonNull
  public final LinearLayout llFromDate;

  @NonNull
  public final LinearLayout llToDate;

  @NonNull
  public final AppCompatTextView textView18;

  @NonNull
  public final AppCompatTextView textView22;

  /**
   * The from group names its parts tvFromDay, tvFromMonth and tvFromYear, while the to group
   * inserts Date, as in tvToDateDay and tvToDateMonth, so code that handles both groups cannot
   * build one name from the other by swapping From for To.
   */
  @NonNull
  public final AppCompatTextView tvFromDateValue;

  @NonNull
  public final AppCompatTextView tvFromDay;

  @NonNull
  public final AppCompatTextView tvFromMonth;

  @NonNull
  public final AppCompatTextView tvFromYear;

  @NonNull
  public final AppCompatTextView tvToDateDay;

  @NonNull
  public final AppCompatTextView tvToDateMonth;

  @NonNull
  public final AppCompatTextView tvToDateValue;

  @NonNull
  public final AppCompatTextView tvToDateYear;

  /**
   * Private, so bind is the only path to an instance, and only once all seventeen lookups have
   * succeeded.
   */
  private FrgEStatementsPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSendRequest, @NonNull View divider10, @NonNull View divider11,
      @NonNull View divider13, @NonNull View divider14, @NonNull LinearLayout llFromDate,
      @NonNull LinearLayout llToDate, @NonNull AppCompatTextView textView18,
      @NonNull AppCompatTextView textView22, @NonNull AppCompatTextView tvFromDateValue,
      @NonNull AppCompatTextView tvFromDay, @NonNull AppCompatTextView tvFromMonth,
      @NonNull AppCompatTextView tvFromYear, @NonNull AppCompatTextView tvToDateDay,
      @NonNull AppCompatTextView tvToDateMonth, @NonNull AppCompatTextView tvToDateValue,
      @NonNull AppCompatTextView tvToDateYear) {
    this.rootView = rootView;
    this.btnSendRequest = btnSendRequest;
    this.divider10 = divider10;
    this.divider11 = divider11;
    this.divider13 = divider13;
    this.divider14 = divider14;
    this.llFromDate = llFromDate;
    this.llToDate = llToDate;
    this.textView18 = textView18;
    this.textView22 = textView22;
    this.tvFromDateValue = tvFromDateValue;
    this.tvFromDay = tvFromDay;
    this.tvFromMonth = tvFromMonth;
    this.tvFromYear = tvFromYear;
    this.tvToDateDay = tvToDateDay;
    this.tvToDateMonth = tvToDateMonth;
    this.tvToDateValue = tvToDateValue;
    this.tvToDateYear = tvToDateYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgEStatementsPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach; the root is left without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgEStatementsPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root, which bind
    // needs, instead of the parent; the parent, if given, still shapes the layout params.
    View root = inflater.inflate(R.layout.frg_e_statements_period, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgEStatementsPeriodBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break from this label skips the constructor call and lands on the exception below; normal
    // flow always leaves through the return.
    missingId: {
      id = R.id.btnSendRequest;
      // Ids are checked in this order, so if both btnSendRequest and a divider are missing, only
      // btnSendRequest is reported.
      Button btnSendRequest = ViewBindings.findChildViewById(rootView, R.id.btnSendRequest);
      if (btnSendRequest == null) {
        break missingId;
      }

      id = R.id.divider10;
      // With View as the target type, no cast can fail here; a divider lookup fails only when the
      // id is absent from the hierarchy.
      View divider10 = ViewBindings.findChildViewById(rootView, R.id.divider10);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider11;
      View divider11 = ViewBindings.findChildViewById(rootView, R.id.divider11);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.divider13;
      View divider13 = ViewBindings.findChildViewById(rootView, R.id.divider13);
      if (divider13 == null) {
        break missingId;
      }

      id = R.id.divider14;
      View divider14 = ViewBindings.findChildViewById(rootView, R.id.divider14);
      if (divider14 == null) {
        break missingId;
      }

      id = R.id.llFromDate;
      LinearLayout llFromDate = ViewBindings.findChildViewById(rootView, R.id.llFromDate);
      if (llFromDate == null) {
        break missingId;
      }

      id = R.id.llToDate;
      LinearLayout llToDate = ViewBindings.findChildViewById(rootView, R.id.llToDate);
      if (llToDate == null) {
        break missingId;
      }

      id = R.id.textView18;
      AppCompatTextView textView18 = ViewBindings.findChildViewById(rootView, R.id.textView18);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView22;
      AppCompatTextView textView22 = ViewBindings.findChildViewById(rootView, R.id.textView22);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.tvFromDateValue;
      AppCompatTextView tvFromDateValue = ViewBindings.findChildViewById(rootView, R.id.tvFromDateValue);
      if (tvFromDateValue == null) {
        break missingId;
      }

      id = R.id.tvFromDay;
      AppCompatTextView tvFromDay = ViewBindings.findChildViewById(rootView, R.id.tvFromDay);
      if (tvFromDay == null) {
        break missingId;
      }

      id = R.id.tvFromMonth;
      AppCompatTextView tvFromMonth = ViewBindings.findChildViewById(rootView, R.id.tvFromMonth);
      if (tvFromMonth == null) {
        break missingId;
      }

      id = R.id.tvFromYear;
      AppCompatTextView tvFromYear = ViewBindings.findChildViewById(rootView, R.id.tvFromYear);
      if (tvFromYear == null) {
        break missingId;
      }

      id = R.id.tvToDateDay;
      AppCompatTextView tvToDateDay = ViewBindings.findChildViewById(rootView, R.id.tvToDateDay);
      if (tvToDateDay == null) {
        break missingId;
      }

      id = R.id.tvToDateMonth;
      AppCompatTextView tvToDateMonth = ViewBindings.findChildViewById(rootView, R.id.tvToDateMonth);
      if (tvToDateMonth == null) {
        break missingId;
      }

      id = R.id.tvToDateValue;
      AppCompatTextView tvToDateValue = ViewBindings.findChildViewById(rootView, R.id.tvToDateValue);
      if (tvToDateValue == null) {
        break missingId;
      }

      id = R.id.tvToDateYear;
      AppCompatTextView tvToDateYear = ViewBindings.findChildViewById(rootView, R.id.tvToDateYear);
      if (tvToDateYear == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout, even though
      // every child lookup passed.
      return new FrgEStatementsPeriodBinding((ConstraintLayout) rootView, btnSendRequest, divider10,
          divider11, divider13, divider14, llFromDate, llToDate, textView18, textView22,
          tvFromDateValue, tvFromDay, tvFromMonth, tvFromYear, tvToDateDay, tvToDateMonth,
          tvToDateValue, tvToDateYear);
    }
    // id still holds the value set just before the failing lookup. For example, if everything
    // through tvFromYear is found but tvToDateDay is not, id is R.id.tvToDateDay, and the two
    // later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, such as
    // package:id/tvToDateDay, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
