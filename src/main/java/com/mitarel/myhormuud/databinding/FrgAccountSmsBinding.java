/*
 * Inflates or wraps the frg_account_sms layout and exposes its RecyclerView and AppCompatTextView
 * title as typed fields. bind looks up the ids frg_account_tab_list and
 * frg_base_account_tab_title, the same ids FrgAccountTabBinding uses, but types the title as
 * AppCompatTextView. Both inflate overloads end in bind, which builds the holder only when both
 * views exist.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgAccountSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView frgAccountTabList;

  @NonNull
  public final AppCompatTextView frgBaseAccountTabTitle;

  /**
   * Private; bind is its only caller, after both lookups succeed.
   */
  private FrgAccountSmsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView frgAccountTabList, @NonNull AppCompatTextView frgBaseAccountTabTitle) {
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
  public static FrgAccountSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAccountSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false and is done manually below, so the returned root is this layout's top
    // view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_account_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAccountSmsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If the list is missing the block exits at once, id holds R.id.frg_account_tab_list, and the
    // title is never looked up.
    missingId: {
      id = R.id.frg_account_tab_list;
      RecyclerView frgAccountTabList = ViewBindings.findChildViewById(rootView, id);
      if (frgAccountTabList == null) {
        break missingId;
      }

      id = R.id.frg_base_account_tab_title;
      // A title view that is a plain TextView rather than AppCompatTextView throws
      // ClassCastException on this assignment.
      AppCompatTextView frgBaseAccountTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (frgBaseAccountTabTitle == null) {
        break missingId;
      }

      // Requires the top view of frg_account_sms to be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FrgAccountSmsBinding((LinearLayout) rootView, frgAccountTabList,
          frgBaseAccountTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
