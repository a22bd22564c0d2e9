/*
 * Inflates or wraps the dialog_evc_number layout and keeps typed references to its save checkbox,
 * text field and spinner, so callers avoid repeated id lookups. Both inflate overloads end in
 * bind, which resolves every required view once and builds a holder whose fields are final.
 * Callers then read the public fields and use getRoot as the top view of the inflated layout.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class DialogEvcNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox dialogEvcNumberSave;

  @NonNull
  public final EditText dialogEvcNumberText;

  @NonNull
  public final AppCompatSpinner sChargeNumbers;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument was
   * found.
   */
  private DialogEvcNumberBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox dialogEvcNumberSave, @NonNull EditText dialogEvcNumberText,
      @NonNull AppCompatSpinner sChargeNumbers) {
    this.rootView = rootView;
    this.dialogEvcNumberSave = dialogEvcNumberSave;
    this.dialogEvcNumberText = dialogEvcNumberText;
    this.sChargeNumbers = sChargeNumbers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvcNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a detached root whose layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvcNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // parent without adding the view yet; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_evc_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvcNumberBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null jumps here with id still holding that view's id, so if
    // the checkbox is found but the text field is not, the error names dialog_evc_number_text and
    // the spinner is never searched.
    missingId: {
      id = R.id.dialog_evc_number_save;
      CheckBox dialogEvcNumberSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogEvcNumberSave == null) {
        break missingId;
      }

      id = R.id.dialog_evc_number_text;
      EditText dialogEvcNumberText = ViewBindings.findChildViewById(rootView, id);
      if (dialogEvcNumberText == null) {
        break missingId;
      }

      id = R.id.sChargeNumbers;
      AppCompatSpinner sChargeNumbers = ViewBindings.findChildViewById(rootView, id);
      if (sChargeNumbers == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogEvcNumberBinding((LinearLayout) rootView, dialogEvcNumberSave,
          dialogEvcNumberText, sChargeNumbers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
