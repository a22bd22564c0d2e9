/*
 * Runs a batch of Retrofit calls synchronously on the loader's background thread and folds their
 * outcomes into one BaseResultModel. Subclasses fill a keyed map of queries in
 * prepareRequestBatch, get per-key onSuccess and onError callbacks, and can repeat the cycle by
 * returning true from loadMore. The result's data object is built by reflection from the
 * subclass's type argument. The network code becomes HTTP 200 in any round where every query
 * succeeds.
 */
package com.mitarel.shirkadaapp.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mitarel.library.toolbar.loader.BaseLoader;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

public abstract class AbsBaseNetBatchLoader<T> extends BaseLoader<BaseResultModel<T>> {

    private Bundle mArgs;
    private AbstractMap<String, NetworkQuery<?>> batch;

    public AbsBaseNetBatchLoader(Context context, Bundle args) {
        super(context);
        mArgs = args;
    }

    /**
     * Checked after each round; returning true clears the map and calls prepareRequestBatch again,
     * with the same result model carried over.
     */
    protected boolean loadMore() {
        return false;
    }

    protected abstract void prepareRequestBatch(AbstractMap<String, NetworkQuery<?>> batch, Bundle args);

    protected boolean isExpectedResult(String key, Object data) {
        return data != null;
    }

    /**
     * loadInBackground ignores the return values of both hooks, so overrides must change result in
     * place.
     */
    protected BaseResultModel<T> onSuccess(String key, BaseResultModel<T> result, Object data, Response<? extends BaseResultModel<?>> response) {
        return result;
    }

    protected BaseResultModel<T> onError(String key, BaseResultModel<T> result, Object data, Response<? extends BaseResultModel<?>> response) {
        return result;
    }

    private BaseResultModel<T> onOffline(String key, BaseResultModel<T> result) {
        return result;
    }

    protected abstract void dispatchToken();

    @Override
    public BaseResultModel<T> loadInBackground() {

        BaseResultModel<T> resultModel = new BaseResultModel<>();
        // Built before any request so hooks can fill it; it is null when the type argument cannot
        // be resolved or instantiated.
        resultModel.setData(createInstance());
        batch = createMap();

        // Called once per load, before the first round, not again for loadMore rounds.
        dispatchToken();
        do {
            prepareRequestBatch(batch, mArgs);

            int successCount = 0;

            Set<String> queries = batch.keySet();
            Iterator<String> query = queries.iterator();
            Integer[] intCodes = new Integer[batch.size()];
            int itrCounter = 0;

            while (query.hasNext()) {
                String key = query.next();
                try {
                    Response<? extends BaseResultModel<?>> serverResponse = batch.get(key).getQuery().execute();
                    intCodes[itrCounter] = serverResponse.code();
                    if (!serverResponse.isSuccessful()) {
                        onError(key, resultModel, null, serverResponse);
                        resultModel.setNetworkCode(serverResponse.code());
                        // Ends the round, so later keys are not executed; with three queries where
                        // the second returns 500, the third never runs and the code stays 500.
                        break;
                    }

                    BaseResultModel serverModel = serverResponse.body();
                    Object data = serverModel.getData();
                    String tag = serverModel.getResult();

                    if (TextUtils.isEmpty(tag) || !tag.equalsIgnoreCase("ok") || !isExpectedResult(key, data)) {

                        // A non-zero error code, or a non-ok tag with data that still passes
                        // isExpectedResult, copies the server's error fields and ends the round.
                        if (serverModel.getErrorCode() != 0 || isExpectedResult(key, data)) {
                            resultModel.setErrorDescription(serverModel.getErrorDescription());
                            resultModel.setResult(serverModel.getResult());
                            resultModel.setErrorCode(serverModel.getErrorCode());
                            resultModel.setDebugInfo(serverModel.getDebugInfo());
                            resultModel.setNetworkCode(intCodes[itrCounter]);
                            onError(key, resultModel, serverModel.getData(), serverResponse);
                            break;
                        }

                        // no error code and no usable data
                        resultModel.setNetworkCode(-2147483647);
                        onError(key, resultModel, null, serverResponse);
                    } else {
                        resultModel.setErrorDescription(serverModel.getErrorDescription());
                        resultModel.setResult(tag);
                        onSuccess(key, resultModel, serverModel.getData(), serverResponse);
                        successCount++;
                    }

                } catch (SocketTimeoutException e) {
                    // Exceptions are recorded without break, so the next key still runs;
                    // SocketTimeoutException must come before IOException because it is a subclass
                    // of it.
                    resultModel.setNetworkCode(-2147483647);
                    e.printStackTrace();
                } catch (IOException e) {
                    // offline
                    resultModel.setNetworkCode(Integer.MIN_VALUE);
                    e.printStackTrace();
                } catch (Throwable e) {
                    resultModel.setNetworkCode(-2147483647);
                    e.printStackTrace();
                }

                itrCounter++;
            }
            // Replaces any code set above; an empty batch also matches, since 0 equals 0.
            if (successCount == batch.size()) {
                resultModel.setNetworkCode(HttpURLConnection.HTTP_OK);
            }
            batch.clear();
        } while (loadMore());
        return resultModel;
    }

    protected <T> T getData(Object data) {
        return (T) data;
    }

    /**
     * HashMap iteration order is unspecified, so queries run in no fixed order unless an override
     * returns an ordered map.
     */
    protected AbstractMap<String, NetworkQuery<?>> createMap() {
        return new HashMap<>();
    }

    /**
     * Reads the first type argument of the direct superclass, so it resolves only when the
     * concrete subclass extends this class with a concrete type and has an accessible no-arg
     * constructor.
     */
    private T createInstance() {
        Type superclass = getClass().getGenericSuperclass();
        Class<T> modelClass = null;
        if (superclass instanceof ParameterizedType) {
            modelClass = (Class<T>) ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        if (modelClass != null) {
            try {
                return modelClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Wraps one Retrofit Call; a Call can be executed only once, so each round needs new
     * instances.
     */
    public static class NetworkQuery<T> {

        private Call<BaseResultModel<T>> mQuery;

        public NetworkQuery(Call<BaseResultModel<T>> query) {
            mQuery = query;
        }

        public Call<BaseResultModel<T>> getQuery() {
            return mQuery;
        }
    }
}
