/*
 * Holds one swipeable ticket row: a SwipeLayout whose revealed part has a delete icon. Tapping the
 * icon closes the row with animation and reports the holder through onDeleteClick. Taps elsewhere
 * go to the base click handling only when no swipe is in progress. It also acts as the row's
 * SwipeListener: the start of an opening or closing swipe sets isSwiping, and an opening swipe
 * also tells the adapter, so it can close the previously opened row.
 */
package com.mitarel.myhormuud.dashboard.tickets.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;

public class TicketViewHolder extends BaseRecyclerAdapter.BaseViewHolder implements SwipeLayout.SwipeListener {

    public final TextView mTitle;
    public final TextView mStatus;
    public final TextView mDate;
    public final ImageView mDelete;
    public final SwipeLayout slContainer;
    private final TicketsAdapter.OnItemSwipedListener itemSwipedListener;
    /**
     * Set by either swipe start and cleared only by a click that arrives while the layout is
     * closed. After a row is swiped shut, the first tap only resets this flag and is not passed
     * on.
     */
    private boolean isSwiping = false;
    private final TicketsAdapter.OnTicketClickListener mListener;

    public TicketViewHolder(View view, TicketsAdapter.OnTicketClickListener onTicketClickListener, TicketsAdapter.OnItemSwipedListener itemSwipedListener) {
        super(view, onTicketClickListener);
        mTitle = view.findViewById(R.id.item_ticket_title);
        mStatus = view.findViewById(R.id.item_ticket_status);
        mDate = view.findViewById(R.id.item_ticket_date_time);
        mDelete = view.findViewById(R.id.ivDelete);
        slContainer = view.findViewById(R.id.slContainer);
        // The delete icon, title, status and container all route through this holder's onClick,
        // which then splits them by view id.
        mDelete.setOnClickListener(this);
        mTitle.setOnClickListener(this);
        mStatus.setOnClickListener(this);
        slContainer.setOnClickListener(this);
        slContainer.addSwipeListener(this);
        mListener = onTicketClickListener;
        this.itemSwipedListener = itemSwipedListener;
    }

    @Override
    public void onClick(View view) {
        // Delete goes straight to onDeleteClick even while swiping. The row is closed first, so it
        // is not left open if the listener removes or rebinds it.
        if (view.getId() == R.id.ivDelete) {
            slContainer.close(true);
            this.mListener.onDeleteClick(this);
        } else {
            if (!isSwiping) {
                super.onClick(view);
            }
            // This reset runs after the swipe check above. The tap that clears the flag is still
            // swallowed, and only the next tap is forwarded.
            if (slContainer.getOpenStatus() == SwipeLayout.Status.Close) {
                isSwiping = false;
            }
        }
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        // The adapter is notified before the flag is set. It closes any other holder that was last
        // swiped open.
        itemSwipedListener.onItemSwipeStart(this);
        isSwiping = true;
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
        isSwiping = true;
    }

    /**
     * Only the start of opening and closing matters here; the remaining SwipeListener callbacks
     * are left empty.
     */
    @Override
    public void onOpen(SwipeLayout layout) {

    }

    @Override
    public void onClose(SwipeLayout layout) {

    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

    }
}
