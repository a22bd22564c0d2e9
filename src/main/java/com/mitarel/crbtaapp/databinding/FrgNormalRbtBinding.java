/*
 * Binds the frg_normal_rbt layout, whose root must be a ConstraintLayout, to four typed view
 * fields: flBack, pbLoading, rvSub and tvTitleNormalRbt. Both inflate methods delegate to bind,
 * which looks the four IDs up in that order and throws a NullPointerException naming the first one
 * not found.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.crbtaapp.R;

public final class FrgNormalRbtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvSub;

  @NonNull
  public final AppCompatTextView tvTitleNormalRbt;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private FrgNormalRbtBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBack,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvSub,
      @NonNull AppCompatTextView tvTitleNormalRbt) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.pbLoading = pbLoading;
    this.rvSub = rvSub;
    this.tvTitleNormalRbt = tvTitleNormalRbt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgNormalRbtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgNormalRbtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. Attaching is done by
    // the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_normal_rbt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgNormalRbtBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the failed lookup, which the code after the block
    // turns into the exception message.
    missingId: {
      id = R.id.flBack;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvSub;
      RecyclerView rvSub = ViewBindings.findChildViewById(rootView, id);
      if (rvSub == null) {
        break missingId;
      }

      id = R.id.tvTitleNormalRbt;
      AppCompatTextView tvTitleNormalRbt = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNormalRbt == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so bind throws ClassCastException if given a view
      // that is not a ConstraintLayout.
      return new FrgNormalRbtBinding((ConstraintLayout) rootView, flBack, pbLoading, rvSub,
          tvTitleNormalRbt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
