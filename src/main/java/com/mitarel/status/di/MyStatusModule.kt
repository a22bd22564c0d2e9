/*
 * Dagger module that builds the status API client and the repository wrapping it, both bound to
 * MyStatusScope so each is created once per scope instance.
 */
package com.mitarel.status.di

import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.status.api.MyStatusApi
import com.mitarel.status.repository.MyStatusRepository
import com.mitarel.status.repository.MyStatusRetrofitRepositoryImpl

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class MyStatusModule {

    @MyStatusScope
    @Provides
    fun provideApi(httpClient: OkHttpClient) : MyStatusApi{
        // Retrofit resolves relative endpoint paths against this base URL, sends requests through
        // the injected OkHttp client and parses JSON with Gson.
        return Retrofit.Builder().apply {
            baseUrl("https://telecom-selfcare.example/operator/customer/caller-id/")
            client(httpClient)
            addConverterFactory(GsonConverterFactory.create())
        }.build().create(MyStatusApi::class.java)
    }


    @MyStatusScope
    @Provides
    fun provideRepository(api: MyStatusApi, profileProxy: ProfileProxy)
            : MyStatusRepository{
        return MyStatusRetrofitRepositoryImpl(api, profileProxy)
    }
}
