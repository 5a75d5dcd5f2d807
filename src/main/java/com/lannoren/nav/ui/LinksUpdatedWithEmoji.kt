/*
 * Heavy neon-cyan title, prefixed with a link emoji, announcing that the links have been updated.
 */
package com.lannoren.nav.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.lannoren.nav.ui.theme.neonCyan

@Suppress("FunctionName")
@Composable internal fun LinksUpdatedWithEmoji() = Text("🔗 Ссылки обновлены", color = neonCyan, fontWeight = FontWeight.Black)
