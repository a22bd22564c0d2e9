/*
 * Binds the item_contact_restore layout, a LinearLayout root with two text views. inflate builds
 * the tree and passes its root to bind. bind finds both views by id and throws with the first
 * missing view's name when either is absent, so callers never receive a half-filled object.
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

public final class ItemContactRestoreBinding implements ViewBinding {
  /**
   * Root of the bound layout, handed out by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView itemBackupTitle;

  @NonNull
  public final AppCompatTextView restoreContact;

  /**
   * Private; instances come only from bind after both lookups succeed.
   */
  private ItemContactRestoreBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView itemBackupTitle, @NonNull AppCompatTextView restoreContact) {
    this.rootView = rootView;
    this.itemBackupTitle = itemBackupTitle;
    this.restoreContact = restoreContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the layout's root view; the add below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactRestoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // item_backup_title is checked first, so it is the one reported if both views are absent.
      id = R.id.item_backup_title;
      AppCompatTextView itemBackupTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBackupTitle == null) {
        break missingId;
      }

      id = R.id.restoreContact;
      AppCompatTextView restoreContact = ViewBindings.findChildViewById(rootView, id);
      if (restoreContact == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; another root type gives
      // ClassCastException.
      return new ItemContactRestoreBinding((LinearLayout) rootView, itemBackupTitle,
          restoreContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
