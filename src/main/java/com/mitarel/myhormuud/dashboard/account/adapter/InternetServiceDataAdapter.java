/*
 * Shows internet balance items in a recycler list, one item_voice row per Item, through
 * VoiceViewHolder. onCreateViewHolder inflates the row and passes the base adapter's click
 * listener to the holder. onBindViewHolder rebuilds both text views from scratch on every bind, so
 * a recycled row never keeps text from an earlier item.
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

public class InternetServiceDataAdapter extends BaseRecyclerAdapter<Item, VoiceViewHolder> {
    private String mExpireDate;

    public InternetServiceDataAdapter(Context context, BaseRecyclerAdapter.OnItemClick listener) {
        super(context, listener);
    }

    @Override
    public VoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoiceViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_voice, parent, false), getListener());
    }

    @Override
    public void onBindViewHolder(VoiceViewHolder holder, int position) {
        Item item = getItem(position);

        // The period line is written only when a period is present; otherwise setText("") clears
        // the view so the appends below start from empty. For example, period "DAILY", quantity
        // 500 and category "MIFI_PLUS" give "DAILY", then "500" plus the measure from
        // Utils.getMeasure, then "MIFI PLUS".
        if (!TextUtils.isEmpty(item.mPeriod)) {
            holder.mVoiceData.setText(String.valueOf(item.mPeriod));
            holder.mVoiceData.append("\n");
        } else {
            holder.mVoiceData.setText("");
        }

        holder.mVoiceData.append(String.valueOf(item.mQuantity));
        holder.mVoiceData.append(" ");
        holder.mVoiceData.append(Utils.getMeasure(item));
        holder.mVoiceData.append("\n");
        // Underscores become spaces, so "ANFAC_PLUS_INTERNET" shows as "ANFAC PLUS INTERNET".
        if (!TextUtils.isEmpty(item.mCategory))
            holder.mVoiceData.append(item.mCategory.replace("_", " "));

        // The validity line appears only for a positive quantity that has an expiry date. A zero
        // balance hides it, and GONE also frees the space it would take in the row.
        if (item.mQuantity > 0 && !TextUtils.isEmpty(item.mExpireDate)) {
            holder.mVoiceValid.setVisibility(View.VISIBLE);
            holder.mVoiceValid.setText(R.string.valid_until);
            holder.mVoiceValid.append("\n");
            holder.mVoiceValid.append(Utils.getFormattedDate(item.mExpireDate));
        } else {
            holder.mVoiceValid.setVisibility(View.GONE);
            holder.mVoiceValid.setText("");
        }
    }
}
