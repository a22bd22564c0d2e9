/*
 * Binds the views of the R.layout.frg_profile_dashboard layout, whose root is a ScrollView, to
 * typed final fields so callers reach them without their own lookups. Both inflate overloads end
 * in bind. bind looks up each required child by id in a fixed order and either returns a fully
 * populated instance or throws a NullPointerException naming the first id it could not find. The
 * fields are set once in the private constructor, so a binding always holds all seven children or
 * is never created.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FrgProfileDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as ScrollView because bind casts the
   * passed root to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView frgProfileDashboardViewAddress;

  @NonNull
  public final CircleImageView frgProfileDashboardViewAvatar;

  @NonNull
  public final AppCompatTextView frgProfileDashboardViewDate;

  @NonNull
  public final AppCompatButton frgProfileDashboardViewEdit;

  @NonNull
  public final AppCompatTextView frgProfileDashboardViewEmail;

  @NonNull
  public final AppCompatTextView frgProfileDashboardViewEvcNumber;

  @NonNull
  public final AppCompatTextView frgProfileDashboardViewUserName;

  /**
   * Private, so an instance can only come from inflate or bind, and bind checks every argument for
   * null before calling this.
   */
  private FrgProfileDashboardBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView frgProfileDashboardViewAddress,
      @NonNull CircleImageView frgProfileDashboardViewAvatar,
      @NonNull AppCompatTextView frgProfileDashboardViewDate,
      @NonNull AppCompatButton frgProfileDashboardViewEdit,
      @NonNull AppCompatTextView frgProfileDashboardViewEmail,
      @NonNull AppCompatTextView frgProfileDashboardViewEvcNumber,
      @NonNull AppCompatTextView frgProfileDashboardViewUserName) {
    this.rootView = rootView;
    this.frgProfileDashboardViewAddress = frgProfileDashboardViewAddress;
    this.frgProfileDashboardViewAvatar = frgProfileDashboardViewAvatar;
    this.frgProfileDashboardViewDate = frgProfileDashboardViewDate;
    this.frgProfileDashboardViewEdit = frgProfileDashboardViewEdit;
    this.frgProfileDashboardViewEmail = frgProfileDashboardViewEmail;
    this.frgProfileDashboardViewEvcNumber = frgProfileDashboardViewEvcNumber;
    this.frgProfileDashboardViewUserName = frgProfileDashboardViewUserName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgProfileDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without layout params from any
    // container. Use the three-argument form when the view will go into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgProfileDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search and cast the wrong view. The parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.frg_profile_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgProfileDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id always holds
    // the last id tried, so the exception names the first missing view in this order: a layout
    // with the address and avatar views but no date view fails on frg_profile_dashboard_view_date.
    missingId: {
      id = R.id.frg_profile_dashboard_view_address;
      // findChildViewById searches the descendants of rootView. A view found under this id but of
      // another class fails with ClassCastException here instead of returning null.
      AppCompatTextView frgProfileDashboardViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (frgProfileDashboardViewAddress == null) {
        break missingId;
      }

      id = R.id.frg_profile_dashboard_view_avatar;
      CircleImageView frgProfileDashboardViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (frgProfileDashboardViewAvatar == null) {
        break missingId;
      }

      id = R.id.frg_profile_dashboard_view_date;
      AppCompatTextView frgProfileDashboardViewDate = ViewBindings.findChildViewById(rootView, id);
      if (frgProfileDashboardViewDate == null) {
        break missingId;
      }

      id = R.id.frg_profile_dashboard_view_edit;
      AppCompatButton frgProfileDashboardViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (frgProfileDashboardViewEdit == null) {
        break missingId;
      }

      id = R.id.frg_profile_dashboard_view_email;
      AppCompatTextView frgProfileDashboardViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (frgProfileDashboardViewEmail == null) {
        break missingId;
      }

      id = R.id.frg_profile_dashboard_view_evc_number;
      AppCompatTextView frgProfileDashboardViewEvcNumber = ViewBindings.findChildViewById(rootView, id);
      if (frgProfileDashboardViewEvcNumber == null) {
        break missingId;
      }

      id = R.id.frg_profile_dashboard_view_user_name;
      AppCompatTextView frgProfileDashboardViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (frgProfileDashboardViewUserName == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ScrollView; a root of any other class throws
      // ClassCastException even when all children are present.
      return new FrgProfileDashboardBinding((ScrollView) rootView, frgProfileDashboardViewAddress,
          frgProfileDashboardViewAvatar, frgProfileDashboardViewDate, frgProfileDashboardViewEdit,
          frgProfileDashboardViewEmail, frgProfileDashboardViewEvcNumber,
          frgProfileDashboardViewUserName);
    }
    // Reached only through a break above; getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
