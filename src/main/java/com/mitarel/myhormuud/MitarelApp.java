/*
 * Sets up process-wide state when the application starts. It builds the root dependency graph,
 * derives five feature subcomponents from it, registers each under a string key in the
 * InjectorRepo singleton, and then injects its own fields. Those injected fields feed Firebase
 * token fetching and banner-slider image loading. Last, four of Typeface's static default faces
 * are replaced with fonts from the assets, and static getters expose the app instance and the root
 * component.
 */
package com.mitarel.myhormuud;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mitarel.crbtaapp.di.CrbtModule;
import com.mitarel.crbtaapp.di.CrbtSubComponent;
import com.mitarel.library.CoreLibCntract;
import com.mitarel.library.InjectorRepo;
import com.mitarel.library.di.CoreLibModule;
import com.mitarel.library.di.CoreLibSubComponent;
import com.mitarel.mocalim.di.ELearningModule;
import com.mitarel.mocalim.di.ELearningSubComponent;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.di.DaggerMitarelAppComponent;
import com.mitarel.myhormuud.di.MitarelAppComponent;
import com.mitarel.myhormuud.firebase.FirebaseFetchTokenTask;
import com.mitarel.status.di.MyStatusModule;
import com.mitarel.status.di.MyStatusSubComponent;
import com.garmerex.market.di.MyMarketComponent;
import com.garmerex.market.di.MyMarketModule;

import java.lang.reflect.Field;

import javax.inject.Inject;

import ss.com.bannerslider.ImageLoadingService;
import ss.com.bannerslider.Slider;

public class MitarelApp extends Application {

    public static final String  INJECTOR_ID       = "HORMUUD_APP_INJECTOR";
    private static      MitarelApp  sApp;
    public static       MitarelAppComponent sAppComponenet;

    /**
     * Set by sAppComponenet.inject(this) in onCreate and null until then.
     */
    @Inject
    protected Db             mDb;
    @Inject
    protected ImageLoadingService mLoadingService;

    /**
     * Returns null before onCreate has run, since sApp is assigned only there.
     */
    public static synchronized MitarelApp getApp() {
        return sApp;
    }

    public static synchronized MitarelAppComponent getInjector() {
        return sAppComponenet;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;

        sAppComponenet = DaggerMitarelAppComponent.create();
        // Each plus call builds a separate subcomponent on top of the root component, which lets
        // it use the root's bindings.
        MyMarketComponent myMarketComponent= sAppComponenet.plus(new MyMarketModule());
        CoreLibSubComponent coreLibSubComponent = sAppComponenet.plus(new CoreLibModule());
        ELearningSubComponent eLearningSubComponent = sAppComponenet.plus(new ELearningModule());
        MyStatusSubComponent myStatusSubComponent = sAppComponenet.plus(new MyStatusModule());
        CrbtSubComponent crbtSubComponent = sAppComponenet.plus(new CrbtModule());
        InjectorRepo.Companion.getInstance().putInjector("com.garmerex.market.injector",myMarketComponent);
        InjectorRepo.Companion.getInstance().putInjector(CoreLibCntract.CONTACT_CORE_SUB_COMPONENET, coreLibSubComponent);
        InjectorRepo.Companion.getInstance().putInjector("com.mitarel.mocalim",eLearningSubComponent);
        InjectorRepo.Companion.getInstance().putInjector("com.mitarel.status",myStatusSubComponent);
        InjectorRepo.Companion.getInstance().putInjector("com.mitarel.crbtaapp",crbtSubComponent);
        // Must run before the Firebase and Slider calls below, which read mDb and mLoadingService;
        // moving it later would hand them null.
        sAppComponenet.inject(this);

        FirebaseApp.initializeApp(this);
        FirebaseInstanceId.getInstance().getInstanceId()
                          .addOnCompleteListener(new FirebaseFetchTokenTask(mDb));

        Slider.init(mLoadingService);

        // Field names must match Typeface's static fields exactly; a wrong name is only logged by
        // replaceFont and leaves that default unchanged.
        setDefaultFont(this, "DEFAULT","fonts/LibreFranklin-Regular.ttf");
        setDefaultFont(this, "MONOSPACE","fonts/LibreFranklin-Regular.ttf");
        setDefaultFont(this, "SERIF","fonts/LibreFranklin-Light.ttf");
        setDefaultFont(this, "SANS_SERIF","fonts/LibreFranklin-Light.ttf");

    }

     /**
      * Reads the stored locale code, which defaults to en when none is saved, and maps en to 1 and
      * any other code to 2; for example, a saved fr yields 2.
      */
     private int decodeId(){
     	String localeCode = getSharedPreferences("locale", MODE_PRIVATE)
            .getString("locale", "en");

        if(localeCode.equals("en")){
            return 1;
        }else{
            return 2;
        }
    }

    private void setDefaultFont(Context context,
                                String staticTypefaceFieldName, String fontAssetName) {
        final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        replaceFont(staticTypefaceFieldName, regular);
    }

    // Overwrites one of Typeface's static default fields via reflection.
    private void replaceFont(String staticTypefaceFieldName,
                             final Typeface newTypeface) {
        try {
            final Field StaticField = Typeface.class
                    .getDeclaredField(staticTypefaceFieldName);
            StaticField.setAccessible(true);
            // A null target works because the field is static, so the instance argument is
            // ignored.
            StaticField.set(null, newTypeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
