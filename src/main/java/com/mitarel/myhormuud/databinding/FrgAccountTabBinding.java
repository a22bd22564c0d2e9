/*
 * Inflates or wraps the frg_account_tab layout and exposes its RecyclerView and title TextView as
 * typed fields. bind resolves both ids and builds the holder only when both are found, otherwise
 * throwing with the name of the first missing id. Both inflate overloads end in bind.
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

public final class FrgAccountTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView frgAccountTabList;

  /**
   * Typed as TextView, so the title can be any TextView subclass in the layout.
   */
  @NonNull
  public final TextView frgBaseAccountTabTitle;

  /**
   * Private; only bind creates instances, after confirming both views exist.
   */
  private FrgAccountTabBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView frgAccountTabList, @NonNull TextView frgBaseAccountTabTitle) {
    this.rootView = rootView;
    this.frgAccountTabList = frgAccountTabList;
    this.frgBaseAccountTabTitle = frgBaseAccountTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAccountTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAccountTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root reaches bind; the manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_account_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAccountTabBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If the list is found but the title is not, the break leaves id at
    // R.id.frg_base_account_tab_title, which then names the missing view.
    missingId: {
      id = R.id.frg_account_tab_list;
      RecyclerView frgAccountTabList = ViewBindings.findChildViewById(rootView, id);
      if (frgAccountTabList == null) {
        break missingId;
      }

      id = R.id.frg_base_account_tab_title;
      TextView frgBaseAccountTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (frgBaseAccountTabTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups pass; another root type throws
      // ClassCastException.
      return new FrgAccountTabBinding((LinearLayout) rootView, frgAccountTabList,
          frgBaseAccountTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
