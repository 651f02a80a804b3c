/*
 * Builds a vertical layout in code with a signed-in message and two buttons. One asks the
 * AuthActivity host to open the user's apps; the other starts MainActivity.
 */
package app.bookmarks

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.renvatia.tumkur.R
import com.renvatia.tumkur.ui.activities.AuthActivity
import com.renvatia.tumkur.ui.activities.MainActivity
import core.BaseFragment

/** The signed-in screen: the user's apps, or a preview of the app. */
class ListenerHolder : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        addView(TextView(context).apply { setText(R.string.signed_in) })
        // The cast requires an AuthActivity host; under any other activity the tap throws
        // ClassCastException.
        addView(Button(context).apply { setText(R.string.my_apps); setOnClickListener { (activity as AuthActivity).openMyApps() } })
        addView(Button(context).apply { setText(R.string.preview_app); setOnClickListener { startActivity(Intent(context, MainActivity::class.java)) } })
    }
}
