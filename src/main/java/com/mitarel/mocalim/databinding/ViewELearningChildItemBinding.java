/*
 * Wraps the view_e_learning_child_item layout: it inflates or accepts a ConstraintLayout root and
 * finds four required children, a RoundedImageView avatar and three text views, keeping them in
 * public final fields. Both inflate paths end in bind, so a returned instance always has all four
 * fields set. The first child that cannot be found aborts binding with a NullPointerException
 * naming that ID.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mitarel.mocalim.R;

public final class ViewELearningChildItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivChildAvatar;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvLevel;

  /**
   * This constructor is reachable only from bind, once all four lookups have succeeded.
   */
  private ViewELearningChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivChildAvatar, @NonNull TextView tvChildName,
      @NonNull TextView tvClass, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.ivChildAvatar = ivChildAvatar;
    this.tvChildName = tvChildName;
    this.tvClass = tvClass;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewELearningChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewELearningChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here. Attaching is done separately below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_e_learning_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewELearningChildItemBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // Leaving this block by break is the only way to reach the exception code, because the success
    // path returns inside it.
    missingId: {
      // Lookups run in this order and stop at the first miss. If tv_class is absent, the avatar
      // and name are found, id becomes R.id.tv_class, and tv_level is never checked.
      id = R.id.ivChildAvatar;
      RoundedImageView ivChildAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChildAvatar == null) {
        break missingId;
      }

      id = R.id.tvChildName;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here, after all
      // children are found.
      return new ViewELearningChildItemBinding((ConstraintLayout) rootView, ivChildAvatar,
          tvChildName, tvClass, tvLevel);
    }
    // The resource name, in package:id/name form, makes the message identify which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
