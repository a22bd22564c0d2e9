/*
 * Paged list adapter for choosing one city: each row shows a city's name and marks the row whose
 * id equals the selected number. The diff callback matches rows by id and compares contents with
 * equals. setSelected only updates the stored id, which shows the next time rows are bound.
 */
package com.mitarel.myhormuud.signup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.signup.model.CityModel;
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter;
import com.mitarel.shirkadaapp.core.dialog.SingleSelect;
import com.garmerex.market.filter.adapter.viewholder.OptionViewHolder;

public class CityOptionAdapter extends BasePagedListAdapter<CityModel, OptionViewHolder>
    implements SingleSelect {


  /**
   * Starts at 0, so no row shows the indicator before setSelected runs, unless a city has id 0.
   */
  private Long mSelectedNumber = 0L;

  public CityOptionAdapter(Context context, BaseRecyclerAdapter.OnItemClick onItemClick) {
    super(context, onItemClick, new DiffUtil.ItemCallback<CityModel>() {
      @Override
      public boolean areItemsTheSame(@NonNull CityModel oldItem, @NonNull CityModel newItem) {
        return oldItem.id == newItem.id;
      }

      @Override
      public boolean areContentsTheSame(@NonNull CityModel oldItem, @NonNull CityModel newItem) {
        return oldItem.equals(newItem);
      }


    });
  }

  @Override
  public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new OptionViewHolder(
        LayoutInflater.from(getContext())
            .inflate(R.layout.item_option_left_checked, parent, false),
        getListener());
  }

  @Override
  public void onBindViewHolder(OptionViewHolder holder, int position) {
    CityModel cityModel = getItem(position);
    // getItem can return null for a paged slot that is not loaded yet, and such a row is left
    // unchanged.
    if (cityModel != null) {
      holder.mName.setText(cityModel.name);
      holder.mSelectionInd.setVisibility(
          mSelectedNumber.longValue() == cityModel.id ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void setSelected(String number) {
    // Parses the text as a long, e.g. "42" selects the city with id 42; non-numeric text throws
    // NumberFormatException.
    mSelectedNumber = Long.parseLong(number);
  }
}
