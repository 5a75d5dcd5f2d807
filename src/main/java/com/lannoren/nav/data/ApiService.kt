package com.lannoren.nav.data

import retrofit2.http.GET

interface ApiService {
    @GET("config")
    suspend fun getConfig(): RemoteConfig

    @GET("version")
    suspend fun getVersion(): AppVersion
}

// links maps an item id to its link
data class RemoteConfig(val links_version: Int, val links: Map<String, String>)

// sha256 is the hex SHA-256 of the file at apk_url
data class AppVersion(val version_code: Long, val version_name: String, val apk_url: String, val sha256: String)
