/*
 * Builds the network request for one page of options in the customer feedback form: cities,
 * services, districts or agencies. The caller's Bundle picks the list through BUNDLE_DATA_TO_LOAD
 * and, for districts and agencies, supplies the city id through BUNDLE_DATA_CITY. Each request
 * asks for a page size of 50. Before the base loader handles a successful response, the page
 * payload's moveToCollection is called.
 */
package com.mitarel.myhormuud.dashboard.customerfeedback.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.customerfeedback.model.OptionModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackDataLoader extends BaseNetLoader<BasePaginationModel<OptionModel>> {

    /**
     * Argument key whose value is one of the four BUNDLE_ARG_DATA_TO_LOAD_* constants below;
     * getRequest switches on it.
     */
    public static final String BUNDLE_DATA_TO_LOAD = "BUNDLE_DATA_TO_LOAD";
    /**
     * Argument key for the selected city's id, stored as a string and parsed to an int for
     * district and agency requests.
     */
    public static final String BUNDLE_DATA_CITY = "BUNDLE_DATA_CITY";
    public static final String BUNDLE_ARG_DATA_TO_LOAD_CITY = "BUNDLE_ARG_DATA_TO_LOAD_CITY";
    public static final String BUNDLE_ARG_DATA_TO_LOAD_DISTRICT = "BUNDLE_ARG_DATA_TO_LOAD_DISTRICT";
    public static final String BUNDLE_ARG_DATA_TO_LOAD_AGENCY = "BUNDLE_ARG_DATA_TO_LOAD_AGENCY";
    public static final String BUNDLE_ARG_DATA_TO_LOAD_SERVICE = "BUNDLE_ARG_DATA_TO_LOAD_SERVICE";


    public FeedbackDataLoader(Context context, Bundle arguments, Db db, MitarelServer api) {
        super(context, arguments, db, api);
    }

    @Override
    protected BaseResultModel<BasePaginationModel<OptionModel>> onSuccess(BaseResultModel<BasePaginationModel<OptionModel>> body, Response<BaseResultModel<BasePaginationModel<OptionModel>>> response) {
        // Runs on the page payload before the base handling. If getData() returns null, this line
        // throws NullPointerException.
        body.getData().moveToCollection();
        return super.onSuccess(body, response);
    }

    @Override
    protected Call<BaseResultModel<BasePaginationModel<OptionModel>>> getRequest(Bundle mArguments) {


        // When the key is absent, the city list is loaded.
        String dataToLoad = mArguments.getString(BUNDLE_DATA_TO_LOAD, BUNDLE_ARG_DATA_TO_LOAD_CITY);
        PageArgs pageArgs ;

        pageArgs = new PageArgs();
        // Only the page size is set here; any other paging fields keep PageArgs' defaults.
        pageArgs.setPageSize(50);

        switch(dataToLoad){
            case BUNDLE_ARG_DATA_TO_LOAD_CITY:
                return mApi.getCityList(pageArgs);
            case BUNDLE_ARG_DATA_TO_LOAD_SERVICE:
                return mApi.getServiceList(pageArgs);
            case BUNDLE_ARG_DATA_TO_LOAD_DISTRICT:
                    // Integer.parseInt throws NumberFormatException when the city string is
                    // missing (null) or not numeric; "12" becomes 12.
                    return mApi.getDistrictList(pageArgs, Integer.parseInt(mArguments.getString(BUNDLE_DATA_CITY)));
            case BUNDLE_ARG_DATA_TO_LOAD_AGENCY:
                return mApi.getAgencyList(pageArgs, Integer.parseInt(mArguments.getString(BUNDLE_DATA_CITY)));

        }

        // A value matching none of the four constants leaves the loader with no request.
        return null;
    }
}
