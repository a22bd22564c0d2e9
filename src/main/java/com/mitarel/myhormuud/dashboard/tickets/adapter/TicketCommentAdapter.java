/*
 * Feeds ticket comments into a paged RecyclerView list and shows each one in one of two row
 * layouts, chosen by who wrote it. A comment whose author is "USER" gets view type 0 and a
 * TicketCommentViewHolder; any other author gets type 1 and a TicketSupportCommentViewHolder.
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on this mapping. The bind
 * casts the holder according to the author, so the cast only holds if creation used the same rule.
 * Both layouts get the comment body, an HTML-formatted status line and a formatted creation date.
 */
package com.mitarel.myhormuud.dashboard.tickets.adapter;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketCommentModel;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter;

public class TicketCommentAdapter extends BasePagedListAdapter<TicketCommentModel, BaseRecyclerAdapter.BaseViewHolder> {


    public TicketCommentAdapter(Context context, BaseRecyclerAdapter.OnItemClick listener) {
        // Both checks use equals. Two equal comments count as the same item with the same
        // contents. Two unequal ones count as a removal plus an insertion, never as an in-place
        // change.
        super(context, listener, new DiffUtil.ItemCallback<TicketCommentModel>() {
            @Override
            public boolean areItemsTheSame(TicketCommentModel oldItem, TicketCommentModel newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(TicketCommentModel oldItem, TicketCommentModel newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRecyclerAdapter.BaseViewHolder holder;
        // These type numbers must match the ones getItemViewType returns. Type 0 builds the user
        // row, and every other value builds the support row.
        switch (viewType) {
            case 0:
                holder = new TicketCommentViewHolder(getListener(), parent);
                break;
            default:
                holder = new TicketSupportCommentViewHolder(getListener(), parent);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        TicketCommentModel model = getItem(position);

        // Only the exact, case-sensitive string "USER" gives 0. For example, "user" or any other
        // author gives 1. A null author throws NullPointerException, because Java's switch on a
        // String cannot take null.
        switch (model.getAuthor()) {
            case "USER":
                return 0;
            default:
                return 1;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        TicketCommentModel model = getItem(position);

        // Switches on the author again instead of on the holder's type. It stays in step with
        // getItemViewType only while both use the same strings; otherwise the casts below throw
        // ClassCastException.
        switch (model.getAuthor()) {
            case "USER":
                //view holder is 0
                TicketCommentViewHolder viewHolder = (TicketCommentViewHolder) holder;
                viewHolder.mTitle.setText(model.getBody());
                // The status is put into the item_ticket_status format string and the result is
                // parsed as HTML. Any markup in that resource is then shown as styled text in a
                // spannable buffer.
                viewHolder.mStatus.setText(Html.fromHtml(
                        getContext().getString(R.string.item_ticket_status, model.getStatus())), TextView.BufferType.SPANNABLE);
                viewHolder.mDate.setText(Utils.getFormattedDate(model.getCreatedAt()));
                break;
            default:
                //view holder is 1
                TicketSupportCommentViewHolder supportViewHolder = (TicketSupportCommentViewHolder) holder;
                supportViewHolder.mTitle.setText(model.getBody());
                supportViewHolder.mStatus.setText(Html.fromHtml(
                        getContext().getString(R.string.item_ticket_status, model.getStatus())), TextView.BufferType.SPANNABLE);
                supportViewHolder.mDate.setText(Utils.getFormattedDate(model.getCreatedAt()));

        }

    }
}
