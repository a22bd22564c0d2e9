/*
 * Binds the frg_discover layout: a SwipeRefreshLayout root whose descendants include a search
 * field, a progress bar, three RecyclerViews for categories, new releases and top trending, their
 * three title texts and a ConstraintLayout named clSongs. inflate loads the layout and hands it to
 * bind, which resolves every required view in a fixed order and returns a holder whose public
 * fields are final and non-null. The root appears twice, through getRoot and as
 * swpRefreshDiscoverPage, so both refer to one object.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.crbtaapp.R;

public final class FrgDiscoverBinding implements ViewBinding {

  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clSongs;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ProgressBar pbLoadingDiscover;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvListNewRelease;

  @NonNull
  public final RecyclerView rvListTopTrending;

  @NonNull
  public final SwipeRefreshLayout swpRefreshDiscoverPage;

  @NonNull
  public final AppCompatTextView titleCategory;

  @NonNull
  public final AppCompatTextView titleNewRelease;

  @NonNull
  public final AppCompatTextView titleTopTrend;

  private FrgDiscoverBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clSongs, @NonNull AppCompatEditText etSearch,
      @NonNull ProgressBar pbLoadingDiscover, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvListNewRelease, @NonNull RecyclerView rvListTopTrending,
      @NonNull SwipeRefreshLayout swpRefreshDiscoverPage,
      @NonNull AppCompatTextView titleCategory, @NonNull AppCompatTextView titleNewRelease,
      @NonNull AppCompatTextView titleTopTrend) {
    this.rootView = rootView;
    this.clSongs = clSongs;
    this.etSearch = etSearch;
    this.pbLoadingDiscover = pbLoadingDiscover;
    this.rvCategory = rvCategory;
    this.rvListNewRelease = rvListNewRelease;
    this.rvListTopTrending = rvListTopTrending;
    this.swpRefreshDiscoverPage = swpRefreshDiscoverPage;
    this.titleCategory = titleCategory;
    this.titleNewRelease = titleNewRelease;
    this.titleTopTrend = titleTopTrend;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters without attaching;
    // when attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.frg_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and breaks out on null, so the first missing view
    // stops the search; for example, if etSearch is absent, rvCategory and the rest are never
    // looked up and the message names etSearch.
    missingId: {
      id = R.id.clSongs;
      ConstraintLayout clSongs = ViewBindings.findChildViewById(rootView, id);
      if (clSongs == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.pbLoadingDiscover;
      ProgressBar pbLoadingDiscover = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingDiscover == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rvListNewRelease;
      RecyclerView rvListNewRelease = ViewBindings.findChildViewById(rootView, id);
      if (rvListNewRelease == null) {
        break missingId;
      }

      // This lookup uses the snake_case ID rv_list_top_trending while the field is
      // rvListTopTrending; renaming that layout ID means changing this constant.
      id = R.id.rv_list_top_trending;
      RecyclerView rvListTopTrending = ViewBindings.findChildViewById(rootView, id);
      if (rvListTopTrending == null) {
        break missingId;
      }

      // No lookup for the refresh layout: it is the root, so a cast suffices and id keeps the
      // previous value, which does not matter because only the cast can fail here.
      SwipeRefreshLayout swpRefreshDiscoverPage = (SwipeRefreshLayout) rootView;

      id = R.id.titleCategory;
      AppCompatTextView titleCategory = ViewBindings.findChildViewById(rootView, id);
      if (titleCategory == null) {
        break missingId;
      }

      id = R.id.titleNewRelease;
      AppCompatTextView titleNewRelease = ViewBindings.findChildViewById(rootView, id);
      if (titleNewRelease == null) {
        break missingId;
      }

      id = R.id.titleTopTrend;
      AppCompatTextView titleTopTrend = ViewBindings.findChildViewById(rootView, id);
      if (titleTopTrend == null) {
        break missingId;
      }

      return new FrgDiscoverBinding((SwipeRefreshLayout) rootView, clSongs, etSearch,
          pbLoadingDiscover, rvCategory, rvListNewRelease, rvListTopTrending, swpRefreshDiscoverPage,
          titleCategory, titleNewRelease, titleTopTrend);
    }
    // Reached only through a break; id then holds the ID that was not found, and getResourceName
    // renders it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
