/*
 * Loads one page of transfer history for the paging base class. It copies the page arguments with
 * the requested page number, calls the API, fills each model's converted date and returns the
 * page. A negative page or a response without data yields an empty list.
 */
package com.mitarel.myhormuud.dashboard.datatransfer.datasource;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.model.TransferHistoryModel;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource;

import java.util.Collections;
import java.util.List;

public class DataTransferHistoryDataHistory extends AbsPaginationDataSource<TransferHistoryModel, PageArgs> {

    private MitarelServer mApi;

    public DataTransferHistoryDataHistory(MitarelServer mApi, List<TransferHistoryModel> cache, PageArgs args) {
        super(cache, args);
        this.mApi = mApi;
    }

    @Override
    protected List<TransferHistoryModel> loadPage(Integer page) throws Exception {
        // Negative page numbers return an empty list without any request.
        if (page >= 0) {
            // A copy is made so the shared page arguments are never changed by a single page
            // request.
            PageArgs args = new PageArgs(getPageArgument());
            args.setPageNumber(page);
            BaseResultModel<BasePaginationModel<TransferHistoryModel>> result =
                    mApi.getTransferHistory(args).execute().body();
            if (result.getData() != null) {
                // moveToCollection is called before getCollection is read.
                result.getData().moveToCollection();
            for (TransferHistoryModel model : result.getData().getCollection()) {
                      // Fills mDateConverted, which the adapter passes to setDate.
                      model.mDateConverted = Utils.getFormattedDate(model.mDate);
            }
                return result.getData().getCollection();
            }
        }
        return Collections.emptyList();
    }
}
