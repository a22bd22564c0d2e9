/*
 * Binds R.layout.fragment_e_learning_dashboard_toolbar: a LinearLayout root holding
 * fragmentToolbar, toolbarTitle, llToolbarMainContent, a RoundedImageView ivAvatar, tvProfileName,
 * btnStudentClass, an AppCompatImageView, and FrameLayout containers for chat, toolbar content and
 * an empty message. inflate creates the tree, and bind finds the eleven children by id in a fixed
 * order. The binding is built only when all eleven are found. Otherwise bind throws a
 * NullPointerException naming the first missing id. Several ids, such as fragment_toolbar and
 * chat_fragment_container, also appear in the chapters toolbar binding, but each class resolves
 * them against its own inflated tree.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mitarel.mocalim.R;

public final class FragmentELearningDashboardToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnStudentClass;

  @NonNull
  public final FrameLayout chatFragmentContainer;

  @NonNull
  public final AppCompatImageView flChatGptBtn;

  @NonNull
  public final FrameLayout fragmentSomnettoolbarContent;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final FrameLayout fragmentToolbarEmptyMessageContainer;

  @NonNull
  public final TextView fragmentToolbarEmptyMessageText;

  /**
   * ivAvatar uses the RoundedImageView library type. The view at R.id.ivAvatar must be that class
   * or a subclass, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final LinearLayout llToolbarMainContent;

  /**
   * toolbarTitle is an AppCompatTextView while tvProfileName is a plain TextView. The profile name
   * view therefore accepts any TextView in the layout, but the title needs the AppCompat type.
   */
  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final TextView tvProfileName;

  private FragmentELearningDashboardToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnStudentClass, @NonNull FrameLayout chatFragmentContainer,
      @NonNull AppCompatImageView flChatGptBtn, @NonNull FrameLayout fragmentSomnettoolbarContent,
      @NonNull Toolbar fragmentToolbar, @NonNull FrameLayout fragmentToolbarEmptyMessageContainer,
      @NonNull TextView fragmentToolbarEmptyMessageText, @NonNull RoundedImageView ivAvatar,
      @NonNull LinearLayout llToolbarMainContent, @NonNull AppCompatTextView toolbarTitle,
      @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.btnStudentClass = btnStudentClass;
    this.chatFragmentContainer = chatFragmentContainer;
    this.flChatGptBtn = flChatGptBtn;
    this.fragmentSomnettoolbarContent = fragmentSomnettoolbarContent;
    this.fragmentToolbar = fragmentToolbar;
    this.fragmentToolbarEmptyMessageContainer = fragmentToolbarEmptyMessageContainer;
    this.fragmentToolbarEmptyMessageText = fragmentToolbarEmptyMessageText;
    this.ivAvatar = ivAvatar;
    this.llToolbarMainContent = llToolbarMainContent;
    this.toolbarTitle = toolbarTitle;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentELearningDashboardToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentELearningDashboardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The view is attached by addView below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_e_learning_dashboard_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentELearningDashboardToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, so a break leaves id on the failing view. Tracing a layout that
    // lacks ivAvatar: the first seven lookups succeed. id then becomes R.id.ivAvatar,
    // findChildViewById returns null, and control jumps past this block to build the exception.
    missingId: {
      id = R.id.btn_student_class;
      AppCompatTextView btnStudentClass = ViewBindings.findChildViewById(rootView, id);
      if (btnStudentClass == null) {
        break missingId;
      }

      id = R.id.chat_fragment_container;
      FrameLayout chatFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatFragmentContainer == null) {
        break missingId;
      }

      id = R.id.flChatGptBtn;
      AppCompatImageView flChatGptBtn = ViewBindings.findChildViewById(rootView, id);
      if (flChatGptBtn == null) {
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

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_main_content;
      LinearLayout llToolbarMainContent = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMainContent == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after all eleven children resolve. A
      // wrongly typed root therefore raises ClassCastException instead of the missing-view
      // message.
      return new FragmentELearningDashboardToolbarBinding((LinearLayout) rootView, btnStudentClass,
          chatFragmentContainer, flChatGptBtn, fragmentSomnettoolbarContent, fragmentToolbar,
          fragmentToolbarEmptyMessageContainer, fragmentToolbarEmptyMessageText, ivAvatar,
          llToolbarMainContent, toolbarTitle, tvProfileName);
    }
    // Only reached by a break. getResourceName converts the integer id to its resource name, for
    // example one ending in id/ivAvatar, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
