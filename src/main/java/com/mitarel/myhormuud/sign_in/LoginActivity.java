package com.mitarel.myhormuud.sign_in;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.mitarel.library.toolbar.LocaleContextWrapper;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.splash.SplashFragment;
import com.mitarel.myhormuud.general.Utils;

import java.util.Locale;

public class LoginActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(final Context newBase) {
        // Applies the saved locale before the activity's resources are created; an empty value
        // keeps the system locale.
        String newLocale = Utils.getCurrentLocale(newBase);
        if (!TextUtils.isEmpty(newLocale)){
            super.attachBaseContext(LocaleContextWrapper.wrap(newBase, new Locale(newLocale)));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);

        Build.PRODUCT.matches(".*_?sdk_?.*");
        // Only on a fresh start: after recreation the fragment manager restores the splash
        // fragment itself, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            final SplashFragment f = new SplashFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.act_login_root, f)
                    .commit();
        }
    }
}
