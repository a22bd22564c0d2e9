/*
 * Dagger subcomponent exposing a Locale; its module supplies none.
 */
package com.mitarel.library.di;

import dagger.Subcomponent;

import java.util.Locale;

@Subcomponent(modules = CoreLibModule.class)
public interface CoreLibSubComponent {
    Locale getLocale();
}
