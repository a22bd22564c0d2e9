package com.mitarel.myhormuud.dashboard.customerfeedback;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.dashboard.customerfeedback.loader.FeedbackDataLoader;
import com.mitarel.myhormuud.dashboard.customerfeedback.loader.SendFeedbackLoader;
import com.mitarel.myhormuud.dashboard.customerfeedback.model.OptionModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.myhormuud.signup.SignUpTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.StubServer;

/** Feedback as the screen sends it: city, its districts, a district's agencies, a service, a rate. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    private static List<OptionModel> load(Context app, Db db, MitarelServer api, String what, String parent) {
        Bundle args = new Bundle();
        args.putString(FeedbackDataLoader.BUNDLE_DATA_TO_LOAD, what);
        args.putString(FeedbackDataLoader.BUNDLE_DATA_CITY, parent);
        BasePaginationModel<OptionModel> page = new FeedbackDataLoader(app, args, db, api).loadInBackground().getData();
        page.moveToCollection();
        return page.getCollection();
    }

    @Test
    public void feedbackIsSentForAnAgencyOfTheChosenDistrict() {
        Context app = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        MitarelServer api = SelfcareApi.create(db);
        SignUpTest.register(app, db, api, "+252615562020", "Ladan");

        OptionModel city = load(app, db, api, FeedbackDataLoader.BUNDLE_ARG_DATA_TO_LOAD_CITY, null).get(0);
        OptionModel district = load(app, db, api, FeedbackDataLoader.BUNDLE_ARG_DATA_TO_LOAD_DISTRICT, city.mId).get(0);
        List<OptionModel> agencies = load(app, db, api, FeedbackDataLoader.BUNDLE_ARG_DATA_TO_LOAD_AGENCY, district.mId);
        OptionModel service = load(app, db, api, FeedbackDataLoader.BUNDLE_ARG_DATA_TO_LOAD_SERVICE, null).get(0);
        assertEquals("Hodan service centre", agencies.get(0).mName);

        Bundle form = new Bundle();
        form.putString(SendFeedbackLoader.BUNDLE_FEEDBACK_DESCRIPTION, "Quick and friendly");
        form.putInt(SendFeedbackLoader.BUNDLE_FEEDBACK_RATE, 5);
        form.putString(SendFeedbackLoader.BUNDLE_FEEDBACK_AGENCY, agencies.get(0).mId);
        form.putString(SendFeedbackLoader.BUNDLE_FEEDBACK_SERVICE, service.mId);
        assertEquals("ok", ((com.mitarel.shirkadaapp.core.model.BaseResultModel<?>) new SendFeedbackLoader(app, form, db, api).loadInBackground()).getResult());

        form.putInt(SendFeedbackLoader.BUNDLE_FEEDBACK_RATE, 0); // no stars: refused
        assertEquals("error", ((com.mitarel.shirkadaapp.core.model.BaseResultModel<?>) new SendFeedbackLoader(app, form, db, api).loadInBackground()).getResult());
    }
}
