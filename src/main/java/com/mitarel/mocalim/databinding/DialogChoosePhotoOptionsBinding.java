/*
 * Binds the two TextView options of R.layout.dialog_choose_photo_options, btnCamera and
 * btnGallery, beneath a LinearLayout root. inflate builds the tree, and bind looks up each child
 * by id in a fixed order. A binding is created only when both children are found. Otherwise bind
 * throws a NullPointerException carrying the resource name of the first id that is missing.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class DialogChoosePhotoOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView btnCamera;

  @NonNull
  public final TextView btnGallery;

  @NonNull
  public final LinearLayout rootView;

  /**
   * rootView_ and rootView both receive the same LinearLayout from bind. The trailing underscore
   * keeps the private field behind getRoot apart from the public rootView field.
   */
  private DialogChoosePhotoOptionsBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView btnCamera, @NonNull TextView btnGallery,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.btnCamera = btnCamera;
    this.btnGallery = btnGallery;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogChoosePhotoOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePhotoOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_photo_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePhotoOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so breaking out of this block leaves it on the missing
    // view. For example, a layout without btn_gallery passes the btn_camera check, sets id to
    // R.id.btn_gallery, gets null, and the exception names btn_gallery.
    missingId: {
      id = R.id.btn_camera;
      TextView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      TextView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      LinearLayout rootView_ = (LinearLayout) rootView;

      // The cast to LinearLayout runs only after both children are found. A root of another type
      // therefore throws ClassCastException, not the missing-view exception.
      return new DialogChoosePhotoOptionsBinding((LinearLayout) rootView, btnCamera, btnGallery,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
