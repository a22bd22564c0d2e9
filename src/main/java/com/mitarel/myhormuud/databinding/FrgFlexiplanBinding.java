/*
 * Binds the frg_flexiplan layout to typed references. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind finds the single RecyclerView child by id and stores
 * it, with the LinearLayout root, in an immutable holder.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgFlexiplanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView frgFlexiplanList;

  private FrgFlexiplanBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView frgFlexiplanList) {
    this.rootView = rootView;
    this.frgFlexiplanList = frgFlexiplanList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgFlexiplanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgFlexiplanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root, which bind needs. The parent, when
    // given, only shapes the layout params.
    View root = inflater.inflate(R.layout.frg_flexiplan, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgFlexiplanBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.frg_flexiplan_list;
      RecyclerView frgFlexiplanList = ViewBindings.findChildViewById(rootView, id);
      if (frgFlexiplanList == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new FrgFlexiplanBinding((LinearLayout) rootView, frgFlexiplanList);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
