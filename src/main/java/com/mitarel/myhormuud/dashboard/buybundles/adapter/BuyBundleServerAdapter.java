/*
 * Paged adapter for the bundles fetched from the server, with items supplied by a paging data
 * source and compared through the nested differ. The holder for every row is
 * FewBuyBundleServerItemViewHolder, which draws the price and validity plus a grid of the bundle's
 * components.
 */
package com.mitarel.myhormuud.dashboard.buybundles.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.dashboard.buybundles.adapter.viewHolder.AbsBuyBundleServerItemViewHolder;
import com.mitarel.myhormuud.dashboard.buybundles.adapter.viewHolder.FewBuyBundleServerItemViewHolder;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.BuyBundleServerItem;
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter;

import java.util.Objects;

public class BuyBundleServerAdapter extends BasePagedListAdapter<BuyBundleServerItem, AbsBuyBundleServerItemViewHolder> {


    public BuyBundleServerAdapter(Context context, BaseRecyclerAdapter.OnItemClick listener) {
        // The differ lets the paged list work out item changes instead of redrawing the whole
        // list.
        super(context, listener, new BuyBundleServerItemDiffer());
    }

    @Override
    public AbsBuyBundleServerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so the values from getItemViewType only keep rows in separate
        // recycling pools.
        return new FewBuyBundleServerItemViewHolder(parent, getListener());
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a BUNDLES_4G item whose first component has type INTERNET-SPEED gives 0; any
        // other item with three components gives 1; a null item, null components or an empty array
        // gives 0.
        BuyBundleServerItem item = getItem(position);
        if(item != null && item.mComponents != null && item.mComponents.length > 0) {
            if ("BUNDLES_4G".equals(item.mPackageType) && ("INTERNET-SPEED".equals(item.mComponents[0].getType()) || "UNLIMITED".equals(item.mComponents[0].getUnit()))) {
                return 0;
            }

            if (item.mComponents.length >1){
                return 1;
            }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AbsBuyBundleServerItemViewHolder holder, int position) {
        BuyBundleServerItem item = getItem(position);
        // A null item is a placeholder page slot, and the holder then keeps whatever it last
        // showed.
        if(item != null)
            holder.render(item);
    }

    private static class BuyBundleServerItemDiffer extends DiffUtil.ItemCallback<BuyBundleServerItem> {
        @Override
        public boolean areItemsTheSame(@NonNull BuyBundleServerItem oldItem, @NonNull BuyBundleServerItem newItem) {
            // Two items count as the same row when their mId values match.
            return oldItem.mId == newItem.mId;
        }

        @Override
        public boolean areContentsTheSame(@NonNull BuyBundleServerItem oldItem, @NonNull BuyBundleServerItem newItem) {
            // Contents are compared through BuyBundleServerItem's equals, so what counts as a
            // change depends on that method.
            return Objects.equals(oldItem, newItem);
        }
    }
}
