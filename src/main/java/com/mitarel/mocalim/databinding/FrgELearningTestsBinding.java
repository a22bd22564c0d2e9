/*
 * Binds the tests layout, whose ConstraintLayout root holds a ViewPager2, a RecyclerView, two
 * TextViews and a LinearLayout that contains them. inflate creates the tree and passes it to bind.
 * bind resolves the five children by id in declaration order and builds the holder only once all
 * of them are found, otherwise it throws with the missing id's name.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mitarel.mocalim.R;

public final class FrgELearningTestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same id name is bound as a FrameLayout in the profile edit layout. Here it is cast to
   * LinearLayout, so each binding relies on its own layout's type for this id.
   */
  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final TextView btnNextTest;

  @NonNull
  public final TextView btnPrevTest;

  @NonNull
  public final RecyclerView rvTestSteps;

  /**
   * A ViewPager2 is exposed as-is. bind sets no adapter or page state on it.
   */
  @NonNull
  public final ViewPager2 vpTestsTestsList;

  private FrgELearningTestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull TextView btnNextTest,
      @NonNull TextView btnPrevTest, @NonNull RecyclerView rvTestSteps,
      @NonNull ViewPager2 vpTestsTestsList) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnNextTest = btnNextTest;
    this.btnPrevTest = btnPrevTest;
    this.rvTestSteps = rvTestSteps;
    this.vpTestsTestsList = vpTestsTestsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningTestsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Passing false keeps the inflater from
    // attaching, so the branch below is the only place the view is added.
    View root = inflater.inflate(R.layout.frg_e_learning_tests, parent, false);
    // The parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btn_container, btnNextTest, btnPrevTest, rv_test_steps and vpTestsTestsList in that
   * order. The first one missing is the only one reported.
   */
  @NonNull
  public static FrgELearningTestsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btnNextTest;
      TextView btnNextTest = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTest == null) {
        break missingId;
      }

      id = R.id.btnPrevTest;
      TextView btnPrevTest = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevTest == null) {
        break missingId;
      }

      id = R.id.rv_test_steps;
      RecyclerView rvTestSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvTestSteps == null) {
        break missingId;
      }

      id = R.id.vpTestsTestsList;
      ViewPager2 vpTestsTestsList = ViewBindings.findChildViewById(rootView, id);
      if (vpTestsTestsList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new FrgELearningTestsBinding((ConstraintLayout) rootView, btnContainer, btnNextTest,
          btnPrevTest, rvTestSteps, vpTestsTestsList);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
