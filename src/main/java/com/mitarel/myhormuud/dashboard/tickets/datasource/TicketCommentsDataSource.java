/*
 * Loads the comments of one ticket page by page for the pagination framework. For each requested
 * page, loadPage builds PageArgs from the reference argument and sets the page number. It then
 * runs the comments request synchronously for the stored ticket id and returns that page's items.
 */
package com.mitarel.myhormuud.dashboard.tickets.datasource;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketCommentModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource;

import java.util.Collections;
import java.util.List;

public class TicketCommentsDataSource extends AbsPaginationDataSource<TicketCommentModel, PageArgs> {

	private int mTicketId;
	private MitarelServer mApi;

	public TicketCommentsDataSource(int ticketId, MitarelServer api, List<TicketCommentModel> referenceDataList,
			PageArgs referenceArgument) {
		super(referenceDataList, referenceArgument);
		mTicketId = ticketId;
		mApi = api;
	}

	/**
	 * execute blocks until the response arrives, so this must not run on the Android main thread.
	 */
	@Override protected List<TicketCommentModel> loadPage(Integer integer) throws Exception {
		// A new PageArgs is built from the reference argument on every call, and only its page
		// number is changed.
		PageArgs pagination = new PageArgs(getPageArgument());
		pagination.setPageNumber(integer);
		BaseResultModel<BasePaginationModel<TicketCommentModel>> responce =
				mApi.getTicketComments(pagination, mTicketId)
				.execute().body();
		// When the response carries no data, an empty list is returned for this page.
		if (responce.getData() != null) {
			// moveToCollection is called before getCollection, matching how the loaders reshape
			// paginated results.
			responce.getData().moveToCollection();
			return responce.getData().getCollection();
		}
		return Collections.emptyList();
	}
}
