package com.mitarel.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.status.R;

/**
 * A view binding class for the layout {@code R.layout.base_bottom_sheet_dialog}
 * @see #getRoot()
 */
public final class BaseBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view binding field that holds a reference to
   * {@code R.id.body}.
   */
  @NonNull
  public final FrameLayout body;

  /**
   * A view binding field that holds a reference to
   * {@code R.id.cancelBtn}.
   */
  @NonNull
  public final TextView cancelBtn;

  /**
   * A view binding field that holds a reference to
   * {@code R.id.title}.
   */
  @NonNull
  public final TextView title;

  /**
   * A view binding field that holds a reference to
   * {@code R.id.view}.
   */
  @NonNull
  public final View view;

  private BaseBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout body, @NonNull TextView cancelBtn, @NonNull TextView title,
      @NonNull View view) {
    this.rootView = rootView;
    this.body = body;
    this.cancelBtn = cancelBtn;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static BaseBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified {@link LayoutInflater}.
   *
   * by giving {@code boolean attachToParent} flag in
   * {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   * and using the returned view to bind the new {@link ViewBinding}
   *
   * @see LayoutInflater#inflate(int, ViewGroup, boolean)
   *
   * for more information about the flag and its effects
   *
   * @param inflater The LayoutInflater used to inflate the binding layout.
   * @param parent The parent to which the newly inflated view hierarchy is attached, if
   * {@code attachToParent} is {@code true}.
   * @param attachToParent A flag indicating whether the inflated view hierarchy is attached
   * to the  {@code parent}.
   * @return The new {@code BaseBottomSheetDialogBinding} for binding to the inflated view hierarchy.
   */
  @NonNull
  public static BaseBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the manual addView keeps the value passed to bind as the
    // layout root instead of the parent.
    final View root = inflater.inflate(R.layout.base_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return BaseBottomSheetDialogBinding.bind(root);
  }

  /**
   * Bind a new set of  view hierarchy from the specified {@link View}.
   *
   * @param rootView The root {@link View} of the view hierarchy that contains
   * all needed child {@link View} objects.
   * @return The new {@code BaseBottomSheetDialogBinding} for binding to the inflated view hierarchy.
   */
  @NonNull
  public static BaseBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was not found.
    int id;
    // Views are looked up in order; the first missing one stops the lookup and is the only one
    // named in the error.
    missingId: {
      id = R.id.body;
      FrameLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new BaseBottomSheetDialogBinding((ConstraintLayout) rootView, body, cancelBtn, title,
          view);
    }
    // Resolves the numeric ID to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
