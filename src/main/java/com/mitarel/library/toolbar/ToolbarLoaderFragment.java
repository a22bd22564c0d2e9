/*
 * Keeps a fragment's loaders tied to the LoaderManager across configuration changes by remembering
 * which loader ids are running, the arguments each was created with, and the batches of ids asked
 * for through startLoader or restartLoader. The collections are created on attach, filled in
 * onCreateLoader and the start methods, trimmed in onLoaderReset and resetLoader, and written to
 * the saved state. They are read back in onActivityCreated, where each remembered id is
 * reconnected with its saved arguments. Subclasses supply the loaders and receive loading,
 * finished and reset events through the abstract hooks.
 */
package com.mitarel.library.toolbar;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ToolbarLoaderFragment extends ToolbarFragment implements LoaderManager.LoaderCallbacks {
    /**
     * Keys under which the batches, running ids and per-id arguments are stored in the
     * saved-instance Bundle; saving and restoring must use the same keys.
     */
    private String BUNDLE_LOADER_BATCH = "BUNDLE_LOADER_BATCH";
    private String BUNDLE_LOADERS = "BUNDLE_LOADERS";
    private String BUNDLE_LOADER_ARGS = "BUNDLE_LOADER_ARGS";

    /**
     * Ids passed to startLoader or restartLoader, each wrapped in a LoaderBatch; duplicates are
     * detected by contains, which uses LoaderBatch.equals.
     */
    private ArrayList<LoaderBatch> mLoaderBatch;
    /**
     * Ids whose loader was created and not yet reset, in creation order, with no duplicates.
     */
    private ArrayList<Integer> mRunLoaders;
    /**
     * Arguments each loader id was last created with; a key being present also marks that the id
     * has been created before.
     */
    private HashMap<Integer, Bundle> mLoaderArgs;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initBatchIfNeeded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            initBatchIfNeeded();
        }
    }

    private void initBatchIfNeeded() {
        if (mLoaderBatch == null) {
            mLoaderBatch = new ArrayList<>();
        }

        if (mRunLoaders == null) {
            mRunLoaders = new ArrayList<>();
        }

        if (mLoaderArgs == null) {
            mLoaderArgs = new HashMap<>();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState == null) {
            initBatchIfNeeded();
        } else {
            mLoaderBatch = savedInstanceState.getParcelableArrayList(BUNDLE_LOADER_BATCH);
            mRunLoaders = savedInstanceState.getIntegerArrayList(BUNDLE_LOADERS);
            mLoaderArgs = (HashMap<Integer, Bundle>) savedInstanceState.getSerializable(BUNDLE_LOADER_ARGS);

            if (mRunLoaders != null) {
                for (Integer loaderId : mRunLoaders) {
                    LoaderManager manager = getLoaderManager();
                    Loader mLoader = manager.getLoader(loaderId);

                    // A loader still running from before the configuration change reports loading
                    // again, so the subclass can show its progress state.
                    if (mLoader != null && mLoader.isStarted()) {
                        onLoaderDataLoading(loaderId, mLoader);
                    }

                    Bundle args = new Bundle();
                    if (mLoaderArgs.containsKey(loaderId)) {
                        args = mLoaderArgs.get(loaderId);
                    }

                    try {
                        // initLoader reuses an existing loader and only reattaches this fragment
                        // as its callbacks; if none exists, it calls onCreateLoader with args.
                        manager.initLoader(loaderId, args, this);
                    } catch (IllegalArgumentException ex) {
                        ex.printStackTrace();
                    }

                }
            } else {
                mRunLoaders = new ArrayList<>();
            }
        }
    }

    @NonNull
    @Override
    public Loader onCreateLoader(int id, @Nullable Bundle args) {
        // A null from createLoader leaves all the bookkeeping untouched.
        Loader mLoader = createLoader(id, args);
        if (mLoader != null) {
            // This check runs before the put below, so onFirstCreated fires once per id, even
            // across restarts and restores, because the args map is saved.
            if (!mLoaderArgs.containsKey(id)) {
                onFirstCreated(id);
            }
            mLoaderArgs.put(id, args);


            onLoaderDataLoading(id, mLoader);

            if (!mRunLoaders.contains(id)) {
                mRunLoaders.add(id);
            }
        }
        return mLoader;
    }

    public Bundle getLoaderArg(int id) {
        if (mLoaderArgs.containsKey(id)) {
            return mLoaderArgs.get(id);
        }
        return null;
    }

    protected void onFirstCreated(int loaderId) {

    }

    @Override
    public final void onLoadFinished(@NonNull Loader loader, Object data) {
        onLoadDataFinished(loader, data);
    }

    /**
     * Builds a one-id batch to match the entry that the single-id startLoader or restartLoader
     * added. Because loaderId is an Integer, mRunLoaders.remove(Object) drops the id itself, not
     * the element at that index.
     */
    private void removeLoader(Integer loaderId) {
        LoaderBatch batch = new LoaderBatch();
        batch.mLoaders = new int[]{loaderId};

        if (mLoaderBatch.contains(batch)) {
            mLoaderBatch.remove(mLoaderBatch.indexOf(batch));
        }
        mRunLoaders.remove(loaderId);
    }

    @Override
    public final void onLoaderReset(@NonNull Loader loader) {
        removeLoader(loader.getId());
        onLoaderReseted(loader);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(BUNDLE_LOADER_BATCH, mLoaderBatch);
        outState.putIntegerArrayList(BUNDLE_LOADERS, mRunLoaders);
        outState.putSerializable(BUNDLE_LOADER_ARGS, mLoaderArgs);
    }

    protected final ArrayList<Integer> getRunningLoaders() {
        return mRunLoaders;
    }

    protected final ArrayList<LoaderBatch> getLoaderBatch() {
        return mLoaderBatch;
    }

    /**
     * Unlike restartLoader, an existing loader with this id keeps its old arguments, and args is
     * ignored.
     */
    protected final void startLoader(int loaderId, Bundle args) {
        LoaderBatch batch = new LoaderBatch();
        batch.mLoaders = new int[]{loaderId};

        if (!mLoaderBatch.contains(batch)) {
            mLoaderBatch.add(batch);
        }

        getLoaderManager().initLoader(loaderId, args, this);
    }

    protected final void startLoader(int[] loaderIds, Bundle... args) {
        LoaderBatch batch = new LoaderBatch();
        batch.mLoaders = loaderIds;

        if (!mLoaderBatch.contains(batch)) {
            mLoaderBatch.add(batch);
        }

        // Arguments pair with ids by position; for ids {1, 2, 3} with two bundles, loader 3 gets
        // null.
        int i = 0;
        for (int loaderId : loaderIds) {
            Bundle argBundle = null;
            if (args != null && args.length > i) {
                argBundle = args[i];
            }
            getLoaderManager().initLoader(loaderId, argBundle, this);
            i++;
        }
    }

    protected final void restartLoader(int loaderId, Bundle args) {
        LoaderBatch batch = new LoaderBatch();
        batch.mLoaders = new int[]{loaderId};

        if (!mLoaderBatch.contains(batch)) {
            mLoaderBatch.add(batch);
        }

        // restartLoader always goes through onCreateLoader again, so mLoaderArgs is updated with
        // the new args.
        getLoaderManager().restartLoader(loaderId, args, this);
    }

    protected abstract Loader<?> createLoader(int loaderId, Bundle args);

    protected abstract void onLoaderDataLoading(int loaderId, Loader<?> loader);

    protected abstract void onLoadDataFinished(Loader<?> mLoader, Object data);

    protected abstract void onLoaderReseted(Loader<?> mLoader);

    public final void resetLoader(int loaderId) {
        removeLoader(loaderId);
        getLoaderManager().destroyLoader(loaderId);
    }

    public final void showToast(@NonNull String message) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    public final void showShortToast(@NonNull String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }
}
