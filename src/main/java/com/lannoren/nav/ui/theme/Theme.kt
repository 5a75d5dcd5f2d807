package com.lannoren.nav.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val darkBg = Color(0xFF0A0A12)
val cardBg = Color(0xFF161624)
val neonCyan = Color(0xFF00E5FF)
val neonMagenta = Color(0xFFFF2BD6)

@Composable
fun CasinoAppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = neonCyan,
            secondary = neonMagenta,
            background = darkBg,
            surface = cardBg
        ),
        content = content
    )
}
