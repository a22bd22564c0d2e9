/*
 * Binds a paged list of backups to rows that show each backup's formatted creation date and a
 * restore button. The listener passed in serves both the base adapter and every view holder, so a
 * tap on a row's restore button reaches it with that holder.
 */
package com.mitarel.myhormuud.dashboard.backup.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.dashboard.backup.model.BackupModel;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter;

public class BackupDataAdapter extends BasePagedListAdapter<BackupModel, ContactModelViewHolder> {

    private BackupClickListener mListener;

    public BackupDataAdapter(Context context, BackupClickListener listener) {
        // Items count as the same backup when their uids match, and as unchanged when uid and
        // creation time both match as BackupModel.equals defines, so a changed createdAt rebinds
        // the row without moving it.
        super(context, listener, new DiffUtil.ItemCallback<BackupModel>() {
            @Override
            public boolean areItemsTheSame(@NonNull BackupModel oldItem, @NonNull BackupModel newItem) {
                return oldItem.mUid.equals(newItem.mUid);
            }

            @Override
            public boolean areContentsTheSame(@NonNull BackupModel oldItem, @NonNull BackupModel newItem) {
                return oldItem.equals(newItem);
            }
        });

        this.mListener = listener;
    }

    @NonNull
    @Override
    public ContactModelViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ContactModelViewHolder(getContext(), mListener, viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactModelViewHolder viewHolder, int i) {
        BackupModel model = getItem(i);
        // Only the date text is bound per position; the restore click handler is wired once when
        // the holder is created.
        viewHolder.mBackupTitle.setText(Utils.getFormattedDate(model.mDateTime));
    }

    public interface BackupClickListener extends BaseRecyclerAdapter.OnItemClick {
        void onClickRestore(ContactModelViewHolder holder);
    }
}
