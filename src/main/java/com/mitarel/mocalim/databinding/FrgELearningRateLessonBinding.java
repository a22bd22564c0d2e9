/*
 * Binds the frg_e_learning_rate_lesson layout: a LinearLayout root with a submit button, an image,
 * a notes field, two text labels and a SimpleRatingBar. inflate builds the view tree and passes it
 * to bind. bind resolves the six children by id in field order before calling the private
 * constructor, so every public field is non-null once an instance exists. The fields point at the
 * live views, so reading inputNotes or vRateLesson later reflects what the user has entered.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.mitarel.mocalim.R;

public final class FrgELearningRateLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final EditText inputNotes;

  @NonNull
  public final TextView tvLessonName;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final SimpleRatingBar vRateLesson;

  private FrgELearningRateLessonBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView imageView2, @NonNull EditText inputNotes,
      @NonNull TextView tvLessonName, @NonNull TextView tvSubjectName,
      @NonNull SimpleRatingBar vRateLesson) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imageView2 = imageView2;
    this.inputNotes = inputNotes;
    this.tvLessonName = tvLessonName;
    this.tvSubjectName = tvSubjectName;
    this.vRateLesson = vRateLesson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningRateLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningRateLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, with the parent only lending layout params. Passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frg_e_learning_rate_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgELearningRateLessonBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups stop at the first absent view, so if several are missing only the earliest in this
      // order is reported.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.inputNotes;
      EditText inputNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputNotes == null) {
        break missingId;
      }

      id = R.id.tvLessonName;
      TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      id = R.id.tvSubjectName;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      id = R.id.vRateLesson;
      // A view with this id but of another class fails here with ClassCastException, not with the
      // missing-view error.
      SimpleRatingBar vRateLesson = ViewBindings.findChildViewById(rootView, id);
      if (vRateLesson == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new FrgELearningRateLessonBinding((LinearLayout) rootView, btnSubmit, imageView2,
          inputNotes, tvLessonName, tvSubjectName, vRateLesson);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
