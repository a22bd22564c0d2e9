/*
 * Inflates or wraps the frg_about_us layout, whose top view is a ScrollView, and exposes a divider
 * and two AppCompatTextViews as typed fields. bind checks all three ids before building the
 * holder, and both inflate overloads end in bind.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgAboutUsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View divider12;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * Private; bind calls it only after divider12, text and tvVersion are all found.
   */
  private FrgAboutUsBinding(@NonNull ScrollView rootView, @NonNull View divider12,
      @NonNull AppCompatTextView text, @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.divider12 = divider12;
    this.text = text;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while attach stays false; adding to the parent
    // happens below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAboutUsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If divider12 is found but text is missing, the break leaves id at R.id.text, so the message
    // names text and tvVersion is never looked up.
    missingId: {
      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FrgAboutUsBinding((ScrollView) rootView, divider12, text, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
