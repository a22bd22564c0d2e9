/*
 * Binds internet balance Items into item_voice rows through VoiceViewHolder, with the same layout
 * and text rules as InternetServiceDataAdapter. Each bind first resets the data text, then appends
 * the period, the quantity with its measure, and the category. It then shows or hides the validity
 * line, so recycled rows carry nothing over.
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

public class InternetServiceDataAdapterAnfac extends BaseRecyclerAdapter<Item, VoiceViewHolder> {

    public InternetServiceDataAdapterAnfac(Context context, BaseRecyclerAdapter.OnItemClick listener) {
        super(context, listener);
    }

    @Override
    public VoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoiceViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_voice, parent, false), getListener());
    }

    @Override
    public void onBindViewHolder(VoiceViewHolder holder, int position) {
        Item item = getItem(position);

        // setText starts the text fresh, either with the period or empty, and everything after it
        // appends. Without this reset, a recycled row would keep growing with the old item's text.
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
        // With no category the row ends in a bare newline after the measure.
        if (!TextUtils.isEmpty(item.mCategory))
            holder.mVoiceData.append(item.mCategory.replace("_", " "));

        // A quantity of 0, such as the placeholder items added by AccountLoaderData, never shows
        // an expiry even when a date is set.
        if (item.mQuantity > 0 && !TextUtils.isEmpty(item.mExpireDate)) {
            holder.mVoiceValid.setVisibility(View.VISIBLE);
            holder.mVoiceValid.setText(R.string.valid_until);
            holder.mVoiceValid.append("\n");
            holder.mVoiceValid.append(Utils.getFormattedDate(item.mExpireDate));
        } else {
            // Hiding alone is not enough, because a later visible bind rebuilds the text with
            // setText anyway. Clearing keeps the hidden view empty.
            holder.mVoiceValid.setVisibility(View.GONE);
            holder.mVoiceValid.setText("");
        }
    }
}
