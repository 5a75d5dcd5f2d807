package com.lannoren.nav

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lannoren.nav.data.CATEGORY_NEW
import com.lannoren.nav.data.CATEGORY_POPULAR
import com.lannoren.nav.data.INTERNAL_CONFIG
import com.lannoren.nav.viewmodel.Filter
import com.lannoren.nav.viewmodel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

/** The rules that the jobs rest on, through MainViewModel and the backend. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val prefs get() = app.getSharedPreferences("system_settings_cache", Context.MODE_PRIVATE)

    private fun MainViewModel.link(id: String) = casinos.value.first { it.id == id }.externalLink

    private fun logged(message: String) = ShadowLog.getLogsForTag("MainViewModel").any { it.msg.startsWith(message) }

    @Test fun firstRunAppliesTheLinksSilentlyAndStoresTheirVersion() {
        Backend.serve(linksVersion = 2, links = mapOf("martin" to "https://m.example/2", "gone" to "https://x.example"))
        val model = MainViewModel(app)
        await { model.link("martin") == "https://m.example/2" }
        assertEquals("", model.link("cactus"))
        assertFalse(model.linksUpdated.value)
        assertEquals(2, prefs.getInt("links_version", 0))
    }

    @Test fun newerLinksVersionAsksAndConfirmOrDismissStoresIt() {
        Backend.serve(linksVersion = 3, links = mapOf("martin" to "https://m.example/3"))
        for (answer in listOf(MainViewModel::confirmLinksUpdate, MainViewModel::dismissLinksUpdate)) {
            prefs.edit().putInt("links_version", 2).commit()
            val model = MainViewModel(app)
            await { model.linksUpdated.value }
            assertEquals("https://m.example/3", model.link("martin"))
            answer(model)
            assertFalse(model.linksUpdated.value)
            assertEquals(3, prefs.getInt("links_version", 0))
        }
    }

    @Test fun equalLinksVersionAppliesTheLinksSilently() {
        prefs.edit().putInt("links_version", 3).commit()
        Backend.serve(linksVersion = 3, links = mapOf("cactus" to "https://c.example/3"))
        val model = MainViewModel(app)
        await { model.link("cactus") == "https://c.example/3" }
        assertFalse(model.linksUpdated.value)
    }

    @Test fun unreachableBackendKeepsTheBuiltInList() {
        Backend.serve(down = true)
        val model = MainViewModel(app)
        await { logged("fetchConfig failed") }
        assertEquals(INTERNAL_CONFIG.filter { it.id in CATEGORY_NEW }, model.casinos.value)
        assertFalse(model.linksUpdated.value)
        assertFalse(prefs.contains("links_version"))
    }

    @Test fun blankSearchRestoresTheCurrentFiltersList() {
        Backend.serve()
        val model = MainViewModel(app)
        model.setFilter(Filter.POPULAR)
        model.setSearch("vod")
        assertEquals(listOf("vodka"), model.casinos.value.map { it.id })
        model.setSearch(" ")
        assertEquals(CATEGORY_POPULAR.toSet(), model.casinos.value.map { it.id }.toSet())
        assertEquals(Filter.POPULAR, model.filter.value)
    }

    @Test fun resumeDropsTheOfferOnceTheInstalledVersionHasCaughtUp() {
        Backend.serve(versionCode = 33)
        val model = MainViewModel(app)
        await { model.updateAvailable.value != null }
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 33
        model.checkVersionOnResume()
        assertNull(model.updateAvailable.value)
        assertEquals(-1, model.downloadProgress.value)
    }

    @Test fun shaMismatchInstallsNothingAndKeepsTheOffer() {
        Backend.serve(versionCode = 33, sha256 = "0".repeat(64))
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val model = MainViewModel(app)
        await { model.updateAvailable.value != null }
        model.startUpdate(app)
        await(10_000) { logged("startUpdate failed: SHA-256 mismatch") }
        assertNotNull(model.updateAvailable.value)
        assertEquals(-1, model.downloadProgress.value)
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(File(app.cacheDir, "updates/update.apk").exists())
    }
}
