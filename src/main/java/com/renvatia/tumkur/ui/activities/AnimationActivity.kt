package com.renvatia.tumkur.ui.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.ActivityComposableLambda
import app.home.ActivityContentLambda
import app.home.ActivityEventLambda
import app.home.FloatStateGetter
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.renvatia.tumkur.R
import com.renvatia.tumkur.utililty.composable
import com.renvatia.tumkur.utililty.restartGroup
import com.renvatia.tumkur.utililty.watchNetwork
import java.util.Locale

/**
 * The app's animated logo screen. What it shows is a variant of ActivityEventLambda: the one the starting intent
 * names ("variant", default 1: the logo at rest), the main view ([CreateView], 0), the loader while the language
 * model downloads (2), the logo animating once it has (3), and the logo again when the network comes back (9).
 */
@Suppress("UNCHECKED_CAST")
class AnimationActivity : ComponentActivity() {
    var variant by mutableIntStateOf(1)

    /** Whether the connection was lost: only then does its coming back show variant 9. */
    private var offline = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        variant = intent.getIntExtra("variant", 1)
        watchNetwork(this, { if (offline) onNetworkReconnected() }) { offline = true }
        setContentView(ComposeView(this).apply {
            setContent { key(variant) { composable(variant, ActivityEventLambda(this@AnimationActivity, variant))() } }
        })
    }

    /** Shows the loader while the app's language model downloads, then the animated logo. */
    fun startDownload() {
        variant = 2
        AMSLanguageUtils.downloadExplicitly(Locale.getDefault().language) { if (it >= 100) variant = 3 }
    }

    fun onNetworkReconnected() {
        offline = false
        variant = 9
    }

    fun CreateView(composer: Composer, changed: Int) = restartGroup(composer, -1185573456, ActivityComposableLambda(this, changed, 0)) {
        Column(Modifier.padding(24.dp)) {
            Text(getString(R.string.app_name), fontSize = 24.sp)
            Button(onClick = ::startDownload) { Text(getString(R.string.download)) }
        }
    }

    fun DisplayLoader(composer: Composer, changed: Int) = restartGroup(composer, 1468373230, ActivityComposableLambda(this, changed, 1)) {
        CircularProgressIndicator(Modifier.padding(24.dp))
    }

    /** The logo, fading in to full strength when [enabled], resting half-faded otherwise. */
    fun AnimationContent(enabled: Boolean, composer: Composer, changed: Int) = restartGroup(composer, 512360414, ActivityContentLambda(this, enabled, changed)) {
        val alpha = animateFloatAsState(if (enabled) 1f else 0.5f, label = "logo")
        Text(getString(R.string.app_name), Modifier.padding(24.dp).graphicsLayer { this.alpha = FloatStateGetter(alpha, 0).invoke() as Float }, fontSize = 32.sp)
    }
}
