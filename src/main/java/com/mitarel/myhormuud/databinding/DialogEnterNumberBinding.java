/*
 * Binds a layout with a LinearLayout root and a single phone-number input, which bind finds by id
 * after inflate builds the tree.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class DialogEnterNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etPhoneNumber;

    private DialogEnterNumberBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etPhoneNumber) {
        this.rootView = rootView;
        this.etPhoneNumber = etPhoneNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEnterNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnterNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the LinearLayout root that bind expects.
        View root = inflater.inflate(R.layout.dialog_enter_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnterNumberBinding bind(@NonNull View rootView) {
        // With only one lookup, id always holds etPhoneNumber's id when the error path runs.
        int id;
        missingId: {
            id = R.id.etPhoneNumber;
            EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            // Reached only when the input exists; the root must be a LinearLayout or the cast
            // throws ClassCastException.
            return new DialogEnterNumberBinding((LinearLayout) rootView, etPhoneNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A layout without etPhoneNumber fails here with a NullPointerException whose message ends
        // in that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
