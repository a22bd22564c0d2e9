/*
 * Shows a paged list of ContactModel rows in a RecyclerView, creating one ContactViewHolder per
 * row that shares the click listener and the Picasso instance. The DiffUtil callback passed to the
 * base adapter lets list updates tell rows that are the same item apart from rows whose contents
 * changed.
 */
package com.mitarel.myhormuud.dashboard.contacts.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.dashboard.contacts.model.ContactModel;
import com.mitarel.myhormuud.dashboard.contacts.viewHolder.ContactViewHolder;
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter;
import com.squareup.picasso.Picasso;

public class ContactAdapter extends BasePagedListAdapter<ContactModel, ContactViewHolder> {

    private final Picasso mPicasso;

    public ContactAdapter(Context context, BaseRecyclerAdapter.OnItemClick listener, Picasso picasso) {
        // Rows count as the same item when their numbers match, and as unchanged only when title,
        // number and photo all match through ContactModel.equals.
        super(context, listener, new DiffUtil.ItemCallback<ContactModel>() {
            @Override
            public boolean areItemsTheSame(ContactModel oldItem, ContactModel newItem) {
                return oldItem.mNumber.equals(newItem.mNumber);
            }

            @Override
            public boolean areContentsTheSame(ContactModel oldItem, ContactModel newItem) {
                return oldItem.equals(newItem);
            }
        });
        mPicasso = picasso;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(parent, getListener(), mPicasso);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        ContactModel model = getItem(position);
        // A null item leaves the holder showing whatever it rendered before.
        if (model != null) {
            holder.render(model);
        }
    }
}
