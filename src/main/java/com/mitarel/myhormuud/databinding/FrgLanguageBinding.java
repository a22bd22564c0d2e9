/*
 * Binds the frg_language layout to its root ConstraintLayout and five typed children: a Button, a
 * plain View, two SwitchCompat widgets and a TextView. Both inflate overloads end in bind, which
 * resolves the children by id in a fixed order and either returns one binding with final fields or
 * throws. The two switches are independent fields, and nothing here links their checked states.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangeLanguage;

  @NonNull
  public final View divider2;

  @NonNull
  public final SwitchCompat swEnglish;

  @NonNull
  public final SwitchCompat swSomali;

  @NonNull
  public final TextView textView12;

  private FrgLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangeLanguage, @NonNull View divider2, @NonNull SwitchCompat swEnglish,
      @NonNull SwitchCompat swSomali, @NonNull TextView textView12) {
    this.rootView = rootView;
    this.btnChangeLanguage = btnChangeLanguage;
    this.divider2 = divider2;
    this.swEnglish = swEnglish;
    this.swSomali = swSomali;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself, which is
    // what bind expects; attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.frg_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgLanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnChangeLanguage;
      Button btnChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeLanguage == null) {
        break missingId;
      }

      id = R.id.divider2;
      // divider2 is typed only as View, so a view of any class carrying this id satisfies the
      // lookup.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.swEnglish;
      // The generic result is narrowed to SwitchCompat on assignment; a view of an unrelated class
      // under this id throws ClassCastException rather than breaking out.
      SwitchCompat swEnglish = ViewBindings.findChildViewById(rootView, id);
      if (swEnglish == null) {
        break missingId;
      }

      id = R.id.swSomali;
      SwitchCompat swSomali = ViewBindings.findChildViewById(rootView, id);
      if (swSomali == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FrgLanguageBinding((ConstraintLayout) rootView, btnChangeLanguage, divider2,
          swEnglish, swSomali, textView12);
    }
    // Lookup order decides which id is reported: with both switches missing, the message names
    // swEnglish because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
