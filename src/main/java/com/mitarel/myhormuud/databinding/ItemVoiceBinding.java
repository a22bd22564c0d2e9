/*
 * Holds typed references into the item_voice layout, a LinearLayout root with two
 * AppCompatTextView children, item_voice_data and item_voice_valid. inflate builds the tree and
 * calls bind. bind finds both children in that order and returns the binding, or throws naming the
 * first one found missing.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView itemVoiceData;

  @NonNull
  public final AppCompatTextView itemVoiceValid;

  private ItemVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView itemVoiceData, @NonNull AppCompatTextView itemVoiceValid) {
    this.rootView = rootView;
    this.itemVoiceData = itemVoiceData;
    this.itemVoiceValid = itemVoiceValid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does it when requested, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its lookup. If item_voice_data is absent the break happens at once,
      // and item_voice_valid is not searched.
      id = R.id.item_voice_data;
      AppCompatTextView itemVoiceData = ViewBindings.findChildViewById(rootView, id);
      if (itemVoiceData == null) {
        break missingId;
      }

      id = R.id.item_voice_valid;
      AppCompatTextView itemVoiceValid = ViewBindings.findChildViewById(rootView, id);
      if (itemVoiceValid == null) {
        break missingId;
      }

      // The LinearLayout cast follows both lookups, so a root of another type throws
      // ClassCastException here.
      return new ItemVoiceBinding((LinearLayout) rootView, itemVoiceData, itemVoiceValid);
    }
    // getResourceName converts the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
