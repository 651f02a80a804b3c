package com.renvatia.tumkur

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.android.billingclient.api.PlayBillingStandIn
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renvatia.tumkur.network.API
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import server.PusherServer
import server.ShopServer
import java.io.File
import java.time.Duration

/** The stand-in servers of stubs/, started once for all tests, with the app pointed at them. */
object Servers {
    val shop: ShopServer = ShopServer().start()
    val pusher: PusherServer = PusherServer().start()

    fun use() {
        API.BASE_URL = shop.baseUrl
        API.PUSHER_HOST = "127.0.0.1"
        API.PUSHER_PORT = pusher.port
        API.billingClient = { PlayBillingStandIn() }
    }
}

/**
 * Base of the tests: the app points at the stand-in servers; after each test the main looper drains, so that no
 * Compose frame is left waiting on a queue the next test's reset would drop (Compose would then draw no more frames).
 */
abstract class AppTest {
    @Before
    fun servers() = Servers.use()

    @After
    fun drain() = settle(5)
}

/** Lets the main looper, the clock and the app's background work (server calls) run for about [rounds] tenths of a second. */
fun settle(rounds: Int = 15) = repeat(rounds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(30)
}

/** Every text on screen under [view]: TextViews' and Compose's. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is RootForTest -> semanticsTexts(view.run { measureAndLayoutForTest(); semanticsOwner.unmergedRootSemanticsNode })
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun semanticsTexts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { semanticsTexts(it) }

fun texts(activity: Activity) = texts(activity.window.decorView)

private fun nodes(view: View): List<SemanticsNode> = when {
    view is RootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.unmergedRootSemanticsNode }.let { all(it) }
    view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
    else -> emptyList()
}

private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

/** Taps the Compose text [text] under [activity]'s window (or the button it labels). */
fun clickText(activity: Activity, text: String) {
    var node: SemanticsNode? = nodes(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!()
    settle()
}

/** A shop server whose data is stubs/shop.json changed by [edit]; stop it after the test. */
fun shopWith(edit: (JsonObject) -> Unit): ShopServer {
    val data = JsonParser.parseString(File("stubs/shop.json").readText()).asJsonObject.also(edit)
    val file = File.createTempFile("shop", ".json").apply { deleteOnExit(); writeText(data.toString()) }
    return ShopServer(file).start().also { API.BASE_URL = it.baseUrl }
}

/** Draws [activity]'s window into a PNG file. */
fun screenshot(activity: Activity, file: File) {
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** The TextView under [activity]'s window showing [text]. */
fun textView(activity: Activity, text: String): TextView = find(activity.window.decorView) { it is TextView && it.text.toString() == text } as TextView

fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view else
    (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }
