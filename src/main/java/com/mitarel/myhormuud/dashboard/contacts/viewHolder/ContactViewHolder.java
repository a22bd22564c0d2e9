/*
 * Inflates one contact row and fills its title, number and photo from a ContactModel. render runs
 * on each bind and overwrites every view the row shows, so no text or image is left over from an
 * earlier contact.
 */
package com.mitarel.myhormuud.dashboard.contacts.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.contacts.model.ContactModel;
import com.squareup.picasso.Picasso;

public class ContactViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    private ImageView ivContactPhoto;
    private TextView tvContactTitle;
    private TextView tvContactNumber;
    private Picasso mPicasso;

    public ContactViewHolder(ViewGroup parent, BaseRecyclerAdapter.OnItemClick listener, Picasso picasso) {
        // Inflating with attachToRoot false leaves adding the row to the RecyclerView.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent,
                false), listener);

        ivContactPhoto = itemView.findViewById(R.id.ivContactPhoto);
        tvContactTitle = itemView.findViewById(R.id.tvContactTitle);
        tvContactNumber = itemView.findViewById(R.id.tvContactNumber);
        mPicasso = picasso;
    }

    public void render(ContactModel model) {
        tvContactNumber.setText(model.mNumber);
        tvContactTitle.setText(model.mTitle);
        // The person icon shows while the photo loads and stays in place if loading fails.
        mPicasso.load(model.mPhoto)
                .placeholder(R.drawable.ic_person)
                .error(R.drawable.ic_person)
                .into(ivContactPhoto);
    }
}
