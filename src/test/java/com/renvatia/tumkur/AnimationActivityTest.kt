/*
 * Drives AnimationActivity through Robolectric: without a variant extra it shows only the logo
 * text, and with variant 0 a reported network adds a Download control whose click and a later
 * reconnection move the variant to 3 and then 9.
 */
package com.renvatia.tumkur

import android.content.Intent
import android.net.ConnectivityManager
import com.renvatia.tumkur.ui.activities.AnimationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnimationActivityTest : AppTest() {
    /**
     * The extra is added only for a non-null variant, so start(null) checks the activity's
     * default.
     */
    private fun start(variant: Int?) = Robolectric.buildActivity(AnimationActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AnimationActivity::class.java).apply { variant?.let { putExtra("variant", it) } }).setup().get().also { settle() }

    @Test
    fun showsTheLogoThenTheDownloadEndsAnimatingIt() {
        val logo = start(null)
        assertEquals(listOf("Tumkur"), texts(logo))
        val main = start(0)
        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        // The shadow ConnectivityManager keeps the callbacks the activity registered; calling them
        // by hand replays the network coming up.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        settle()
        assertTrue(texts(main).containsAll(listOf("Tumkur", "Download")))
        clickText(main, "Download")
        assertEquals(3, main.variant)
        assertEquals(listOf("Tumkur"), texts(main))
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!); it.onAvailable(connectivity.activeNetwork!!) }
        settle()
        assertEquals(9, main.variant)
    }
}
