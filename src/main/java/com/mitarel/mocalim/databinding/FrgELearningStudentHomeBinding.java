/*
 * Binds the frg_e_learning_student_home layout, whose root is a DrawerLayout containing a
 * BottomNavigationView and an included toolbar. bind finds the navigation view and reuses the root
 * itself as frgDashboardScreen. It then wraps the toolbar view in its own
 * FragmentELearningDashboardToolbarBinding, so the toolbar's children are reached through
 * studentToolbar rather than as fields here.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mitarel.mocalim.R;

public final class FrgELearningStudentHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView frgDashboardBottomNavigation;

  /**
   * Same object as the private root; it comes from casting rootView, not from a lookup.
   */
  @NonNull
  public final DrawerLayout frgDashboardScreen;

  /**
   * A nested binding, not a View; its fields give access to the included toolbar's children.
   */
  @NonNull
  public final FragmentELearningDashboardToolbarBinding studentToolbar;

  private FrgELearningStudentHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView frgDashboardBottomNavigation,
      @NonNull DrawerLayout frgDashboardScreen,
      @NonNull FragmentELearningDashboardToolbarBinding studentToolbar) {
    this.rootView = rootView;
    this.frgDashboardBottomNavigation = frgDashboardBottomNavigation;
    this.frgDashboardScreen = frgDashboardScreen;
    this.studentToolbar = studentToolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningStudentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningStudentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, with the parent only lending layout params, so a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frg_e_learning_student_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgELearningStudentHomeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.frg_dashboard_bottom_navigation;
      BottomNavigationView frgDashboardBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (frgDashboardBottomNavigation == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so this step cannot trigger the
      // missing-view error; it only needs the root to be a DrawerLayout.
      DrawerLayout frgDashboardScreen = (DrawerLayout) rootView;

      id = R.id.student_toolbar;
      View studentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (studentToolbar == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own children and throws its own missing-view error
      // naming an inner id. A failure there is therefore not reported through the id above.
      FragmentELearningDashboardToolbarBinding binding_studentToolbar = FragmentELearningDashboardToolbarBinding.bind(studentToolbar);

      return new FrgELearningStudentHomeBinding((DrawerLayout) rootView,
          frgDashboardBottomNavigation, frgDashboardScreen, binding_studentToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
