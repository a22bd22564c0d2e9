/*
 * Binds the frg_login_number layout to its root ConstraintLayout and eight typed children: two
 * layout containers, an editable text field, three text views and an image view. It can be
 * inflated on its own or bound onto an existing view. FrgLoginBinding takes the second route when
 * this layout is included in frg_login, passing the include's root so all eight ids are searched
 * beneath it. Construction is all-or-nothing: bind returns a complete binding or throws, and no
 * field changes afterwards.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgLoginNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final AppCompatEditText frgLoginLoginContainerPhoneNumber;

  @NonNull
  public final AppCompatTextView frgLoginLoginSignIn;

  /**
   * Typed LinearLayoutCompat, which is its own ViewGroup class, so a plain LinearLayout under this
   * id would not pass the lookup.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutCompat4;

  @NonNull
  public final LinearLayout mbSignUp;

  /**
   * Must be an AppCompatImageView or subclass under the textView3 id; a text view there would
   * throw ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView textView3;

  @NonNull
  public final AppCompatTextView tvCompleteRegistration;

  @NonNull
  public final AppCompatTextView tvCurrentLocale;

  private FrgLoginNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnContainer,
      @NonNull AppCompatEditText frgLoginLoginContainerPhoneNumber,
      @NonNull AppCompatTextView frgLoginLoginSignIn,
      @NonNull LinearLayoutCompat linearLayoutCompat4, @NonNull LinearLayout mbSignUp,
      @NonNull AppCompatImageView textView3, @NonNull AppCompatTextView tvCompleteRegistration,
      @NonNull AppCompatTextView tvCurrentLocale) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.frgLoginLoginContainerPhoneNumber = frgLoginLoginContainerPhoneNumber;
    this.frgLoginLoginSignIn = frgLoginLoginSignIn;
    this.linearLayoutCompat4 = linearLayoutCompat4;
    this.mbSignUp = mbSignUp;
    this.textView3 = textView3;
    this.tvCompleteRegistration = tvCompleteRegistration;
    this.tvCurrentLocale = tvCurrentLocale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgLoginNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgLoginNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; a non-null parent only lends its layout
    // params.
    View root = inflater.inflate(R.layout.frg_login_number, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgLoginNumberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_container;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.frg_login_login_container_phone_number;
      // The result is narrowed to AppCompatEditText on assignment, so a plain EditText under this
      // id fails with ClassCastException, not with the missing-view error.
      AppCompatEditText frgLoginLoginContainerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (frgLoginLoginContainerPhoneNumber == null) {
        break missingId;
      }

      id = R.id.frg_login_login_sign_in;
      AppCompatTextView frgLoginLoginSignIn = ViewBindings.findChildViewById(rootView, id);
      if (frgLoginLoginSignIn == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat4;
      LinearLayoutCompat linearLayoutCompat4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat4 == null) {
        break missingId;
      }

      id = R.id.mbSignUp;
      LinearLayout mbSignUp = ViewBindings.findChildViewById(rootView, id);
      if (mbSignUp == null) {
        break missingId;
      }

      id = R.id.textView3;
      AppCompatImageView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvCompleteRegistration;
      AppCompatTextView tvCompleteRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteRegistration == null) {
        break missingId;
      }

      id = R.id.tvCurrentLocale;
      AppCompatTextView tvCurrentLocale = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocale == null) {
        break missingId;
      }

      // When called from FrgLoginBinding, rootView is the included view, so the included layout's
      // root must also be a ConstraintLayout.
      return new FrgLoginNumberBinding((ConstraintLayout) rootView, btnContainer,
          frgLoginLoginContainerPhoneNumber, frgLoginLoginSignIn, linearLayoutCompat4, mbSignUp,
          textView3, tvCompleteRegistration, tvCurrentLocale);
    }
    // With eight lookups, seven children can be present and the error still names only the first
    // one missing; if both mbSignUp and tvCurrentLocale are absent, the message names mbSignUp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
