/*
 * Gives typed access to the fragment_student_registration layout, a FrameLayout root with four
 * required children found by id. Both inflate overloads pass the new tree to bind. bind checks
 * btn_container, btnSubmit, loading_view and registration_container in that order, then either
 * builds the holder or throws naming the first missing id.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FragmentStudentRegistrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final FrameLayout registrationContainer;

  /**
   * Reachable only through bind, so each view passed in has been found and is non-null.
   */
  private FragmentStudentRegistrationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnContainer, @NonNull TextView btnSubmit,
      @NonNull FrameLayout loadingView, @NonNull FrameLayout registrationContainer) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnSubmit = btnSubmit;
    this.loadingView = loadingView;
    this.registrationContainer = registrationContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here. Attaching is done by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_student_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentRegistrationBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks to the throw with id still holding that view's id; for example, if
    // only loading_view is absent, the first two lookups pass and loading_view is named.
    missingId: {
      id = R.id.btn_container;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.registration_container;
      FrameLayout registrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (registrationContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a FrameLayout.
      return new FragmentStudentRegistrationBinding((FrameLayout) rootView, btnContainer, btnSubmit,
          loadingView, registrationContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
