/*
 * Binds notification models into swipeable rows of a paged list. DiffUtil treats two items as the
 * same row when their ids are equal, and as unchanged when equals holds, so only changed rows are
 * bound again. Each new holder receives the listener, through which delete clicks reach the
 * fragment.
 */
package com.mitarel.myhormuud.dashboard.notifications.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.notifications.adapter.model.NotificationModel;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter;

public class NotificationsAdapter extends BasePagedListAdapter<NotificationModel, NotificationViewHolder> {
    private NotificationsAdapter.OnNotificationClickListener mListener;

    public NotificationsAdapter(Context context, OnNotificationClickListener listener) {
        super(context, listener, new DiffUtil.ItemCallback<NotificationModel>() {
            @Override
            public boolean areItemsTheSame(@NonNull NotificationModel oldItem, @NonNull NotificationModel newItem) {
                // getId is called on the old item, so each notification needs a non-null id.
                return oldItem.getId().equals(newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull NotificationModel oldItem, @NonNull NotificationModel newItem) {
                return oldItem.equals(newItem);
            }
        });
        mListener = listener;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_notification,
                parent,
                false),
                mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        NotificationModel notification = getItem(position);
        TextView tvTime = holder.mTime;
        tvTime.setText(Utils.getFormattedDate(notification.getTime()));
        TextView tvDescription = holder.mDescription;
        // TICKET_REPLY rows insert the description into the notification_new_ticket_comment format
        // string. For example, a description "Ticket 12" is placed inside that string, while every
        // other action shows the description unchanged.
        if (notification.getAction().equals("TICKET_REPLY")) {
            tvDescription.setText(mContext.getString(R.string.notification_new_ticket_comment, notification.getDescription()));
        } else {
            tvDescription.setText(notification.getDescription());
        }

        TextView tvComment = holder.mComment;

        tvComment.setText(notification.getComment());
    }

    /**
     * Adds a delete callback to the base item-click listener; the fragment implements it to start
     * the confirmation.
     */
    public interface OnNotificationClickListener extends BaseRecyclerAdapter.OnItemClick {
        void onDeleteNotificationClick(NotificationViewHolder viewHolder);
    }
}
