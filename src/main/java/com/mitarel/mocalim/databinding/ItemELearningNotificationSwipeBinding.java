/*
 * Holds item_e_learning_notification_swipe's FrameLayout root and four children: the ivDelete
 * image, the swpLayout SwipeLayout, and the tvTime and tvTitle text views. inflate builds the tree
 * and passes it to bind. bind looks up the four in that order and keeps them as fields. It throws
 * on the first one not found, so an instance always has all four.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.mitarel.mocalim.R;

/**
 * Binding for item_e_learning_notification_swipe: a FrameLayout root and the views the code reads.
 */
public final class ItemELearningNotificationSwipeBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final ImageView ivDelete;
    @NonNull public final SwipeLayout swpLayout;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTitle;

    private ItemELearningNotificationSwipeBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivDelete,
            @NonNull SwipeLayout swpLayout,
            @NonNull TextView tvTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.swpLayout = swpLayout;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemELearningNotificationSwipeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent drops the root's layout_ attributes from the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemELearningNotificationSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false stops inflate from attaching the root; the parent still builds its layout params,
        // and only the attachToParent branch adds it.
        View root = inflater.inflate(R.layout.item_e_learning_notification_swipe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemELearningNotificationSwipeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so after any break it names the view that was not
            // found.
            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.swpLayout;
            // Only the root's descendants are searched, so the root itself can never be returned
            // as swpLayout.
            SwipeLayout swpLayout = ViewBindings.findChildViewById(rootView, id);
            if (swpLayout == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new ItemELearningNotificationSwipeBinding((FrameLayout) rootView, ivDelete, swpLayout, tvTime, tvTitle);
        }
        // For example, if ivDelete, swpLayout and tvTime are found but tvTitle is not, the fourth
        // check breaks and the message ends with tvTitle's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
