/*
 * Loads districts one page at a time for the city id fixed at construction. Each load builds a new
 * PageArgs from the base arguments, sets the requested page on it, and calls getDistrictList with
 * the city id. It returns the response's collection after moveToCollection, or an empty list when
 * the response carries no data.
 */
package com.mitarel.myhormuud.dashboard.customerfeedback.datasource;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.dashboard.customerfeedback.model.OptionModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource;

import java.util.Collections;
import java.util.List;

public class DistrictDataSource extends AbsPaginationDataSource<OptionModel, PageArgs> {

    private MitarelServer mApi;
    /**
     * Fixed for the life of this data source, so a different city needs a new data source.
     */
    private int mCityId;

    public DistrictDataSource(MitarelServer api, List<OptionModel> initialList, PageArgs pageArgs, int cityId) {
        super(initialList, pageArgs);
        mApi = api;
        mCityId = cityId;
    }

    @Override
    protected List<OptionModel> loadPage(Integer page) throws Exception {
        // The page number is set on a new PageArgs rather than on getPageArgument() directly.
        PageArgs args = new PageArgs(getPageArgument());
        args.setPageNumber(page);
        // Any exception from the request passes out through loadPage's throws clause.
        BaseResultModel<BasePaginationModel<OptionModel>> result = mApi.getDistrictList(args, mCityId).execute().body();
        if (result.getData() != null) {
            // moveToCollection runs before getCollection is read.
            result.getData().moveToCollection();
            return result.getData().getCollection();
        }
        return Collections.emptyList();
    }
}
