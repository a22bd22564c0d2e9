/*
 * Binds balance Items into item_voice rows through VoiceViewHolder with a fixed line order: an
 * optional period label, the quantity, the raw category, and the measure. The period label comes
 * from the list position rather than from the item. Every bind clears the data view first and sets
 * or hides the validity view, so recycled rows start fresh.
 */
package com.mitarel.myhormuud.dashboard.account.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.Item;
import com.mitarel.myhormuud.general.Utils;

public class VoiceServiceDataAdapter extends BaseRecyclerAdapter<Item, VoiceViewHolder> {
    private String mExpireDate;

    public VoiceServiceDataAdapter(Context context, BaseRecyclerAdapter.OnItemClick listener) {
        super(context, listener);
    }

    @Override
    public VoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoiceViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_voice, parent, false), getListener());
    }

    @Override
    public void onBindViewHolder(VoiceViewHolder holder, int position) {
        Item item = getItem(position);

        // Cleared first because every later write to this view is an append.
        holder.mVoiceData.setText("");
        // MIFI_PLUS rows get a label chosen by position: 0 gives DAILY, 1 WEEKLY, 2 MONTHLY. At
        // position 3 or later there is no label, but the newline is still added, so the row opens
        // with an empty line.
        if ("MIFI_PLUS".equals(item.mCategory)) {
            if (position == 0)
                holder.mVoiceData.append("DAILY");
            if (position == 1)
                holder.mVoiceData.append("WEEKLY");
            if (position == 2)
                holder.mVoiceData.append("MONTHLY");
            holder.mVoiceData.append("\n");
        }
        holder.mVoiceData.append(String.valueOf(item.mQuantity));
        holder.mVoiceData.append("\n");
        // The category is shown as sent, with underscores kept, unlike the internet adapters.
        holder.mVoiceData.append(item.mCategory);
        holder.mVoiceData.append("\n");
        holder.mVoiceData.append(Utils.getMeasure(item));
        // Unlike the internet adapters, the expiry is shown whenever a date exists, even for a
        // quantity of 0.
        if (!TextUtils.isEmpty(item.mExpireDate)) {
            holder.mVoiceValid.setVisibility(View.VISIBLE);
            holder.mVoiceValid.setText(R.string.valid_until);
            holder.mVoiceValid.append("\n");
            holder.mVoiceValid.append(Utils.getFormattedDate(item.mExpireDate));
        } else {
            holder.mVoiceValid.setVisibility(View.GONE);
            holder.mVoiceValid.setText("\n");
        }
    }
}
