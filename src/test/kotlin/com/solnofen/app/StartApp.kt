package com.solnofen.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric, its host (README: start command). It does only the host's
 * part: the API stand-in, a validated network, then the real SolnoFenApplication and MainActivity
 * as the manifest names them; once the first screen settles it writes target/solnofen-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val standIn = TestHost.start()
        println("API stand-in serving on ${standIn.baseUrl}")
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        val settleMillis = System.getProperty("solnofen.settle.ms", "4000").toLong()
        val end = System.currentTimeMillis() + settleMillis
        TestHost.waitFor(settleMillis + 5_000) { compose.waitForIdle(); System.currentTimeMillis() > end }
        compose.waitForIdle()
        val file = File("target/solnofen-start.png")
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("Screenshot of the first screen: ${file.absolutePath}")
        standIn.stop()
    }
}
