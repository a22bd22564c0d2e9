/*
 * Holds the title, status and date views of one comment row not written by the user, inflated from
 * item_ticket_support_comment. It has the same three fields as the user row but looks them up by
 * different view ids.
 */
package com.mitarel.myhormuud.dashboard.tickets.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.MitarelApp;

public class TicketSupportCommentViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    public final TextView mTitle;
    public final TextView mStatus;
    public final TextView mDate;

    public TicketSupportCommentViewHolder(BaseRecyclerAdapter.OnItemClick listener, ViewGroup parent) {
        // The layout is inflated without attaching it to the parent, because RecyclerView adds
        // each row itself when it is shown.
        super(LayoutInflater.from(MitarelApp.getApp()).inflate(R.layout.item_ticket_support_comment, parent, false), listener);

        mTitle = mView.findViewById(R.id.item_ticket_support_comment_title);
        mStatus = mView.findViewById(R.id.item_ticket_support_comment_status);
        mDate = mView.findViewById(R.id.item_ticket_support_comment_date_time);
    }

}
