/*
 * Caches the last delivered result of an AsyncTaskLoader, so restarting the loader redelivers it
 * at once and runs a background load only when nothing is cached or the content changed.
 */
package com.mitarel.library.toolbar.loader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

public abstract class BaseLoader<D> extends AsyncTaskLoader<D> {

    private D mData;

    public BaseLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        if(mData != null) {
            deliverResult(mData);
        }

        if (takeContentChanged() || mData == null) {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(@Nullable D data) {
        super.deliverResult(data);
        mData = data;
    }

    @Override
    protected void onReset() {
        super.onReset();

        // The cached result survives a plain reset and is dropped only when the loader was
        // abandoned.
        if (isAbandoned()) {
            mData = null;
        }
    }

}
