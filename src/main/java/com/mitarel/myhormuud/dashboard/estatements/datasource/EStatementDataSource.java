/*
 * Loads one page of the user's transaction statements for the pagination base class. loadPage
 * builds a request argument for the given page and calls the transactions endpoint synchronously.
 * It then fills each statement's display date and returns that page's collection.
 */
package com.mitarel.myhormuud.dashboard.estatements.datasource;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.dashboard.estatements.model.EStatementArg;
import com.mitarel.myhormuud.dashboard.estatements.model.EStatementModel;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource;

import java.util.Collections;
import java.util.List;

public class EStatementDataSource extends
        AbsPaginationDataSource<EStatementModel, EStatementArg> {

    private final MitarelServer mApi;

    public EStatementDataSource(List<EStatementModel> initialData,
                                EStatementArg arg, MitarelServer api) {
        super(initialData, arg);
        mApi = api;
    }

    @Override
    protected List<EStatementModel> loadPage(Integer pageNumber) throws Exception {
        // The page number is set on this newly built object, not on the argument returned by
        // getPageArgument.
        EStatementArg pageArg = new EStatementArg(getPageArgument());
        pageArg.setPageNumber(pageNumber);

        // execute blocks the calling thread, and any network or parsing exception propagates out
        // of loadPage to the base class.
        BaseResultModel<BasePaginationModel<EStatementModel>> response =
                mApi.getUserTransactions(pageArg).execute().body();
        // moveToCollection runs before getCollection is read; a response without data yields an
        // empty list.
        if(response.getData()!=null) {
            response.getData().moveToCollection();
            for (EStatementModel statement : response.getData().getCollection()) {
                statement.mDateStr = Utils.getFormattedDate(statement.mDate);
            }
            return response.getData().getCollection();
        }else return Collections.emptyList();
    }
}
