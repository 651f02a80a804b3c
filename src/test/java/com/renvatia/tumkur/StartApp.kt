package com.renvatia.tumkur

import com.renvatia.tumkur.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): starts the launcher activity against the stand-in servers, follows the app to the
 * screen it opens, saves it as target/screen.png and prints its text.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        Servers.use()
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val next = shadowOf(launcher.get()).nextStartedActivity
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().get()
        settle()
        screenshot(screen, File("target/screen.png"))
        println("Screen of ${screen.javaClass.simpleName}:\n" + texts(screen).joinToString("\n"))
        assertEquals("HomeActivity", screen.javaClass.simpleName)
    }
}
