/*
 * Binds the dialog_base_paged layout to a FrameLayout root that holds one required RecyclerView,
 * exposed as list, and creates the binding either by inflating or by calling bind on an existing
 * view.
 */
package com.mitarel.shirkadaapp.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.shirkadaapp.core.R;

public final class DialogBasePagedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  private DialogBasePagedBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBasePagedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBasePagedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the attach logic in one place; a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_base_paged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBasePagedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Kept in id so that, if the lookup under the root finds nothing, the break reaches code
      // that reports this exact resource name.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new DialogBasePagedBinding((FrameLayout) rootView, list);
    }
    // Only reached through break missingId, because the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
