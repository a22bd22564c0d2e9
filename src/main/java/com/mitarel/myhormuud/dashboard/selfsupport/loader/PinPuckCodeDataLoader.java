/*
 * Network loader that fetches pin and puck codes as a string map, optionally for a given number,
 * and turns them into a PinPuckCodeDataModel. getRequest reads the number from the args bundle and
 * picks the matching API overload. onSuccess then sorts the map entries into two lists by key
 * prefix and numbers the titles in each list from 1. getRequest must run before onSuccess, because
 * it stores the number that onSuccess copies into the result.
 */
package com.mitarel.myhormuud.dashboard.selfsupport.loader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetMapperLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.selfsupport.model.PinPuckCodeDataModel;
import com.mitarel.myhormuud.dashboard.selfsupport.model.PinPuckModel;
import com.mitarel.myhormuud.dashboard.selfsupport.model.PinPuckMsdnArg;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PinPuckCodeDataLoader extends BaseNetMapperLoader<PinPuckCodeDataModel, Map<String, String>> {

    public static final String BUNDLE_MSISDN = "BUNDLE_MSISDN";

    private String mTargetNumber;

    public PinPuckCodeDataLoader(Context ctx, Bundle args, Db db, MitarelServer api) {

        super(ctx, args, db, api);
    }

    @Override
    protected Call<BaseResultModel<Map<String, String>>> getRequest(Bundle args) {

        // A missing key yields the empty default, so the stored number is never null and an absent
        // number takes the no-argument request.
        mTargetNumber = args.getString(BUNDLE_MSISDN, "");

        if (TextUtils.isEmpty(mTargetNumber)) {

            return mApi.getPinPuckCodeList();
        } else {

            PinPuckMsdnArg arg = new PinPuckMsdnArg();
            arg.mMsisdn = mTargetNumber;
            return mApi.getPinPuckCodeList(arg);
        }
    }

    @Override
    protected BaseResultModel<PinPuckCodeDataModel> onSuccess(BaseResultModel<Map<String, String>> source, BaseResultModel<PinPuckCodeDataModel> target, Response<BaseResultModel<Map<String, String>>> response) {

        Map<String, String> data = source.getData();
        if (data != null) {

            target.getData().mMsiSdn = mTargetNumber;
            int pinIdx = 0;
            int puckIdx = 0;
            for (String key : data.keySet()) {

                PinPuckModel model = new PinPuckModel();
                model.setCode(data.get(key));
                // Keys are lower-cased and trimmed before the prefix check, so "PIN1" and " pin2"
                // both become pins titled with suffix 1 and 2. Any other key, such as "code1",
                // goes to the puck list; numbering follows the map's iteration order.
                if (key.toLowerCase().trim().indexOf("pin") == 0) {

                    pinIdx++;
                    model.setTitle(getContext().getString(R.string.pin_code) + pinIdx);
                    target.getData().addPin(model);
                } else {

                    puckIdx++;
                    model.setTitle(getContext().getString(R.string.puck_code) + puckIdx);
                    target.getData().addPuck(model);
                }
            }
        }

        return super.onSuccess(source, target, response);
    }
}
