/*
 * Generic RecyclerView adapter that keeps items in a list and gives view holders one shared
 * OnItemClick callback. Subclasses create and bind holders; BaseViewHolder forwards taps and long
 * presses to the listener with itself, so the receiver reads the position from the holder. Only
 * addAll notifies the RecyclerView; every other mutator leaves the notify call to the caller.
 */
package com.mitarel.library.toolbar;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseRecyclerAdapter<Data, Vh extends BaseRecyclerAdapter.BaseViewHolder>
    extends RecyclerView.Adapter<Vh> {

  public static class BaseViewHolder extends RecyclerView.ViewHolder implements
      View.OnClickListener, View.OnLongClickListener {

    protected OnItemClick mListener;
    protected View mView;

    public BaseViewHolder(View view, OnItemClick listener) {
      super(view);
      this.mView = view;

      // Click handlers are attached only with a listener, so onClick and onLongClick never run
      // while mListener is null.
      if (listener != null) {
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        this.mListener = listener;
      }
    }

    @Override
    public void onClick(View view) {
      mListener.onClick(this);
    }

    @Override
    public boolean onLongClick(View view) {
      return mListener.onLongClick(this);
    }
  }

  public static abstract class BaseViewBindingViewHolder<VB extends ViewBinding,
      Listener extends OnItemClick> extends BaseViewHolder {

    protected VB content;

    protected Listener vhListener;

    /**
     * bind runs inside the constructor, before subclass field initialisers, so implementations
     * must rely only on the view passed in.
     */
    public BaseViewBindingViewHolder(View itemView, Listener listener) {
      super(itemView, listener);
      this.content = bind(itemView);
      this.vhListener = listener;
    }

    public abstract VB bind(View view);
  }

  private List<Data> mData;
  private Context mContext;

  private OnItemClick mClickListener;

  public BaseRecyclerAdapter(Context context, OnItemClick listener) {
    this.mContext = context;
    this.mData = new ArrayList<>();
    this.mClickListener = listener;
  }

  public Context getContext() {
    return mContext;
  }

  public Data getItem(int position) {
    return mData.get(position);
  }

  /**
   * The id is the item's hashCode, so equal items share an id; this matters once stable ids are
   * enabled.
   */
  @Override
  public long getItemId(int position) {
    Data itm = mData.get(position);
    return itm.hashCode();
  }

  @Override
  public int getItemCount() {
    return mData != null ? mData.size() : 0;
  }

  protected final OnItemClick getListener() {
    return mClickListener;
  }

  public void add(Data dt) {
    this.mData.add(dt);
  }

  public void add(int position, Data dt) {
    this.mData.add(position, dt);
  }

  /**
   * Replaces the list with the caller's own instance rather than appending, so later changes the
   * caller makes to that list show in the adapter.
   */
  public void add(List<Data> collection) {
    this.mData = collection;
  }

  public void addAll(List<Data> elements) {
    this.mData.addAll(elements);
    notifyDataSetChanged();
  }

  /**
   * Builds a fresh ArrayList, so the adapter can still add or remove items after this call.
   */
  public void add(Data[] arrays) {
    this.mData = new ArrayList<>();
    this.mData.addAll(Arrays.asList(arrays));
  }

  public Data getByIndex(int index) {
    return this.mData.get(index);
  }

  public void remove(int index) {
    this.mData.remove(index);
  }

  public void setCollection(List<Data> laundries) {
    this.mData = laundries;
  }

  public void clear() {
    this.mData.clear();
  }

  public interface OnItemClick {

    public void onClick(RecyclerView.ViewHolder viewHolder);

    public boolean onLongClick(RecyclerView.ViewHolder viewHolder);
  }

}
