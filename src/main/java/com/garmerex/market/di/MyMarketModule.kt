/*
 * Dagger module that builds the market API client: a Retrofit instance on the shared OkHttpClient
 * with a Gson converter, turned into an implementation of the MyMarketRepository interface.
 */
package com.garmerex.market.di

import com.garmerex.market.api.MyMarketRepository
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class MyMarketModule {

    /**
     * Scoped, so one Retrofit and repository pair exists per MyMarketComponent.
     */
    @MyMarketScope
    @Provides
    fun provideApi(httpClient: OkHttpClient): MyMarketRepository {
        val builder: Retrofit.Builder = Retrofit.Builder()
        builder.baseUrl("https://market-api.example/api/")

        builder.client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())

        // Retrofit generates the implementation from the annotations on MyMarketRepository's
        // methods; all their relative paths resolve against the base URL above.
        return builder.build().create(MyMarketRepository::class.java)
    }
}
