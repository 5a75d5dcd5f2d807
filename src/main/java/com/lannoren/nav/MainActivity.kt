/*
 * Starts the app by showing the splash screen, drawing edge to edge, and handing a navigation
 * controller to NavGraph inside CasinoAppTheme.
 */
package com.lannoren.nav

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.compose.rememberNavController
import com.lannoren.nav.ui.navigation.NavGraph
import com.lannoren.nav.ui.theme.CasinoAppTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate so the splash screen is set up
        // before the activity's window is created.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            CasinoAppTheme {
                val navController = rememberNavController()
                NavGraph(navController = navController)
            }
        }
    }
}
