/*
 * Heavy neon-cyan confirmation label meaning "Great!"; as a RowScope extension it only fits row
 * content such as a button.
 */
package com.lannoren.nav.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.lannoren.nav.ui.theme.neonCyan

@Suppress("FunctionName")
@Composable internal fun RowScope.OkButtonText() = Text("Отлично!", color = neonCyan, fontWeight = FontWeight.Black)
