/*
 * Base screen that wires the injected server, database and auth dispatcher into the shared
 * toolbar-loader behaviour. It forwards the login, payment, logout and login-screen questions to
 * the dispatcher.
 */
package com.mitarel.myhormuud.core;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.loader.content.Loader;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.shirkadaapp.core.BaseToolbarLoader;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;

import javax.inject.Inject;

public abstract class BaseMitarelToolbarLoader extends BaseToolbarLoader {
    @Inject
    protected MitarelServer mApi;
    @Inject
    protected AbsAuthDispatcher mAuthDispatcher;
    @Inject
    protected Db mDb;

    @Override
    protected Intent getLoginIntent() {
        return mAuthDispatcher.getLoginIntent();
    }

    @Override
    protected Intent getPaymentIntent() {
        return mAuthDispatcher.getPaymentIntent();
    }

    @Override
    protected void doOnLogOut() {
        mAuthDispatcher.doOnLogout();
    }

    @Override
    protected boolean isLoginScreen() {
        return mAuthDispatcher.isLoginScreen(getClass());
    }

    @Override
    protected boolean showServerMessages() {
        return true;
    }

    @Override
    protected AlertDialog.Builder getErrorDialogBuilder() {
        return new MaterialAlertDialogBuilder(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate. Any override reached from the superclass's onCreate
        // would still see null fields.
        MitarelApp.getInjector().inject(this);
    }

    @Override
    protected void onLoadError(Loader<?> loader, Object data) {
        // On a load error this only calls showContent; no error state is set here.
        showContent();
    }
}
