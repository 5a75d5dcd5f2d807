package com.lannoren.nav.data

/**
 * One casino of INTERNAL_CONFIG. imageKey names its drawable, bonusTag is the bold line under the
 * name, cashbackText the "A · B" text the card splits, and externalLink the link the backend
 * rotates.
 */
data class HubItem(
    val id: String,
    val name: String,
    val imageKey: String,
    val bonusTag: String,
    val cashback: Int,
    val cashbackText: String,
    val year: Int,
    val externalLink: String,
    val isHot: Boolean
)
