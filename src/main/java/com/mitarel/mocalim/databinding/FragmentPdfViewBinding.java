/*
 * Wraps an inflated fragment_pdf_view layout in one holder of typed view references. Both inflate
 * overloads build the view tree and pass it to bind. bind finds the fl_loading, pdf_view and
 * tv_error children by id, casts the root to FrameLayout and stores all four views; callers then
 * use the public fields and getRoot instead of their own lookups.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.mitarel.mocalim.R;

public final class FragmentPdfViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView tvError;

  /**
   * Private, so bind is the only way in, and it gets here only after all three lookups succeed,
   * which keeps every field non-null.
   */
  private FragmentPdfViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLoading,
      @NonNull PDFView pdfView, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.pdfView = pdfView;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets a non-null parent supply layout params without
    // adding the view. The add happens below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast throws ClassCastException if the layout
      // root is not a FrameLayout.
      return new FragmentPdfViewBinding((FrameLayout) rootView, flLoading, pdfView, tvError);
    }
    // id still holds the last id tried, which is the one whose lookup failed; with both pdf_view
    // and tv_error missing, pdf_view is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
