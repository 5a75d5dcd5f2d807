package com.lannoren.nav.data

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    // The hub.url system property points the app at another backend, such as the one in stubs/
    private val BASE_URL = System.getProperty("hub.url", "https://hub-service.example/")
    val service: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
