/*
 * Background job that fetches per-key item counts from the market server and stores each count as
 * a string attribute in the local database. onCreate looks up the market component in the shared
 * injector registry and injects the database and repository before any work is handled.
 * onHandleWork runs on the JobIntentService worker thread and makes a blocking server call. It
 * writes one attribute per map entry, and only when the response succeeds and carries data.
 */
package com.garmerex.market.counter;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.mitarel.library.InjectorRepo;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;
import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.db.MyMarketDb;
import com.garmerex.market.di.MyMarketComponent;
import com.garmerex.market.utils.Attribute;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

public class CountingMessageJobService extends JobIntentService {
    public static final String BUNDLE_UPDATE_BATCH = "BUNDLE_UPDATE_BATCH";
    public static final String COMMAND_MARKET = "COMMAND_MARKET";

    @Inject
    MyMarketDb mMyMarketDb;
    @Inject
    MyMarketRepository mMitarelServer;

    private PublishSubject<String> mEventGenerator;

    @Override
    public void onCreate() {
        super.onCreate();
        mEventGenerator = PublishSubject.create();
        InjectorRepo injectorRepo = InjectorRepo.Companion.getInstance();
        // The cast requires the registered injector under this key to be a MyMarketComponent,
        // otherwise it throws ClassCastException. If the lookup yields null, the inject call below
        // throws instead.
        MyMarketComponent injector = (MyMarketComponent) injectorRepo.findInjector("com.garmerex.market.injector");
        injector.inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String cmd = intent.getStringExtra(BUNDLE_UPDATE_BATCH);
            // getStringExtra gives null when the extra is absent, and a subject rejects null
            // items, so such intents push nothing.
            if (cmd != null)
                mEventGenerator.onNext(cmd);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            // execute() blocks until the server answers. A network failure raises IOException,
            // which is only logged, so the stored counts stay as they were.
            Response<BaseResultModel<HashMap<String, Integer>>> response = mMitarelServer.getItemsCount().execute();
            if (response.isSuccessful()) {
                BaseResultModel<HashMap<String, Integer>> model = response.body();
                HashMap<String, Integer> data = model != null ? model.getData() : null;
                if (data != null) {
                    // For data {"a": 3}, the value "3" is stored under key "a". A null Integer
                    // value would be stored as the text "null" by String.valueOf.
                    for (Map.Entry<String, Integer> entry : data.entrySet())
                        Attribute.INSTANCE.setValue(entry.getKey(), String.valueOf(entry.getValue()), mMyMarketDb);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
