/*
 * Binds the frg_internet_tab layout: a LinearLayout root with two RecyclerViews and a TextView.
 * inflate builds the tree from the layout resource and calls bind. bind finds the three children
 * by id in declaration order. It stops at the first missing one and throws a NullPointerException
 * with that view's resource name; otherwise it stores all three in final public fields.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgInternetTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView frgAccountTabList;

  @NonNull
  public final TextView frgBaseAccountTabTitle;

  @NonNull
  public final RecyclerView rvAnfacPlusMinutes;

  /**
   * Two parameters are RecyclerViews. The call in bind must keep frgAccountTabList before
   * rvAnfacPlusMinutes, or the two lists swap with no compile error.
   */
  private FrgInternetTabBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView frgAccountTabList, @NonNull TextView frgBaseAccountTabTitle,
      @NonNull RecyclerView rvAnfacPlusMinutes) {
    this.rootView = rootView;
    this.frgAccountTabList = frgAccountTabList;
    this.frgBaseAccountTabTitle = frgBaseAccountTabTitle;
    this.rvAnfacPlusMinutes = rvAnfacPlusMinutes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgInternetTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgInternetTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root, which bind requires. The parent,
    // when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.frg_internet_tab, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgInternetTabBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.frg_account_tab_list;
      RecyclerView frgAccountTabList = ViewBindings.findChildViewById(rootView, id);
      if (frgAccountTabList == null) {
        break missingId;
      }

      id = R.id.frg_base_account_tab_title;
      // The title is bound as a plain TextView, so any TextView subclass at this id also passes.
      TextView frgBaseAccountTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (frgBaseAccountTabTitle == null) {
        break missingId;
      }

      id = R.id.rvAnfacPlusMinutes;
      RecyclerView rvAnfacPlusMinutes = ViewBindings.findChildViewById(rootView, id);
      if (rvAnfacPlusMinutes == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Another root class throws
      // ClassCastException here rather than the missing-view error.
      return new FrgInternetTabBinding((LinearLayout) rootView, frgAccountTabList,
          frgBaseAccountTabTitle, rvAnfacPlusMinutes);
    }
    // Reached only through a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
