/*
 * Binds the item_component layout, a LinearLayout root with one text view. inflate builds the tree
 * and passes its root to bind, which finds that single view by id. bind throws with the view's id
 * name if it is absent.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemComponentBinding implements ViewBinding {
  /**
   * Root of the bound layout; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemComponentServiceAmount;

  /**
   * Private; bind is the only caller, and it passes a text view it has confirmed is present.
   */
  private ItemComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemComponentServiceAmount) {
    this.rootView = rootView;
    this.itemComponentServiceAmount = itemComponentServiceAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout's root; the optional add below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With only one required view, any failure here reports R.id.item_component_service_amount.
      id = R.id.item_component_service_amount;
      TextView itemComponentServiceAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemComponentServiceAmount == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new ItemComponentBinding((LinearLayout) rootView, itemComponentServiceAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
