/*
 * Builds the main screen from state flows on MainViewModel: a scrolling list of HubItem cards with
 * a filter row and footer, an optional search field, and two dialogs, one for updated links and
 * one for an app update. HomeScreen collects the flows and registers a lifecycle observer that
 * checks the version on resume and closes the task 30 s after a pause. It also runs one infinite
 * transition whose pulse value is passed into every CyberCasinoCard, so header and card glows
 * brighten and fade together. User input goes back to the model through its setters, and a card's
 * play button opens that item's externalLink with ACTION_VIEW. CyberFilterChip draws one chamfered
 * chip that is highlighted when its value equals the current filter.
 */
package com.lannoren.nav.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lannoren.nav.R
import com.lannoren.nav.data.HubItem
import com.lannoren.nav.ui.components.NeuralBackground
import com.lannoren.nav.ui.theme.cardBg
import com.lannoren.nav.ui.theme.darkBg
import com.lannoren.nav.ui.theme.neonCyan
import com.lannoren.nav.ui.theme.neonMagenta
import com.lannoren.nav.viewmodel.Filter
import com.lannoren.nav.viewmodel.MainViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The default model comes from viewModel(), which scopes it to the nearest ViewModelStoreOwner, so
 * it outlives recompositions. Each flow collected below triggers recomposition of this function
 * when it emits.
 */
