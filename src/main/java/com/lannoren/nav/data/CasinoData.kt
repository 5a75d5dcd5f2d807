/*
 * Holds the app's built-in catalogue: a fixed list of HubItem entries plus six lists of ids that
 * group those entries into categories. Each entry's externalLink goes through d, which
 * Base64-decodes it into UTF-8 text while INTERNAL_CONFIG is being built. The category lists refer
 * to INTERNAL_CONFIG only by id strings, so renaming an id means changing every list that names
 * it. All values here are top-level vals, built once and exposed as read-only Lists.
 */
package com.lannoren.nav.data

import android.util.Base64

// Decodes a Base64-encoded link.
private fun d(s: String): String {
    // Base64.DEFAULT accepts padded input and ignores line breaks, but malformed input throws
    // IllegalArgumentException. Because d runs inside the INTERNAL_CONFIG initializer, one bad
    // link stops the whole list from being created. This is android.util.Base64, so plain JVM unit
    // tests that read these values need an Android runtime such as Robolectric.
    val bytes = Base64.decode(s, Base64.DEFAULT)
    // The bytes are read as UTF-8. Invalid byte sequences become replacement characters instead of
    // causing an error, so a corrupted link stays a string.
    return String(bytes, Charsets.UTF_8)
}

/**
 * Entries stay in declaration order, and id is the key the category lists use to find them, so
 * each id must be unique. cashback holds the bare number while cashbackText is free display text.
 * The two can differ in form: fugu, beef and iris show a rakeback label with no percentage but
 * still carry cashback = 10. isHot is set per entry and has no tie to the category lists below.
 */
val INTERNAL_CONFIG: List<HubItem> = listOf(
    HubItem(
        id = "martin", name = "Martin", imageKey = "logo_martin",
        bonusTag = "225% + 600 FS", cashback = 10, cashbackText = "Кешбэк до 10% · 12 500+ игр",
        year = 2025, externalLink = d(""), isHot = true
    ),
    HubItem(
        id = "cactus", name = "Cactus", imageKey = "logo_cactus",
        bonusTag = "425% + 555 FS", cashback = 30, cashbackText = "Кешбэк до 30% · 8 000+ игр",
        year = 2024, externalLink = d(""), isHot = true
    ),
    HubItem(
        id = "motor", name = "Motor", imageKey = "logo_motor",
        bonusTag = "350% + 350 FS", cashback = 20, cashbackText = "Кешбэк до 20% · 6 000+ игр",
        year = 2025, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "atom", name = "Atom", imageKey = "logo_atom",
        bonusTag = "225% + 600 FS", cashback = 20, cashbackText = "Кешбэк до 20% · 6 000+ игр",
        year = 2025, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "7k", name = "7K", imageKey = "logo_7k",
        bonusTag = "827% + 427 FS", cashback = 12, cashbackText = "Кешбэк до 12% · 11 000+ игр",
        year = 2025, externalLink = d(""), isHot = true
    ),
    HubItem(
        id = "fugu", name = "FuGU", imageKey = "logo_fugu",
        bonusTag = "250% + 500 FS", cashback = 10, cashbackText = "Рейкбек · 12 500+ игр",
        year = 2026, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "kush", name = "Kush", imageKey = "logo_kush",
        bonusTag = "225% + 900 FS", cashback = 20, cashbackText = "Кешбэк до 20% · 9 000+ игр",
        year = 2025, externalLink = d(""), isHot = true
    ),
    HubItem(
        id = "xon", name = "X-ON", imageKey = "logo_xon",
        bonusTag = "520% + 200 FS", cashback = 20, cashbackText = "Кешбэк до 20% · 7 000+ игр",
        year = 2025, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "beef", name = "Beef", imageKey = "logo_beef",
        bonusTag = "250% + 600 FS", cashback = 10, cashbackText = "Рейкбек · 12 000+ игр",
        year = 2025, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "iris", name = "Iris", imageKey = "logo_iris",
        bonusTag = "250% + 500 FS", cashback = 10, cashbackText = "Рейкбек · 12 500+ игр",
        year = 2026, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "1win", name = "1WIN", imageKey = "",
        bonusTag = "500% + 500 FS", cashback = 30, cashbackText = "Кешбэк до 30% · 15 000+ игр",
        year = 2016, externalLink = d(""), isHot = true
    ),
    HubItem(
        id = "vavada", name = "Vavada", imageKey = "logo_vavada",
        bonusTag = "100% на 1й депозит", cashback = 10, cashbackText = "Кешбэк до 10% · 5 000+ игр",
        year = 2017, externalLink = d(""), isHot = true
    ),
    HubItem(
        id = "vodka", name = "Vodka", imageKey = "logo_vodka",
        bonusTag = "150% + 350 FS", cashback = 14, cashbackText = "Кешбэк до 14% · 10 500+ игр",
        year = 2020, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "arkada", name = "Arkada", imageKey = "logo_arkada",
        bonusTag = "150% + 1925 FS", cashback = 20, cashbackText = "Кешбэк до 20%",
        year = 2024, externalLink = d(""), isHot = true
    ),
    HubItem(
        id = "irwin", name = "Irwin", imageKey = "logo_irwin",
        bonusTag = "225% + 500 FS", cashback = 10, cashbackText = "Кешбэк до 10% · 12 500+ игр",
        year = 2024, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "flagman", name = "Flagman", imageKey = "logo_flagman",
        bonusTag = "225% + 500 FS", cashback = 10, cashbackText = "Кешбэк до 10% · 12 500+ игр",
        year = 2024, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "starda", name = "Starda", imageKey = "logo_starda",
        bonusTag = "300% + 500 FS", cashback = 10, cashbackText = "Кешбэк до 10% · 10 000+ игр",
        year = 2022, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "joycasino", name = "Joycasino", imageKey = "logo_joycasino",
        bonusTag = "275% + 230 FS", cashback = 12, cashbackText = "Кешбэк до 12% · 7 000+ игр",
        year = 2014, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "riobet", name = "Riobet", imageKey = "logo_riobet",
        bonusTag = "225% + 70 FS", cashback = 10, cashbackText = "Кешбэк до 10% · 11 000+ игр",
        year = 2014, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "jetcasino", name = "Jetcasino", imageKey = "logo_jet",
        bonusTag = "300% + 600 FS", cashback = 10, cashbackText = "Кешбэк до 10% · 12 500+ игр",
        year = 2020, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "winity", name = "Winity", imageKey = "logo_winity",
        bonusTag = "225% + 100 FS", cashback = 12, cashbackText = "Кешбэк до 12% · 6 000+ игр",
        year = 2025, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "banda", name = "Banda", imageKey = "logo_banda",
        bonusTag = "700 FS", cashback = 15, cashbackText = "Кешбэк до 15% · 3 000+ игр",
        year = 2025, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "gizbo", name = "Gizbo", imageKey = "logo_gizbo",
        bonusTag = "225% + 600 FS", cashback = 10, cashbackText = "Кешбэк до 10% · 12 500+ игр",
        year = 2024, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "jozz", name = "Jozz", imageKey = "logo_jozz",
        bonusTag = "100% + 95 FS", cashback = 10, cashbackText = "Кешбэк до 10% · 7 000+ игр",
        year = 2021, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "mostbet", name = "Mostbet", imageKey = "logo_mostbet",
        bonusTag = "475% + 500 FS", cashback = 10, cashbackText = "Кешбэк до 10% · 10 000+ игр",
        year = 2009, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "rox", name = "Rox", imageKey = "logo_rox",
        bonusTag = "300% + 500 FS", cashback = 10, cashbackText = "Кешбэк до 10% · 12 500+ игр",
        year = 2017, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "melbet", name = "Melbet", imageKey = "logo_melbet",
        bonusTag = "575% + 290 FS", cashback = 12, cashbackText = "Кешбэк до 12% · 15 000+ игр",
        year = 2012, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "1xbet", name = "1XBET", imageKey = "",
        bonusTag = "100% + 150 FS", cashback = 10, cashbackText = "Кешбэк до 10% · 12 000+ игр",
        year = 2006, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "playfortuna", name = "Play Fortuna", imageKey = "logo_playfortuna",
        bonusTag = "175% + 90 FS", cashback = 10, cashbackText = "Кешбэк · 6 000+ игр",
        year = 2012, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "r7", name = "R7", imageKey = "logo_r7",
        bonusTag = "275% + 310 FS", cashback = 10, cashbackText = "Кешбэк до 10% · 6 500+ игр",
        year = 2024, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "eva", name = "Eva", imageKey = "logo_eva",
        bonusTag = "250% + 900 FS", cashback = 15, cashbackText = "Кешбэк до 15% · 6 000+ игр",
        year = 2025, externalLink = d(""), isHot = false
    ),
    HubItem(
        id = "leebet", name = "LeeBet", imageKey = "logo_leebet",
        bonusTag = "150% + 350 FS", cashback = 15, cashbackText = "Кешбэк до 15% · 6 000+ игр",
        year = 2025, externalLink = d(""), isHot = false
    )
)

