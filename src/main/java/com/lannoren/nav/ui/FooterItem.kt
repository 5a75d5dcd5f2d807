package com.lannoren.nav.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lannoren.nav.R
import com.lannoren.nav.ui.theme.cardBg
import com.lannoren.nav.ui.theme.neonCyan
import com.lannoren.nav.ui.theme.neonMagenta

@Suppress("FunctionName")
@Composable
internal fun LazyItemScope.FooterItem() {
    // The context is read during composition and captured by the click lambda, because
    // startActivity needs it.
    val ctx = LocalContext.current
    Column(
        Modifier.fillMaxWidth().navigationBarsPadding()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // The 1 dp box is the divider. Its gradient fades to transparent at both ends, and the 25%
        // alpha keeps the neon colors faint.
        Box(Modifier.fillMaxWidth().height(1.dp).background(
            Brush.horizontalGradient(listOf(Color.Transparent, neonCyan.copy(alpha = 0.25f),
                neonMagenta.copy(alpha = 0.25f), Color.Transparent))))
        Text("© 2026 Lucky Radar", color = Color.White.copy(alpha = 0.35f),
            fontSize = 11.sp, letterSpacing = 1.sp)
        // Modifier order matters here. clip comes before clickable, so the ripple stays inside the
        // rounded corners. padding comes last, so the whole padded area is both drawn and
        // tappable. FLAG_ACTIVITY_NEW_TASK lets the view intent start from a context that is not
        // an activity. startActivity throws ActivityNotFoundException when no app can handle the
        // link.
        Row(
            Modifier.clip(RoundedCornerShape(4.dp))
                .clickable { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/lucky-radar"))
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }) }
                .background(cardBg)
                .border(1.dp, Brush.horizontalGradient(
                    listOf(neonCyan.copy(alpha = 0.60f), neonMagenta.copy(alpha = 0.60f))),
                    RoundedCornerShape(4.dp))
                .padding(horizontal = 22.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label asks the user to write in when a link fails, and the icon after it
            // finishes the sentence.
            Text("Не работает ссылка? Напиши в", color = Color.White, fontSize = 12.sp,
                fontWeight = FontWeight.Bold)
            Image(painterResource(R.drawable.ic_telegram), "Telegram", Modifier.size(22.dp))
        }
    }
}
