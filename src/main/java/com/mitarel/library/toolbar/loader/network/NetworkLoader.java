/*
 * Runs a network request on the loader's background thread. A subclass supplies an empty model and
 * fills it in handleRequest using the arguments given at construction; the model is returned
 * whether or not the request succeeded.
 */
package com.mitarel.library.toolbar.loader.network;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitarel.library.toolbar.loader.BaseLoader;
import com.mitarel.library.toolbar.loader.network.model.NetworkDataModel;

import java.io.IOException;

public abstract class NetworkLoader<Container extends NetworkDataModel> extends BaseLoader<Container> {

    private Bundle mArgs;

    public NetworkLoader(@NonNull Context context, @Nullable Bundle arg) {
        super(context);
        this.mArgs = arg;
    }


    @Nullable
    @Override
    public final Container loadInBackground() {
        Container result = getModel();

        try {
            handleRequest(result, mArgs);
        } catch (IOException e) {
            // On IOException, the model gets Integer.MIN_VALUE as its network code, the model and
            // subclass error hooks run, and the partly filled model is still returned.
            result.setNetworkCode(Integer.MIN_VALUE);
            result.onError();
            onHasError();
        }

        return result;
    }

    protected abstract Container getModel();

    protected abstract void handleRequest(Container model, Bundle arg) throws IOException;

    protected void onHasError() {

    }
}
