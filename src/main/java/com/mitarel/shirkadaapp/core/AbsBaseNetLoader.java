/*
 * Executes one Retrofit call synchronously on the loader's background thread and turns the
 * response into a BaseResultModel. dispatchToken runs first, then getRequest builds the call from
 * the loader's arguments. The outcome goes through onSuccess, onError or onOffline, and their
 * return values become the result.
 */
package com.mitarel.shirkadaapp.core;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.library.toolbar.loader.BaseLoader;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class AbsBaseNetLoader<T> extends BaseLoader<BaseResultModel<T>> {

    protected final Bundle mArgs;

    public AbsBaseNetLoader(Context context, Bundle args) {
        super(context);
        mArgs = args;
    }

    protected abstract Call<BaseResultModel<T>> getRequest(Bundle arguments);

    protected boolean isExpectedResult(T data) {
        return data != null;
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

    protected abstract void dispatchToken();

    @Override
    public BaseResultModel<T> loadInBackground() {

        BaseResultModel<T> resultModel;

        try {

            dispatchToken();

            Call<BaseResultModel<T>> call = getRequest(mArgs);

            Response<BaseResultModel<T>> serverResponse = call.execute();

            if (serverResponse.isSuccessful()) {

                BaseResultModel<T> serverModel = serverResponse.body();
                // A successful response with an empty body is treated as a reply without an ok
                // result, so it reaches onError.
                if (serverModel == null)
                    serverModel = getErrorModel();
                if (serverModel.getResult() != null
                        && serverModel.getResult().equalsIgnoreCase("ok") && isExpectedResult(serverModel.getData())) {

                    resultModel = onSuccess(serverModel, serverResponse);

                } else {

                    // no error code and no usable data
                    if (serverModel.getErrorCode() == 0)
                        serverModel.setNetworkCode(-2147483647);

                    resultModel = onError(serverModel, serverResponse);
                }
            } else {

                resultModel = getErrorModel();
                resultModel.setNetworkCode(serverResponse.code());
                resultModel = onError(resultModel, serverResponse);
            }

            // Runs after the hooks on every path that got a response, so the HTTP status replaces
            // any network code they set.
            resultModel.setNetworkCode(serverResponse.code());
        } catch (SocketTimeoutException e) {
            // Caught ahead of IOException, its superclass, so timeouts get their own code and skip
            // onOffline.
            e.printStackTrace();
            resultModel = getErrorModel();
            resultModel.setNetworkCode(-2147483647);
        } catch (IOException e) {
            e.printStackTrace();
            resultModel = getErrorModel();
            // offline
            resultModel.setNetworkCode(Integer.MIN_VALUE);
            resultModel = onOffline(resultModel);
        }

        return resultModel;
    }

    /**
     * An unchecked cast with its own T; a wrong type fails only where the caller assigns the
     * result.
     */
    protected <T> T getData(Object data) {
        return (T) data;
    }

    /**
     * Returns a new empty model on every call, so each error path starts with no data and no
     * result.
     */
    protected final BaseResultModel<T> getErrorModel() {
        return new BaseResultModel<>();
    }

    protected String getScreenId() {
        return null;
    }
}
