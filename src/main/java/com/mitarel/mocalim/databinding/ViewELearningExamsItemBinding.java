/*
 * Wraps the view_e_learning_exams_item layout: a CardView root with two required Buttons and a
 * title TextView, found by ID and kept in public final fields. Both inflate overloads delegate to
 * bind, so any returned binding has all three fields set. A missing child ends binding with a
 * NullPointerException naming it.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class ViewELearningExamsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnDownloadFile;

  @NonNull
  public final Button btnWatchVideo;

  @NonNull
  public final TextView tvExamTitle;

  /**
   * Only bind calls this, after both buttons and the title have been found.
   */
  private ViewELearningExamsItemBinding(@NonNull CardView rootView,
      @NonNull Button btnDownloadFile, @NonNull Button btnWatchVideo,
      @NonNull TextView tvExamTitle) {
    this.rootView = rootView;
    this.btnDownloadFile = btnDownloadFile;
    this.btnWatchVideo = btnWatchVideo;
    this.tvExamTitle = tvExamTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewELearningExamsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewELearningExamsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching the view. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_e_learning_exams_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewELearningExamsItemBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // The success path returns inside this block, so falling past it means a break on a missing
    // view.
    missingId: {
      // The first miss wins: if btnWatchVideo is absent, id becomes R.id.btnWatchVideo and
      // tvExamTitle is not looked up.
      id = R.id.btnDownloadFile;
      Button btnDownloadFile = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadFile == null) {
        break missingId;
      }

      id = R.id.btnWatchVideo;
      Button btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      id = R.id.tvExamTitle;
      TextView tvExamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTitle == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ViewELearningExamsItemBinding((CardView) rootView, btnDownloadFile, btnWatchVideo,
          tvExamTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
