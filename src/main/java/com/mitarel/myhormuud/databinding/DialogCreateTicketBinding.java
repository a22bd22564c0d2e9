/*
 * Exposes the views of a ticket-creation form laid out inside a ScrollView, with its text inputs,
 * selection containers and labels, action buttons, content and loader areas, and required-field
 * labels. inflate creates the view tree and passes it to bind, which resolves fifteen ids in a
 * fixed order before it constructs the binding. A single absent view makes bind throw a
 * NullPointerException with that view's resource name. None of the views already found is kept, so
 * callers get either a complete binding or none.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.mitarel.myhormuud.R;

/**
 * Immutable holder: every field is final and is set once by the private constructor.
 */
public final class DialogCreateTicketBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout containerSelectLocation;

    @NonNull
    public final LinearLayout containerSelectService;

    @NonNull
    public final ImageView dialogCreateTicketBackBtn;

    @NonNull
    public final Button dialogCreateTicketCancelButton;

    @NonNull
    public final LinearLayout dialogCreateTicketContent;

    @NonNull
    public final TextInputEditText dialogCreateTicketDescription;

    @NonNull
    public final LinearLayout dialogCreateTicketLoader;

    @NonNull
    public final TextView dialogCreateTicketLocations;

    @NonNull
    public final TextView dialogCreateTicketServices;

    @NonNull
    public final TextInputEditText dialogCreateTicketSubject;

    @NonNull
    public final Button dialogCreateTicketSubmitButton;

    @NonNull
    public final TextView tvDescRequired;

    @NonNull
    public final TextView tvLocRequired;

    @NonNull
    public final TextView tvServRequired;

    @NonNull
    public final TextView tvSubRequired;

    /**
     * Parameters follow the same order as the lookups in bind, and code outside this class cannot
     * reach this constructor.
     */
    private DialogCreateTicketBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout containerSelectLocation,
            @NonNull LinearLayout containerSelectService,
            @NonNull ImageView dialogCreateTicketBackBtn,
            @NonNull Button dialogCreateTicketCancelButton,
            @NonNull LinearLayout dialogCreateTicketContent,
            @NonNull TextInputEditText dialogCreateTicketDescription,
            @NonNull LinearLayout dialogCreateTicketLoader,
            @NonNull TextView dialogCreateTicketLocations,
            @NonNull TextView dialogCreateTicketServices,
            @NonNull TextInputEditText dialogCreateTicketSubject,
            @NonNull Button dialogCreateTicketSubmitButton, @NonNull TextView tvDescRequired,
            @NonNull TextView tvLocRequired, @NonNull TextView tvServRequired,
            @NonNull TextView tvSubRequired) {
        // Fields are assigned one to one; the root is kept separately so getRoot can return it
        // typed as ScrollView.
        this.rootView = rootView;
        this.containerSelectLocation = containerSelectLocation;
        this.containerSelectService = containerSelectService;
        this.dialogCreateTicketBackBtn = dialogCreateTicketBackBtn;
        this.dialogCreateTicketCancelButton = dialogCreateTicketCancelButton;
        this.dialogCreateTicketContent = dialogCreateTicketContent;
        this.dialogCreateTicketDescription = dialogCreateTicketDescription;
        this.dialogCreateTicketLoader = dialogCreateTicketLoader;
        this.dialogCreateTicketLocations = dialogCreateTicketLocations;
        this.dialogCreateTicketServices = dialogCreateTicketServices;
        this.dialogCreateTicketSubject = dialogCreateTicketSubject;
        this.dialogCreateTicketSubmitButton = dialogCreateTicketSubmitButton;
        this.tvDescRequired = tvDescRequired;
        this.tvLocRequired = tvLocRequired;
        this.tvServRequired = tvServRequired;
        this.tvSubRequired = tvSubRequired;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView passed to bind, which is also the view that inflate created.
        return rootView;
    }

    @NonNull
    public static DialogCreateTicketBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreateTicketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view stays the ScrollView root rather than the
        // parent, which the cast in bind relies on.
        View root = inflater.inflate(R.layout.dialog_create_ticket, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException at addView before
        // any binding is made.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws after attaching, the inflated tree stays in the parent.
        return bind(root);
    }

    @NonNull
    public static DialogCreateTicketBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so the error can name the first missing view.
        int id;
        // All fifteen lookups share this labelled block; breaking out jumps straight to building
        // the error, so a partly filled binding can never be returned.
        missingId: {
            // Ids with underscores map to camel-case fields, e.g. container_select_location
            // becomes containerSelectLocation; the error message reports the underscore form.
            id = R.id.container_select_location;
            LinearLayout containerSelectLocation = ViewBindings.findChildViewById(rootView, id);
            if (containerSelectLocation == null) {
                break missingId;
            }

            id = R.id.container_select_service;
            LinearLayout containerSelectService = ViewBindings.findChildViewById(rootView, id);
            if (containerSelectService == null) {
                break missingId;
            }

            id = R.id.dialog_create_ticket_back_btn;
            ImageView dialogCreateTicketBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogCreateTicketBackBtn == null) {
                break missingId;
            }

            id = R.id.dialog_create_ticket_cancel_button;
            Button dialogCreateTicketCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogCreateTicketCancelButton == null) {
                break missingId;
            }

            id = R.id.dialog_create_ticket_content;
            LinearLayout dialogCreateTicketContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogCreateTicketContent == null) {
                break missingId;
            }

            id = R.id.dialog_create_ticket_description;
            // The generic lookup's implicit cast enforces the declared type TextInputEditText; a
            // plain EditText with this id would throw ClassCastException.
            TextInputEditText dialogCreateTicketDescription = ViewBindings.findChildViewById(rootView, id);
            if (dialogCreateTicketDescription == null) {
                break missingId;
            }

            id = R.id.dialog_create_ticket_loader;
            LinearLayout dialogCreateTicketLoader = ViewBindings.findChildViewById(rootView, id);
            if (dialogCreateTicketLoader == null) {
                break missingId;
            }

            id = R.id.dialog_create_ticket_locations;
            TextView dialogCreateTicketLocations = ViewBindings.findChildViewById(rootView, id);
            if (dialogCreateTicketLocations == null) {
                break missingId;
            }

            id = R.id.dialog_create_ticket_services;
            TextView dialogCreateTicketServices = ViewBindings.findChildViewById(rootView, id);
            if (dialogCreateTicketServices == null) {
                break missingId;
            }

            id = R.id.dialog_create_ticket_subject;
            TextInputEditText dialogCreateTicketSubject = ViewBindings.findChildViewById(rootView, id);
            if (dialogCreateTicketSubject == null) {
                break missingId;
            }

            id = R.id.dialog_create_ticket_submit_button;
            Button dialogCreateTicketSubmitButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogCreateTicketSubmitButton == null) {
                break missingId;
            }

            // The four required-field labels come last, so if a layout lacks both
            // dialog_create_ticket_description and tvDescRequired, the description is the view
            // reported.
            id = R.id.tvDescRequired;
            TextView tvDescRequired = ViewBindings.findChildViewById(rootView, id);
            if (tvDescRequired == null) {
                break missingId;
            }

            id = R.id.tvLocRequired;
            TextView tvLocRequired = ViewBindings.findChildViewById(rootView, id);
            if (tvLocRequired == null) {
                break missingId;
            }

            id = R.id.tvServRequired;
            TextView tvServRequired = ViewBindings.findChildViewById(rootView, id);
            if (tvServRequired == null) {
                break missingId;
            }

            id = R.id.tvSubRequired;
            TextView tvSubRequired = ViewBindings.findChildViewById(rootView, id);
            if (tvSubRequired == null) {
                break missingId;
            }

            // The cast to ScrollView is the first check on the root's type; a layout with another
            // root passes every lookup and then throws ClassCastException here.
            return new DialogCreateTicketBinding((ScrollView) rootView, containerSelectLocation,
                    containerSelectService, dialogCreateTicketBackBtn,
                    dialogCreateTicketCancelButton, dialogCreateTicketContent,
                    dialogCreateTicketDescription, dialogCreateTicketLoader,
                    dialogCreateTicketLocations, dialogCreateTicketServices,
                    dialogCreateTicketSubject, dialogCreateTicketSubmitButton, tvDescRequired,
                    tvLocRequired, tvServRequired, tvSubRequired);
        }
        // id holds the last assigned value, which is the id whose lookup returned null; for a
        // missing tvSubRequired the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
