/*
 * Loads the user's tickets page by page for the pagination framework. loadPage follows the same
 * pattern as the comments source, without a ticket id: it copies the reference page argument and
 * sets the requested page number. The request then runs synchronously and the page's collection is
 * returned.
 */
package com.mitarel.myhormuud.dashboard.tickets.datasource;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource;

import java.util.Collections;
import java.util.List;

public class TicketsDataSource extends AbsPaginationDataSource<TicketModel, PageArgs> {

	private MitarelServer mApi;
	private PageArgs mPageArg;

	public TicketsDataSource(MitarelServer api, List<TicketModel> referenceDataList, PageArgs pageArgs) {
		super(referenceDataList, pageArgs);
		mApi = api;
		mPageArg = pageArgs;
	}

	/**
	 * Example: a request for page 3 builds PageArgs from the reference argument with page number 3
	 * and returns that page's tickets, or an empty list if data is null.
	 */
	@Override protected List<TicketModel> loadPage(Integer integer) throws Exception {
		PageArgs pagination = new PageArgs(getPageArgument());
		pagination.setPageNumber(integer);
		// execute blocks the calling thread, so this must run off the Android main thread.
		BaseResultModel<BasePaginationModel<TicketModel>> responce = mApi.getTickets(pagination).execute().body();
		if (responce.getData() != null) {
			responce.getData().moveToCollection();
			return responce.getData().getCollection();
		}
		return Collections.emptyList();
	}
}
