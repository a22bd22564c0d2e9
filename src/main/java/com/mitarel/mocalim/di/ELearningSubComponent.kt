/*
 * Dagger subcomponent under ELearningScope that installs ELearningModule, exposes the repository
 * and shared services, and injects the listed fragments and view model. ELearningModule does not
 * provide the locale, Picasso, the auth dispatcher or the profile proxy, so these come from the
 * parent graph.
 */
package com.mitarel.mocalim.di

import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.mocalim.ui.studentRegistration.StudentRegistrationFragment
import com.mitarel.mocalim.ui.studentRegistration.steps.personalInfo.PersonalInfoStepFragment
import com.mitarel.mocalim.ui.videoView.VideoViewViewModel
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.squareup.picasso.Cache
import com.squareup.picasso.Picasso

import dagger.Subcomponent

import java.util.Locale

@Subcomponent(modules = [
    ELearningModule::class
])
@ELearningScope
interface ELearningSubComponent
{
    val repository: ELearningRepository
    val authDispatcher: AbsAuthDispatcher
    val locale: Locale
    val profileProxy: ProfileProxy
    val picasso: Picasso
    val picassoCache: Cache

    fun inject(fragment : StudentRegistrationFragment)
    fun inject(injectTo : PersonalInfoStepFragment)
    fun inject(injectTo : VideoViewViewModel)
}
