/*
 * Starts the app with MonetizationFragment in the container on a fresh start. Whenever the network
 * is lost, it lays its single NetworkFragment over the container unless that fragment is already
 * added. The language download offer is drawn in a separate ComposeView overlay that
 * showLanguageDownloadProgress makes visible. The overlay's download button launches
 * LanguageDownloadContinuation with the downloading and progress state that the composable
 * remembers.
 */
package com.renvatia.tumkur.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.bookmarks.MonetizationFragment
import app.bookmarks.NetworkFragment
import app.coroutines.CoroutineLauncher
import app.home.DeferredAction
import app.home.FloatStateGetter
import app.home.LanguageDownloadContinuation
import app.home.LanguageDownloadState
import app.home.LanguageProgressContent
import app.home.MainContentLambda
import app.tasks.ActionRunnable
import com.obvomex.baselibrary.floatingIcon.AMSFloatingIconView
import com.obvomex.baselibrary.floatingIcon.AMSFloatingModel
import com.renvatia.tumkur.R
import com.renvatia.tumkur.base.BaseActivity
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.utililty.composable
import com.renvatia.tumkur.utililty.restartGroup
import com.renvatia.tumkur.utililty.watchNetwork

/** The app's start: the bootstrap screen, the network screen on a lost connection, the language download. */
class MainActivity : BaseActivity() {
    /**
     * Looked up in onCreate, and made visible only by showLanguageDownloadProgress.
     */
    lateinit var progressOverlay: ComposeView
    lateinit var allApps: AMSFloatingIconView
    /**
     * One instance lasts the activity's whole life, so each loss of network adds back the same
     * fragment.
     */
    var networkListener = NetworkFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        progressOverlay = findViewById(R.id.progress_overlay)
        allApps = findViewById(R.id.all_aps)
        // Skipped on recreation because the fragment manager restores the fragment that was
        // already added.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container, MonetizationFragment()).commit()
        watchNetwork(this, ActionRunnable(this, 1)) {
            // The isAdded check keeps a second loss from adding the fragment again while it is
            // still showing.
            if (!networkListener.isAdded) supportFragmentManager.beginTransaction().add(R.id.container, networkListener).commit()
        }
    }

    override fun onInitViews() {
        if (API.IS_DEMO) {
            allApps.createFloatIcon(AMSFloatingModel(), R.drawable.app_store_icon)
            allApps.setOnIconClick(findViewById<ViewGroup>(R.id.container), getString(R.string.my_apps), this) { DeferredAction(this, 1)() }
        }
    }

    override fun onRefreshData() {}

    fun openMyApps() = startActivity(Intent(this, AuthActivity::class.java))

    /** Offers the download of [languageCode] over the screen; its outcome goes to [state]. */
    fun showLanguageDownloadProgress(languageCode: String, state: LanguageDownloadState) {
        progressOverlay.visibility = View.VISIBLE
        // Each call replaces the overlay's whole content; the key identifies the lambda's group to
        // Compose.
        progressOverlay.setContent(composable(416989419, LanguageProgressContent(this, languageCode, state)))
    }

    /** The download offer: its progress, [onResult] told when it is done, [onDismiss] on cancel. */
    fun LanguageDownloadProgress(languageCode: String, onResult: (Boolean) -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        restartGroup(composer, -1840440000, MainContentLambda(this, languageCode, onResult, onDismiss, changed)) {
            // remember keeps these values across recompositions but not across a new setContent,
            // so each call of showLanguageDownloadProgress starts at zero progress and not
            // downloading.
            val downloading = remember { mutableStateOf(false) }
            val progress = remember { mutableFloatStateOf(0f) }
            val scope = rememberCoroutineScope()
            Column(Modifier.fillMaxSize().background(Color.White).padding(24.dp)) {
                Text(getString(R.string.downloading_language, languageCode))
                // Progress is a fraction: 0.42 shows as 42%, and toInt truncates, so 0.999 shows
                // as 99%.
                Text("${((FloatStateGetter(progress, 1).invoke() as Float) * 100).toInt()}%")
                // The button is disabled once pressed, so a second tap cannot start a second
                // download. The state holders and onResult are handed to the continuation.
                Button(enabled = !downloading.value, onClick = {
                    downloading.value = true
                    CoroutineLauncher.launch(scope, null, 0, LanguageDownloadContinuation(languageCode, this@MainActivity, downloading, onResult, progress, scope, null), 3)
                }) { Text(getString(R.string.download)) }
                // Cancel stays enabled during a download and only calls onDismiss.
                Button(onClick = onDismiss) { Text(getString(R.string.cancel)) }
            }
        }
}
