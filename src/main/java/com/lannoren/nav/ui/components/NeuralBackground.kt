package com.lannoren.nav.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.lannoren.nav.ui.theme.neonCyan
import com.lannoren.nav.ui.theme.neonMagenta
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

// Node anchors as fractions of the canvas; each node drifts on a small circle around its anchor.
private val anchors = listOf(0.15f to 0.1f, 0.8f to 0.2f, 0.4f to 0.35f, 0.1f to 0.6f, 0.7f to 0.55f, 0.3f to 0.85f, 0.85f to 0.9f)

@Composable
fun NeuralBackground() {
    val phase by rememberInfiniteTransition(label = "neural").animateFloat(
        initialValue = 0f, targetValue = 2f * PI.toFloat(),
        animationSpec = infiniteRepeatable(tween(20_000, easing = LinearEasing), RepeatMode.Restart),
        label = "phase"
    )
    Canvas(Modifier.fillMaxSize()) {
        val r = 24.dp.toPx()
        val nodes = anchors.mapIndexed { i, (x, y) ->
            Offset(x * size.width + r * cos(phase + i), y * size.height + r * sin(phase + i))
        }
        // Each node is joined to the next two, so the lines form a loose mesh.
        nodes.forEachIndexed { i, a ->
            for (j in i + 1..minOf(i + 2, nodes.lastIndex)) {
                drawLine(if (j % 2 == 0) neonCyan else neonMagenta, a, nodes[j], strokeWidth = 1.dp.toPx())
            }
            drawCircle(if (i % 2 == 0) neonCyan else neonMagenta, 3.dp.toPx(), a)
        }
    }
}