@Composable
fun HomeScreen(model: MainViewModel = viewModel()) {
    val items by model.casinos.collectAsState()
    val filter by model.filter.collectAsState()
    val query by model.searchQuery.collectAsState()
    val context = LocalContext.current

    val updateAvailable by model.updateAvailable.collectAsState()
    val downloadProgress by model.downloadProgress.collectAsState()
    val linksUpdated by model.linksUpdated.collectAsState()

    // Search visibility lives here rather than in the model, and plain remember does not survive a
    // configuration change, so the field starts hidden again after rotation. The query text itself
    // lives in the model.
    var searchActive by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // The cast gives null when the context is not an Activity, and every finishAffinity call below
    // is then skipped through the safe call.
    val activity = context as? Activity
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Held in state so the ON_RESUME branch can reach and cancel the close job started by the last
    // ON_PAUSE.
    var pauseJob by remember { mutableStateOf<Job?>(null) }

    // Keyed on lifecycleOwner: if the owner changes, onDispose removes the observer from the old
    // lifecycle and a new one is added to the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Cancelling first lets a short trip to the background keep the app open. For
                    // example, if the app pauses at t=0 and resumes at t=20 s, the job is
                    // cancelled inside its 30 s delay and finishAffinity never runs.
                    pauseJob?.cancel()
                    model.checkVersionOnResume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    // Close the app after staying in the background for a while
                    pauseJob = scope.launch {
                        delay(30_000)
                        // finishAffinity finishes this activity and all activities below it in the
                        // current task that share its affinity.
                        activity?.finishAffinity()
                    }
                }
                else -> {}
            }
        }
        // A lifecycle observer added late is brought up to the current state. When the screen is
        // already resumed, it receives ON_RESUME right away, so checkVersionOnResume also runs on
        // first composition.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Stops a pending close when the effect is disposed, so it cannot fire after this
            // screen is gone.
            pauseJob?.cancel()
        }
    }

    // Gradient-border / glow animations
    val inf = rememberInfiniteTransition(label = "home")
    // pulse moves 0.5 → 1 → 0.5, 1200 ms each way, so one full cycle takes 2.4 s. It is mostly
    // used as an alpha multiplier: 0.22 * pulse, for example, ranges from 0.11 to 0.22.
    val pulse by inf.animateFloat(
        initialValue = 0.5f, targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1200, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "borderGlow"
    )
    // Title and subtitle run the same 1800 ms spec with swapped endpoints, so when the title is
    // near cyan the subtitle is near magenta, and the reverse.
    val titleColor by inf.animateColor(neonCyan,    neonMagenta, infiniteRepeatable(tween(1800, easing = FastOutSlowInEasing), RepeatMode.Reverse), "titleColor")
    val subtitleColor by inf.animateColor(neonMagenta, neonCyan,    infiniteRepeatable(tween(1800, easing = FastOutSlowInEasing), RepeatMode.Reverse), "subtitleColor")

    // The dialog stays up while linksUpdated is true. Both confirm and dismiss only call the
    // model, so the dialog closes when the model flips the flag.
    if (linksUpdated) {
        AlertDialog(
            onDismissRequest = { model.dismissLinksUpdate() },
            confirmButton = {
                TextButton(onClick = { model.confirmLinksUpdate() }) {
                    OkButtonText()
                }
            },
            title = { LinksUpdatedWithEmoji() },
            text = { LinksUpdatedMessage() },
            shape = RoundedCornerShape(4.dp),
            containerColor = cardBg
        )
    }

    // Shown while the model holds an update. downloadProgress below 0 is treated as no download
    // running; any value of 0 or more hides both buttons and ignores outside taps and back.
    if (updateAvailable != null) {
        AlertDialog(
            onDismissRequest = { if (downloadProgress < 0) model.dismissUpdate() },
            confirmButton = {
                if (downloadProgress < 0) {
                    // Passes the composable's context, which may be the Activity, to the model to
                    // start the update.
                    TextButton(onClick = { model.startUpdate(context) }) {
                        UpdateButtonText()
                    }
                }
            },
            dismissButton = {
                if (downloadProgress < 0) {
                    TextButton(onClick = { model.dismissUpdate() }) {
                        LaterButtonText()
                    }
                }
            },
            title = { Text("Обновление ${updateAvailable!!.version_name}", color = neonCyan) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
                    Text("Доступна новая версия приложения.", color = Color.White)

                    // The progress text and bar appear only for values 0 to 99. At 42, for
                    // example, the text reads 42% and the bar fills to 0.42. At 100 both
                    // disappear, and the buttons stay hidden because 100 is not below 0.
                    if (downloadProgress in 0..99) {
                        Text("Загрузка: ${downloadProgress}%", color = neonCyan, fontWeight = FontWeight.Bold)
                        // The lambda form of progress lets the indicator read the value when it
                        // draws.
                        LinearProgressIndicator(
                            progress = { downloadProgress / 100f },
                            modifier = Modifier.fillMaxWidth(),
                            color = neonCyan,
                            trackColor = Color.White.copy(alpha = 0.1f)
                        )
                    }
                }
            },
            shape = RoundedCornerShape(4.dp),
            containerColor = cardBg
        )
    }

    // The root Box stacks its children: the faint animated background first, then the content
    // column over it.
    Box(modifier = Modifier.fillMaxSize().background(darkBg)) {
        // Animated background layer
        Box(modifier = Modifier.fillMaxSize().graphicsLayer(alpha = 0.35f)) {
            NeuralBackground()
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // ── Cyberpunk gradient header ────────────────────────────────────
            Box(modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.85f))
                .statusBarsPadding()
                .drawWithContent {
                    // Content is drawn first, so the glow, lines and tint below are painted over
                    // the banner and title rather than under them.
                    drawContent()
                    // Inner neon corner glow on left
                    drawRect(Brush.radialGradient(
                        listOf(neonCyan.copy(0.22f * pulse), neonMagenta.copy(0.08f * pulse), Color.Transparent),
                        center = Offset(16.dp.toPx() + 32.dp.toPx(), size.height/2), radius = 72.dp.toPx()))
                    // Bottom neon border (pulsing)
                    drawLine(
                        Brush.horizontalGradient(listOf(neonCyan.copy(pulse * 0.35f), neonMagenta.copy(pulse * 0.35f))),
                        Offset(0f, size.height), Offset(size.width, size.height), strokeWidth = 12.dp.toPx()
                    )
                    // A thin, fully opaque line drawn on the same path as the wide faded one gives
                    // a sharp core with a soft halo around it.
                    drawLine(
                        Brush.horizontalGradient(listOf(neonCyan, neonMagenta)),
                        Offset(0f, size.height), Offset(size.width, size.height), strokeWidth = 2.dp.toPx()
                    )
                    // Subtle full surface scan
                    drawRect(Brush.verticalGradient(listOf(Color.Transparent, neonCyan.copy(0.06f * pulse)),
                        startY = 0f, endY = size.height))
                }) {
                // This 16 dp horizontal padding is the same offset the corner glow's center
                // assumes.
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically) {

                    // Banner — unclipped, with neon glow border
                    Box(modifier = Modifier.size(64.dp)
                        .drawWithContent {
                            drawContent()
                            // The stroke follows the 64 dp box bounds and the image is not
                            // clipped, so the border's alpha follows pulse: it is half transparent
                            // at 0.5 and opaque at 1.
                            drawRect(Brush.linearGradient(listOf(neonCyan.copy(pulse), neonMagenta.copy(pulse))),
                                style = Stroke(width = 1.5.dp.toPx()))
                        }
                    ) {
                        Image(painter = painterResource(R.drawable.banner1), contentDescription = null,
                            modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    }

                    // weight(1f) gives the title column all width left after the banner and the
                    // button column, which keeps the title centered between them.
                    Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("LUCKY RADAR", fontSize = 18.sp, fontWeight = FontWeight.Black,
                            color = titleColor, letterSpacing = 2.sp)
                        Text("// навигатор в мир азарта", fontSize = 13.sp,
                            fontWeight = FontWeight.Medium, color = subtitleColor, letterSpacing = 0.5.sp)
                    }

                    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .clickable {
                                    // The same task close that the pause timer performs, triggered
                                    // immediately.
                                    activity?.finishAffinity()
                                }
                                .background(Color.Black)
                                .border(1.dp, Brush.linearGradient(listOf(neonCyan, neonMagenta)), RoundedCornerShape(4.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(Icons.Default.Close, "Exit", modifier = Modifier.size(16.dp), tint = neonCyan)
                        }
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .clickable {
                                    // Turning search off also clears the model's query and hides
                                    // the keyboard, so the list is not left filtered by text that
                                    // is no longer visible.
                                    searchActive = !searchActive
                                    if (!searchActive) {
                                        model.setSearch("")
                                        keyboardController?.hide()
                                    }
                                }
                                .background(Color.Black)
                                .border(1.dp, Brush.linearGradient(if (searchActive) listOf(neonMagenta, neonCyan) else listOf(neonCyan.copy(alpha = 0.4f), neonMagenta.copy(alpha = 0.4f))), RoundedCornerShape(4.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(if (searchActive) Icons.Default.Close else Icons.Default.Search, "Search", modifier = Modifier.size(16.dp), tint = if (searchActive) neonMagenta else neonCyan)
                        }
                    }
                }
            }

            // The field leaves composition after its exit animation. Because the value comes from
            // the model, reopening it shows the query, which the toggle has already cleared.
            AnimatedVisibility(visible = searchActive, enter = expandVertically() + fadeIn(), exit = shrinkVertically() + fadeOut()) {
                OutlinedTextField(
                    value = query,
                    onValueChange = { model.setSearch(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                        .focusRequester(focusRequester),
                    placeholder = { CasinoSearchPlaceholder() },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { keyboardController?.hide() }),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.White,
                        focusedContainerColor = cardBg,
                        unfocusedContainerColor = cardBg,
                        cursorColor = neonCyan,
                        focusedBorderColor = neonCyan,
                        unfocusedBorderColor = neonCyan.copy(alpha = 0.3f)
                    )
                )
            }
            // The filter row and footer are list items, so they scroll away with the cards instead
            // of staying pinned.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 0.dp),
            ) {
                item { HomeScreenFilterRow(filter, model) }
                // Items are addressed by index with no key, so cards are matched by position.
                // Every card receives the same pulse, so all borders animate in step.
                items(items.size) { CyberCasinoCard(items[it], context, pulse) }
                item { FooterItem() }
            }
        }
    }
}

