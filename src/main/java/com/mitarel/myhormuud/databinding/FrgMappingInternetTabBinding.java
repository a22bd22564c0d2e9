/*
 * Binds the frg_mapping_internet_tab layout, rooted in a LinearLayout, to seven children: a
 * FrameLayout, a RecyclerView, four TextViews and a NestedScrollView. inflate builds the tree and
 * bind resolves the children in a fixed order, keeping them in one instance for as long as the
 * caller holds it. The lookup reaches descendants at any depth below the root. Children nested
 * inside the scroll view or the FrameLayout are therefore found just like direct children.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgMappingInternetTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flEmpty;

  /**
   * Bound as a view only; this class sets no adapter or layout manager, and a RecyclerView without
   * a layout manager lays out no rows.
   */
  @NonNull
  public final RecyclerView frgAccountTabList;

  @NonNull
  public final TextView frgAccountTabNumberList;

  @NonNull
  public final TextView frgBaseAccountEmptyMessage;

  @NonNull
  public final TextView frgBaseAccountTabInternet;

  @NonNull
  public final TextView frgBaseAccountTabTitle;

  /**
   * A NestedScrollView can hold only one direct child, so the other views bound here sit inside
   * that child or beside the scroll view, not directly in it.
   */
  @NonNull
  public final NestedScrollView nscvContainer;

  private FrgMappingInternetTabBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flEmpty, @NonNull RecyclerView frgAccountTabList,
      @NonNull TextView frgAccountTabNumberList, @NonNull TextView frgBaseAccountEmptyMessage,
      @NonNull TextView frgBaseAccountTabInternet, @NonNull TextView frgBaseAccountTabTitle,
      @NonNull NestedScrollView nscvContainer) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.frgAccountTabList = frgAccountTabList;
    this.frgAccountTabNumberList = frgAccountTabNumberList;
    this.frgBaseAccountEmptyMessage = frgBaseAccountEmptyMessage;
    this.frgBaseAccountTabInternet = frgBaseAccountTabInternet;
    this.frgBaseAccountTabTitle = frgBaseAccountTabTitle;
    this.nscvContainer = nscvContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgMappingInternetTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgMappingInternetTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root that bind casts;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.frg_mapping_internet_tab, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, before any child is looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgMappingInternetTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.flEmpty;
      FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.frg_account_tab_list;
      // The assignment narrows the result to RecyclerView; a view of another class under this id
      // throws ClassCastException instead of breaking out.
      RecyclerView frgAccountTabList = ViewBindings.findChildViewById(rootView, id);
      if (frgAccountTabList == null) {
        break missingId;
      }

      id = R.id.frg_account_tab_number_list;
      TextView frgAccountTabNumberList = ViewBindings.findChildViewById(rootView, id);
      if (frgAccountTabNumberList == null) {
        break missingId;
      }

      id = R.id.frg_base_account_empty_message;
      TextView frgBaseAccountEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (frgBaseAccountEmptyMessage == null) {
        break missingId;
      }

      id = R.id.frg_base_account_tab_internet;
      TextView frgBaseAccountTabInternet = ViewBindings.findChildViewById(rootView, id);
      if (frgBaseAccountTabInternet == null) {
        break missingId;
      }

      id = R.id.frg_base_account_tab_title;
      TextView frgBaseAccountTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (frgBaseAccountTabTitle == null) {
        break missingId;
      }

      id = R.id.nscvContainer;
      NestedScrollView nscvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nscvContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; a different root class throws
      // ClassCastException after all seven lookups have passed.
      return new FrgMappingInternetTabBinding((LinearLayout) rootView, flEmpty, frgAccountTabList,
          frgAccountTabNumberList, frgBaseAccountEmptyMessage, frgBaseAccountTabInternet,
          frgBaseAccountTabTitle, nscvContainer);
    }
    // getResourceName turns the stored int back into its package-qualified name, so a missing
    // nscvContainer, the last lookup, is reported by that name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
