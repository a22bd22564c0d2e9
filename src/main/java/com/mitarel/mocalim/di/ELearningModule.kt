/*
 * Dagger module that builds the e-learning Retrofit API, the local database, and the repository
 * that combines them with the profile proxy and the context. Each binding is scoped to
 * ELearningScope, so a subcomponent reuses one instance of each.
 */
package com.mitarel.mocalim.di

import android.content.Context

import com.google.gson.GsonBuilder
import com.mitarel.mocalim.api.ELearningApi
import com.mitarel.mocalim.db.ELearningDb
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.mocalim.repository.ELearningRetrofitRepositoryImpl
import com.mitarel.shirkadaapp.core.auth.ProfileProxy

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ELearningModule
{
    @Provides
    @ELearningScope
    fun provideApi(httpClient: OkHttpClient) : ELearningApi
    {
        // Retrofit resolves endpoint paths relative to this base URL, which must end with a slash.
        val baseUrl = "https://selfcare.example/app/customer/e-learning/"

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(
                GsonBuilder()
                    .setLenient()
                    .create()
            ))
            .build()
            .create(ELearningApi::class.java)
    }

    @Provides
    @ELearningScope
    fun provideRepository(api: ELearningApi, profileProxy: ProfileProxy, db: ELearningDb, context: Context) : ELearningRepository
    {
        return ELearningRetrofitRepositoryImpl(api,profileProxy, db,context)
    }

    @Provides
    @ELearningScope
    fun provideELearningDb(context: Context) : ELearningDb
    {
        val db = ELearningDb(context)
        // Opened here, before any consumer such as the repository receives it.
        db.openWrite()
        return db
    }
}
