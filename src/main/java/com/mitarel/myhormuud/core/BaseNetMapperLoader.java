/*
 * Works like the single-call network loader but maps the raw response type T into a separate
 * result type M. Before the request it creates an empty M from the subclass's first type argument
 * and puts it in the result. onSuccess, onError and onOffline then receive both the raw model and
 * this prefilled result to map into. Network codes follow the same scheme: the HTTP code on
 * replies, Integer.MIN_VALUE + 1 for an unexpected answer without an error code, and
 * Integer.MIN_VALUE when offline.
 */
package com.mitarel.myhormuud.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mitarel.library.toolbar.loader.BaseLoader;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.firebase.FirebaseTokenDispatcher;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseNetMapperLoader<M, T> extends BaseLoader<BaseResultModel<M>> {

    private Bundle mArgs;
    private AbsTokenDispatcher mTokenDispatcher;

    protected final Db mDb;
    protected final MitarelServer mApi;

    public BaseNetMapperLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context);
        mArgs = args;
        mDb = db;
        mApi = api;
        mTokenDispatcher = new FirebaseTokenDispatcher(db, api);
    }

    protected abstract Call<BaseResultModel<T>> getRequest(Bundle args);

    private void dispatchToken() {
        mTokenDispatcher.dispatchToken();
    }

    @Override
    public BaseResultModel<M> loadInBackground() {
        BaseResultModel<M> result = new BaseResultModel<>();
        // createInstance can return null, so subclasses must handle a result whose data is null.
        result.setData(createInstance());
        try {
            dispatchToken();
            Response<BaseResultModel<T>> response = getRequest(mArgs).execute();
            if (response.isSuccessful()) {
                BaseResultModel<T> temp = response.body();
                // A 2xx reply with no body is swapped for an empty raw model, which then fails the
                // check below and goes to the else branch.
                if (temp == null) temp = getErrorModel();

                String status = temp.getResult();

                // The status is checked for null or "" before the comparison, and either value
                // fails.
                if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("ok") && isExpectedResult(temp.getData())) {
                    result = onSuccess(temp, result, response);
                    result.setNetworkCode(response.code());
                } else {
                    // The HTTP code is set first and is replaced with -2147483647 only when the
                    // server sent no error code. For example, a 200 reply with result "fail" and
                    // errorCode 7 keeps 200.
                    result.setNetworkCode(response.code());
                    // unexpected answer without a server error code
                    if (temp.getErrorCode() == 0) {
                        result.setNetworkCode(-2147483647);
                    }
                }

            } else {
                BaseResultModel<T> temp = getErrorModel();
                result.setNetworkCode(response.code());
                // The raw model passed here is always empty, so onError must read error details
                // from the response. The code is set both before and after the call, so the result
                // carries it whether or not onError returns a new model.
                result = onError(temp, result, response);
                result.setNetworkCode(response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
            BaseResultModel<T> temp = getErrorModel();
            // The code is set on the prefilled result before onOffline and not after, so a new
            // model returned by the hook must carry its own code.
            result.setNetworkCode(Integer.MIN_VALUE);
            result = onOffline(temp, result);
        }

        return result;
    }

    // instantiates the first type argument declared by the concrete subclass
    private M createInstance() {
        M newInstance = null;
        // Only the immediate superclass is read. The subclass must extend BaseNetMapperLoader
        // directly, with a concrete class as M that has an accessible no-arg constructor;
        // otherwise this returns null. A parameterized M such as List<X> fails the cast to Class.
        Type genericSuperclass = getClass().getGenericSuperclass();
        Class<?> component = null;
        if (genericSuperclass instanceof ParameterizedType) {
            component = (Class<?>) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
        }
        if (component != null) {
            try {
                newInstance = (M) component.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException iae) {
                iae.printStackTrace();
            }
        }
        return newInstance;
    }

    protected boolean isExpectedResult(T data) {
        return data != null;
    }

    /**
     * Returns a new empty model on each call, so no model is shared between loads.
     */
    protected final BaseResultModel<T> getErrorModel() {
        return new BaseResultModel<>();
    }

    protected BaseResultModel<M> onSuccess(BaseResultModel<T> rawData, BaseResultModel<M> result, Response<BaseResultModel<T>> response) {
        return result;
    }

    protected BaseResultModel<M> onError(BaseResultModel<T> rawData, BaseResultModel<M> result, Response<BaseResultModel<T>> response) {
        return result;
    }

    protected BaseResultModel<M> onOffline(BaseResultModel<T> rawData, BaseResultModel<M> result) {
        return result;
    }

    protected String getScreenId() {
        return null;
    }
}
