/*
 * Runs one Retrofit call on the loader thread and turns every outcome into a BaseResultModel that
 * carries a network code. It pushes the Firebase token first, executes getRequest, then routes the
 * result to the onSuccess, onError or onOffline hook, which subclasses may override to replace the
 * model.
 */
package com.mitarel.myhormuud.core;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.library.toolbar.loader.BaseLoader;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.firebase.FirebaseTokenDispatcher;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseNetLoader<T> extends BaseLoader<BaseResultModel<T>> {

    private Bundle mArgs;
    private AbsTokenDispatcher mTokenDispatcher;

    protected final Db mDb;
    protected final MitarelServer mApi;

    public BaseNetLoader(Context context, Bundle args, Db db, MitarelServer api) {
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
    public BaseResultModel<T> loadInBackground() {
        BaseResultModel<T> result;
        try {
            // The token dispatch runs before every request.
            dispatchToken();
            Response<BaseResultModel<T>> response = getRequest(mArgs).execute();
            if (response.isSuccessful()) {
                result = response.body();
                // A 2xx reply with no body is replaced by an empty model, so the checks below have
                // something to read.
                if (result == null) result = getErrorModel();
                result.setNetworkCode(response.code());
                // Success needs "ok" as the result, in any letter case, and data that passes
                // isExpectedResult. A null result string simply fails equalsIgnoreCase.
                if ("ok".equalsIgnoreCase(result.getResult()) && isExpectedResult(result.getData())) {
                    result = onSuccess(result, response);
                    // Set again because onSuccess may return a different model.
                    result.setNetworkCode(response.code());
                }else{
                    // unexpected answer without a server error code
                    if(result.getErrorCode()==0){
                        // -2147483647 is Integer.MIN_VALUE + 1, which keeps a delivered but
                        // unexpected answer apart from the offline code. When the server sent an
                        // error code, the HTTP code stays.
                        result.setNetworkCode(-2147483647);
                    }

                }

            } else {
                BaseResultModel<T> errorModel = getErrorModel();
                errorModel.setNetworkCode(response.code());
                // onError gets a fresh empty model plus the raw response, so any error details
                // have to be read from the response.
                result = onError(errorModel, response);
                result.setNetworkCode(response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
            BaseResultModel<T> errorModel = getErrorModel();
            // Unlike the other branches, the code is not set again after onOffline, so the
            // returned model keeps whatever code it carries.
            errorModel.setNetworkCode(Integer.MIN_VALUE);
            result = onOffline(errorModel);
        }

        return result;
    }

    /**
     * By default any non-null data counts as expected; subclasses can narrow this.
     */
    protected boolean isExpectedResult(T data) {
        return data != null;
    }

    protected final BaseResultModel<T> getErrorModel(){
        return new BaseResultModel<>();
    }
    protected BaseResultModel<T> onSuccess(BaseResultModel<T> result, Response<BaseResultModel<T>> response) {
        return result;
    }

    protected BaseResultModel<T> onError(BaseResultModel<T> result, Response<BaseResultModel<T>> response) {
        return result;
    }

    protected BaseResultModel<T> onOffline(BaseResultModel<T> result) {
        return result;
    }

    protected String getScreenId() {
        return null;
    }
}
