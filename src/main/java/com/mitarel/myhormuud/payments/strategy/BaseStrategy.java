package com.mitarel.myhormuud.payments.strategy;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.mitarel.library.toolbar.ToolbarLoaderFragment;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.BuyBundleServerItem;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;

/**
 * Base for payment flows. It holds the shared fragment, loader and API handles, and every
 * lifecycle hook defaults to doing nothing, so a subclass overrides only the hooks it uses.
 */
public abstract class BaseStrategy {

    public static final String BUNDLE_STRATEGY = "BUNDLE_STRATEGY";

    protected ToolbarLoaderFragment mContext;
    protected LoaderManager mLoaderManager;
    protected Db mDb;
    protected MitarelServer mApi;
    private final LoaderManager.LoaderCallbacks mCallbacks;

    protected boolean mPrefillProfileData;

    public BaseStrategy(final ToolbarLoaderFragment context,
            final LoaderManager loaderManager,
            final LoaderManager.LoaderCallbacks callbacks,
            final Db db,
            final MitarelServer api) {
        mContext = context;
        mLoaderManager = loaderManager;
        mCallbacks = callbacks;
        mDb = db;
        mApi = api;
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    protected FragmentActivity getContext() {
        return mContext.getActivity();
    }

    protected LoaderManager getLoaderManager() {
        return mLoaderManager;
    }

    public LoaderManager.LoaderCallbacks getCallbacks() {
        return mCallbacks;
    }

    public void setPrefillProfileData(final boolean flag) {
        mPrefillProfileData = flag;
    }

    /**
     * Unchecked cast: a wrong T is not caught here and fails with ClassCastException where the
     * caller assigns the result.
     */
    protected <T> T getData(final Object loaderData) {
        return (T) loaderData;
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(final Bundle outState) {

    }

    public void onPause() {

    }

    /**
     * By default no loader is created; subclasses that start loaders supply their own.
     */
    public Loader<?> onCreateLoader(final int id, final Bundle args) {
        return null;
    }

    public void onLoadSuccess(final Loader<?> loader, final Object data) {
    }

    public void onActivityCreated(final Bundle savedInstanceState) {
    }

    public abstract void startFlow(BuyBundleServerItem item, ProfileDataModel profile, Bundle data, String stepName);

    public void onContentLoadError(final Loader<?> loader, final Object data) {
    }

    public void onLoaderDataLoading(int id, Loader<Object> loader) {

    }
}
