/*
 * Paged adapter for transfer-history rows. DiffUtil treats rows as the same item when their mId
 * matches and as unchanged when equals holds. Binding copies amount, comment, status and formatted
 * date into the holder.
 */
package com.mitarel.myhormuud.dashboard.datatransfer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.model.TransferHistoryModel;
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter;

public class TransferHistoryDataAdapter extends BasePagedListAdapter<TransferHistoryModel, BaseTransferHistoryViewHolder> {

  public TransferHistoryDataAdapter(Context context, BaseRecyclerAdapter.OnItemClick listener) {
    super(context, listener, new DiffUtil.ItemCallback<TransferHistoryModel>() {
      @Override
      public boolean areItemsTheSame(TransferHistoryModel oldItem, TransferHistoryModel newItem) {
        // Row identity is decided by mId alone.
        return oldItem.mId == newItem.mId;
      }

      @Override
      public boolean areContentsTheSame(TransferHistoryModel oldItem, TransferHistoryModel newItem) {
        // Content equality relies on the model's equals.
        return oldItem.equals(newItem);
      }
    });
  }

  @Override
  public BaseTransferHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

    // Every row uses TransferHistorySuccessVH; success or failure styling comes from setStatus at
    // bind time.
    return new TransferHistorySuccessVH(getListener(), viewGroup);
  }

  @Override
  public void onBindViewHolder(BaseTransferHistoryViewHolder holder, int position) {
    TransferHistoryModel model = getItem(position);
    // Null items, which a PagedList yields for placeholders not yet loaded, are skipped.
    if (model != null) {
      holder.setAmount(model.mAmount);
      holder.setComment(model.mComment);
      holder.setStatus(model.mSuccess);
      holder.setDate(model.mDateConverted);
    }
  }


  @Override
  public int getItemViewType(int position) {
    // 0 marks a successful transfer and 1 a failed one.
    return getItem(position).mSuccess ? 0 : 1;
  }

}
