/*
 * Holds the FrameLayout root of frg_video_view and its two PlayerView children, videoView and
 * videoViewFullscreen. inflate builds the view tree and passes it to bind, which finds each child
 * by id once and keeps it as a field. bind throws on the first child it cannot find, so every
 * instance holds both.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.mitarel.mocalim.R;

/**
 * Binding for frg_video_view: a FrameLayout root and the views the code reads.
 */
public final class FrgVideoViewBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final PlayerView videoView;
    @NonNull public final PlayerView videoViewFullscreen;

    private FrgVideoViewBinding(@NonNull FrameLayout rootView,
            @NonNull PlayerView videoView,
            @NonNull PlayerView videoViewFullscreen) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.videoViewFullscreen = videoViewFullscreen;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the XML root have nothing to resolve against
        // and are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false stops inflate from attaching the root itself; the parent still shapes the root's
        // layout params, and attaching is left to the branch below.
        View root = inflater.inflate(R.layout.frg_video_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgVideoViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so after a break it still names the view that was not
            // found.
            id = R.id.videoView;
            PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.videoViewFullscreen;
            PlayerView videoViewFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (videoViewFullscreen == null) {
                break missingId;
            }

            return new FrgVideoViewBinding((FrameLayout) rootView, videoView, videoViewFullscreen);
        }
        // For example, a tree without videoViewFullscreen passes the first check, breaks at the
        // second, and the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
