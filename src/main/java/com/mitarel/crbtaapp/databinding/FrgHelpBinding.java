/*
 * Binds the frg_help layout: a SwipeRefreshLayout root containing a FrameLayout llCategories, a
 * progress bar, the rvHelp RecyclerView, a title and a tvUnsubscribeAll text view. The inflate
 * overloads load the layout and call bind, which checks the five child views in order and stops at
 * the first one missing. The root doubles as swpRefreshHelpPage, so getRoot and that field return
 * the same view.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.crbtaapp.R;

public final class FrgHelpBinding implements ViewBinding {

  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout llCategories;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvHelp;

  @NonNull
  public final SwipeRefreshLayout swpRefreshHelpPage;

  @NonNull
  public final AppCompatTextView titleHelp;

  @NonNull
  public final TextView tvUnsubscribeAll;

  private FrgHelpBinding(@NonNull SwipeRefreshLayout rootView, @NonNull FrameLayout llCategories,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvHelp,
      @NonNull SwipeRefreshLayout swpRefreshHelpPage, @NonNull AppCompatTextView titleHelp,
      @NonNull TextView tvUnsubscribeAll) {
    this.rootView = rootView;
    this.llCategories = llCategories;
    this.pbLoading = pbLoading;
    this.rvHelp = rvHelp;
    this.swpRefreshHelpPage = swpRefreshHelpPage;
    this.titleHelp = titleHelp;
    this.tvUnsubscribeAll = tvUnsubscribeAll;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens just below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHelpBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block either by returning the binding or by a break with id set to the
    // child that was not found, e.g. R.id.rvHelp if that list is missing while llCategories and
    // pbLoading exist.
    missingId: {
      id = R.id.llCategories;
      FrameLayout llCategories = ViewBindings.findChildViewById(rootView, id);
      if (llCategories == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvHelp;
      RecyclerView rvHelp = ViewBindings.findChildViewById(rootView, id);
      if (rvHelp == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast instead of searched and cannot cause
      // a break.
      SwipeRefreshLayout swpRefreshHelpPage = (SwipeRefreshLayout) rootView;

      id = R.id.titleHelp;
      AppCompatTextView titleHelp = ViewBindings.findChildViewById(rootView, id);
      if (titleHelp == null) {
        break missingId;
      }

      id = R.id.tvUnsubscribeAll;
      TextView tvUnsubscribeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubscribeAll == null) {
        break missingId;
      }

      return new FrgHelpBinding((SwipeRefreshLayout) rootView, llCategories, pbLoading, rvHelp,
          swpRefreshHelpPage, titleHelp, tvUnsubscribeAll);
    }
    // The message carries the full resource name of the missing ID, so a layout edit that drops
    // one of these views surfaces at bind time rather than later as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
