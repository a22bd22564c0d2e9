/*
 * Holds typed references into the item_transfer_new layout, a ConstraintLayout root with two
 * LinearLayoutCompat containers and four AppCompatTextView labels for amount, data sent, date and
 * success state. The root itself doubles as clDataTransferInfo, so bind casts it rather than
 * searching for it. bind then looks up the six children in order and either builds the binding or
 * throws, naming the first missing id. inflate only creates the tree and defers to bind.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemTransferNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind takes it from the root rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout clDataTransferInfo;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat5;

  @NonNull
  public final AppCompatTextView tvTransferDataAmount;

  @NonNull
  public final AppCompatTextView tvTransferDataSent;

  @NonNull
  public final AppCompatTextView tvTransferDate;

  @NonNull
  public final AppCompatTextView tvTransferSuccessful;

  private ItemTransferNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDataTransferInfo,
      @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull LinearLayoutCompat linearLayoutCompat5,
      @NonNull AppCompatTextView tvTransferDataAmount,
      @NonNull AppCompatTextView tvTransferDataSent, @NonNull AppCompatTextView tvTransferDate,
      @NonNull AppCompatTextView tvTransferSuccessful) {
    this.rootView = rootView;
    this.clDataTransferInfo = clDataTransferInfo;
    this.linearLayoutCompat = linearLayoutCompat;
    this.linearLayoutCompat5 = linearLayoutCompat5;
    this.tvTransferDataAmount = tvTransferDataAmount;
    this.tvTransferDataSent = tvTransferDataSent;
    this.tvTransferDate = tvTransferDate;
    this.tvTransferSuccessful = tvTransferSuccessful;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only contributes layout parameters;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_transfer_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check. No id is set for this step, since a cast
      // cannot leave a view unfound.
      ConstraintLayout clDataTransferInfo = (ConstraintLayout) rootView;

      // From here each id is stored first, so a break leaves it naming the first child not found.
      // For example, if tvTransferDate is absent, id holds R.id.tvTransferDate and
      // tvTransferSuccessful is never searched.
      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat5;
      LinearLayoutCompat linearLayoutCompat5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat5 == null) {
        break missingId;
      }

      id = R.id.tvTransferDataAmount;
      AppCompatTextView tvTransferDataAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferDataAmount == null) {
        break missingId;
      }

      id = R.id.tvTransferDataSent;
      AppCompatTextView tvTransferDataSent = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferDataSent == null) {
        break missingId;
      }

      id = R.id.tvTransferDate;
      AppCompatTextView tvTransferDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferDate == null) {
        break missingId;
      }

      id = R.id.tvTransferSuccessful;
      AppCompatTextView tvTransferSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferSuccessful == null) {
        break missingId;
      }

      // rootView and clDataTransferInfo are passed as the same instance, so both fields refer to
      // one view.
      return new ItemTransferNewBinding((ConstraintLayout) rootView, clDataTransferInfo,
          linearLayoutCompat, linearLayoutCompat5, tvTransferDataAmount, tvTransferDataSent,
          tvTransferDate, tvTransferSuccessful);
    }
    // This is reached only through a break; getResourceName gives the readable name placed in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
