/*
 * Inflates or wraps the frg_account_balance layout and exposes a ConstraintLayout, a ViewPager
 * with its TabLayout, a back image and a title text as typed fields. bind looks up the five views
 * in declaration order and builds the holder only when all are present, otherwise throwing with
 * the name of the first missing one. The root is a LinearLayout, returned by getRoot. Both inflate
 * overloads end in bind.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mitarel.myhormuud.R;

public final class FrgAccountBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout found by id beneath the root, not the root itself, which is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout clAccountBalance;

  /**
   * Bound independently of frgAccountBalanceTab; any link between the pager and the tab layout is
   * left to the caller.
   */
  @NonNull
  public final ViewPager frgAccountBalancePager;

  @NonNull
  public final TabLayout frgAccountBalanceTab;

  @NonNull
  public final AppCompatImageView imBackBtnAccount;

  @NonNull
  public final AppCompatTextView tvToolbarTitleNew;

  /**
   * Private; every instance comes from bind with all five views confirmed.
   */
  private FrgAccountBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAccountBalance, @NonNull ViewPager frgAccountBalancePager,
      @NonNull TabLayout frgAccountBalanceTab, @NonNull AppCompatImageView imBackBtnAccount,
      @NonNull AppCompatTextView tvToolbarTitleNew) {
    this.rootView = rootView;
    this.clAccountBalance = clAccountBalance;
    this.frgAccountBalancePager = frgAccountBalancePager;
    this.frgAccountBalanceTab = frgAccountBalanceTab;
    this.imBackBtnAccount = imBackBtnAccount;
    this.tvToolbarTitleNew = tvToolbarTitleNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAccountBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAccountBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root; the manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_account_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAccountBalanceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Order matters for the error: if clAccountBalance and the pager are found but
    // frg_account_balance_tab is not, id still holds that id at the break, so it is the one
    // reported and imBackBtnAccount and tvToolbarTitleNew are never searched.
    missingId: {
      id = R.id.clAccountBalance;
      ConstraintLayout clAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (clAccountBalance == null) {
        break missingId;
      }

      id = R.id.frg_account_balance_pager;
      ViewPager frgAccountBalancePager = ViewBindings.findChildViewById(rootView, id);
      if (frgAccountBalancePager == null) {
        break missingId;
      }

      id = R.id.frg_account_balance_tab;
      // A view with this id that is not a TabLayout throws ClassCastException on this assignment
      // rather than reaching the missing-view error.
      TabLayout frgAccountBalanceTab = ViewBindings.findChildViewById(rootView, id);
      if (frgAccountBalanceTab == null) {
        break missingId;
      }

      id = R.id.imBackBtnAccount;
      AppCompatImageView imBackBtnAccount = ViewBindings.findChildViewById(rootView, id);
      if (imBackBtnAccount == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitleNew;
      AppCompatTextView tvToolbarTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitleNew == null) {
        break missingId;
      }

      // Cast to LinearLayout only after all lookups succeed; a different root type throws
      // ClassCastException.
      return new FrgAccountBalanceBinding((LinearLayout) rootView, clAccountBalance,
          frgAccountBalancePager, frgAccountBalanceTab, imBackBtnAccount, tvToolbarTitleNew);
    }
    // Runs only after a break, turning the numeric id of the missing view into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
