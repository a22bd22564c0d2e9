/*
 * Binds item_home_account_balance, a RelativeLayout whose one required child is the balance text
 * view. inflate creates the root, optionally against a parent, and passes it to bind. If the child
 * is absent, bind throws a NullPointerException naming the missing ID instead of returning a
 * partly filled binding.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemHomeAccountBalanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This ID has the same name as the layout, but it is the child text view found under the root,
   * not the root itself.
   */
  @NonNull
  public final TextView itemHomeAccountBalance;

  private ItemHomeAccountBalanceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemHomeAccountBalance) {
    this.rootView = rootView;
    this.itemHomeAccountBalance = itemHomeAccountBalance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAccountBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAccountBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent. That keeps bind's RelativeLayout cast valid when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_account_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAccountBalanceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_home_account_balance;
      TextView itemHomeAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeAccountBalance == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after the lookup, so a root of the wrong type throws
      // ClassCastException, not the missing-view exception.
      return new ItemHomeAccountBalanceBinding((RelativeLayout) rootView, itemHomeAccountBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
