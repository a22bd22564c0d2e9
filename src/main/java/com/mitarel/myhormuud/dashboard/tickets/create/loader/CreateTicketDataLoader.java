/*
 * Loads the metadata for the ticket creation form by queueing a single network query. A fresh
 * empty model is the error result. The success and error hooks are empty, so any use of the loaded
 * model happens outside them.
 */
package com.mitarel.myhormuud.dashboard.tickets.create.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseCallDataLoader;
import com.mitarel.myhormuud.dashboard.tickets.create.loader.model.CreateTicketModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.List;

public class CreateTicketDataLoader extends BaseCallDataLoader<CreateTicketModel> {

	private final MitarelServer mApi;

	public CreateTicketDataLoader(Context context, Bundle bundle, MitarelServer api) {
		super(context, bundle);
		mApi = api;
	}

	/**
	 * Returns a new empty model each time rather than a shared instance; the base class decides
	 * when it is used.
	 */
	@Override protected CreateTicketModel createErrorModel() {
		return new CreateTicketModel();
	}

	@Override protected void prepareCommands(List<NetworkQuery<BaseResultModel<CreateTicketModel>>> querys,
			Bundle params) {
		// The key "init" identifies this query, and the same key is passed to onSuccess and
		// onError for it.
		querys.add(new NetworkQuery<>("init", mApi.getTicketsMetaData()));
	}

	@Override protected void onSuccess(String key, CreateTicketModel data) {

	}

	@Override protected void onError(String key, CreateTicketModel data) {

	}
}
