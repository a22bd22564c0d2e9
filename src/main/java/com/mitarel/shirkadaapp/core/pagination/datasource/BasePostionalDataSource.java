/*
 * Serves a list by position through the paging library. The first load returns a fixed collection
 * given at construction. Every later range comes from the subclass's getInitialList, and a failure
 * there is printed and turned into an empty range.
 */
package com.mitarel.shirkadaapp.core.pagination.datasource;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import java.util.Collections;
import java.util.List;

public abstract class BasePostionalDataSource<Model> extends PositionalDataSource<Model> {

    private List<Model> mInitialCollection;

    protected BasePostionalDataSource(List<Model> mInitialCollection) {
        this.mInitialCollection = mInitialCollection;
    }

    @Override
    public final void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<Model> callback) {
        // The total count passed is the held collection's size, and the items are placed at the
        // requested start position.
        callback.onResult(mInitialCollection, params.requestedStartPosition, mInitialCollection.size());
    }

    @Override
    public final void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<Model> callback) {
        try {
            callback.onResult(getInitialList(params));
        } catch (Exception e){
            e.printStackTrace();
            callback.onResult(Collections.emptyList());
        }
    }

    protected abstract List<Model> getInitialList(LoadRangeParams params) throws Exception;
}
