/*
 * Gray "later" label for a dismiss action; the RowScope receiver limits it to row content.
 */
package com.lannoren.nav.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Suppress("FunctionName")
@Composable internal fun RowScope.LaterButtonText() = Text("Позже", color = Color.Gray)
