/*
 * Binds the frg_auth layout: an EditText, a LinearLayoutCompat, an image view and two text views,
 * under a FrameLayout root. inflate builds the tree and passes its root to bind, which finds the
 * five required children in field order and either returns a binding with all of them or throws
 * naming the first missing id.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FrgAuthBinding implements ViewBinding {
  /**
   * FrameLayout here, unlike the dialog bindings, because this layout's root is cast to
   * FrameLayout in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatEditText etLogin;

  @NonNull
  public final LinearLayoutCompat llSignIn;

  @NonNull
  public final AppCompatTextView tvErrorPhoneNumber;

  @NonNull
  public final TextView tvSubmitLogin;

  private FrgAuthBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatEditText etLogin,
      @NonNull LinearLayoutCompat llSignIn, @NonNull AppCompatTextView tvErrorPhoneNumber,
      @NonNull TextView tvSubmitLogin) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.etLogin = etLogin;
    this.llSignIn = llSignIn;
    this.tvErrorPhoneNumber = tvErrorPhoneNumber;
    this.tvSubmitLogin = tvSubmitLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below, so parent only supplies layout params; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.frg_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAuthBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A null lookup breaks out with id still set to the searched id. With etLogin missing,
    // appCompatImageView is found, the second lookup fails, the message names etLogin, and
    // llSignIn, tvErrorPhoneNumber and tvSubmitLogin are never searched.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.etLogin;
      AppCompatEditText etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.llSignIn;
      LinearLayoutCompat llSignIn = ViewBindings.findChildViewById(rootView, id);
      if (llSignIn == null) {
        break missingId;
      }

      id = R.id.tvErrorPhoneNumber;
      AppCompatTextView tvErrorPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvSubmitLogin;
      TextView tvSubmitLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitLogin == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FrgAuthBinding((FrameLayout) rootView, appCompatImageView, etLogin, llSignIn,
          tvErrorPhoneNumber, tvSubmitLogin);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
