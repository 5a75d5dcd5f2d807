/*
 * Gray 14 sp hint text that asks the user to search for a casino.
 */
package com.lannoren.nav.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Suppress("FunctionName")
@Composable internal fun CasinoSearchPlaceholder() = Text("Поиск казино...", color = Color.Gray, fontSize = 14.sp)
