/*
 * Binds item_icon_with_text, a LinearLayout that pairs an icon image with a title text view.
 * inflate creates the tree, optionally attached to a parent, and bind resolves the icon and then
 * the title. It builds the final-field binding only when both exist. Callers keep the binding and
 * use getRoot for the view to place in a container.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemIconWithTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemIconWithTextIcon;

    /**
     * An AppCompatTextView, so the layout element under this ID must be that class or a subclass,
     * or bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView itemIconWithTextTitle;

    private ItemIconWithTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIconWithTextIcon,
            @NonNull AppCompatTextView itemIconWithTextTitle) {
        this.rootView = rootView;
        this.itemIconWithTextIcon = itemIconWithTextIcon;
        this.itemIconWithTextTitle = itemIconWithTextTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIconWithTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it after
     * inflation.
     */
    @NonNull
    public static ItemIconWithTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params for the root even though the inflater is told not to
        // attach it.
        View root = inflater.inflate(R.layout.item_icon_with_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIconWithTextBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.item_icon_with_text_icon;
            ImageView itemIconWithTextIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIconWithTextIcon == null) {
                break missingId;
            }

            // The title is checked second. If both views are missing, the exception names only the
            // icon's ID.
            id = R.id.item_icon_with_text_title;
            AppCompatTextView itemIconWithTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemIconWithTextTitle == null) {
                break missingId;
            }

            // Both children exist here. The LinearLayout cast fails with ClassCastException if the
            // root is a different type.
            return new ItemIconWithTextBinding((LinearLayout) rootView, itemIconWithTextIcon, itemIconWithTextTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
