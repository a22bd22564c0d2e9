/*
 * Gives typed access to the LinearLayoutCompat root of the item_trend layout and its four required
 * children, including a Toolbar. inflate builds the tree and hands it to bind. bind checks each
 * child in declaration order and constructs the binding only when every lookup succeeds. Otherwise
 * it throws an exception naming the first id that was missing.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.crbtaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clTopTrending;

  @NonNull
  public final CircleImageView ivTrend;

  @NonNull
  public final Toolbar menuTrending;

  @NonNull
  public final AppCompatTextView tvTitleTone;

  private ItemTrendBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clTopTrending, @NonNull CircleImageView ivTrend,
      @NonNull Toolbar menuTrending, @NonNull AppCompatTextView tvTitleTone) {
    this.rootView = rootView;
    this.clTopTrending = clTopTrending;
    this.ivTrend = ivTrend;
    this.menuTrending = menuTrending;
    this.tvTitleTone = tvTitleTone;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no container, so the caller decides later where getRoot is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns this layout's own root because attachToRoot is false; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clTopTrending;
      ConstraintLayout clTopTrending = ViewBindings.findChildViewById(rootView, id);
      if (clTopTrending == null) {
        break missingId;
      }

      id = R.id.ivTrend;
      CircleImageView ivTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivTrend == null) {
        break missingId;
      }

      id = R.id.menuTrending;
      Toolbar menuTrending = ViewBindings.findChildViewById(rootView, id);
      if (menuTrending == null) {
        break missingId;
      }

      id = R.id.tvTitleTone;
      AppCompatTextView tvTitleTone = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTone == null) {
        break missingId;
      }

      // All four children are non-null here; a root of any class other than LinearLayoutCompat
      // throws ClassCastException at the cast.
      return new ItemTrendBinding((LinearLayoutCompat) rootView, clTopTrending, ivTrend,
          menuTrending, tvTitleTone);
    }
    // id names the lookup that broke out, e.g. R.id.menuTrending when the Toolbar is absent, even
    // if tvTitleTone is missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
