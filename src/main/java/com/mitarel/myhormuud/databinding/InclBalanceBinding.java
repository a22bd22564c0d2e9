/*
 * Binds the balance layout, a LinearLayout root holding two RelativeLayout containers and two
 * TextViews, and also exposes the root as frgHomeAccStat. inflate builds the tree, and bind
 * resolves the four children by id in field order before constructing the binding. No state is
 * kept beyond these final references.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class InclBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout frgHomeAccStat;

  @NonNull
  public final RelativeLayout itemHomeAccountBalanceContainerInternet;

  @NonNull
  public final RelativeLayout itemHomeAccountBalanceContainerMin;

  @NonNull
  public final TextView itemHomeAccountBalanceInternet;

  @NonNull
  public final TextView itemHomeAccountBalanceMin;

  /**
   * Only bind calls this constructor, passing the same root object as both rootView and
   * frgHomeAccStat.
   */
  private InclBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frgHomeAccStat,
      @NonNull RelativeLayout itemHomeAccountBalanceContainerInternet,
      @NonNull RelativeLayout itemHomeAccountBalanceContainerMin,
      @NonNull TextView itemHomeAccountBalanceInternet, @NonNull TextView itemHomeAccountBalanceMin) {
    this.rootView = rootView;
    this.frgHomeAccStat = frgHomeAccStat;
    this.itemHomeAccountBalanceContainerInternet = itemHomeAccountBalanceContainerInternet;
    this.itemHomeAccountBalanceContainerMin = itemHomeAccountBalanceContainerMin;
    this.itemHomeAccountBalanceInternet = itemHomeAccountBalanceInternet;
    this.itemHomeAccountBalanceMin = itemHomeAccountBalanceMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InclBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InclBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns this layout's root. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.incl_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InclBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as frgHomeAccStat. This cast runs before any id is set, and a root that
      // is not a LinearLayout throws ClassCastException, not the missing-view message.
      LinearLayout frgHomeAccStat = (LinearLayout) rootView;

      // Containers are looked up before the TextViews, so if both a container and a TextView are
      // absent, the container's id is the one reported.
      id = R.id.item_home_account_balance_container_internet;
      RelativeLayout itemHomeAccountBalanceContainerInternet = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeAccountBalanceContainerInternet == null) {
        break missingId;
      }

      id = R.id.item_home_account_balance_container_min;
      RelativeLayout itemHomeAccountBalanceContainerMin = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeAccountBalanceContainerMin == null) {
        break missingId;
      }

      id = R.id.item_home_account_balance_internet;
      TextView itemHomeAccountBalanceInternet = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeAccountBalanceInternet == null) {
        break missingId;
      }

      id = R.id.item_home_account_balance_min;
      TextView itemHomeAccountBalanceMin = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeAccountBalanceMin == null) {
        break missingId;
      }

      return new InclBalanceBinding((LinearLayout) rootView, frgHomeAccStat,
          itemHomeAccountBalanceContainerInternet, itemHomeAccountBalanceContainerMin,
          itemHomeAccountBalanceInternet, itemHomeAccountBalanceMin);
    }
    // Reached only through a break, when id holds the id of the lookup that returned null.
    // getResourceName turns it into a package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
