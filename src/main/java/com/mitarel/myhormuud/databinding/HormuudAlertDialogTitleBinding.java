/*
 * Binds a LinearLayout-rooted title layout, exposing an ImageView, a Space and the root again as
 * topPanel. inflate builds the tree, and bind looks up the two children by id, throwing if either
 * is absent.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class HormuudAlertDialogTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Space titleDividerNoCustom;

  @NonNull
  public final LinearLayout topPanel;

  /**
   * bind passes the same LinearLayout object as both rootView and topPanel, so the two fields
   * always refer to one view.
   */
  private HormuudAlertDialogTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull Space titleDividerNoCustom, @NonNull LinearLayout topPanel) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleDividerNoCustom = titleDividerNoCustom;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HormuudAlertDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HormuudAlertDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching waits for the flag so that inflate
    // returns this layout's root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.hormuud_alert_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HormuudAlertDialogTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleDividerNoCustom;
      Space titleDividerNoCustom = ViewBindings.findChildViewById(rootView, id);
      if (titleDividerNoCustom == null) {
        break missingId;
      }

      // topPanel is the root itself, so it needs no lookup and cannot be missing. A root that is
      // not a LinearLayout throws ClassCastException.
      LinearLayout topPanel = (LinearLayout) rootView;

      return new HormuudAlertDialogTitleBinding((LinearLayout) rootView, icon,
          titleDividerNoCustom, topPanel);
    }
    // id still holds the value of the failed lookup, icon or titleDividerNoCustom, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
