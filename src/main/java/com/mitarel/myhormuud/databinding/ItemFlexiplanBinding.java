/*
 * Wraps the views of the item_flexiplan layout in one object, so callers reach the image, the
 * nested RecyclerView and the two text views through fields instead of repeated findViewById
 * calls. Both inflate overloads end in bind, which finds each child under the root and builds the
 * instance through the private constructor. bind can also be called on a root that was inflated
 * elsewhere. The fields are final, so a holder can keep the binding as long as it keeps the root.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemFlexiplanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemFlexiplanImage;

    /**
     * This is a nested list inside the item, and nothing in this binding sets its adapter or
     * layout manager, so the caller must do both.
     */
    @NonNull
    public final RecyclerView itemFlexiplanList;

    @NonNull
    public final TextView itemFlexiplanServiceName;

    @NonNull
    public final TextView itemFlexiplanServiceSize;

    private ItemFlexiplanBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemFlexiplanImage,
            @NonNull RecyclerView itemFlexiplanList, @NonNull TextView itemFlexiplanServiceName,
            @NonNull TextView itemFlexiplanServiceSize) {
        this.rootView = rootView;
        this.itemFlexiplanImage = itemFlexiplanImage;
        this.itemFlexiplanList = itemFlexiplanList;
        this.itemFlexiplanServiceName = itemFlexiplanServiceName;
        this.itemFlexiplanServiceSize = itemFlexiplanServiceSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlexiplanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so the root gets layout params that suit it. The
     * view is added to the parent here, and only when attachToParent is true, so parent must be
     * non-null in that case.
     */
    @NonNull
    public static ItemFlexiplanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_flexiplan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlexiplanBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.item_flexiplan_image;
            ImageView itemFlexiplanImage = ViewBindings.findChildViewById(rootView, id);
            if (itemFlexiplanImage == null) {
                break missingId;
            }

            id = R.id.item_flexiplan_list;
            RecyclerView itemFlexiplanList = ViewBindings.findChildViewById(rootView, id);
            if (itemFlexiplanList == null) {
                break missingId;
            }

            id = R.id.item_flexiplan_service_name;
            TextView itemFlexiplanServiceName = ViewBindings.findChildViewById(rootView, id);
            if (itemFlexiplanServiceName == null) {
                break missingId;
            }

            id = R.id.item_flexiplan_service_size;
            TextView itemFlexiplanServiceSize = ViewBindings.findChildViewById(rootView, id);
            if (itemFlexiplanServiceSize == null) {
                break missingId;
            }

            // The cast runs only after all four children are found, so a root that is not a
            // LinearLayout fails with ClassCastException here rather than with a missing-ID
            // message.
            return new ItemFlexiplanBinding((LinearLayout) rootView, itemFlexiplanImage, itemFlexiplanList,
                    itemFlexiplanServiceName, itemFlexiplanServiceSize);
        }
        // Only a break reaches this line, so id still holds the ID whose lookup failed. For
        // example, if the image is found but the list is not, the message names
        // item_flexiplan_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
