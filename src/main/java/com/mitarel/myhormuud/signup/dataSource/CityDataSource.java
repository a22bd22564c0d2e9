/*
 * Loads cities one page at a time for a paged list by calling the sign-up city list endpoint
 * synchronously. Each request builds page arguments from the stored ones, sets the requested page
 * number and returns that page's collection or an empty list.
 */
package com.mitarel.myhormuud.signup.dataSource;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.myhormuud.signup.model.CityModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource;

import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public class CityDataSource extends AbsPaginationDataSource<CityModel, PageArgs> {

  private MitarelServer mApi;

  public CityDataSource(MitarelServer api, List<CityModel> collection, PageArgs pageArgument) {
    super(collection, pageArgument);
    this.mApi = api;
  }


  @Override
  protected List<CityModel> loadPage(Integer pageNum) throws Exception {
    // A negative page number returns an empty list without making any request.
    if (pageNum < 0) {
      return Collections.emptyList();
    } else {
      // The page number is set on a new PageArgs built from the stored one, so the stored argument
      // keeps its own value for later pages.
      PageArgs pageArgument = new PageArgs(getPageArgument());
      pageArgument.setPageNumber(pageNum);

      Response<BaseResultModel<BasePaginationModel<CityModel>>> response =
          mApi.getSignUpCityList(pageArgument).execute();
      BaseResultModel<BasePaginationModel<CityModel>> model = response.body();
      // A response with no data gives an empty list; moveToCollection runs before getCollection is
      // read.
      if (model.getData() != null) {
        model.getData().moveToCollection();
        return model.getData().getCollection();
      } else {
        return Collections.emptyList();
      }
    }

  }
}
