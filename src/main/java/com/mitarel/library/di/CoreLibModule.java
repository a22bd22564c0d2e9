/*
 * Dagger module that currently declares no bindings.
 */
package com.mitarel.library.di;

import dagger.Module;

@Module
public class CoreLibModule {

}
