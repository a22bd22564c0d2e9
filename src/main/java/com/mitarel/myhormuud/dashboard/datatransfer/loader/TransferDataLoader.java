/*
 * Sends a request to transfer data to another number. getRequest copies the receiver and amount
 * from the loader arguments into a TransferDataParameter and posts it through makeTransfer, whose
 * payload is a plain String.
 */
package com.mitarel.myhormuud.dashboard.datatransfer.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.model.TransferDataParameter;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;
import retrofit2.Response;

public class TransferDataLoader extends BaseNetLoader<String> {

    /**
     * Argument keys callers must use when building the Bundle. A missing receiver becomes an empty
     * string and a missing amount becomes 0.
     */
    public static final String BUNDLE_RECIEVER = "BUNDLE_RECIEVER";
    public static final String BUNDLE_AMOUNT = "BUNDLE_AMOUNT";


    public TransferDataLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }


    @Override
    protected BaseResultModel<String> onSuccess(final BaseResultModel<String> model, final Response<BaseResultModel<String>> response) {
        return super.onSuccess(model, response);
    }

    @Override
    protected Call<BaseResultModel<String>> getRequest(final Bundle args) {
        TransferDataParameter param = new TransferDataParameter();
        param.mRecieverNmr = args.getString(BUNDLE_RECIEVER, "");
        param.mAmount = args.getInt(BUNDLE_AMOUNT, 0);
        return mApi.makeTransfer(param);
    }

    /**
     * The response counts as the expected result only when it carries no data, that is when data
     * is null.
     */
    @Override
    protected boolean isExpectedResult(String data) {
        return data == null;
    }
}
