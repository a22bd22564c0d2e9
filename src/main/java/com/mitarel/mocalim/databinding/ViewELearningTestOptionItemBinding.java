/*
 * Binds one option row of the layout: it inflates the option layout, finds the selector image and
 * two text views by ID, and keeps them with the root LinearLayout. Both inflate overloads end in
 * bind, which either returns a binding with every child present or throws naming the first missing
 * view, so callers never get a binding with null children.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class ViewELearningTestOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final TextView tvOptionOrderLetter;

  @NonNull
  public final TextView tvQuestionOption;

  @NonNull
  public final LinearLayout vgOptionContainer;

  /**
   * Private, so every instance comes from bind, which has already checked that each child exists.
   */
  private ViewELearningTestOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelector, @NonNull TextView tvOptionOrderLetter,
      @NonNull TextView tvQuestionOption, @NonNull LinearLayout vgOptionContainer) {
    this.rootView = rootView;
    this.ivSelector = ivSelector;
    this.tvOptionOrderLetter = tvOptionOrderLetter;
    this.tvQuestionOption = tvQuestionOption;
    this.vgOptionContainer = vgOptionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewELearningTestOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewELearningTestOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater uses parent only for layout params and
    // the view is added by hand below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_e_learning_test_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewELearningTestOptionItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivSelector;
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.tvOptionOrderLetter;
      TextView tvOptionOrderLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionOrderLetter == null) {
        break missingId;
      }

      id = R.id.tvQuestionOption;
      TextView tvQuestionOption = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionOption == null) {
        break missingId;
      }

      // The container is the root itself, not a child, so rootView and vgOptionContainer hold the
      // same LinearLayout; a root of any other type fails this cast with ClassCastException.
      LinearLayout vgOptionContainer = (LinearLayout) rootView;

      return new ViewELearningTestOptionItemBinding((LinearLayout) rootView, ivSelector,
          tvOptionOrderLetter, tvQuestionOption, vgOptionContainer);
    }
    // Reached only through a break, with id still holding the lookup that failed; for example, a
    // row lacking tvQuestionOption reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
