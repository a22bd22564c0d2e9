/*
 * Gives typed access to the views of the frg_home layout, whose root is a SwipeRefreshLayout.
 * inflate builds the tree from the layout resource and passes the root to bind. bind looks up each
 * required child by id in a fixed order and stops at the first one that is absent, reporting its
 * resource name in a NullPointerException. When every lookup succeeds, the found views go
 * positionally into the private constructor, which stores them in final public fields. The holder
 * keeps no other state and does no work after construction, so callers read the fields and getRoot
 * directly.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mitarel.myhormuud.R;

public final class FrgHomeBinding implements ViewBinding {
  /**
   * Same object as strRefresh; getRoot returns it as the top of the inflated tree.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView3;

  @NonNull
  public final AppCompatTextView btnManageAccount;

  /**
   * Declared as ConstraintLayout, so the view with this id in the layout must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clManageAccountses;

  @NonNull
  public final AppCompatTextView frgHomeName;

  @NonNull
  public final AppCompatTextView frgHomeNumber;

  @NonNull
  public final AppCompatImageView imNotificationHome;

  @NonNull
  public final LinearLayoutCompat ll5GWireless;

  /**
   * Typed CardView, unlike the LinearLayoutCompat fields beside it. Only CardView and superclass
   * methods are reachable through this field without a cast.
   */
  @NonNull
  public final CardView llBannerSuccess;

  @NonNull
  public final LinearLayoutCompat llBuyBundles;

  @NonNull
  public final LinearLayoutCompat llDataTransfer;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  @NonNull
  public final LinearLayoutCompat llKeydPlus;

  @NonNull
  public final LinearLayoutCompat llKudhan;

  @NonNull
  public final LinearLayoutCompat llMyVas;

  @NonNull
  public final LinearLayoutCompat llOffers;

  /**
   * A LinearLayout whatever its name suggests; the layout's view with this id must match that
   * class.
   */
  @NonNull
  public final LinearLayout postsFrameLayout;

  /**
   * Not looked up as a child. bind fills it by casting the root itself, so this field and
   * getRoot() give the same SwipeRefreshLayout instance.
   */
  @NonNull
  public final SwipeRefreshLayout strRefresh;

  @NonNull
  public final AppCompatTextView tvInternet;

  @NonNull
  public final AppCompatTextView tvMinutesAmount;

  @NonNull
  public final AppCompatTextView tvMinutesAmountBalanceTitle;

  @NonNull
  public final AppCompatTextView tvMinutesTitle;

  @NonNull
  public final AppCompatTextView tvRentRequestCounter;

  @NonNull
  public final AppCompatTextView tvRentRequestCounters;

  @NonNull
  public final AppCompatTextView tvSellRequestCounter;

  @NonNull
  public final AppCompatTextView tvSmsAmount;

  @NonNull
  public final AppCompatTextView tvUsdBalance;

  /**
   * The view8, view9 and view10 fields and their ForYou and sForYou variants are typed plain View.
   * Only base View methods, such as visibility or click listeners, are reachable on them without a
   * cast.
   */
  @NonNull
  public final View view10;

  @NonNull
  public final View view10ForYou;

  @NonNull
  public final View view10sForYou;

  @NonNull
  public final View view8;

  @NonNull
  public final View view8ForYou;

  @NonNull
  public final View view8sForYou;

  @NonNull
  public final View view9;

  @NonNull
  public final View view9ForYou;

  @NonNull
  public final View view9sForYou;

  /**
   * Bound as a ViewPager, so a layout using a different pager class at this id fails the cast in
   * bind.
   */
  @NonNull
  public final ViewPager vpSlider;

  /**
   * Parameters follow the field order and are stored unchanged. Many share a type, so a swapped
   * argument at the call in bind still compiles and binds the wrong view without any error.
   */
  private FrgHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView btnManageAccount,
      @NonNull ConstraintLayout clManageAccountses, @NonNull AppCompatTextView frgHomeName,
      @NonNull AppCompatTextView frgHomeNumber, @NonNull AppCompatImageView imNotificationHome,
      @NonNull LinearLayoutCompat ll5GWireless, @NonNull CardView llBannerSuccess,
      @NonNull LinearLayoutCompat llBuyBundles, @NonNull LinearLayoutCompat llDataTransfer,
      @NonNull LinearLayoutCompat llEmpty, @NonNull LinearLayoutCompat llKeydPlus,
      @NonNull LinearLayoutCompat llKudhan, @NonNull LinearLayoutCompat llMyVas,
      @NonNull LinearLayoutCompat llOffers, @NonNull LinearLayout postsFrameLayout,
      @NonNull SwipeRefreshLayout strRefresh, @NonNull AppCompatTextView tvInternet,
      @NonNull AppCompatTextView tvMinutesAmount,
      @NonNull AppCompatTextView tvMinutesAmountBalanceTitle,
      @NonNull AppCompatTextView tvMinutesTitle, @NonNull AppCompatTextView tvRentRequestCounter,
      @NonNull AppCompatTextView tvRentRequestCounters,
      @NonNull AppCompatTextView tvSellRequestCounter, @NonNull AppCompatTextView tvSmsAmount,
      @NonNull AppCompatTextView tvUsdBalance, @NonNull View view10, @NonNull View view10ForYou,
      @NonNull View view10sForYou, @NonNull View view8, @NonNull View view8ForYou,
      @NonNull View view8sForYou, @NonNull View view9, @NonNull View view9ForYou,
      @NonNull View view9sForYou, @NonNull ViewPager vpSlider) {
    this.rootView = rootView;
    this.appCompatTextView3 = appCompatTextView3;
    this.btnManageAccount = btnManageAccount;
    this.clManageAccountses = clManageAccountses;
    this.frgHomeName = frgHomeName;
    this.frgHomeNumber = frgHomeNumber;
    this.imNotificationHome = imNotificationHome;
    this.ll5GWireless = ll5GWireless;
    this.llBannerSuccess = llBannerSuccess;
    this.llBuyBundles = llBuyBundles;
    this.llDataTransfer = llDataTransfer;
    this.llEmpty = llEmpty;
    this.llKeydPlus = llKeydPlus;
    this.llKudhan = llKudhan;
    this.llMyVas = llMyVas;
    this.llOffers = llOffers;
    this.postsFrameLayout = postsFrameLayout;
    this.strRefresh = strRefresh;
    this.tvInternet = tvInternet;
    this.tvMinutesAmount = tvMinutesAmount;
    this.tvMinutesAmountBalanceTitle = tvMinutesAmountBalanceTitle;
    this.tvMinutesTitle = tvMinutesTitle;
    this.tvRentRequestCounter = tvRentRequestCounter;
    this.tvRentRequestCounters = tvRentRequestCounters;
    this.tvSellRequestCounter = tvSellRequestCounter;
    this.tvSmsAmount = tvSmsAmount;
    this.tvUsdBalance = tvUsdBalance;
    this.view10 = view10;
    this.view10ForYou = view10ForYou;
    this.view10sForYou = view10sForYou;
    this.view8 = view8;
    this.view8ForYou = view8ForYou;
    this.view8sForYou = view8sForYou;
    this.view9 = view9;
    this.view9ForYou = view9ForYou;
    this.view9sForYou = view9sForYou;
    this.vpSlider = vpSlider;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, and bind receives the right view. The parent only supplies layout params; attaching
    // is done below.
    View root = inflater.inflate(R.layout.frg_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error below.
    int id;
    // Each lookup sets id first, so when a check breaks out, id still holds the view that was
    // missing. If several are missing, only the first in this order is reported.
    missingId: {
      id = R.id.appCompatTextView3;
      // findChildViewById searches below the root and casts the result to the declared type. A
      // view of another class at this id therefore throws ClassCastException instead of breaking
      // out.
      AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView3 == null) {
        break missingId;
      }

      id = R.id.btnManageAccount;
      AppCompatTextView btnManageAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnManageAccount == null) {
        break missingId;
      }

      id = R.id.clManageAccountses;
      ConstraintLayout clManageAccountses = ViewBindings.findChildViewById(rootView, id);
      if (clManageAccountses == null) {
        break missingId;
      }

      id = R.id.frg_home_name;
      AppCompatTextView frgHomeName = ViewBindings.findChildViewById(rootView, id);
      if (frgHomeName == null) {
        break missingId;
      }

      id = R.id.frg_home_number;
      AppCompatTextView frgHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (frgHomeNumber == null) {
        break missingId;
      }

      id = R.id.imNotificationHome;
      AppCompatImageView imNotificationHome = ViewBindings.findChildViewById(rootView, id);
      if (imNotificationHome == null) {
        break missingId;
      }

      id = R.id.ll5GWireless;
      LinearLayoutCompat ll5GWireless = ViewBindings.findChildViewById(rootView, id);
      if (ll5GWireless == null) {
        break missingId;
      }

      id = R.id.llBannerSuccess;
      // The result is cast to CardView, so the layout must use a CardView (or subclass) at this
      // id.
      CardView llBannerSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llBannerSuccess == null) {
        break missingId;
      }

      id = R.id.llBuyBundles;
      LinearLayoutCompat llBuyBundles = ViewBindings.findChildViewById(rootView, id);
      if (llBuyBundles == null) {
        break missingId;
      }

      id = R.id.llDataTransfer;
      LinearLayoutCompat llDataTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llDataTransfer == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llKeydPlus;
      LinearLayoutCompat llKeydPlus = ViewBindings.findChildViewById(rootView, id);
      if (llKeydPlus == null) {
        break missingId;
      }

      id = R.id.llKudhan;
      LinearLayoutCompat llKudhan = ViewBindings.findChildViewById(rootView, id);
      if (llKudhan == null) {
        break missingId;
      }

      id = R.id.llMyVas;
      LinearLayoutCompat llMyVas = ViewBindings.findChildViewById(rootView, id);
      if (llMyVas == null) {
        break missingId;
      }

      id = R.id.llOffers;
      LinearLayoutCompat llOffers = ViewBindings.findChildViewById(rootView, id);
      if (llOffers == null) {
        break missingId;
      }

      id = R.id.postsFrameLayout;
      // Looked up as a LinearLayout; a different layout class at this id fails at this assignment.
      LinearLayout postsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (postsFrameLayout == null) {
        break missingId;
      }

      // The root itself is not among the views findChildViewById searches. The refresh layout is
      // therefore taken from the root by a cast instead of a lookup, and it can never be the
      // missing view.
      SwipeRefreshLayout strRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvInternet;
      AppCompatTextView tvInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvInternet == null) {
        break missingId;
      }

      id = R.id.tvMinutesAmount;
      AppCompatTextView tvMinutesAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesAmount == null) {
        break missingId;
      }

      id = R.id.tvMinutesAmountBalanceTitle;
      AppCompatTextView tvMinutesAmountBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesAmountBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvMinutesTitle;
      AppCompatTextView tvMinutesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesTitle == null) {
        break missingId;
      }

      id = R.id.tvRentRequestCounter;
      // tvRentRequestCounter and tvRentRequestCounters are separate ids, each checked on its own.
      // Both must exist in the layout.
      AppCompatTextView tvRentRequestCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvRentRequestCounter == null) {
        break missingId;
      }

      id = R.id.tvRentRequestCounters;
      AppCompatTextView tvRentRequestCounters = ViewBindings.findChildViewById(rootView, id);
      if (tvRentRequestCounters == null) {
        break missingId;
      }

      id = R.id.tvSellRequestCounter;
      AppCompatTextView tvSellRequestCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvSellRequestCounter == null) {
        break missingId;
      }

      id = R.id.tvSmsAmount;
      AppCompatTextView tvSmsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsAmount == null) {
        break missingId;
      }

      id = R.id.tvUsdBalance;
      AppCompatTextView tvUsdBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvUsdBalance == null) {
        break missingId;
      }

      // These plain View lookups accept any view class, so they fail only when the id is absent
      // from the tree.
      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view10ForYou;
      View view10ForYou = ViewBindings.findChildViewById(rootView, id);
      if (view10ForYou == null) {
        break missingId;
      }

      id = R.id.view10sForYou;
      View view10sForYou = ViewBindings.findChildViewById(rootView, id);
      if (view10sForYou == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view8ForYou;
      View view8ForYou = ViewBindings.findChildViewById(rootView, id);
      if (view8ForYou == null) {
        break missingId;
      }

      id = R.id.view8sForYou;
      View view8sForYou = ViewBindings.findChildViewById(rootView, id);
      if (view8sForYou == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      id = R.id.view9ForYou;
      View view9ForYou = ViewBindings.findChildViewById(rootView, id);
      if (view9ForYou == null) {
        break missingId;
      }

      id = R.id.view9sForYou;
      View view9sForYou = ViewBindings.findChildViewById(rootView, id);
      if (view9sForYou == null) {
        break missingId;
      }

      // Last check; reaching the constructor below means every required child was found.
      id = R.id.vpSlider;
      ViewPager vpSlider = ViewBindings.findChildViewById(rootView, id);
      if (vpSlider == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. strRefresh is passed alongside the root even
      // though both are the same object.
      return new FrgHomeBinding((SwipeRefreshLayout) rootView, appCompatTextView3, btnManageAccount,
          clManageAccountses, frgHomeName, frgHomeNumber, imNotificationHome, ll5GWireless,
          llBannerSuccess, llBuyBundles, llDataTransfer, llEmpty, llKeydPlus, llKudhan, llMyVas,
          llOffers, postsFrameLayout, strRefresh, tvInternet, tvMinutesAmount,
          tvMinutesAmountBalanceTitle, tvMinutesTitle, tvRentRequestCounter, tvRentRequestCounters,
          tvSellRequestCounter, tvSmsAmount, tvUsdBalance, view10, view10ForYou, view10sForYou,
          view8, view8ForYou, view8sForYou, view9, view9ForYou, view9sForYou, vpSlider);
    }
    // Reached only by a break. getResourceName gives the package:type/name string for the failing
    // id; for example, if only vpSlider is absent, the message names R.id.vpSlider.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind or inflate see a missing view only at runtime
    // unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