@Composable
fun CyberCasinoCard(item: HubItem, context: Context, pulse: Float) {
    // Converting dp to px here fixes the chamfer sizes for the current density, and the shapes are
    // remembered per density.
    val density = LocalDensity.current
    val cutTL = with(density) { 12.dp.toPx() }
    val cutBR = with(density) { 12.dp.toPx() }
    // The path cuts the top-left and bottom-right corners diagonally. At density 3, cutTL = cutBR
    // = 36 px, so a 300×120 px card runs (0,36) → (36,0) → (300,0) → (300,84) → (264,120) →
    // (0,120).
    val cardShape = remember(density) { GenericShape { size, _ ->
        moveTo(0f, cutTL)
        lineTo(cutTL, 0f)
        lineTo(size.width, 0f)
        lineTo(size.width, size.height - cutBR)
        lineTo(size.width - cutBR, size.height)
        lineTo(0f, size.height)
        close()
    }}
    // Inner button uses a shorter chamfer
    val cutTLSmall = with(density) { 8.dp.toPx() }
    val cutBRSmall = with(density) { 8.dp.toPx() }
    // Same outline as cardShape with 8 dp cuts, used for both clipping and the border of the play
    // button.
    val btnShape = remember(density) { GenericShape { size, _ ->
        moveTo(0f, cutTLSmall)
        lineTo(cutTLSmall, 0f)
        lineTo(size.width, 0f)
        lineTo(size.width, size.height - cutBRSmall)
        lineTo(size.width - cutBRSmall, size.height)
        lineTo(0f, size.height)
        close()
    }}

    // cashbackText is split on the middle dot. "A · B" gives line1 "A" and line2 "B". With no dot,
    // line1 is the whole trimmed text and line2 is empty, so the second Text is skipped. Any text
    // after a second dot is not shown.
    val parts = item.cashbackText.split("·")
    val line1 = parts.getOrNull(0)?.trim() ?: item.cashbackText
    val line2 = parts.getOrNull(1)?.trim() ?: ""

    // Padding is applied before clip, so the 14 dp gap sits outside the chamfered shape. The
    // background and border then both follow cardShape.
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 14.dp, vertical = 5.dp)
        .clip(cardShape)
        .background(cardBg)
        .border(
            width = 1.dp,
            brush = Brush.linearGradient(listOf(
                neonCyan.copy(alpha = pulse * 0.6f),
                neonMagenta.copy(alpha = (1f - pulse) * 0.6f + 0.2f)
            )),
            shape = cardShape
        )
    ) {
        // Subtle neon top glow
        Box(modifier = Modifier.fillMaxWidth().height(80.dp)
            .drawWithContent {
                // The center x is 12 dp of row padding plus 48 dp, half the 96 dp logo, and y is
                // the card's top edge, so the glow sits above the logo. The box has no children,
                // so skipping drawContent hides nothing.
                drawRect(Brush.radialGradient(
                    listOf(neonCyan.copy(0.18f * pulse), Color.Transparent),
                    center = Offset(12.dp.toPx() + 48.dp.toPx(), 0f), radius = 90.dp.toPx()))
            }
        )
        // Top neon line
        Box(modifier = Modifier.fillMaxWidth().height(1.dp)
            .background(Brush.horizontalGradient(listOf(neonCyan.copy(0.4f), Color.Transparent, neonMagenta.copy(0.2f)))))

        Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // getIdentifier returns 0 when no drawable has the name in item.imageKey. The logo is then
            // skipped but the 24 dp spacer remains, so the text shifts left.
            val logoId = context.resources.getIdentifier(item.imageKey, "drawable", context.packageName)
            if (logoId != 0) {
                Image(
                    painter = painterResource(logoId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(96.dp)
                        .clip(RoundedCornerShape(24.dp)),
                    contentScale = ContentScale.Fit
                )
            }
            Spacer(Modifier.width(24.dp))
            Column(modifier = Modifier.weight(1f)) {
                // The name is limited to one line so long names end in an ellipsis instead of
                // making the card taller.
                Text(item.name, fontSize = 15.sp, fontWeight = FontWeight.Black, color = Color.White, letterSpacing = 0.5.sp,
                    maxLines = 1, overflow = TextOverflow.Ellipsis, lineHeight = 17.sp)

                // Single line with ellipsis, so long bonusTag values are cut rather than pushing
                // the button row down.
                Text(item.bonusTag, fontSize = 13.sp, fontWeight = FontWeight.Bold, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis, lineHeight = 15.sp)
                
                Spacer(Modifier.height(1.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the cashback column shrink first, so the play button keeps
                    // at least its 88 dp minimum width.
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(1.dp)) {
                        Text(line1, fontSize = 12.sp, color = Color.White.copy(alpha = 0.65f), maxLines = 1, overflow = TextOverflow.Ellipsis, lineHeight = 14.sp)
                        if (line2.isNotEmpty()) Text(line2, fontSize = 12.sp, color = neonCyan.copy(alpha = 0.8f), maxLines = 1, overflow = TextOverflow.Ellipsis, lineHeight = 14.sp)
                    }
                    Spacer(Modifier.width(8.dp))
                    // Cut-corner play button
                    Box(
                        modifier = Modifier
                            .height(30.dp)
                            .widthIn(min = 88.dp)
                            .clip(btnShape)
                            .clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.externalLink))) }
                            .background(Color.Black)
                            .border(1.5.dp, Brush.horizontalGradient(listOf(neonCyan, neonMagenta)), btnShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Text("ИГРАТЬ", fontSize = 11.sp, fontWeight = FontWeight.Black, letterSpacing = 2.sp, color = Color.White)
                    }
                }
            }
        }
    }
}

