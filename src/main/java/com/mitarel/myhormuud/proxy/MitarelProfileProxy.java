package com.mitarel.myhormuud.proxy;

import android.database.Cursor;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.myhormuud.general.AccountAttributes;
import com.mitarel.shirkadaapp.core.auth.ProfileProxy;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.io.IOException;

import retrofit2.Response;

/**
 * Name and number come from one profile fetch that is then cached; the token is read from the
 * local Db on every call.
 */
public class MitarelProfileProxy extends ProfileProxy {

    private MitarelServer mApi;
    private final Db mDb;

    public MitarelProfileProxy(final MitarelServer api, final Db db) {
        mApi = api;
        mDb = db;
    }

    private ProfileDataModel mProfile;

    @Override
    public String getName() {
        dispatch();
        if (mProfile != null) {
            return mProfile.getUserName();
        }
        return null;
    }

    @Override
    public String getNumber() {
        dispatch();
        if (mProfile != null) {
            return mProfile.getPhoneNumber();
        }
        return null;
    }

    @Override
    public String getToken() {
        // Only the account marked active=1 is matched.
        final Cursor c = mDb.select("SELECT attr.keyValue FROM AccountAttribute attr " +
                        "INNER JOIN Account acc ON acc.active=1 AND acc._id=attr.account_id " +
                        "AND attr.keyfield=?",
                new String[]{AccountAttributes.ATTRIBUTE_TOKEN});


        // Returns an empty string, not null, when no token is stored; otherwise the stored value
        // gets the "Bearer " prefix.
        String t = "";
        if (c.moveToFirst()) {
            t = "Bearer " + c.getString(0);
        }
        c.close();
        return t;
    }

    /**
     * Synchronous network call, so it must run off the main thread. An IOException, a null body or
     * a non-zero error code leaves mProfile null, so the next getter tries again.
     */
    private void dispatch() {
        if (mProfile == null) {
            try {
                final Response<BaseResultModel<ProfileDataModel>> r = mApi.getProfile().execute();
                final BaseResultModel<ProfileDataModel> body = r.body();
                if (body != null && body.getErrorCode() == 0) {
                    mProfile = body.getData();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }


}
