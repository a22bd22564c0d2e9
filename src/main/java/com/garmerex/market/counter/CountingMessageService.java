/*
 * Started service that refreshes per-key item counts from the market server into the local
 * database on request. onStartCommand pushes the intent's BUNDLE_UPDATE_BATCH extra into a
 * subject, and the subscription made in onCreate runs refreshItems for COMMAND_MARKET only. Work
 * runs one command at a time on the single RxJava thread. refreshItems writes one attribute per
 * entry of the returned map. onDestroy disposes the subscription, so commands pushed after it
 * reach no observer.
 */
package com.garmerex.market.counter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mitarel.library.InjectorRepo;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;
import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.db.MyMarketDb;
import com.garmerex.market.di.MyMarketComponent;
import com.garmerex.market.utils.Attribute;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

public class CountingMessageService extends Service {
    public static final String BUNDLE_UPDATE_BATCH = "BUNDLE_UPDATE_BATCH";
    public static final String COMMAND_MARKET = "COMMAND_MARKET";

    @Inject
    MyMarketDb mMyMarketDb;
    @Inject
    MyMarketRepository mMitarelServer;

    private PublishSubject<String> mEventGenerator;
    private Disposable mDispose;

    @Override
    public void onCreate() {
        super.onCreate();
        mEventGenerator = PublishSubject.create();
        InjectorRepo injectorRepo = InjectorRepo.Companion.getInstance();
        // The cast requires the injector registered under this key to be a MyMarketComponent. A
        // null result makes the next line throw.
        MyMarketComponent injector = (MyMarketComponent) injectorRepo.findInjector("com.garmerex.market.injector");
        injector.inject(this);

        // Commands are handled one at a time on the shared single RxJava thread. This keeps the
        // blocking network call off the main thread and stops refreshes from overlapping. The
        // subject is subscribed here, at once, so the command of the first onStartCommand is not lost.
        mDispose = mEventGenerator.observeOn(Schedulers.single()).subscribe(s -> {
            // Any other command string, for example "X", is silently dropped.
            if (COMMAND_MARKET.equals(s))
                refreshItems();
        });
    }

    private void refreshItems() {
        // Catching Throwable keeps any failure, whether from the network or the database, out of
        // the subscriber. An exception escaping the lambda would end the subscription, and no
        // later command would be handled.
        try {
            Response<BaseResultModel<HashMap<String, Integer>>> response = mMitarelServer.getItemsCount().execute();
            if (response.isSuccessful()) {
                BaseResultModel<HashMap<String, Integer>> model = response.body();
                // A null body or a missing data map leaves the stored counts untouched.
                HashMap<String, Integer> data = model != null ? model.getData() : null;
                if (data != null) {
                    // For data {"a": 3, "b": 0}, "3" is stored under "a" and "0" under "b". Keys
                    // absent from the response keep their old values.
                    for (Map.Entry<String, Integer> entry : data.entrySet())
                        Attribute.INSTANCE.setValue(entry.getKey(), String.valueOf(entry.getValue()), mMyMarketDb);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String cmd = intent.getStringExtra(BUNDLE_UPDATE_BATCH);
            // subjects reject null items
            if (cmd != null)
                mEventGenerator.onNext(cmd);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The check makes a second dispose harmless and covers a service destroyed before the
        // subscription was made.
        if (mDispose != null && !mDispose.isDisposed())
            mDispose.dispose();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is reachable only through
        // started intents.
        return null;
    }
}
