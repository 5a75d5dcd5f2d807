package com.lannoren.nav

import android.os.Looper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

/**
 * The backend for the tests: one MockWebServer, since ApiClient builds its service once, on the
 * hub.url it finds first. serve() sets what it answers before each test.
 */
object Backend {
    private var config = ""
    private var version = ""
    private var apk = ByteArray(0)
    private var down = false

    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                down -> MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                request.path == "/config" -> MockResponse().setBody(config)
                request.path == "/version" -> MockResponse().setBody(version)
                // Half the APK, then two seconds before the rest, so the download's progress can be seen
                else -> MockResponse().setBody(Buffer().write(apk)).throttleBody((apk.size + 1) / 2L, 2, TimeUnit.SECONDS)
            }
        }
        start()
        System.setProperty("hub.url", url("/").toString())
    }

    fun serve(
        linksVersion: Int = 1, links: Map<String, String> = emptyMap(), versionCode: Int = 32,
        apk: ByteArray = ByteArray(300_000) { it.toByte() }, sha256: String = sha256(apk), down: Boolean = false
    ) {
        config = """{"links_version":$linksVersion,"links":{${links.entries.joinToString(",") { "\"${it.key}\":\"${it.value}\"" }}}}"""
        version = """{"version_code":$versionCode,"version_name":"1.$versionCode.0","apk_url":"${server.url("/app.apk")}","sha256":"$sha256"}"""
        this.apk = apk
        this.down = down
    }

    fun sha256(bytes: ByteArray): String = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
}

/** Runs the main looper until condition holds: the backend's answers reach the app through it. */
fun await(timeoutMs: Long = 5_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}