// Category lists (ids from INTERNAL_CONFIG)
val CATEGORY_NEW = listOf("iris", "fugu", "martin", "beef", "atom", "cactus", "motor", "xon", "7k", "winity", "kush", "banda")
/**
 * Membership is chosen by hand rather than derived from the entry fields. vavada has isHot = true
 * but is not listed here, while jozz is listed with isHot = false. Likewise, eva and leebet have
 * year 2025 but are missing from CATEGORY_NEW. Order here sets the order within the category,
 * separate from INTERNAL_CONFIG.
 */
val CATEGORY_POPULAR = listOf("1win", "martin", "riobet", "flagman", "gizbo", "cactus", "irwin", "jetcasino", "jozz")
/**
 * One id can appear in several categories. For example, cactus is in CATEGORY_NEW,
 * CATEGORY_POPULAR and this list.
 */
val CATEGORY_CHARACTER = listOf("atom", "cactus", "motor", "irwin", "banda", "r7", "arkada", "kush", "vodka", "starda")
/**
 * The ids are plain strings, so a misspelled id still compiles. Its entry simply cannot be found
 * in INTERNAL_CONFIG.
 */
val CATEGORY_LEGENDARY = listOf("1win", "mostbet", "joycasino", "vavada", "rox", "melbet", "riobet", "jetcasino", "1xbet", "playfortuna")
/**
 * A short list of six ids, all of which exist in INTERNAL_CONFIG.
 */
val CATEGORY_MINDEP = listOf("motor", "atom", "eva", "kush", "banda", "leebet")
/**
 * Each of these nine ids is also present in another category, such as 1win in CATEGORY_POPULAR and
 * CATEGORY_LEGENDARY.
 */
val CATEGORY_BOOKMAKERS = listOf("1win", "mostbet", "riobet", "melbet", "1xbet", "flagman", "rox", "jetcasino", "irwin")
