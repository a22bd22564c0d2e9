/*
 * Network loader that ignores its bundle and fetches one sign-up city list page with a page size
 * of 25. On success it calls moveToCollection on the page before handing the result to the base
 * loader.
 */
package com.mitarel.myhormuud.signup.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.myhormuud.signup.model.CityModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;
import retrofit2.Response;

public class LocationLoader extends BaseNetLoader<BasePaginationModel<CityModel>> {

  public LocationLoader(Context context, Bundle args, Db db, MitarelServer api) {
    super(context, args, db, api);
  }


  @Override
  protected BaseResultModel<BasePaginationModel<CityModel>> onSuccess(
      BaseResultModel<BasePaginationModel<CityModel>> data,
      Response<BaseResultModel<BasePaginationModel<CityModel>>> response) {
    // Runs before super.onSuccess, so the base loader receives the page after moveToCollection;
    // getData must be non-null here.
    data.getData().moveToCollection();
    return super.onSuccess(data, response);
  }

  @Override
  protected Call<BaseResultModel<BasePaginationModel<CityModel>>> getRequest(Bundle bundle) {
   // Only the page size is set; the page number stays at whatever PageArgs holds by default.
   PageArgs args = new PageArgs();
   args.setPageSize(25);
    return mApi.getSignUpCityList(args);
  }
}
