/*
 * Binds the activity_master_detail_drawer_acitivity layout: a DrawerLayout root plus detail and
 * master FrameLayout containers found by id below it. inflate builds the tree and delegates to
 * bind. bind looks the children up in a fixed order and throws a NullPointerException naming the
 * first missing id, so no binding is returned with a null field.
 */
package com.mitarel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.library.R;

public final class ActivityMasterDetailDrawerAcitivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout activityMasterDetailDetailContainer;

  @NonNull
  public final FrameLayout activityMasterDetailMasterContainer;

  private ActivityMasterDetailDrawerAcitivityBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout activityMasterDetailDetailContainer,
      @NonNull FrameLayout activityMasterDetailMasterContainer) {
    this.rootView = rootView;
    this.activityMasterDetailDetailContainer = activityMasterDetailDetailContainer;
    this.activityMasterDetailMasterContainer = activityMasterDetailMasterContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMasterDetailDrawerAcitivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMasterDetailDrawerAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies only layout params here; with attachToParent true the root is
    // added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_master_detail_drawer_acitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMasterDetailDrawerAcitivityBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id for the error message.
    @Nullable
    FrameLayout activityMasterDetailDetailContainer;
    @Nullable
    FrameLayout activityMasterDetailMasterContainer;
    // Holds the id being searched, so after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.activity_master_detail_detail_container;
      // The detail container is checked first; if both are missing, the error names this one.
      activityMasterDetailDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityMasterDetailDetailContainer == null) {
        break missingId;
      }

      id = R.id.activity_master_detail_master_container;
      activityMasterDetailMasterContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityMasterDetailMasterContainer == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must be a DrawerLayout or this cast
      // throws.
      return new ActivityMasterDetailDrawerAcitivityBinding((DrawerLayout) rootView,
          activityMasterDetailDetailContainer, activityMasterDetailMasterContainer);
    }
    // Turns the numeric id into a full resource name of the form package:id/entry, e.g. the master
    // container's name when only the second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
