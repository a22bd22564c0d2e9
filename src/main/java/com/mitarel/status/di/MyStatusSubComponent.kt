/*
 * Dagger subcomponent under MyStatusScope that exposes the repository built by MyStatusModule. Its
 * profile, locale, image-loading and auth dependencies, plus the OkHttp client, must come from the
 * parent component.
 */
package com.mitarel.status.di

import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.status.repository.MyStatusRepository
import com.squareup.picasso.Cache
import com.squareup.picasso.Picasso

import dagger.Subcomponent

import java.util.Locale

@MyStatusScope
@Subcomponent(
    modules = [
        MyStatusModule::class
    ]
)
interface MyStatusSubComponent {
    fun getRepository(): MyStatusRepository
    fun getProfileProxy(): ProfileProxy
    fun getLocale(): Locale
    fun getPicassoCache(): Cache
    fun getPicasso(): Picasso
    fun getAuthDispatcher(): AbsAuthDispatcher

}
