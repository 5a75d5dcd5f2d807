package com.lannoren.nav

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One test a job of the app, each through MainActivity as a user meets it. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var activity: MainActivity

    private fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity = it }
    }

    // AndroidViewModelFactory keeps the first Application in a static, and Robolectric makes a new
    // one for each test: without this, MainViewModel would read an earlier test's preferences.
    @Before fun forgetEarlierApplication() =
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").run { isAccessible = true; set(null, null) }

    @After fun close() = scenario.close()

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    private fun shows(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    // The link that the play button of the index-th card opens
    private fun play(index: Int): String? {
        rule.onAllNodesWithText("ИГРАТЬ")[index].performClick()
        return nextStarted()?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString
    }

    @Test fun launchShowsHeaderChipsNewCardsAndFooter() {
        Backend.serve()
        launch()
        rule.onNodeWithText("LUCKY RADAR").assertExists()
        rule.onNodeWithContentDescription("Exit").assertExists()
        rule.onNodeWithContentDescription("Search").assertExists()
        listOf("Новые", "Популярные", "С характером", "Легендарные", "Мин. депозит", "Букмекеры").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("Martin").assertExists()
        rule.onNodeWithText("425% + 555 FS").assertExists()
        rule.onNodeWithText("Vavada").assertDoesNotExist()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Banda"))
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("© 2026 Lucky Radar"))
    }

    @Test fun chipShowsItsCategory() {
        Backend.serve()
        launch()
        rule.onNodeWithText("Букмекеры").performClick()
        rule.onNodeWithText("1WIN").assertExists()
        rule.onNodeWithText("Martin").assertDoesNotExist()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("1XBET"))
    }

    @Test fun searchFindsAnyItemByIdOrNameAndClosingClearsIt() {
        Backend.serve()
        launch()
        rule.onNodeWithContentDescription("Search").performClick()
        rule.onNodeWithText("Поиск казино...").performTextInput("xon")
        rule.onNodeWithText("X-ON").assertExists()
        rule.onNodeWithText("Martin").assertDoesNotExist()
        rule.onNodeWithText("xon").performTextReplacement("Play F")
        rule.onNodeWithText("Play Fortuna").assertExists()
        rule.onNodeWithContentDescription("Search").performClick()
        rule.onNodeWithText("Play F").assertDoesNotExist()
        rule.onNodeWithText("Martin").assertExists()
    }

    @Test fun playOpensTheItemsLink() {
        Backend.serve(linksVersion = 2, links = mapOf("martin" to "https://m.example/a", "cactus" to "https://c.example/b"))
        launch()
        // Martin and Cactus are the first two NEW cards
        await { play(1) == "https://c.example/b" }
        assertEquals("https://m.example/a", play(0))
    }

    @Test fun newerLinksVersionAfterTheFirstRunShowsTheDialogOnce() {
        Backend.serve(linksVersion = 2, links = mapOf("martin" to "https://m.example/2"))
        launch()
        await { play(0) == "https://m.example/2" }
        assertFalse(shows("Ссылки обновлены"))
        scenario.close()

        Backend.serve(linksVersion = 3, links = mapOf("martin" to "https://m.example/3"))
        launch()
        await { shows("Ссылки казино были обновлены. Актуальные входы уже применены!") }
        rule.onNodeWithText("🔗 Ссылки обновлены").assertExists()
        rule.onNodeWithText("Отлично!").performClick()
        assertFalse(shows("Ссылки обновлены"))
        scenario.close()

        launch()
        await { play(0) == "https://m.example/3" }
        assertFalse(shows("Ссылки обновлены"))
    }

    @Test fun higherVersionIsOfferedUntilLater() {
        Backend.serve(versionCode = 33)
        launch()
        await { shows("Обновление 1.33.0") }
        rule.onNodeWithText("Позже").performClick()
        assertFalse(shows("Обновление 1.33.0"))
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shows("Обновление 1.33.0"))
    }

    @Test fun updateAsksForInstallPermissionThenDownloadsChecksAndInstalls() {
        val apk = ByteArray(400_000) { (it * 7).toByte() }
        Backend.serve(versionCode = 33, apk = apk)
        // Robolectric keeps this in a static across tests
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        launch()
        await { shows("Обновление 1.33.0") }
        rule.onNodeWithText("Обновить").performClick()
        val settings = nextStarted()!!
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals("package:com.lannoren.nav", settings.dataString)
        assertNull(nextStarted())

        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        rule.onNodeWithText("Обновить").performClick()
        await { shows("Загрузка:") }
        await(10_000) { !shows("Обновление 1.33.0") }
        val install = nextStarted()!!
        assertEquals("content", install.data!!.scheme)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertArrayEquals(apk, app.contentResolver.openInputStream(install.data!!)!!.use { it.readBytes() })
    }

    @Test fun exitButtonClosesTheApp() {
        Backend.serve()
        launch()
        rule.onNodeWithContentDescription("Exit").performClick()
        assertTrue(activity.isFinishing)
    }

    @Test fun thirtySecondsInTheBackgroundCloseTheAppUnlessResumedEarlier() {
        Backend.serve()
        launch()
        scenario.moveToState(Lifecycle.State.STARTED)
        rule.mainClock.advanceTimeBy(20_000)
        scenario.moveToState(Lifecycle.State.RESUMED)
        rule.mainClock.advanceTimeBy(20_000)
        assertFalse(activity.isFinishing)
        scenario.moveToState(Lifecycle.State.STARTED)
        rule.mainClock.advanceTimeBy(30_000)
        assertTrue(activity.isFinishing)
    }

    @Test fun footerOpensTheSupportPage() {
        Backend.serve()
        launch()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Не работает ссылка? Напиши в"))
        rule.onNodeWithText("Не работает ссылка? Напиши в").performClick()
        val intent = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://support.example/lucky-radar", intent.dataString)
    }
}
