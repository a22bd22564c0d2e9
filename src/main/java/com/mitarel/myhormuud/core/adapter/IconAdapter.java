/*
 * Shows IconModel entries in a RecyclerView as an icon with an optional title, passing one shared
 * click listener into every holder it creates. The data changes through the two add methods and
 * setDataList, none of which notify the adapter, so refresh calls such as notifyDataSetChanged are
 * left to the caller.
 */
package com.mitarel.myhormuud.core.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.core.adapter.model.IconModel;

import java.util.ArrayList;
import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
	public OnItemSelected getListener() {
		return mListener;
	}

	public interface OnItemSelected {
		void onItemSelected(RecyclerView.ViewHolder view);
	}

	private List<IconModel> mData = new ArrayList<>();
	private OnItemSelected mListener;
	private Context mContext;

	public Context getContext() {
		return mContext;
	}

	public IconAdapter(@NonNull Context context, @Nullable OnItemSelected listener) {
		mContext = context;
		mListener = listener;
	}

	@NonNull
	@Override
	public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		return new RecyclerViewHolder(LayoutInflater.from(mContext)
				.inflate(R.layout.item_icon_with_text,
						null), mListener);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
		IconModel data = mData.get(position);
		holder.mIcon.setImageResource(data.getIcon());

		// A null or empty title hides the text view; the other branch sets it visible again
		// because holders are reused and may still be hidden from an earlier item.
		if (TextUtils.isEmpty(data.getTitle())) {
			holder.mTitle.setVisibility(View.GONE);
		} else {
			holder.mTitle.setVisibility(View.VISIBLE);
			holder.mTitle.setText(data.getTitle());
		}
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	/**
	 * add new data to the list
	 */
	public void add(IconModel data) {
		mData.add(data);
	}

	/**
	 * Inserts the specified object into the list at the specified position.
	 * @param position position
	 * @param data data
	 */
	public void add(int position, IconModel data) {
		mData.add(position, data);
	}

	/**
	 * Relies on IconModel.equals, so a match needs the same id, icon and title.
	 */
	public boolean contains(@NonNull IconModel model) {
		return mData.contains(model);
	}

	public IconModel getItem(int position) {
		return mData.get(position);
	}

	/**
	 * Keeps the caller's list itself, so later add calls also change that list.
	 */
	public void setDataList(List<IconModel> data) {
		mData = data;
	}
}
