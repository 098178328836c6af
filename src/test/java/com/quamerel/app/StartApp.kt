package com.quamerel.app

import android.os.Looper
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (see README): the app from its launcher with the backend stand-in up; it
 * prints the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun run() {
        println("Backend stand-in at http://127.0.0.1:${AppRun.server.port()}/")
        val activity = AppRun.launch().get()
        AppRun.idleUntil(15) { false }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = activity.window.decorView
        println("Screen texts:")
        AppRun.texts(root).forEach { println("  $it") }
        AppRun.writePng(root, File("target/screen.png"))
        println("Window written to target/screen.png")
    }
}
