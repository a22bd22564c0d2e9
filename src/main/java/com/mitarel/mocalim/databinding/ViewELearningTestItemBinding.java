/*
 * Wraps the view_e_learning_test_item layout: a LinearLayout root with a result container, a
 * RecyclerView for options, and question and result-message TextViews, all found by ID and held in
 * public final fields. Both inflate overloads end in bind, so every returned instance has all four
 * fields set. The RecyclerView is only located here, with no adapter or layout manager set. A
 * missing child stops binding with a NullPointerException naming it.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class ViewELearningTestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llResultContent;

  @NonNull
  public final RecyclerView rvOptionsList;

  @NonNull
  public final TextView tvAnswerResultMessage;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Only bind calls this, after all four lookups have returned views.
   */
  private ViewELearningTestItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llResultContent, @NonNull RecyclerView rvOptionsList,
      @NonNull TextView tvAnswerResultMessage, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.llResultContent = llResultContent;
    this.rvOptionsList = rvOptionsList;
    this.tvAnswerResultMessage = tvAnswerResultMessage;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewELearningTestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewELearningTestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with false yields LayoutParams for the root without attaching it. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_e_learning_test_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewELearningTestItemBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // The success path returns inside this block, so the code after it runs only when a lookup
    // misses.
    missingId: {
      // Lookups stop at the first miss. If rvOptionsList is absent, ll_result_content is found, id
      // becomes R.id.rvOptionsList, and both text views go unchecked.
      id = R.id.ll_result_content;
      LinearLayout llResultContent = ViewBindings.findChildViewById(rootView, id);
      if (llResultContent == null) {
        break missingId;
      }

      id = R.id.rvOptionsList;
      RecyclerView rvOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (rvOptionsList == null) {
        break missingId;
      }

      id = R.id.tvAnswerResultMessage;
      TextView tvAnswerResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerResultMessage == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException only
      // once all children are found.
      return new ViewELearningTestItemBinding((LinearLayout) rootView, llResultContent, rvOptionsList,
          tvAnswerResultMessage, tvQuestion);
    }
    // getResourceName gives the package:id/name text, so the message names the missing view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
