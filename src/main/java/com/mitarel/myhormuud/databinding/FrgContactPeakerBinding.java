/*
 * Binds the frg_contact_peaker layout, a ConstraintLayout root holding a search Button, an
 * EditText, a RecyclerView and a messages TextView, to final typed fields. inflate builds the tree
 * and hands it to bind, which checks the four IDs in order and throws on the first one it cannot
 * find.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgContactPeakerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSearch;

    /**
     * An EditText; a view of an unrelated type under this ID makes the implicit cast in bind
     * throw.
     */
    @NonNull
    public final EditText etSearch;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvMessages;

    /**
     * Only bind calls this, after every lookup returns non-null.
     */
    private FrgContactPeakerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSearch, @NonNull EditText etSearch, @NonNull RecyclerView rvList, @NonNull TextView tvMessages) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.rvList = rvList;
        this.tvMessages = tvMessages;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgContactPeakerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to resolve layout params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgContactPeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent shapes the layout params without attaching. An attachToParent of true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.frg_contact_peaker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgContactPeakerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID left in id.
        int id;
        missingId: {
            // Checked first, so if btnSearch and rvList are both absent, the error names
            // btnSearch's ID.
            id = R.id.btnSearch;
            Button btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_messages;
            TextView tvMessages = ViewBindings.findChildViewById(rootView, id);
            if (tvMessages == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FrgContactPeakerBinding((ConstraintLayout) rootView, btnSearch, etSearch,
                    rvList, tvMessages);
        }
        // Converts the failing int ID into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
