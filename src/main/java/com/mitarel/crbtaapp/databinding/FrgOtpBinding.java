/*
 * Binds the frg_otp layout, whose root is a FrameLayout, to fifteen typed view fields. These
 * include five edit texts named first through fifth number, a timer text, resend and submit text
 * views, and an error message view. inflate creates the view tree and optionally adds it to a
 * parent, then bind resolves each ID in turn and hands the results to the private constructor.
 * Unlike the other fields, tvOtp is not looked up but is the root view itself, so tvOtp and
 * getRoot refer to the same FrameLayout.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.crbtaapp.R;

public final class FrgOtpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  /**
   * The five number fields are declared, looked up and passed in alphabetical order (fifth, first,
   * fourth, second, third), not numeric order. Address them by name rather than by position.
   */
  @NonNull
  public final AppCompatEditText etFifthNumber;

  @NonNull
  public final AppCompatEditText etFirstNumber;

  @NonNull
  public final AppCompatEditText etFourthNumber;

  @NonNull
  public final AppCompatEditText etSecondNumber;

  @NonNull
  public final AppCompatEditText etThirdNumber;

  @NonNull
  public final LinearLayout llInputText;

  @NonNull
  public final LinearLayoutCompat llOtp;

  /**
   * Looked up under R.id.message_error, the only ID here whose name differs from its field name.
   */
  @NonNull
  public final AppCompatTextView messageError;

  @NonNull
  public final TextView textView;

  /**
   * Set from rootView in bind rather than from an ID lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout tvOtp;

  @NonNull
  public final TextView tvResendOpt;

  @NonNull
  public final TextView tvSubmitOtp;

  @NonNull
  public final AppCompatTextView tvTimer;

  /**
   * Parameter order must line up with the argument list in bind. Several parameters share a type,
   * such as the five AppCompatEditText values, so a swap would still compile but bind the wrong
   * views.
   */
  private FrgOtpBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatEditText etFifthNumber,
      @NonNull AppCompatEditText etFirstNumber, @NonNull AppCompatEditText etFourthNumber,
      @NonNull AppCompatEditText etSecondNumber, @NonNull AppCompatEditText etThirdNumber,
      @NonNull LinearLayout llInputText, @NonNull LinearLayoutCompat llOtp,
      @NonNull AppCompatTextView messageError, @NonNull TextView textView,
      @NonNull FrameLayout tvOtp, @NonNull TextView tvResendOpt, @NonNull TextView tvSubmitOtp,
      @NonNull AppCompatTextView tvTimer) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appCompatTextView = appCompatTextView;
    this.etFifthNumber = etFifthNumber;
    this.etFirstNumber = etFirstNumber;
    this.etFourthNumber = etFourthNumber;
    this.etSecondNumber = etSecondNumber;
    this.etThirdNumber = etThirdNumber;
    this.llInputText = llInputText;
    this.llOtp = llOtp;
    this.messageError = messageError;
    this.textView = textView;
    this.tvOtp = tvOtp;
    this.tvResendOpt = tvResendOpt;
    this.tvSubmitOtp = tvSubmitOtp;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, so bind receives the FrameLayout
    // itself; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.frg_otp, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgOtpBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, and is still set to the failing one when control
    // leaves the block by break.
    int id;
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.etFifthNumber;
      AppCompatEditText etFifthNumber = ViewBindings.findChildViewById(rootView, id);
      if (etFifthNumber == null) {
        break missingId;
      }

      id = R.id.etFirstNumber;
      AppCompatEditText etFirstNumber = ViewBindings.findChildViewById(rootView, id);
      if (etFirstNumber == null) {
        break missingId;
      }

      id = R.id.etFourthNumber;
      AppCompatEditText etFourthNumber = ViewBindings.findChildViewById(rootView, id);
      if (etFourthNumber == null) {
        break missingId;
      }

      id = R.id.etSecondNumber;
      AppCompatEditText etSecondNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSecondNumber == null) {
        break missingId;
      }

      id = R.id.etThirdNumber;
      AppCompatEditText etThirdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etThirdNumber == null) {
        break missingId;
      }

      id = R.id.llInputText;
      LinearLayout llInputText = ViewBindings.findChildViewById(rootView, id);
      if (llInputText == null) {
        break missingId;
      }

      id = R.id.llOtp;
      LinearLayoutCompat llOtp = ViewBindings.findChildViewById(rootView, id);
      if (llOtp == null) {
        break missingId;
      }

      id = R.id.message_error;
      AppCompatTextView messageError = ViewBindings.findChildViewById(rootView, id);
      if (messageError == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root serves as the tvOtp view, so it is cast instead of searched for. A root that is
      // not a FrameLayout throws ClassCastException here, before the remaining lookups run.
      FrameLayout tvOtp = (FrameLayout) rootView;

      id = R.id.tvResendOpt;
      TextView tvResendOpt = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOpt == null) {
        break missingId;
      }

      id = R.id.tvSubmitOtp;
      TextView tvSubmitOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitOtp == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new FrgOtpBinding((FrameLayout) rootView, appCompatImageView, appCompatTextView,
          etFifthNumber, etFirstNumber, etFourthNumber, etSecondNumber, etThirdNumber, llInputText,
          llOtp, messageError, textView, tvOtp, tvResendOpt, tvSubmitOtp, tvTimer);
    }
    // Converts the failing numeric ID to its resource name for the message. When several views are
    // missing, lookup order decides which ID is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
