/*
 * Row holder that inflates item_transfer_new and passes the view to the base holder.
 */
package com.mitarel.myhormuud.dashboard.datatransfer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;

public class TransferHistorySuccessVH extends BaseTransferHistoryViewHolder {

  public TransferHistorySuccessVH(BaseRecyclerAdapter.OnItemClick listener, ViewGroup parent) {
    super(getLayout(parent), listener);
  }

  private static View getLayout(ViewGroup parent) {
    // attachToRoot is false because the RecyclerView attaches the row itself.
    return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_new, parent, false);
  }
}
