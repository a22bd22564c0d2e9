/*
 * Base for page-keyed sources with integer keys; it keeps the rows given at construction so a
 * subclass can serve them as the first page.
 */
package com.mitarel.shirkadaapp.core.pagination.datasource;

import androidx.paging.PageKeyedDataSource;

import java.util.List;

public abstract class BasePaginationDataSource<Model> extends PageKeyedDataSource<Integer, Model> {
    protected List<Model> mInitialData;
    
    protected BasePaginationDataSource(List<Model> mInitialData) {
        this.mInitialData = mInitialData;
    }
}
