/*
 * Holds one notification row's views and routes its clicks. A click on the delete icon closes the
 * swipe layout with animation and reports this holder to the listener; any other click goes to the
 * base holder. The listener is the one the adapter passes in, so the delete reaches the fragment.
 */
package com.mitarel.myhormuud.dashboard.notifications.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;

public class NotificationViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    public final TextView mTime;
    public final TextView mDescription;
    public final TextView mComment;
    private final SwipeLayout slContainer;
    private final NotificationsAdapter.OnNotificationClickListener mListener;
    public final ImageView mDelete;

    public NotificationViewHolder(View itemView, NotificationsAdapter.OnNotificationClickListener listener) {
        super(itemView, listener);
        mListener = listener;

        mTime = itemView.findViewById(R.id.item_notification_time);
        mDescription = itemView.findViewById(R.id.item_notification_description);
        mComment = itemView.findViewById(R.id.item_notification_comment);
        mDelete = itemView.findViewById(R.id.ivDelete);
        slContainer = itemView.findViewById(R.id.slContainer);
        // Registers this holder for the delete icon, which onClick tells apart from other views by
        // its id.
        mDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivDelete){
            slContainer.close(true);
            mListener.onDeleteNotificationClick(this);
        }else{
            super.onClick(v); //Click like normal
        }
    }
}
