/*
 * Binds paged EStatementModel items into list rows, all of them built with the one
 * EStatementSuccessVH layout. Binding pushes the amount, package name, receiver number, a
 * localized status and the preformatted date string into the holder. The diff callback decides
 * which rows are treated as the same item and which need rebinding.
 */
package com.mitarel.myhormuud.dashboard.estatements.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.estatements.model.EStatementModel;
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter;

import java.util.Objects;

public class EStatementsDataAdapter extends BasePagedListAdapter<EStatementModel,
        BaseEStatementViewHolder> {

    public EStatementsDataAdapter(Context context, BaseRecyclerAdapter.OnItemClick listener) {
     super(context, listener, new DiffUtil.ItemCallback<EStatementModel>() {
         @Override
         public boolean areItemsTheSame(EStatementModel newUser, EStatementModel oldUser) {
             // Two items count as the same row when their hashCode values match; only then is
             // equals used to decide whether the row must be rebound.
             return newUser.hashCode()==oldUser.hashCode();
         }

         @Override
         public boolean areContentsTheSame(EStatementModel newUser, EStatementModel oldUser) {
             return newUser.equals(oldUser);
         }
     });
    }

    @NonNull
    @Override
    public BaseEStatementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EStatementSuccessVH(getListener(),parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseEStatementViewHolder holder, int position) {
        EStatementModel model=getItem(position);
        // A null item is skipped, so the row keeps whatever text it last showed.
        if (model != null) {
            holder.setAmount(model.mAmount);
            holder.setPackageName(model.mPackageName);
            holder.setReceiver(model.mUserMsisdn);
            // Only the exact, case-sensitive string COMPLETED maps to the completed text; any
            // other value, null included, shows the failed text.
            if (Objects.equals(model.mStatus, "COMPLETED"))
                holder.setStatus(getContext().getString(R.string.completed_status));
            else holder.setStatus(getContext().getString(R.string.failed_status));
            holder.setDate(model.mDateStr);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
