/*
 * Shows a paged list of tickets as swipeable rows, each a TicketViewHolder given the click
 * listener and a swipe-start callback. Every callback shares lastSwipedHolder, so starting to
 * swipe one row closes whichever other row was swiped before. Binding fills the title, an
 * HTML-formatted status and a formatted date, and skips null items.
 */
package com.mitarel.myhormuud.dashboard.tickets.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketModel;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter;

public class TicketsAdapter extends BasePagedListAdapter<TicketModel, TicketViewHolder> {

    private final OnTicketClickListener mListener;

    /**
     * Points to a recycled holder, not to an adapter position. If that holder has since been
     * rebound to another ticket, it is that row that gets closed.
     */
    private TicketViewHolder lastSwipedHolder = null;

    public TicketsAdapter(Context context, OnTicketClickListener listener, DiffUtil.ItemCallback<TicketModel> diffUtil) {
        super(context, listener, diffUtil);
        mListener = listener;
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets a swipe-start callback. The callback closes the last swiped row with
        // animation, then records the new holder. If the same row is swiped again, it is not
        // closed.
        return new TicketViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_ticket, parent, false), mListener, holder -> {
            if (lastSwipedHolder != null && lastSwipedHolder != holder) {
                lastSwipedHolder.slContainer.close(true);
            }
            lastSwipedHolder = holder;
        });
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        TicketModel item = getItem(position);

        // A null item leaves the holder's views showing whatever they held before.
        if (item != null) {
            holder.mTitle.setText(item.getTitle());
            holder.mStatus.setText(Html.fromHtml(
                    getContext().getString(R.string.item_ticket_status, item.getStatus())), TextView.BufferType.SPANNABLE);
            holder.mDate.setText(Utils.getFormattedDate(item.getDateTime()));
        }

    }

    /**
     * Extends the plain item-click callback with onDeleteClick. The same instance goes to the base
     * adapter and to every holder, which calls it when the delete icon is tapped.
     */
    public interface OnTicketClickListener extends BaseRecyclerAdapter.OnItemClick {

        void onDeleteClick(TicketViewHolder holder);

    }

    /**
     * Called by a holder when its row starts opening. This adapter implements it to keep only one
     * row open.
     */
    public interface OnItemSwipedListener {

        void onItemSwipeStart(TicketViewHolder layout);
    }
}
