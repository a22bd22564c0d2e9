/*
 * Sends one customer feedback entry. It reads the description, rating, agency id and service id
 * from the loader's Bundle into a FeedbackSubmitModel and passes that model to the API's
 * sendFeedback call. The agency and service ids arrive as strings and are parsed to ints.
 */
package com.mitarel.myhormuud.dashboard.customerfeedback.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.customerfeedback.model.FeedbackSubmitModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class SendFeedbackLoader extends BaseNetLoader {

    /**
     * Argument keys. Agency and service are read with getString, rate with getInt, and description
     * with getString.
     */
    public final static String BUNDLE_FEEDBACK_AGENCY = "BUNDLE_FEEDBACK_AGENCY";
    public final static String BUNDLE_FEEDBACK_RATE = "BUNDLE_FEEDBACK_RATE";
    public final static String BUNDLE_FEEDBACK_DESCRIPTION= "BUNDLE_FEEDBACK_DESCRIPTION";
    public final static String BUNDLE_FEEDBACK_SERVICE = "BUNDLE_FEEDBACK_SERVICE";

    public SendFeedbackLoader(Context context, Bundle arguments, Db db, MitarelServer api) {
        super(context, arguments, db, api);
    }

    @Override
    protected Call<BaseResultModel> getRequest(Bundle mArguments) {
        FeedbackSubmitModel feedbackSubmitModel = new FeedbackSubmitModel();
        feedbackSubmitModel.mText = mArguments.getString(BUNDLE_FEEDBACK_DESCRIPTION);
        // Bundle.getInt returns 0 when the rate key is absent.
        feedbackSubmitModel.mRate = mArguments.getInt(BUNDLE_FEEDBACK_RATE);
        // parseInt throws NumberFormatException if either id string is missing or not numeric, so
        // both must be present before the loader starts.
        feedbackSubmitModel.mAgencyId = Integer.parseInt(mArguments.getString(BUNDLE_FEEDBACK_AGENCY));
        feedbackSubmitModel.mServiceId = Integer.parseInt(mArguments.getString(BUNDLE_FEEDBACK_SERVICE));

        return mApi.sendFeedback(feedbackSubmitModel);
    }

    @Override
    protected boolean isExpectedResult(Object data) {
        // Reports the result as expected only when its data is null, so a reply that carries no
        // payload counts as a match.
        return data == null;
    }
}
