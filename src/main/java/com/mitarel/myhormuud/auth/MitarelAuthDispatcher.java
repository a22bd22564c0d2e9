/*
 * Supplies the app's own answers for the shared auth layer: which Intent opens login, the
 * dashboard or the payment screen, and what logout clears. Toolbar loaders reach it through the
 * abstract dispatcher type, so these methods run on whichever screen calls them.
 */
package com.mitarel.myhormuud.auth;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.mocalim.ui.ELearningHomeActivity;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.DashboardFragment;
import com.mitarel.myhormuud.firebase.SomnetFirebaseMessagingService;
import com.mitarel.myhormuud.sign_in.FragmentSigIn;
import com.mitarel.myhormuud.sign_in.LoginActivity;
import com.mitarel.shirkadaapp.core.BaseToolbarLoader;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;

public class MitarelAuthDispatcher extends AbsAuthDispatcher {

    private final Db mDb;

    public MitarelAuthDispatcher(Db db) {
        mDb = db;
    }

    @Override
    public boolean isLoginScreen(Class<? extends BaseToolbarLoader> clazz) {
        // Compares by class identity and returns true for every class except FragmentSigIn itself,
        // including any subclass of FragmentSigIn.
        return clazz != FragmentSigIn.class;
    }

    @Override
    public void doOnLogout() {
        // Logout marks every active Account row inactive, stores the TOKEN_REFRESH value in
        // GeneralAttribute, then removes the device from the ALL_USERS topic.
        mDb.execSQL("UPDATE Account SET active=0 WHERE active=1");
        mDb.execSQL("REPLACE INTO GeneralAttribute(keyValue,keyfield) VALUES(1,?)", SomnetFirebaseMessagingService.TOKEN_REFRESH);
        FirebaseMessaging.getInstance().unsubscribeFromTopic("ALL_USERS");
    }

    @Override
    public Intent getLoginIntent() {
        return new Intent(MitarelApp.getApp(), LoginActivity.class);
    }

    @Override
    public Intent getMitarelIntent() {
        // Hosts DashboardFragment by class name. NEW_TASK is needed because the Intent is started
        // from the application context, and CLEAR_TOP removes activities above an existing
        // instance.
        Intent mitarelIntent = new Intent(MitarelApp.getApp(), ActivityFragmentJongler.class);
        mitarelIntent.putExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS, DashboardFragment.class.getName());
        mitarelIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return mitarelIntent;
    }


    @Override
    public Intent getPaymentIntent() {
        return new Intent(MitarelApp.getApp(), ELearningHomeActivity.class);
    }
}
