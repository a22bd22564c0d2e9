/*
 * Wraps frg_e_learning_e_library_host, a LinearLayout root with a title, two radio buttons, a
 * radio group and a FrameLayout container. inflate builds the tree, and bind resolves five ids in
 * order: flCContainer, rbAll, rbDownloaded, rgContainer, tv_title. Any miss throws a
 * NullPointerException carrying that id's resource name, and no later ids are looked up.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FrgELearningELibraryHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCContainer;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbDownloaded;

  @NonNull
  public final RadioGroup rgContainer;

  @NonNull
  public final TextView tvTitle;

  private FrgELearningELibraryHostBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCContainer, @NonNull RadioButton rbAll,
      @NonNull RadioButton rbDownloaded, @NonNull RadioGroup rgContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flCContainer = flCContainer;
    this.rbAll = rbAll;
    this.rbDownloaded = rbDownloaded;
    this.rgContainer = rgContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningELibraryHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningELibraryHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives correct layout params, and addView
    // below attaches the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_e_learning_e_library_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgELearningELibraryHostBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups search inside rootView's children, so each view may sit at any depth below the
      // root rather than only directly under it.
      id = R.id.flCContainer;
      FrameLayout flCContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCContainer == null) {
        break missingId;
      }

      id = R.id.rbAll;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rbDownloaded;
      RadioButton rbDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (rbDownloaded == null) {
        break missingId;
      }

      id = R.id.rgContainer;
      RadioGroup rgContainer = ViewBindings.findChildViewById(rootView, id);
      if (rgContainer == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case, so the field tvTitle maps to R.id.tv_title while
      // flCContainer maps to R.id.flCContainer.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FrgELearningELibraryHostBinding((LinearLayout) rootView, flCContainer, rbAll,
          rbDownloaded, rgContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
