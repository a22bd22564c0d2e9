/*
 * Binds the R.layout.frg_signup layout, a FrameLayout root, to twelve typed child fields: edit
 * texts, a checkbox, a button, an image, layouts and text views. Callers either call inflate,
 * which creates the tree and then calls bind, or call bind on an existing tree. bind checks the
 * twelve ids one after another and stops at the first absent one, throwing a NullPointerException
 * with that id's resource name. An instance is therefore only ever created with every field
 * present.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgSignupBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbAcceptTerms;

  @NonNull
  public final AppCompatTextView frgSignupBirthday;

  @NonNull
  public final AppCompatEditText frgSignupName;

  @NonNull
  public final AppCompatEditText frgSignupPhoneNumber;

  @NonNull
  public final Button frgSignupRegister;

  @NonNull
  public final LinearLayout frgSignupRegisterArea;

  @NonNull
  public final AppCompatImageView imLogoSignUp;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat4;

  @NonNull
  public final LinearLayout llOpenLogin;

  @NonNull
  public final AppCompatTextView tvCompleteRegistration;

  @NonNull
  public final AppCompatTextView tvCurrentLocale;

  @NonNull
  public final AppCompatTextView tvLocations;

  /**
   * Arguments are passed by position, so this parameter list, the field list and the call at the
   * end of bind must change together when a view is added or removed.
   */
  private FrgSignupBinding(@NonNull FrameLayout rootView, @NonNull AppCompatCheckBox cbAcceptTerms,
      @NonNull AppCompatTextView frgSignupBirthday, @NonNull AppCompatEditText frgSignupName,
      @NonNull AppCompatEditText frgSignupPhoneNumber, @NonNull Button frgSignupRegister,
      @NonNull LinearLayout frgSignupRegisterArea, @NonNull AppCompatImageView imLogoSignUp,
      @NonNull LinearLayoutCompat linearLayoutCompat4, @NonNull LinearLayout llOpenLogin,
      @NonNull AppCompatTextView tvCompleteRegistration,
      @NonNull AppCompatTextView tvCurrentLocale, @NonNull AppCompatTextView tvLocations) {
    this.rootView = rootView;
    this.cbAcceptTerms = cbAcceptTerms;
    this.frgSignupBirthday = frgSignupBirthday;
    this.frgSignupName = frgSignupName;
    this.frgSignupPhoneNumber = frgSignupPhoneNumber;
    this.frgSignupRegister = frgSignupRegister;
    this.frgSignupRegisterArea = frgSignupRegisterArea;
    this.imLogoSignUp = imLogoSignUp;
    this.linearLayoutCompat4 = linearLayoutCompat4;
    this.llOpenLogin = llOpenLogin;
    this.tvCompleteRegistration = tvCompleteRegistration;
    this.tvCurrentLocale = tvCurrentLocale;
    this.tvLocations = tvLocations;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is created without layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated FrameLayout itself, which bind
    // needs; parent is used only to build its layout params. If attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.frg_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSignupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Twelve sequential lookups share one id variable, and after a break it names the view that
    // failed. A layout missing only tvLocations passes eleven checks and reports tvLocations.
    missingId: {
      id = R.id.cb_accept_terms;
      AppCompatCheckBox cbAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbAcceptTerms == null) {
        break missingId;
      }

      id = R.id.frg_signup_birthday;
      AppCompatTextView frgSignupBirthday = ViewBindings.findChildViewById(rootView, id);
      if (frgSignupBirthday == null) {
        break missingId;
      }

      id = R.id.frg_signup_name;
      AppCompatEditText frgSignupName = ViewBindings.findChildViewById(rootView, id);
      if (frgSignupName == null) {
        break missingId;
      }

      id = R.id.frg_signup_phone_number;
      AppCompatEditText frgSignupPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (frgSignupPhoneNumber == null) {
        break missingId;
      }

      id = R.id.frg_signup_register;
      // Declared as a plain Button, so the view with this id may be any Button subclass.
      Button frgSignupRegister = ViewBindings.findChildViewById(rootView, id);
      if (frgSignupRegister == null) {
        break missingId;
      }

      id = R.id.frg_signup_register_area;
      LinearLayout frgSignupRegisterArea = ViewBindings.findChildViewById(rootView, id);
      if (frgSignupRegisterArea == null) {
        break missingId;
      }

      id = R.id.imLogoSignUp;
      AppCompatImageView imLogoSignUp = ViewBindings.findChildViewById(rootView, id);
      if (imLogoSignUp == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat4;
      // findChildViewById searches the descendants of rootView. A found view of a different class
      // throws ClassCastException on assignment instead of leading to the break.
      LinearLayoutCompat linearLayoutCompat4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat4 == null) {
        break missingId;
      }

      id = R.id.llOpenLogin;
      LinearLayout llOpenLogin = ViewBindings.findChildViewById(rootView, id);
      if (llOpenLogin == null) {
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

      id = R.id.tvLocations;
      AppCompatTextView tvLocations = ViewBindings.findChildViewById(rootView, id);
      if (tvLocations == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The FrameLayout cast fails with
      // ClassCastException for any other root class.
      return new FrgSignupBinding((FrameLayout) rootView, cbAcceptTerms, frgSignupBirthday,
          frgSignupName, frgSignupPhoneNumber, frgSignupRegister, frgSignupRegisterArea,
          imLogoSignUp, linearLayoutCompat4, llOpenLogin, tvCompleteRegistration, tvCurrentLocale,
          tvLocations);
    }
    // getResourceName gives the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
