package com.mitarel.myhormuud.sign_in.loader;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.mitarel.library.toolbar.loader.BaseLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;
import com.garmerex.market.counter.CountingMessageService;

public class AuthCheckLoader extends BaseLoader<BaseResultModel<String>> {

    private Db mDb;

    public AuthCheckLoader(final Context context, final Bundle args, final Db db) {
        super(context);
        mDb = db;
    }

    /**
     * No network call. The result is "ok" if an active account has any attribute row, otherwise
     * "invalid", and the network code is always 200. On "ok" it also starts the counting service
     * with the market command.
     */
    @Override
    public BaseResultModel<String> loadInBackground() {
        Cursor c = mDb.select("SELECT attr.keyValue FROM AccountAttribute attr " +
                "INNER JOIN Account acc ON acc.active=1 AND acc._id=attr.account_id");
        BaseResultModel<String> dummy = new BaseResultModel<>();
        dummy.setNetworkCode(200);
        dummy.setData("invalid");
        if (c.moveToFirst()) {
            dummy.setData("ok");
            Intent i = new Intent(getContext(), CountingMessageService.class);
            i.putExtra("BUNDLE_UPDATE_BATCH", "COMMAND_MARKET");
            getContext().startService(i);
        }
        c.close();
        return dummy;
    }
}
