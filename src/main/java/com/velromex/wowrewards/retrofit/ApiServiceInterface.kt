/*
 * Declares the config endpoint and builds its Retrofit client. The client uses RxJava2 call
 * adapters, Jackson JSON conversion and an OkHttp client that adds fixed headers to every request.
 * `create` builds a new service each time it is called, so the URL and headers are fixed when it
 * is called.
 */
package com.velromex.wowrewards.retrofit

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.velromex.wowrewards.constants.Config
import com.velromex.wowrewards.retrofit.models.WowConfig
import com.velromex.wowrewards.utils.AppInfo
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import java.util.concurrent.TimeUnit

interface ApiServiceInterface {

    @GET("configs?mode=dictionary")
    fun getConfigs(): Observable<Response<WowConfig>>

    companion object {

        fun create(): ApiServiceInterface {
            // The language segment is read only when the service is built. ApiServiceImpl builds
            // its service once, so a later language change does not reach its URL. The trailing
            // slash is kept because Retrofit needs a base URL that ends with a slash before it can
            // resolve the relative "configs" path.
            val baseUrl = "${Config.BASE_URL}${AppInfo.getInstance().lang()}/${Config.PROJECT_NAME}/"
            return Retrofit.Builder().apply {
                baseUrl(baseUrl)
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // The Kotlin-aware Jackson mapper lets Kotlin data classes, such as the models, be
                // built from their constructors.
                addConverterFactory(JacksonConverterFactory.create(jacksonObjectMapper()))
                client(providesHttpClient())
            }.build().create(ApiServiceInterface::class.java)
        }

        private fun providesHttpClient(): OkHttpClient {
            return OkHttpClient().newBuilder()
                .apply {

                    // Every outgoing request is rebuilt with these three headers before it
                    // proceeds, so no endpoint has to declare them.
                    addInterceptor { chain ->
                        chain.proceed(
                            chain.request().newBuilder()
                                .addHeader("Accept", "application/json")
                                .addHeader("Content-Type", "application/json")
                                .addHeader("x-app-x", "android")
                                .build()
                        )
                    }

                    connectTimeout(1, TimeUnit.MINUTES)
                    readTimeout(45, TimeUnit.SECONDS)
                    writeTimeout(50, TimeUnit.SECONDS)

                }.build()
        }
    }

}
