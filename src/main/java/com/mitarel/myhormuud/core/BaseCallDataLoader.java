/*
 * Deprecated loader that runs a list of Retrofit calls one after another on the loader thread and
 * returns their data keyed by each call's id. Subclasses build the list through makeRequestList
 * and prepareCommands. Each call gets an onSuccess or onError callback before its entry goes into
 * the map.
 */
package com.mitarel.myhormuud.core;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.library.toolbar.loader.BaseLoader;
import com.mitarel.shirkadaapp.core.BaseSomnetNetworkModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public abstract class BaseCallDataLoader<Data extends BaseSomnetNetworkModel> extends BaseLoader<HashMap<String, Data>> {
    private Bundle mArgs;

    public BaseCallDataLoader(Context context, Bundle args) {
        super(context);
        mArgs = args;
    }

    @Override
    public HashMap<String, Data> loadInBackground() {

        HashMap<String, Data> result = new HashMap<>();
        // The default list is empty, so prepareCommands must add the NetworkQuery entries or the
        // loader returns an empty map.
        List<NetworkQuery<BaseResultModel<Data>>> queryList = makeRequestList(mArgs);
        prepareCommands(queryList, mArgs);
        // Declared outside the loop so the catch block can file a failure under the id of the call
        // that was running.
        String id = "";
        try {
            for (NetworkQuery<BaseResultModel<Data>> networkQuery : queryList) {
                id = networkQuery.mId;
                Response<BaseResultModel<Data>> response = networkQuery.mQuery.execute();
                BaseResultModel<Data> body = response.body();
                // A successful response with a null body or null data still counts as an error
                // below.
                Data data = body != null ? body.getData() : null;

                if (response.isSuccessful() && data != null) {
                    data.setNetworkCode(response.code());

                    onSuccess(id, data);
                    // Ids are map keys, so when two queries share an id only the later result
                    // remains.
                    result.put(id, data);

                } else {

                    Data errorModel = createErrorModel();
                    errorModel.setNetworkCode(response.code());
                    onError(id, errorModel);
                    result.put(id, errorModel);

                }

            }
        } catch (IOException e) {
            // A network failure ends the loop. Later calls never run and get no map entry.
            // Integer.MIN_VALUE marks the failing call as offline.
            e.printStackTrace();
            Data errorModel = createErrorModel();
            errorModel.setNetworkCode(Integer.MIN_VALUE);
            onError(id, errorModel);
            result.put(id, errorModel);
        }

        return result;
    }

    protected abstract void onError(String id, Data errorModel);

    protected abstract void onSuccess(String id, Data data);

    protected abstract Data createErrorModel();


    protected List<NetworkQuery<BaseResultModel<Data>>> makeRequestList(Bundle args) {
        return new ArrayList<>();
    }

    protected abstract void prepareCommands(List<NetworkQuery<BaseResultModel<Data>>> listIds, Bundle args);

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
}
