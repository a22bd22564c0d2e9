/*
 * Paged-list dialog for picking a city. The base class asks it for the adapter, the data source
 * and the title, and it passes itself to the adapter as the item-click listener. It keeps the
 * adapter it receives in onAdapterCreated, so setSelected can pass the chosen id on.
 */
package com.mitarel.myhormuud.signup.dialog;

import android.content.Context;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.signup.adapter.CityOptionAdapter;
import com.mitarel.myhormuud.signup.dataSource.CityDataSource;
import com.mitarel.myhormuud.signup.model.CityModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.dialog.AbsPagedListDialogWrapper;
import com.mitarel.shirkadaapp.core.dialog.SingleSelect;
import com.garmerex.market.filter.adapter.viewholder.OptionViewHolder;

import java.util.List;

public class CityDialogWrapper
    extends AbsPagedListDialogWrapper<CityModel, PageArgs, OptionViewHolder, CityOptionAdapter, CityDataSource>
    implements SingleSelect {


  private CityOptionAdapter mCurrentAdapter;
  private MitarelServer mApi;

  public CityDialogWrapper(MitarelServer api, Context context, int requestCode,
      OnItemSelected<CityModel> onItemSelected) {
    super(context, requestCode, onItemSelected);
    this.mApi = api;
  }

  @Override
  protected CityOptionAdapter createAdapter() {
    return new CityOptionAdapter(getContext(), this);
  }

  @Override
  protected CityDataSource createDataSource(List<CityModel> initialList, PageArgs pageArgs) {
    return new CityDataSource(mApi, initialList, pageArgs);
  }


  @Override
  protected void onAdapterCreated(CityOptionAdapter adapter) {
    super.onAdapterCreated(adapter);
    // Stored after the base call; setSelected reads this field, so a call made before
    // onAdapterCreated finds it null and throws NullPointerException.
    this.mCurrentAdapter = adapter;
  }


  @Override
  protected int getTitle() {
    return R.string.cities;
  }


  @Override
  public void setSelected(String number) {
    // Forwards to the adapter, which parses the text as a city id.
    mCurrentAdapter.setSelected(number);
  }
}
