/*
 * Abstract logout hooks: the action to run, login-screen detection and the intent to start.
 */
package com.mitarel.shirkadaapp.core;

import android.content.Intent;

public abstract class AbsLogoutResolver {

    public abstract void doOnLogout();

    public abstract boolean isLoginScreen(Class<?> screen);

    public abstract Intent getLogoutIntent();
}
