/*
 * Binds the frg_e_learning_splash layout, a ConstraintLayout root holding 26 child views: a pay
 * control, a retry button, two radio groups and eight radio buttons, a phone-number field with its
 * label and container, a loading bar, two images and several text labels and panels. inflate
 * builds the tree and hands it to bind. bind resolves every child by id one after another and only
 * then calls the private constructor, so an instance always holds all of them. Callers read and
 * change these views through the public fields; the class keeps no other state.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FrgELearningSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, not a Button, so the element with id btnPay must be a TextView or a
   * subclass for the lookup cast to pass.
   */
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final CardView ctcSelectPaymentMethod;

  /**
   * Held whatever its visibility; bind only needs the view to exist in the tree, so a gone or
   * invisible panel still binds.
   */
  @NonNull
  public final LinearLayoutCompat ctcSelectedAirtimePaymentMethod;

  @NonNull
  public final LinearLayoutCompat ctcSelectedEVCPaymentMethod;

  /**
   * Callers read this EditText's current text directly; nothing here copies or caches it.
   */
  @NonNull
  public final EditText etEvcPhoneNumber;

  @NonNull
  public final LinearLayoutCompat evcOptionalNumber;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView5;

  /**
   * Required like every other view here; there is no optional field, so a layout variant lacking
   * pbLoading cannot be bound.
   */
  @NonNull
  public final ProgressBar pbLoading;

  /**
   * The six price buttons are separate fields, and nothing in this class links them to
   * rgPaymentEVCContainerPrice, so any grouping comes from the layout itself.
   */
  @NonNull
  public final RadioButton priceEVCFive;

  @NonNull
  public final RadioButton priceEVCFour;

  @NonNull
  public final RadioButton priceEVCOne;

  @NonNull
  public final RadioButton priceEVCSixth;

  @NonNull
  public final RadioButton priceEVCThree;

  @NonNull
  public final RadioButton priceEVCTwo;

  @NonNull
  public final RadioButton rbAirtime;

  @NonNull
  public final RadioButton rbEvcPlus;

  @NonNull
  public final RadioGroup rgPaymentContainer;

  @NonNull
  public final RadioGroup rgPaymentEVCContainerPrice;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEnterNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Takes the 26 views in the same order as the field declarations. bind must pass them in exactly
   * that order, since many share a type and a swap would still compile.
   */
  private FrgELearningSplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPay,
      @NonNull Button btnTryAgain, @NonNull ConstraintLayout clInfo,
      @NonNull CardView ctcSelectPaymentMethod,
      @NonNull LinearLayoutCompat ctcSelectedAirtimePaymentMethod,
      @NonNull LinearLayoutCompat ctcSelectedEVCPaymentMethod,
      @NonNull EditText etEvcPhoneNumber, @NonNull LinearLayoutCompat evcOptionalNumber,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView imageView5,
      @NonNull ProgressBar pbLoading, @NonNull RadioButton priceEVCFive,
      @NonNull RadioButton priceEVCFour, @NonNull RadioButton priceEVCOne,
      @NonNull RadioButton priceEVCSixth, @NonNull RadioButton priceEVCThree,
      @NonNull RadioButton priceEVCTwo, @NonNull RadioButton rbAirtime,
      @NonNull RadioButton rbEvcPlus, @NonNull RadioGroup rgPaymentContainer,
      @NonNull RadioGroup rgPaymentEVCContainerPrice, @NonNull TextView tvApp,
      @NonNull TextView tvDescription, @NonNull TextView tvEnterNumber, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.btnTryAgain = btnTryAgain;
    this.clInfo = clInfo;
    this.ctcSelectPaymentMethod = ctcSelectPaymentMethod;
    this.ctcSelectedAirtimePaymentMethod = ctcSelectedAirtimePaymentMethod;
    this.ctcSelectedEVCPaymentMethod = ctcSelectedEVCPaymentMethod;
    this.etEvcPhoneNumber = etEvcPhoneNumber;
    this.evcOptionalNumber = evcOptionalNumber;
    this.imageView = imageView;
    this.imageView5 = imageView5;
    this.pbLoading = pbLoading;
    this.priceEVCFive = priceEVCFive;
    this.priceEVCFour = priceEVCFour;
    this.priceEVCOne = priceEVCOne;
    this.priceEVCSixth = priceEVCSixth;
    this.priceEVCThree = priceEVCThree;
    this.priceEVCTwo = priceEVCTwo;
    this.rbAirtime = rbAirtime;
    this.rbEvcPlus = rbEvcPlus;
    this.rgPaymentContainer = rgPaymentContainer;
    this.rgPaymentEVCContainerPrice = rgPaymentEVCContainerPrice;
    this.tvApp = tvApp;
    this.tvDescription = tvDescription;
    this.tvEnterNumber = tvEnterNumber;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, with the parent only lending layout params. A true attachToParent with
    // a null parent fails at addView below.
    View root = inflater.inflate(R.layout.frg_e_learning_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgELearningSplashBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow the field order and stop at the first absent view, so only that one id
      // reaches the error message even if others are missing too.
      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      // The resource id keeps the layout's snake_case name cl_info; only the field uses camel
      // case.
      id = R.id.cl_info;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.ctcSelectPaymentMethod;
      CardView ctcSelectPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ctcSelectPaymentMethod == null) {
        break missingId;
      }

      id = R.id.ctcSelectedAirtimePaymentMethod;
      LinearLayoutCompat ctcSelectedAirtimePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ctcSelectedAirtimePaymentMethod == null) {
        break missingId;
      }

      id = R.id.ctcSelectedEVCPaymentMethod;
      LinearLayoutCompat ctcSelectedEVCPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ctcSelectedEVCPaymentMethod == null) {
        break missingId;
      }

      id = R.id.etEvcPhoneNumber;
      EditText etEvcPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEvcPhoneNumber == null) {
        break missingId;
      }

      id = R.id.evc_optional_number;
      LinearLayoutCompat evcOptionalNumber = ViewBindings.findChildViewById(rootView, id);
      if (evcOptionalNumber == null) {
        break missingId;
      }

      id = R.id.imageView;
      // A view that has this id but a different class gets past no null check; it fails earlier,
      // with ClassCastException on this assignment.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // Price buttons are checked alphabetically by field name (Five, Four, One, Sixth, Three,
      // Two), not in numeric order. That order decides which one is reported when several are
      // missing.
      id = R.id.priceEVCFive;
      RadioButton priceEVCFive = ViewBindings.findChildViewById(rootView, id);
      if (priceEVCFive == null) {
        break missingId;
      }

      id = R.id.priceEVCFour;
      RadioButton priceEVCFour = ViewBindings.findChildViewById(rootView, id);
      if (priceEVCFour == null) {
        break missingId;
      }

      id = R.id.priceEVCOne;
      RadioButton priceEVCOne = ViewBindings.findChildViewById(rootView, id);
      if (priceEVCOne == null) {
        break missingId;
      }

      id = R.id.priceEVCSixth;
      RadioButton priceEVCSixth = ViewBindings.findChildViewById(rootView, id);
      if (priceEVCSixth == null) {
        break missingId;
      }

      id = R.id.priceEVCThree;
      RadioButton priceEVCThree = ViewBindings.findChildViewById(rootView, id);
      if (priceEVCThree == null) {
        break missingId;
      }

      id = R.id.priceEVCTwo;
      RadioButton priceEVCTwo = ViewBindings.findChildViewById(rootView, id);
      if (priceEVCTwo == null) {
        break missingId;
      }

      // rbAirtime and rbEvcPlus are found by id anywhere under the root, not only as direct
      // children of rgPaymentContainer.
      id = R.id.rbAirtime;
      RadioButton rbAirtime = ViewBindings.findChildViewById(rootView, id);
      if (rbAirtime == null) {
        break missingId;
      }

      id = R.id.rbEvcPlus;
      RadioButton rbEvcPlus = ViewBindings.findChildViewById(rootView, id);
      if (rbEvcPlus == null) {
        break missingId;
      }

      // Both radio groups are required just like the buttons. Finding a group says nothing about
      // which buttons sit inside it.
      id = R.id.rgPaymentContainer;
      RadioGroup rgPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rgPaymentContainer == null) {
        break missingId;
      }

      id = R.id.rgPaymentEVCContainerPrice;
      RadioGroup rgPaymentEVCContainerPrice = ViewBindings.findChildViewById(rootView, id);
      if (rgPaymentEVCContainerPrice == null) {
        break missingId;
      }

      // tv_app, tv_description, tv_title and tv_version are snake_case ids mapped to camel-case
      // fields, while tvEnterNumber among them is camel case already.
      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEnterNumber;
      TextView tvEnterNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only once all 26 lookups succeed; the root cast needs the layout's top element to
      // be a ConstraintLayout.
      return new FrgELearningSplashBinding((ConstraintLayout) rootView, btnPay, btnTryAgain,
          clInfo, ctcSelectPaymentMethod, ctcSelectedAirtimePaymentMethod,
          ctcSelectedEVCPaymentMethod, etEvcPhoneNumber, evcOptionalNumber, imageView, imageView5,
          pbLoading, priceEVCFive, priceEVCFour, priceEVCOne, priceEVCSixth, priceEVCThree,
          priceEVCTwo, rbAirtime, rbEvcPlus, rgPaymentContainer, rgPaymentEVCContainerPrice, tvApp,
          tvDescription, tvEnterNumber, tvTitle, tvVersion);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
