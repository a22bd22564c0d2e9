/*
 * Wraps the login layout, whose root is itself a FrameLayout, so the root and the one exposed view
 * are the same object. inflate builds the layout and passes it to bind, and callers that already
 * hold the view can call bind directly.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitarel.myhormuud.R;

public final class ActLoginBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout actLoginRoot;

    private ActLoginBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout actLoginRoot) {
        this.rootView = rootView;
        this.actLoginRoot = actLoginRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only gives the new root suitable layout params; attaching is left to the next
        // step.
        View root = inflater.inflate(R.layout.act_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActLoginBinding bind(@NonNull View rootView) {
        // A null root fails here with a message naming the argument, before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout actLoginRoot = (FrameLayout) rootView;

        return new ActLoginBinding((FrameLayout) rootView, actLoginRoot);
    }
}
