/*
 * Holds the title, status and date views of one user-written comment row, inflated from
 * item_ticket_comment. The adapter writes into these public fields directly when it binds.
 */
package com.mitarel.myhormuud.dashboard.tickets.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.MitarelApp;

public class TicketCommentViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    public final TextView mTitle;
    public final TextView mStatus;
    public final TextView mDate;

    public TicketCommentViewHolder(BaseRecyclerAdapter.OnItemClick listener, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed so
        // the root's layout parameters are resolved.
        super(LayoutInflater.from(MitarelApp.getApp()).inflate(R.layout.item_ticket_comment,
                parent, false), listener);

        mTitle = mView.findViewById(R.id.item_ticket_comment_title);
        mStatus = mView.findViewById(R.id.item_ticket_comment_status);
        mDate = mView.findViewById(R.id.item_ticket_comment_date_time);
    }

}
