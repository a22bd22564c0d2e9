/*
 * Binds a two-TextView item layout rooted in a LinearLayout. inflate builds the tree, and bind
 * finds tvServiceContent and then tvServiceType by id before constructing the binding.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemBundleComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvServiceContent;

  @NonNull
  public final AppCompatTextView tvServiceType;

  private ItemBundleComponentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvServiceContent, @NonNull AppCompatTextView tvServiceType) {
    this.rootView = rootView;
    this.tvServiceContent = tvServiceContent;
    this.tvServiceType = tvServiceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBundleComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBundleComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so that inflate returns this layout's root, not the
    // parent. A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_bundle_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBundleComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvServiceContent is checked first, so if both views are absent, its id is the one
      // reported.
      id = R.id.tvServiceContent;
      AppCompatTextView tvServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceContent == null) {
        break missingId;
      }

      id = R.id.tvServiceType;
      AppCompatTextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown instead of
      // the missing-view exception.
      return new ItemBundleComponentBinding((LinearLayout) rootView, tvServiceContent,
          tvServiceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
