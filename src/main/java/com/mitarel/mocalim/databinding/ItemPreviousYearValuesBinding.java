/*
 * Holds item_previous_year_values' LinearLayout root and three children: the btnDownloadFile and
 * btnWatchVideo images and the tvTitle text. inflate builds the tree and passes it to bind. bind
 * finds the three children by id in that order and keeps them as fields. The first one missing
 * makes bind throw with its name, so an instance never has a null child.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

/**
 * Binding for item_previous_year_values: a LinearLayout root and the views the code reads.
 */
public final class ItemPreviousYearValuesBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final ImageView btnDownloadFile;
    @NonNull public final ImageView btnWatchVideo;
    @NonNull public final TextView tvTitle;

    private ItemPreviousYearValuesBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnDownloadFile,
            @NonNull ImageView btnWatchVideo,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnDownloadFile = btnDownloadFile;
        this.btnWatchVideo = btnWatchVideo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPreviousYearValuesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPreviousYearValuesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is never attached by the inflater here; the parent only sets up its layout
        // params, and attaching happens in the branch below.
        View root = inflater.inflate(R.layout.item_previous_year_values, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPreviousYearValuesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each search so that the throw can report which view was missing.
            id = R.id.btnDownloadFile;
            ImageView btnDownloadFile = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadFile == null) {
                break missingId;
            }

            id = R.id.btnWatchVideo;
            ImageView btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnWatchVideo == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This cast holds only while item_previous_year_values has a LinearLayout root.
            return new ItemPreviousYearValuesBinding((LinearLayout) rootView, btnDownloadFile, btnWatchVideo, tvTitle);
        }
        // For example, a tree lacking btnWatchVideo passes the first check, breaks at the second,
        // and the message names btnWatchVideo.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
