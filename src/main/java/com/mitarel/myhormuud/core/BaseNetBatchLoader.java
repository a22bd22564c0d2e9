/*
 * Base for batch network loaders that adds database and server access. It hands token upload to a
 * FirebaseTokenDispatcher built from the same db and api. AbsBaseNetBatchLoader decides when
 * dispatchToken is called.
 */
package com.mitarel.myhormuud.core;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.firebase.FirebaseTokenDispatcher;
import com.mitarel.shirkadaapp.core.AbsBaseNetBatchLoader;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;

public abstract class BaseNetBatchLoader<T> extends AbsBaseNetBatchLoader<T> {
    protected final Db mDb;
    protected final MitarelServer mApi;
    private Bundle mArgs;
    private AbsTokenDispatcher mTokenDispatcher;

    public BaseNetBatchLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args);
        mArgs = args;
        mDb = db;
        mApi = api;
        mTokenDispatcher = new FirebaseTokenDispatcher(db, api);
    }

    @Override
    protected void dispatchToken(){
        mTokenDispatcher.dispatchToken();
    }
}
