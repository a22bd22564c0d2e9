/*
 * Inflates the item_e_statement_new row and passes it to the base holder, which looks up its text
 * views.
 */
package com.mitarel.myhormuud.dashboard.estatements.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;

public class EStatementSuccessVH extends BaseEStatementViewHolder {

    public EStatementSuccessVH(BaseRecyclerAdapter.OnItemClick listener, ViewGroup parent) {
        super(getLayout(parent), listener);
    }

    /**
     * Static so it can run inside the super call; false leaves attaching the row to the
     * RecyclerView.
     */
    private static View getLayout(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_e_statement_new, parent, false);
    }
}
