/*
 * Bundle row holder that adds a two-column grid of components under the shared price and validity
 * line. A tap on any component is reported to the row's listener as a tap on the whole row.
 */
package com.mitarel.myhormuud.dashboard.buybundles.adapter.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.buybundles.adapter.BundleComponentAdapter;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.BuyBundleServerItem;

public class FewBuyBundleServerItemViewHolder extends AbsBuyBundleServerItemViewHolder {

    private final BundleComponentAdapter mCompAdapter;
    private final RecyclerView tvServices;

    public FewBuyBundleServerItemViewHolder(ViewGroup view, BaseRecyclerAdapter.OnItemClick listener) {
        super(LayoutInflater.from(view.getContext()).inflate(R.layout.item_buy_bundle_few, view, false), listener);
        tvServices = itemView.findViewById(R.id.tvServices);
        // Two components per grid row.
        tvServices.setLayoutManager(new GridLayoutManager( view.getContext(), 2));

        mCompAdapter = new BundleComponentAdapter(view.getContext(), new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder) {
                // The inner holder is dropped, and the row holder is passed on instead, so the
                // listener sees one bundle.
                mListener.onClick(FewBuyBundleServerItemViewHolder.this);
            }

            @Override
            public boolean onLongClick(RecyclerView.ViewHolder holder) {
                // false leaves long presses unhandled.
                return false;
            }
        });
        tvServices.setAdapter(mCompAdapter);
    }

    @Override
    public void render(BuyBundleServerItem item) {
         super.render(item);
         // Clearing before adding stops a recycled row from keeping the previous bundle's
         // components, and the notify redraws the grid.
         mCompAdapter.clear();
         mCompAdapter.add(item.mComponents);
         mCompAdapter.notifyDataSetChanged();
    }
}
