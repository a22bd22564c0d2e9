/*
 * Holds the two text views of an item_voice row, looked up once at construction so the adapters
 * can write to them on every bind; the click listener goes to the base holder.
 */
package com.mitarel.myhormuud.dashboard.account.adapter;

import android.view.View;
import android.widget.TextView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;

public class VoiceViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public final TextView mVoiceData, mVoiceValid;

    public VoiceViewHolder(View itemView, BaseRecyclerAdapter.OnItemClick listener) {
        super(itemView, listener);
        mVoiceData = itemView.findViewById(R.id.item_voice_data);
        mVoiceValid = itemView.findViewById(R.id.item_voice_valid);
    }
}
