/*
 * Binds a small layout with a LinearLayout root that holds one radio group, two radio buttons and
 * a text input. bind checks the four ids in order and returns a binding only when all are found.
 * The first absent one raises a NullPointerException that carries its resource name. Both inflate
 * overloads create the view tree and route it through the same bind.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class DialogEbterFriendNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup dialogEnterFriendModeRecharge;

    @NonNull
    public final RadioButton dialogEnterFriendModeRechargeFriend;

    @NonNull
    public final RadioButton dialogEnterFriendModeRechargeSelf;

    @NonNull
    public final EditText dialogEnterFriendNumberText;

    private DialogEbterFriendNumberBinding(@NonNull LinearLayout rootView,
            @NonNull RadioGroup dialogEnterFriendModeRecharge,
            @NonNull RadioButton dialogEnterFriendModeRechargeFriend,
            @NonNull RadioButton dialogEnterFriendModeRechargeSelf,
            @NonNull EditText dialogEnterFriendNumberText) {
        this.rootView = rootView;
        this.dialogEnterFriendModeRecharge = dialogEnterFriendModeRecharge;
        this.dialogEnterFriendModeRechargeFriend = dialogEnterFriendModeRechargeFriend;
        this.dialogEnterFriendModeRechargeSelf = dialogEnterFriendModeRechargeSelf;
        this.dialogEnterFriendNumberText = dialogEnterFriendNumberText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEbterFriendNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEbterFriendNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params; attachToRoot stays false so the
        // return value is the layout root that bind casts.
        View root = inflater.inflate(R.layout.dialog_ebter_friend_number, parent, false);
        // The caller must pass a parent whenever attachToParent is true, since it is used here
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEbterFriendNumberBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so the error can name the first missing view.
        int id;
        // Breaking out of this block leaves id at the failing lookup; the return at the end runs
        // only when no lookup broke.
        missingId: {
            id = R.id.dialog_enter_friend_mode_recharge;
            // The group is looked up before its buttons, so if the whole group is absent, its own
            // id is reported rather than a button's.
            RadioGroup dialogEnterFriendModeRecharge = ViewBindings.findChildViewById(rootView, id);
            if (dialogEnterFriendModeRecharge == null) {
                break missingId;
            }

            id = R.id.dialog_enter_friend_mode_recharge_friend;
            RadioButton dialogEnterFriendModeRechargeFriend = ViewBindings.findChildViewById(rootView, id);
            if (dialogEnterFriendModeRechargeFriend == null) {
                break missingId;
            }

            id = R.id.dialog_enter_friend_mode_recharge_self;
            RadioButton dialogEnterFriendModeRechargeSelf = ViewBindings.findChildViewById(rootView, id);
            if (dialogEnterFriendModeRechargeSelf == null) {
                break missingId;
            }

            id = R.id.dialog_enter_friend_number_text;
            EditText dialogEnterFriendNumberText = ViewBindings.findChildViewById(rootView, id);
            if (dialogEnterFriendNumberText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all four
            // lookups have succeeded.
            return new DialogEbterFriendNumberBinding((LinearLayout) rootView,
                    dialogEnterFriendModeRecharge, dialogEnterFriendModeRechargeFriend,
                    dialogEnterFriendModeRechargeSelf, dialogEnterFriendNumberText);
        }
        // The message is the fixed prefix followed by the full resource name of the missing view,
        // e.g. one ending in dialog_enter_friend_number_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
