/*
 * Inflates or wraps the frg_backup layout and keeps typed references to its eleven required child
 * views under a LinearLayout root. Callers either use inflate, which builds the view tree and
 * passes it to bind, or call bind on a tree they already hold. bind looks up each view by ID and
 * either returns a fully populated binding or throws on the first ID it cannot find. The fields
 * are final and set once in the private constructor, so a binding never holds only some of its
 * views.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import az.plainpie.PieView;

import com.mitarel.myhormuud.R;

public final class FrgBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelBackup;

  @NonNull
  public final ImageView frgBackupBackup;

  @NonNull
  public final AppCompatButton frgBackupBackupBtn;

  @NonNull
  public final CardView frgBackupBackupContainer;

  @NonNull
  public final TextView frgBackupLastUpdate;

  /**
   * frgBackupStatus is a PieView from the az.plainpie library, the only widget in this binding
   * from outside the Android framework and AndroidX.
   */
  @NonNull
  public final PieView frgBackupStatus;

  @NonNull
  public final TextView frgBackupStatusText;

  /**
   * The empty container and message reuse the pagination dashboard ID names. This layout declares
   * the container as a CardView, while FrgBasePaginationDashboardBinding types the same ID name as
   * a FrameLayout, so each binding's cast follows its own layout.
   */
  @NonNull
  public final CardView frgBasePaginationDashboardEmptyContainer;

  @NonNull
  public final TextView frgBasePaginationDashboardEmptyMessage;

  @NonNull
  public final RecyclerView frgBasePaginationDashboardList;

  @NonNull
  public final AppCompatImageView imBackBtnBackup;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no argument is
   * null.
   */
  private FrgBackupBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelBackup,
      @NonNull ImageView frgBackupBackup, @NonNull AppCompatButton frgBackupBackupBtn,
      @NonNull CardView frgBackupBackupContainer, @NonNull TextView frgBackupLastUpdate,
      @NonNull PieView frgBackupStatus, @NonNull TextView frgBackupStatusText,
      @NonNull CardView frgBasePaginationDashboardEmptyContainer,
      @NonNull TextView frgBasePaginationDashboardEmptyMessage,
      @NonNull RecyclerView frgBasePaginationDashboardList,
      @NonNull AppCompatImageView imBackBtnBackup) {
    this.rootView = rootView;
    this.btnCancelBackup = btnCancelBackup;
    this.frgBackupBackup = frgBackupBackup;
    this.frgBackupBackupBtn = frgBackupBackupBtn;
    this.frgBackupBackupContainer = frgBackupBackupContainer;
    this.frgBackupLastUpdate = frgBackupLastUpdate;
    this.frgBackupStatus = frgBackupStatus;
    this.frgBackupStatusText = frgBackupStatusText;
    this.frgBasePaginationDashboardEmptyContainer = frgBasePaginationDashboardEmptyContainer;
    this.frgBasePaginationDashboardEmptyMessage = frgBasePaginationDashboardEmptyMessage;
    this.frgBasePaginationDashboardList = frgBasePaginationDashboardList;
    this.imBackBtnBackup = imBackBtnBackup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no parent to resolve against
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach false so it can build the root's layout params
    // without adding the root; the add happens below only on request. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.frg_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs on the tree just built; when attached, the root is already in parent by the
    // time bind runs.
    return bind(root);
  }

  @NonNull
  public static FrgBackupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // Lookups run in constructor-parameter order, and the first null skips the rest. If both
      // btnCancelBackup and imBackBtnBackup are absent, only btnCancelBackup's ID is reported.
      id = R.id.btnCancelBackup;
      // findChildViewById is generic, so this assignment casts to Button; a view with this ID but
      // an unrelated type throws ClassCastException here instead of yielding null.
      Button btnCancelBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelBackup == null) {
        break missingId;
      }

      id = R.id.frg_backup_backup;
      ImageView frgBackupBackup = ViewBindings.findChildViewById(rootView, id);
      if (frgBackupBackup == null) {
        break missingId;
      }

      id = R.id.frg_backup_backup_btn;
      AppCompatButton frgBackupBackupBtn = ViewBindings.findChildViewById(rootView, id);
      if (frgBackupBackupBtn == null) {
        break missingId;
      }

      id = R.id.frg_backup_backup_container;
      CardView frgBackupBackupContainer = ViewBindings.findChildViewById(rootView, id);
      if (frgBackupBackupContainer == null) {
        break missingId;
      }

      id = R.id.frg_backup_last_update;
      TextView frgBackupLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (frgBackupLastUpdate == null) {
        break missingId;
      }

      id = R.id.frg_backup_status;
      PieView frgBackupStatus = ViewBindings.findChildViewById(rootView, id);
      if (frgBackupStatus == null) {
        break missingId;
      }

      id = R.id.frg_backup_status_text;
      TextView frgBackupStatusText = ViewBindings.findChildViewById(rootView, id);
      if (frgBackupStatusText == null) {
        break missingId;
      }

      id = R.id.frg_base_pagination_dashboard_empty_container;
      CardView frgBasePaginationDashboardEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (frgBasePaginationDashboardEmptyContainer == null) {
        break missingId;
      }

      id = R.id.frg_base_pagination_dashboard_empty_message;
      TextView frgBasePaginationDashboardEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (frgBasePaginationDashboardEmptyMessage == null) {
        break missingId;
      }

      id = R.id.frg_base_pagination_dashboard_list;
      RecyclerView frgBasePaginationDashboardList = ViewBindings.findChildViewById(rootView, id);
      if (frgBasePaginationDashboardList == null) {
        break missingId;
      }

      id = R.id.imBackBtnBackup;
      AppCompatImageView imBackBtnBackup = ViewBindings.findChildViewById(rootView, id);
      if (imBackBtnBackup == null) {
        break missingId;
      }

      // Reached only when all eleven lookups are non-null. A root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new FrgBackupBinding((LinearLayout) rootView, btnCancelBackup, frgBackupBackup,
          frgBackupBackupBtn, frgBackupBackupContainer, frgBackupLastUpdate, frgBackupStatus,
          frgBackupStatusText, frgBasePaginationDashboardEmptyContainer,
          frgBasePaginationDashboardEmptyMessage, frgBasePaginationDashboardList, imBackBtnBackup);
    }
    // getResourceName turns the int ID into its package:type/entry form, so a failure at the
    // status lookup reports a name ending in id/frg_backup_status rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
