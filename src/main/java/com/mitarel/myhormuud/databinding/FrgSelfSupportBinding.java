/*
 * Binds the R.layout.frg_self_support layout, rooted in a ConstraintLayout, to three typed fields:
 * a nested ConstraintLayout, an image view and a RecyclerView. inflate builds the tree and hands
 * it to bind. bind resolves the three ids in order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgSelfSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flStatement;

  @NonNull
  public final AppCompatImageView imBackBtnSelfSupport;

  @NonNull
  public final RecyclerView rvList;

  private FrgSelfSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flStatement, @NonNull AppCompatImageView imBackBtnSelfSupport,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.flStatement = flStatement;
    this.imBackBtnSelfSupport = imBackBtnSelfSupport;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSelfSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSelfSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root. When attachToParent is
    // true the root is then added to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.frg_self_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSelfSupportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run flStatement, then imBackBtnSelfSupport, then rvList. On a break, id still holds
    // the failing id, which the message reports.
    missingId: {
      id = R.id.flStatement;
      ConstraintLayout flStatement = ViewBindings.findChildViewById(rootView, id);
      if (flStatement == null) {
        break missingId;
      }

      id = R.id.imBackBtnSelfSupport;
      AppCompatImageView imBackBtnSelfSupport = ViewBindings.findChildViewById(rootView, id);
      if (imBackBtnSelfSupport == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a ConstraintLayout.
      return new FrgSelfSupportBinding((ConstraintLayout) rootView, flStatement,
          imBackBtnSelfSupport, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
