/*
 * Binds a ConstraintLayout-rooted layout with six AppCompatEditText fields, several text views, an
 * image, a FrameLayout and two linear containers, and exposes the root again as frgLoginConfirm.
 * The inflate overloads build the tree and pass its root to bind. bind resolves sixteen children
 * by id one after another, stops at the first absent one, and otherwise calls the private
 * constructor. Callers get only final view references; the class keeps no other state and does no
 * work after construction.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class InclOtpConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etFifthNumber;

  @NonNull
  public final AppCompatEditText etFourthNumber;

  @NonNull
  public final AppCompatEditText etOtpOne;

  @NonNull
  public final AppCompatEditText etSecondNumber;

  @NonNull
  public final AppCompatEditText etSixthNumber;

  @NonNull
  public final AppCompatEditText etThirdNumber;

  /**
   * Refers to the root view itself, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout frgLoginConfirm;

  @NonNull
  public final FrameLayout frgLoginConfirmBtn;

  @NonNull
  public final AppCompatTextView frgLoginResendOtp;

  @NonNull
  public final ImageView imNext;

  /**
   * linearLayoutCompat3 is an AppCompat LinearLayoutCompat, a different type from the plain
   * LinearLayout llPasscode.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutCompat3;

  @NonNull
  public final LinearLayout llPasscode;

  @NonNull
  public final AppCompatTextView tvConfirmationMessage;

  @NonNull
  public final AppCompatTextView tvEditPhoneNumber;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvOptNext;

  @NonNull
  public final AppCompatTextView tvOtpTitle;

  /**
   * Parameters follow the field order. bind passes the root twice, as rootView and
   * frgLoginConfirm, so both fields name the same view.
   */
  private InclOtpConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etFifthNumber, @NonNull AppCompatEditText etFourthNumber,
      @NonNull AppCompatEditText etOtpOne, @NonNull AppCompatEditText etSecondNumber,
      @NonNull AppCompatEditText etSixthNumber, @NonNull AppCompatEditText etThirdNumber,
      @NonNull ConstraintLayout frgLoginConfirm, @NonNull FrameLayout frgLoginConfirmBtn,
      @NonNull AppCompatTextView frgLoginResendOtp, @NonNull ImageView imNext,
      @NonNull LinearLayoutCompat linearLayoutCompat3, @NonNull LinearLayout llPasscode,
      @NonNull AppCompatTextView tvConfirmationMessage,
      @NonNull AppCompatTextView tvEditPhoneNumber, @NonNull TextView tvGetCode,
      @NonNull TextView tvOptNext, @NonNull AppCompatTextView tvOtpTitle) {
    this.rootView = rootView;
    this.etFifthNumber = etFifthNumber;
    this.etFourthNumber = etFourthNumber;
    this.etOtpOne = etOtpOne;
    this.etSecondNumber = etSecondNumber;
    this.etSixthNumber = etSixthNumber;
    this.etThirdNumber = etThirdNumber;
    this.frgLoginConfirm = frgLoginConfirm;
    this.frgLoginConfirmBtn = frgLoginConfirmBtn;
    this.frgLoginResendOtp = frgLoginResendOtp;
    this.imNext = imNext;
    this.linearLayoutCompat3 = linearLayoutCompat3;
    this.llPasscode = llPasscode;
    this.tvConfirmationMessage = tvConfirmationMessage;
    this.tvEditPhoneNumber = tvEditPhoneNumber;
    this.tvGetCode = tvGetCode;
    this.tvOptNext = tvOptNext;
    this.tvOtpTitle = tvOtpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that frgLoginConfirm refers to.
    return rootView;
  }

  @NonNull
  public static InclOtpConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root has no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InclOtpConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value for bind. The flag then
    // decides whether addView attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.incl_otp_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InclOtpConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The six edit texts are searched in alphabetical field order. If etFifthNumber and etOtpOne
      // are both absent, the error names etFifthNumber's id, because that lookup runs first.
      id = R.id.etFifthNumber;
      AppCompatEditText etFifthNumber = ViewBindings.findChildViewById(rootView, id);
      if (etFifthNumber == null) {
        break missingId;
      }

      id = R.id.etFourthNumber;
      AppCompatEditText etFourthNumber = ViewBindings.findChildViewById(rootView, id);
      if (etFourthNumber == null) {
        break missingId;
      }

      id = R.id.etOtpOne;
      AppCompatEditText etOtpOne = ViewBindings.findChildViewById(rootView, id);
      if (etOtpOne == null) {
        break missingId;
      }

      id = R.id.etSecondNumber;
      AppCompatEditText etSecondNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSecondNumber == null) {
        break missingId;
      }

      id = R.id.etSixthNumber;
      AppCompatEditText etSixthNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSixthNumber == null) {
        break missingId;
      }

      id = R.id.etThirdNumber;
      AppCompatEditText etThirdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etThirdNumber == null) {
        break missingId;
      }

      // The root itself is used as frgLoginConfirm. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, before any later child is searched.
      ConstraintLayout frgLoginConfirm = (ConstraintLayout) rootView;

      // The lookups continue here with the remaining ten children. Each must exist, since a single
      // absent view aborts the whole bind.
      id = R.id.frg_login_confirm_btn;
      FrameLayout frgLoginConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (frgLoginConfirmBtn == null) {
        break missingId;
      }

      id = R.id.frg_login_resend_otp;
      AppCompatTextView frgLoginResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (frgLoginResendOtp == null) {
        break missingId;
      }

      id = R.id.imNext;
      ImageView imNext = ViewBindings.findChildViewById(rootView, id);
      if (imNext == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat3;
      LinearLayoutCompat linearLayoutCompat3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat3 == null) {
        break missingId;
      }

      id = R.id.llPasscode;
      LinearLayout llPasscode = ViewBindings.findChildViewById(rootView, id);
      if (llPasscode == null) {
        break missingId;
      }

      id = R.id.tvConfirmationMessage;
      AppCompatTextView tvConfirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationMessage == null) {
        break missingId;
      }

      id = R.id.tvEditPhoneNumber;
      AppCompatTextView tvEditPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      // tvGetCode and tvOptNext are bound as plain TextView, unlike the AppCompatTextView
      // children, so only TextView methods are available on them without a cast.
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvOptNext;
      TextView tvOptNext = ViewBindings.findChildViewById(rootView, id);
      if (tvOptNext == null) {
        break missingId;
      }

      id = R.id.tvOtpTitle;
      AppCompatTextView tvOtpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views, which is what backs the
      // NonNull annotations on the fields.
      return new InclOtpConfirmationBinding((ConstraintLayout) rootView, etFifthNumber,
          etFourthNumber, etOtpOne, etSecondNumber, etSixthNumber, etThirdNumber, frgLoginConfirm,
          frgLoginConfirmBtn, frgLoginResendOtp, imNext, linearLayoutCompat3, llPasscode,
          tvConfirmationMessage, tvEditPhoneNumber, tvGetCode, tvOptNext, tvOtpTitle);
    }
    // For example, a layout without the tvOtpTitle child leaves id at R.id.tvOtpTitle, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
