/*
 * Returns, without executing it, the Retrofit call that fetches one page of backups, using the
 * page arguments stored in the loader's bundle under the key pageArg.
 */
package com.mitarel.myhormuud.dashboard.backup.loader;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.backup.model.BackupModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class BackupDataLoader extends BaseNetLoader<BasePaginationModel<BackupModel>> {

    private final Parcelable mPageArg;

    public BackupDataLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
        mPageArg = args.getParcelable("pageArg");
    }

    @Override
    protected Call<BaseResultModel<BasePaginationModel<BackupModel>>> getRequest(Bundle args) {
        // The bundle must hold a PageArgs under pageArg; any other Parcelable type there makes
        // this cast throw ClassCastException.
        return mApi.getBackup((PageArgs) args.getParcelable("pageArg"));
    }
}
