package com.mitarel.shirkadaapp.core.auth;

import android.content.Intent;

import com.mitarel.shirkadaapp.core.BaseToolbarLoader;

/**
 * Subclasses supply the login, payment and Mitarel intents and the logout action.
 */
public abstract class AbsAuthDispatcher {
    public abstract boolean isLoginScreen(Class<? extends BaseToolbarLoader>  lastScreen);

    public abstract Intent getPaymentIntent();

    public abstract Intent getMitarelIntent();

    public abstract void doOnLogout();

    public abstract Intent getLoginIntent();
}
