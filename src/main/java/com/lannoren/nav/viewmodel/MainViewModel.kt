package com.lannoren.nav.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lannoren.nav.BuildConfig
import com.lannoren.nav.data.ApiClient
import com.lannoren.nav.data.AppVersion
import com.lannoren.nav.data.CATEGORY_BOOKMAKERS
import com.lannoren.nav.data.CATEGORY_CHARACTER
import com.lannoren.nav.data.CATEGORY_LEGENDARY
import com.lannoren.nav.data.CATEGORY_MINDEP
import com.lannoren.nav.data.CATEGORY_NEW
import com.lannoren.nav.data.CATEGORY_POPULAR
import com.lannoren.nav.data.HubItem
import com.lannoren.nav.data.INTERNAL_CONFIG
import com.lannoren.nav.utils.UpdateManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : AndroidViewModel(application) {

    // Persists the links version the user has already seen
    private val prefs: SharedPreferences =
        application.getSharedPreferences("system_settings_cache", Context.MODE_PRIVATE)

    // Items shown for the current filter or search
    private val _casinos = MutableStateFlow<List<HubItem>>(INTERNAL_CONFIG.filter { CATEGORY_NEW.contains(it.id) })
    val casinos: StateFlow<List<HubItem>> = _casinos

    /**
     * Must start as NEW to match the NEW subset that _casinos starts with.
     */
    private val _filter = MutableStateFlow(Filter.NEW)
    val filter: StateFlow<Filter> = _filter

    // OTA: update manifest
    private val _updateAvailable = MutableStateFlow<AppVersion?>(null)
    val updateAvailable: StateFlow<AppVersion?> = _updateAvailable

    /**
     * -1 means no download is running; startUpdate sets 0 before the first progress callback.
     */
    private val _downloadProgress = MutableStateFlow(-1)
    val downloadProgress: StateFlow<Int> = _downloadProgress

    /**
     * Kept only in memory, so a dismissed update is offered again once the ViewModel is recreated.
     */
    private var updateDismissedInSession = false

    // OTA Link Rotation: set when the backend sent a newer links version
    private val _linksUpdated = MutableStateFlow(false)
    val linksUpdated: StateFlow<Boolean> = _linksUpdated

    // Sync status
    private val _syncStatus = MutableStateFlow<String?>(null)
    val syncStatus: StateFlow<String?> = _syncStatus

    // Search
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery

    // Full item list: starts from INTERNAL_CONFIG, links from backend are applied on top
    private var allItems: List<HubItem> = INTERNAL_CONFIG
    // Latest links received from backend
    private var pendingLinks: Map<String, String> = emptyMap()
    /**
     * Stays 0 until fetchConfig sees a newer links version; confirm or dismiss before that writes
     * 0.
     */
    private var pendingLinksVersion: Int = 0

    init {
        fetchConfig()
        checkVersion()
    }

    fun setFilter(f: Filter) {
        _filter.value = f
        // Changing the filter always clears any active search.
        _searchQuery.value = ""
        val cat = when (f) {
            Filter.NEW -> CATEGORY_NEW
            Filter.POPULAR -> CATEGORY_POPULAR
            Filter.CHARACTER -> CATEGORY_CHARACTER
            Filter.LEGENDARY -> CATEGORY_LEGENDARY
            Filter.MINDEP -> CATEGORY_MINDEP
            Filter.BOOKMAKERS -> CATEGORY_BOOKMAKERS
        }
        _casinos.value = allItems.filter { cat.contains(it.id) }
    }

    fun setSearch(query: String) {
        _searchQuery.value = query
        if (query.isBlank()) {
            // A blank query restores the full list for the current filter.
            setFilter(_filter.value)
            return
        }
        // Search covers every item, not just the current filter's subset.
        _casinos.value = allItems.filter { it.name.contains(query, ignoreCase = true) || it.id.contains(query, ignoreCase = true) }
    }

    /**
     * Fetch remote config (links + version) with versioned link protection.
     *
     * Logic:
     * 1. Fetch config from backend
     * 2. If backend links_version > locally saved version → new links are applied,
     *    and the user is notified unless this is the first run (then the version is saved silently)
     * 3. If backend links_version <= local → apply links silently
     * 4. On confirm or dismiss → save the pending version
     *
     * Edge cases:
     * - Backend unreachable → keep stale links, no notification
     * - App restart after dismiss → links version saved, no repeated notification
     * - New version ID > saved version ID → notify again
     */
    private fun fetchConfig() {
        viewModelScope.launch {
            try {
                val config = ApiClient.service.getConfig()
                // 0 is the default when nothing is stored and marks a first run. A backend version
                // of 0 or below is never treated as new.
                val savedVersion = prefs.getInt("links_version", 0)

                if (config.links_version > savedVersion) {
                    // New links version from backend
                    pendingLinks = config.links
                    pendingLinksVersion = config.links_version

                    // Apply links immediately to UI
                    applyLinks(config.links)

                    // If this is NOT the first run, notify user about link update
                    if (savedVersion > 0) {
                        _linksUpdated.value = true
                    } else {
                        // First run: silently save version
                        prefs.edit().putInt("links_version", config.links_version).apply()
                    }
                } else {
                    // Links version unchanged, apply silently
                    applyLinks(config.links)
                }
            } catch (e: Exception) {
                // On failure allItems keeps whatever links it already had.
                Log.w("MainViewModel", "fetchConfig failed: ${e.message}")
            }
        }
    }

    /**
     * Apply links from remote config to casino items.
     * Items without a link in the map keep their current url.
     */
    private fun applyLinks(links: Map<String, String>) {
        // Example: links {"a" to "x"} gives the item with id "a" url "x". Other items keep their
        // url, and ids with no matching item are ignored.
        allItems = allItems.map { item ->
            val newUrl = links[item.id]
            if (newUrl != null) item.copy(externalLink = newUrl) else item
        }
        // Rebuilds _casinos with the new urls. Because setFilter runs, any active search query is
        // cleared.
        setFilter(_filter.value)
    }

    /**
     * User confirmed the link update.
     * Save the pending links version so we don't ask again.
     */
    fun confirmLinksUpdate() {
        // Both confirm and dismiss store the same version, so either one ends the notice until a
        // higher version arrives.
        prefs.edit().putInt("links_version", pendingLinksVersion).apply()
        _linksUpdated.value = false
    }

    /**
     * User dismissed the link update.
     * Save the pending links version so we don't ask again.
     */
    fun dismissLinksUpdate() {
        prefs.edit().putInt("links_version", pendingLinksVersion).apply()
        _linksUpdated.value = false
    }

    fun checkVersionOnResume() {
        val installed = getInstalledVersionCode()
        val available = _updateAvailable.value

        // The installed build has caught up with the offered one, for example after installing it
        // while paused, so all update state is reset.
        if (available != null && available.version_code <= installed) {
            _updateAvailable.value = null
            _downloadProgress.value = -1
            updateDismissedInSession = false
            return
        }

        // Checks again only when nothing is pending and the user has not dismissed an update this
        // session.
        if (_updateAvailable.value == null && !updateDismissedInSession) {
            checkVersion()
        }
    }

    private fun getInstalledVersionCode(): Long {
        return try {
            val info = getApplication<Application>().packageManager
                .getPackageInfo(getApplication<Application>().packageName, 0)
            // longVersionCode exists only from API 28; older devices fall back to the int
            // versionCode.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                info.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                info.versionCode.toLong()
            }
        } catch (_: Exception) {
            // The build's own version code is returned if the package lookup fails, so version
            // comparisons still run.
            BuildConfig.VERSION_CODE.toLong()
        }
    }

    private fun checkVersion() {
        if (updateDismissedInSession) return
        viewModelScope.launch {
            try {
                val remote = ApiClient.service.getVersion()
                val installed = getInstalledVersionCode()

                // Only a strictly higher version_code is offered.
                if (remote.version_code > installed) {
                    _updateAvailable.value = remote
                }
            } catch (e: Exception) {
                Log.w("MainViewModel", "checkVersion failed: ${e.message}")
            }
        }
    }

    fun startUpdate(context: Context) {
        val update = _updateAvailable.value ?: return

        // Without install permission this opens settings and returns, so the user has to start the
        // update again.
        if (!UpdateManager.checkInstallPermission(context)) {
            UpdateManager.openInstallPermissionSettings(context)
            return
        }

        viewModelScope.launch {
            _downloadProgress.value = 0
            try {
                UpdateManager.downloadAndInstall(
                    context = context,
                    apkUrl = update.apk_url,
                    expectedSha256 = update.sha256,
                    onProgress = { progress -> _downloadProgress.value = progress }
                )
                _updateAvailable.value = null
                _downloadProgress.value = -1
                // After a successful download and install, further checks stop for this session.
                updateDismissedInSession = true
            } catch (e: Exception) {
                Log.e("MainViewModel", "startUpdate failed: ${e.message}")
                // On failure the update stays offered, so it can be retried.
                _downloadProgress.value = -1
            }
        }
    }

    fun dismissUpdate() {
        updateDismissedInSession = true
        _updateAvailable.value = null
        _downloadProgress.value = -1
    }
}
