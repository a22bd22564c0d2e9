/*
 * Supplies a logout resolver whose logout hook does nothing, whose logout intent is null and which
 * treats no class as a login screen.
 */
package com.mitarel.myhormuud;

import android.content.Intent;

import com.mitarel.shirkadaapp.core.AbsLogoutResolver;

public class MitarelLogoutResolver extends AbsLogoutResolver {

    @Override
    public void doOnLogout() {
        //USELESS AT THE MOMENT
    }

    @Override
    public Intent getLogoutIntent() {
        return null;
    }

    @Override
    public boolean isLoginScreen(Class<?> uiClass) {
		return false;
	}
}
