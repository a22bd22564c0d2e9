/*
 * Binds R.layout.fragment_e_learning_chapters_toolbar: a LinearLayout root holding
 * fragmentToolbar, three FrameLayout containers, the fragmentToolbarEmptyMessageText TextView, and
 * three AppCompatTextViews. The three are tvSubjectName, tvChaptersCounter and tvPrevYearsExam.
 * inflate creates the tree, and bind resolves the eight children by id one after another. It
 * constructs the binding only when every child is found. The first missing id stops the search and
 * becomes the name in a NullPointerException, so a returned binding never holds a null field.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FragmentELearningChaptersToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatFragmentContainer;

  @NonNull
  public final FrameLayout fragmentSomnettoolbarContent;

  /**
   * This Toolbar is the androidx.appcompat widget, not android.widget.Toolbar. The view at
   * R.id.fragment_toolbar must be that class or a subclass, or the lookup's assignment throws
   * ClassCastException.
   */
  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final FrameLayout fragmentToolbarEmptyMessageContainer;

  @NonNull
  public final TextView fragmentToolbarEmptyMessageText;

  /**
   * These three fields use the AppCompatTextView type. The layout must declare each as that class
   * or a subclass, or the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvChaptersCounter;

  @NonNull
  public final AppCompatTextView tvPrevYearsExam;

  @NonNull
  public final AppCompatTextView tvSubjectName;

  private FragmentELearningChaptersToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatFragmentContainer,
      @NonNull FrameLayout fragmentSomnettoolbarContent, @NonNull Toolbar fragmentToolbar,
      @NonNull FrameLayout fragmentToolbarEmptyMessageContainer,
      @NonNull TextView fragmentToolbarEmptyMessageText,
      @NonNull AppCompatTextView tvChaptersCounter, @NonNull AppCompatTextView tvPrevYearsExam,
      @NonNull AppCompatTextView tvSubjectName) {
    this.rootView = rootView;
    this.chatFragmentContainer = chatFragmentContainer;
    this.fragmentSomnettoolbarContent = fragmentSomnettoolbarContent;
    this.fragmentToolbar = fragmentToolbar;
    this.fragmentToolbarEmptyMessageContainer = fragmentToolbarEmptyMessageContainer;
    this.fragmentToolbarEmptyMessageText = fragmentToolbarEmptyMessageText;
    this.tvChaptersCounter = tvChaptersCounter;
    this.tvPrevYearsExam = tvPrevYearsExam;
    this.tvSubjectName = tvSubjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentELearningChaptersToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentELearningChaptersToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching happens below, only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_e_learning_chapters_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentELearningChaptersToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, which lets the code after this block report the right
    // view. Example: if tvChaptersCounter is missing, the first five lookups pass. id is
    // R.id.tvChaptersCounter when findChildViewById returns null, the break jumps out, and the
    // exception names tvChaptersCounter.
    missingId: {
      id = R.id.chat_fragment_container;
      FrameLayout chatFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_somnettoolbar_content;
      FrameLayout fragmentSomnettoolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSomnettoolbarContent == null) {
        break missingId;
      }

      id = R.id.fragment_toolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_toolbar_empty_message_container;
      FrameLayout fragmentToolbarEmptyMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbarEmptyMessageContainer == null) {
        break missingId;
      }

      id = R.id.fragment_toolbar_empty_message_text;
      TextView fragmentToolbarEmptyMessageText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbarEmptyMessageText == null) {
        break missingId;
      }

      id = R.id.tvChaptersCounter;
      AppCompatTextView tvChaptersCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvChaptersCounter == null) {
        break missingId;
      }

      id = R.id.tvPrevYearsExam;
      AppCompatTextView tvPrevYearsExam = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevYearsExam == null) {
        break missingId;
      }

      id = R.id.tvSubjectName;
      AppCompatTextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      // The root cast comes last, after all eight children were found. A root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view exception.
      return new FragmentELearningChaptersToolbarBinding((LinearLayout) rootView,
          chatFragmentContainer, fragmentSomnettoolbarContent, fragmentToolbar,
          fragmentToolbarEmptyMessageContainer, fragmentToolbarEmptyMessageText, tvChaptersCounter,
          tvPrevYearsExam, tvSubjectName);
    }
    // Reached only through a break. The resource name makes the message readable, instead of
    // showing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
