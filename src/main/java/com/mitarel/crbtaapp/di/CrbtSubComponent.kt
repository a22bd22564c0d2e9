/*
 * Dagger subcomponent scoped to CrbtScope that installs CrbtModule and injects SubscribeFragment.
 * It exposes the auth dispatcher, Picasso and its cache, the profile proxy, the repository and the
 * locale, and every binding except the repository comes from the parent graph.
 */
package com.mitarel.crbtaapp.di

import com.mitarel.crbtaapp.repository.CrbtRepository
import com.mitarel.crbtaapp.ui.subscribe.SubscribeFragment
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.squareup.picasso.Cache
import com.squareup.picasso.Picasso
import dagger.Subcomponent
import java.util.Locale

@Subcomponent(modules = [CrbtModule::class])
@CrbtScope
interface CrbtSubComponent {
    fun inject(clazz: SubscribeFragment)
    fun getAuthDispatcher(): AbsAuthDispatcher
    fun getPicasso(): Picasso
    fun getPicassoCache(): Cache
    fun getProfileProxy(): ProfileProxy
    fun getRepository(): CrbtRepository
    fun getLocale(): Locale
}
