/*
 * Holds one backup row inflated from the restore item layout, exposing its title and restore views
 * so the adapter can bind the date.
 */
package com.mitarel.myhormuud.dashboard.backup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;

public class ContactModelViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public final TextView mBackupTitle;
    public final TextView mRestore;

    public ContactModelViewHolder(Context context, final BackupDataAdapter.BackupClickListener listener,
                                  ViewGroup itemView) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        super(LayoutInflater.from(context).inflate(R.layout.item_contact_restore, itemView, false), listener);

        mBackupTitle = mView.findViewById(R.id.item_backup_title);
        mRestore = mView.findViewById(R.id.restoreContact);

        // The listener receives the holder, not an item or position, so it must work out which
        // backup was tapped from the holder.
        mRestore.setOnClickListener(view -> {
            listener.onClickRestore(ContactModelViewHolder.this);
        });

    }
}
