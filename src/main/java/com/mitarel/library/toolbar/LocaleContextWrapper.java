/*
 * Switches a context's resources to a chosen locale. It copies the current configuration, sets the
 * locale and layout direction on the copy, and wraps a context built from that copy.
 */
package com.mitarel.library.toolbar;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose resources use the given locale.
 */
public class LocaleContextWrapper extends ContextWrapper {

    private LocaleContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, Locale locale) {
        // This also changes the JVM-wide default locale, so Locale.getDefault matches the chosen
        // locale.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // A right-to-left locale flips the layout direction as well.
        configuration.setLayoutDirection(locale);
        return new LocaleContextWrapper(context.createConfigurationContext(configuration));
    }
}
