/*
 * Loads notifications page by page for the shared pagination base class. For each page it copies
 * the base page argument, sets the wanted page number and runs the server call synchronously. Each
 * call returns the page's collection, or an empty list when the response carries no data.
 */
package com.mitarel.myhormuud.dashboard.notifications.datasource;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.dashboard.notifications.adapter.model.NotificationModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource;

import java.util.Collections;
import java.util.List;

public class NotificationDataSource extends AbsPaginationDataSource<NotificationModel, PageArgs> {

    private MitarelServer mApi;

    public NotificationDataSource(MitarelServer api, List<NotificationModel> data, PageArgs arg) {
        super(data, arg);
        mApi = api;
    }

    @Override
    protected List<NotificationModel> loadPage(Integer pageNumber) throws Exception {
        // A copy is made so that setting the page number does not change the argument the base
        // class keeps for later pages.
        PageArgs args = new PageArgs(getPageArgument());
        args.setPageNumber(pageNumber);
        // execute() blocks the calling thread until the server answers, so this method has to run
        // off the main thread.
        BaseResultModel<BasePaginationModel<NotificationModel>> response = mApi.getNotifications(args).execute().body();
        // getCollection is read only after moveToCollection has been called on the same pagination
        // model.
        if (response.getData() != null) {
            response.getData().moveToCollection();
            return response.getData().getCollection();
        }
        return Collections.emptyList();
    }
}
