/*
 * Serves a list page by page through the paging library's page-keyed source, where each key is a
 * page number. The first page is the rows handed in with the starting page arguments. Earlier and
 * later pages come from the subclass's loadPage. The last page number that returned rows is kept
 * for callers.
 */
package com.mitarel.shirkadaapp.core.pagination.datasource;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.mitarel.shirkadaapp.core.PageArgs;

import java.util.Collections;
import java.util.List;

public abstract class AbsPaginationDataSource<Model, PageModel extends PageArgs> extends BasePaginationDataSource<Model> {

    protected PageModel mPageArguments;
    /**
     * Starts at the page number from the arguments, then moves to the most recent key whose load
     * returned rows.
     */
    private int mLastPageNumber = 0;

    protected AbsPaginationDataSource(List<Model> mInitialData, PageModel pageArguments) {
        super(mInitialData);
        this.mPageArguments = pageArguments;
        this.mLastPageNumber = pageArguments.getPageNumber();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Model> callback) {
        // With arguments at page 3, the callback gets the supplied rows with previous key 2 and
        // next key 4; at page 0 the previous key is -1.
        Integer previousPageNumber = mPageArguments.getPageNumber() - 1;
        callback.onResult(mInitialData, previousPageNumber, mPageArguments.getPageNumber() + 1);
    }

    @Override
    public final void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Model> callback) {
        List<Model> page = Collections.emptyList();
        // A negative key gives an empty page without calling loadPage, and a thrown error is
        // printed and also gives an empty page, so the callback is still answered.
        try {
            page = params.key < 0 ? Collections.emptyList() : loadPage(params.key);
            // Only a page with rows counts, so a reload never starts past the end of the list.
            if (!page.isEmpty()) {
                mLastPageNumber = params.key;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // Keys count down here, so after key 2 the next earlier key is 1.
        Integer nextPageNumber = params.key - 1;
        callback.onResult(page, nextPageNumber);
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Model> callback) {
        List<Model> page = Collections.emptyList();
        try {
            page = params.key < 0 ? Collections.emptyList() : loadPage(params.key);
            if (!page.isEmpty()) {
                mLastPageNumber = params.key;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // The next key is one more than the key just asked for, even when that page came back
        // empty.
        callback.onResult(page, params.key + 1);
    }

    protected abstract List<Model> loadPage(Integer pageNumber) throws Exception;

    public int getLastPageNumber() {
        return mLastPageNumber;
    }

    protected final PageModel getPageArgument() {
        return mPageArguments;
    }
}
