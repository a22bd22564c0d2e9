/*
 * Dagger module that provides, once per CrbtScope, the Retrofit API client, the repository built
 * on it, and an opened database. The API wraps the injected OkHttpClient with a lenient Gson
 * converter, and the repository takes that API along with a Context, so the client and Context
 * must be bound elsewhere in the graph.
 */
package com.mitarel.crbtaapp.di

import android.content.Context
import com.google.gson.GsonBuilder
import com.mitarel.crbtaapp.api.CrbtApi
import com.mitarel.crbtaapp.db.CrbtDb
import com.mitarel.crbtaapp.repository.CrbtRepository
import com.mitarel.crbtaapp.repository.CrbtRetrofitRepositoryImpl
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class CrbtModule {

    @Provides
    @CrbtScope
    fun provideApi(httpClient: OkHttpClient): CrbtApi {
        val retrofitBuilder = Retrofit.Builder()
        // Retrofit requires the base URL to end with a slash, and endpoint paths resolve relative
        // to it.
        retrofitBuilder.baseUrl("https://crbt-api.example/customer/crbt/")
        retrofitBuilder.client(httpClient).addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().setLenient().create()
            )
        )
        return retrofitBuilder.build().create(CrbtApi::class.java)
    }

    @Provides
    @CrbtScope
    fun provideRepository(api: CrbtApi, context: Context): CrbtRepository {
        return CrbtRetrofitRepositoryImpl(api, context)
    }

    @Provides
    @CrbtScope
    fun provideCrbtDb(context: Context): CrbtDb {
        val db = CrbtDb(context)
        // openWrite is called before the instance is handed out.
        db.openWrite()
        return db
    }
}
