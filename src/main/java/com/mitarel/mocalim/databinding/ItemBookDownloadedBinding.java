/*
 * Holds item_book_downloaded's LinearLayout root with its tvBookMeta and tvBookName text views.
 * inflate builds the tree and passes it to bind, and bind finds the two children by id in that
 * order. A missing child stops bind with an exception that names it, so an instance always has
 * both.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

/**
 * Binding for item_book_downloaded: a LinearLayout root and the views the code reads.
 */
public final class ItemBookDownloadedBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView tvBookMeta;
    @NonNull public final TextView tvBookName;

    private ItemBookDownloadedBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvBookMeta,
            @NonNull TextView tvBookName) {
        this.rootView = rootView;
        this.tvBookMeta = tvBookMeta;
        this.tvBookName = tvBookName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes from the XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBookDownloadedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false leaves attaching to the attachToParent check, while the parent
        // still sets up the root's layout params.
        View root = inflater.inflate(R.layout.item_book_downloaded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookDownloadedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each search so that the throw below reports the view that was
            // missing.
            id = R.id.tvBookMeta;
            TextView tvBookMeta = ViewBindings.findChildViewById(rootView, id);
            if (tvBookMeta == null) {
                break missingId;
            }

            id = R.id.tvBookName;
            TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
            if (tvBookName == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ItemBookDownloadedBinding((LinearLayout) rootView, tvBookMeta, tvBookName);
        }
        // For example, a row without tvBookName breaks at the second check, and its resource name
        // ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
