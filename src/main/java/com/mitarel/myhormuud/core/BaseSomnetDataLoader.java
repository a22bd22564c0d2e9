/*
 * Loads network data into a model: each handleRequest first publishes a stored push token if it is
 * flagged, then runs one Retrofit call or a list of identified calls synchronously, sending each
 * response to overridable success and error hooks. Subclasses supply the call through makeRequest
 * and may supply a list through makeRequestList; the database handle serves only the token lookup
 * and the flag update.
 */
package com.mitarel.myhormuud.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.mitarel.library.toolbar.loader.network.NetworkLoader;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.firebase.SomnetFirebaseMessagingService;
import com.mitarel.shirkadaapp.core.BaseSomnetNetworkModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public abstract class BaseSomnetDataLoader<Resp, Data extends BaseSomnetNetworkModel> extends NetworkLoader<Data> {
	/**
	 * Pairs a call with an id so the list-path hooks can tell which request a response belongs to.
	 */
	public static class NetworkQuery<T> {
		private String mId;
		private Call<T> mQuery;

		public NetworkQuery(String id, Call<T> query) {
			mId = id;
			mQuery = query;
		}

		public Call<T> getQuery() {
			return mQuery;
		}

		public String getId() {
			return mId;
		}
	}

	protected final MitarelServer mApi;
	private final Db mDb;

	public BaseSomnetDataLoader(@NonNull Context context, @Nullable Bundle bundle, @NonNull Db db,
	                            @NonNull MitarelServer api) {
		super(context, bundle);
		mDb = db;
		mApi = api;
	}

	/**
	 * makeRequest is called on every pass, but its call executes only when makeRequestList returns
	 * null; otherwise each listed call runs in order, and an IOException from one stops the rest
	 * and propagates to the loader.
	 */
	@Override
	protected final void handleRequest(Data dataModel, Bundle bundle) throws IOException {
		// publish the push token if it is flagged for refresh
		dispatchToken();
		// if a single request was created
		Call<Resp> query = makeRequest(bundle);
		List<NetworkQuery<Resp>> requests = makeRequestList(bundle);

		if (requests == null) {
			// then execute the request
			dispatchRequest(query.execute(), dataModel);
		} else {
			// execute the requests in the list
			for (NetworkQuery<Resp> networkQuery : requests) {
				dispatchRequest(networkQuery.getQuery()
						.execute(), dataModel, networkQuery.getId());
			}
		}
	}

	@WorkerThread
	private void dispatchRequest(Response<Resp> response, Data dataModel, String id)
			throws IOException {
		// The code is overwritten per response, so in the list path the model ends up holding the
		// last call's code.
		dataModel.setNetworkCode(response.code());

		if (response.body() != null) {
			String str = response.body()
					.toString();
			// A body whose string form contains the exact text "result":"error" goes to the error
			// hook; anything else counts as success.
			if (str.indexOf("\"result\":\"error\"") == -1) {
				onSuccess(response.body(), dataModel, id);
			} else {
				onError(response.body(), dataModel, id);
			}
		}

		// Retrofit fills errorBody only when body is null, for non-2xx responses, so at most one
		// branch runs per response.
		if (response.errorBody() != null) {
			onError(response.errorBody(), dataModel);
		}
	}

	@WorkerThread
	private void dispatchRequest(Response<Resp> response, Data dataModel) throws IOException {
		dataModel.setNetworkCode(response.code());

		if (response.body() != null) {
			onSuccess(response.body(), dataModel);
		}

		if (response.errorBody() != null) {
			onError(response.errorBody(), dataModel);
		}
	}

	protected abstract Call<Resp> makeRequest(Bundle bundle);

	/**
	 * Null selects the single-call path; any list, even an empty one, selects the list path, and
	 * an empty list executes no call at all.
	 */
	@Nullable
	protected List<NetworkQuery<Resp>> makeRequestList(Bundle bundle) {
		return null;
	}

	private void onError(ResponseBody responseBody, Data dataModel) throws IOException {
	}

	protected void onError(Resp response, Data dataModel, String id) {
	}

	protected void onSuccess(Resp response, Data dataModel) {
	}

	protected void onSuccess(Resp response, Data dataModel, String id) {
	}

	/**
	 * Dispatch the push notification token to the server
	 *
	 */
	private void dispatchToken() {
		// look up the token only when it is flagged for refresh
		Cursor cursor = mDb.select("SELECT keyValue FROM GeneralAttribute WHERE keyfield=? AND EXISTS"
				+ "(SELECT 1 FROM GeneralAttribute WHERE keyfield=? AND keyValue=1)", new String[]{
				SomnetFirebaseMessagingService.TOKEN, SomnetFirebaseMessagingService.TOKEN_REFRESH});

		ContentValues contentValues = new ContentValues();
		// The transaction is marked successful only after the replace, so if publishing throws,
		// ending it writes nothing and the flag stays as it was.
		mDb.beginTransaction();
		try {
		if (cursor.moveToFirst()) {
			try {
				// we found an entry in GeneralAttribute table that marks that a new token is added
				// call the API to publish the token
				BaseResultModel model = mApi.publishTocken(cursor.getString(0))
						.execute()
						.body();

				// keyfield is the table's primary key, so replace overwrites the existing flag row
				// instead of adding a second one.
				contentValues.put("keyfield", SomnetFirebaseMessagingService.TOKEN_REFRESH);
				contentValues.put("keyValue", model != null && "ok".equalsIgnoreCase(model.getResult())
						? "0" : "1");
				// clear the refresh flag on success, otherwise keep it so the token is published again
				mDb.replace("GeneralAttribute", null, contentValues);
				mDb.setTransactionSuccessful();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		} finally {
			mDb.endTransaction();
			cursor.close();
		}
	}
}