@Composable
fun CyberFilterChip(modifier: Modifier, current: Filter, value: Filter, label: String, onClick: () -> Unit) {
    // A chip is active when its value equals the current filter, so only chips holding that exact
    // Filter value are highlighted.
    val active = current == value
    val density = LocalDensity.current
    val cut = with(density) { 4.dp.toPx() }
    // Only the top-left corner is cut, by 4 dp. The other three corners stay square.
    val chipShape = remember(density) { GenericShape { size, _ ->
        moveTo(0f, cut); lineTo(cut, 0f); lineTo(size.width, 0f); lineTo(size.width, size.height); lineTo(0f, size.height); close()
    }}
    Box(
        modifier = modifier
            .height(34.dp)
            .clip(chipShape)
            .clickable(onClick = onClick)
            .background(
                if (active) Brush.horizontalGradient(listOf(neonCyan.copy(0.25f), neonMagenta.copy(0.15f)))
                else Brush.linearGradient(listOf(cardBg, cardBg))
            )
            .border(
                1.dp,
                if (active) Brush.horizontalGradient(listOf(neonCyan, neonMagenta))
                else Brush.linearGradient(listOf(Color.White.copy(0.1f), Color.White.copy(0.1f))),
                chipShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // The label turns cyan when active, matching the gradient border, and is slightly
        // translucent white otherwise.
        Text(
            label,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.3.sp,
            color = if (active) neonCyan else Color.White.copy(0.9f)
        )
    }
}
