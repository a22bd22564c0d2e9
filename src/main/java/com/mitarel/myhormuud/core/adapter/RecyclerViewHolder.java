/*
 * Binds the icon and title views of one item and forwards a click on the whole item view to the
 * adapter's listener, passing the holder so the position can be read.
 */
package com.mitarel.myhormuud.core.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.myhormuud.R;

public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public final ImageView mIcon;
	public final TextView mTitle;
	private final IconAdapter.OnItemSelected mListener;

	public RecyclerViewHolder(@NonNull View view, @Nullable IconAdapter.OnItemSelected listener) {
		super(view);
		mIcon = view.findViewById(R.id.item_icon_with_text_icon);
		mTitle = view.findViewById(R.id.item_icon_with_text_title);
		mListener = listener;
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The listener is optional; without one, clicks do nothing.
		if (mListener != null) {
			mListener.onItemSelected(this);
		}
	}
}
