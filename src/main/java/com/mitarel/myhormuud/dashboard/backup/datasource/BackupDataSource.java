/*
 * Fetches one page of backups synchronously for a pagination data source: the requested page
 * number is sent with the other stored page arguments, and the page's collection is returned, or
 * an empty list when the response carries no data.
 */
package com.mitarel.myhormuud.dashboard.backup.datasource;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.dashboard.backup.model.BackupModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource;

import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public class BackupDataSource extends AbsPaginationDataSource<BackupModel, PageArgs> {

    private MitarelServer mApi;

    public BackupDataSource(MitarelServer api, List<BackupModel> data, PageArgs pageArgs) {
        super(data, pageArgs);
        mApi = api;
    }

    @Override
    protected List<BackupModel> loadPage(Integer requestedPageNumber) throws Exception {
        // Builds a new PageArgs from the stored arguments and sets only its page number on it.
        PageArgs pageArgs = new PageArgs(getPageArgument());
        pageArgs.setPageNumber(requestedPageNumber);

        Response<BaseResultModel<BasePaginationModel<BackupModel>>> response =
                mApi.getBackup(pageArgs).execute();

        BaseResultModel<BasePaginationModel<BackupModel>> response1 = response.body();
        if (response1.getData() != null) {
            BasePaginationModel<BackupModel> data = response1.getData();
            data.moveToCollection();
            return data.getCollection();
        }

        return Collections.emptyList();
    }
}
