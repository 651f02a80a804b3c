/*
 * Runs one of several UI actions on `target`, picked by the integer `kind`. The actions are: focus
 * an EditText and show the keyboard, report network availability, dismiss a dialog fragment,
 * restart into HomeActivity, or set a view's minimum height. Kinds 20 and 21 work as a chain: 20
 * requests focus and then posts a new instance with kind 21 for the same view. Each branch casts
 * `target` to the type it expects, so a mismatched pair throws ClassCastException, and kinds not
 * listed do nothing.
 */
package app.tasks

import app.bookmarks.ActivityRedirectFragment
import app.bookmarks.DismissableDialogFragment
import app.bookmarks.NetworkFragment
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.obvomex.baselibrary.composeview.AmsComposeView
import com.renvatia.tumkur.ui.activities.HomeActivity
import com.renvatia.tumkur.ui.activities.MainActivity

/**
 * Runnable whose action on [target] is selected by [kind].
 */
class ActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            20 -> {
                val editText = target as EditText
                editText.requestFocus()
                // Posting to the view's queue defers the keyboard request until after the focus
                // change has been handled on the UI thread.
                editText.post(ActionRunnable(editText, 21))
            }
            21 -> {
                val view = target as View
                // The `!!` throws NullPointerException if the input method service cannot be
                // obtained.
                val inputMethodManager = ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            1 -> {
                val mainActivity = target as MainActivity
                val networkFragment: NetworkFragment = mainActivity.networkListener
                if (networkFragment.isAdded) {
                    // A MainActivity host lets the fragment handle the event itself, while a
                    // HomeActivity host receives the fragment instead; any other host gets
                    // nothing.
                    if (networkFragment.requireActivity() !is MainActivity) {
                        if (networkFragment.isAdded && networkFragment.requireActivity() is HomeActivity) {
                            val activity: FragmentActivity = networkFragment.requireActivity()
                            (activity as HomeActivity).onNetworkAvailable(networkFragment)
                        }
                    } else {
                        networkFragment.onNetworkAvailable()
                    }
                }
            }
            2 -> {
                val fragment = target as DismissableDialogFragment
                // Dismissing with state loss allowed avoids an IllegalStateException if the host
                // state is already saved.
                if (fragment.isAdded && !fragment.isDetached) {
                    fragment.dismissAllowingStateLoss()
                }
            }
            3 -> {
                val activityRedirectFragment = target as ActivityRedirectFragment
                // The `isAdded` check guards `requireActivity`, which throws IllegalStateException
                // when the fragment is not attached.
                if (activityRedirectFragment.isAdded) {
                    val activity: Activity = activityRedirectFragment.requireActivity()
                    val intent = Intent(activity, HomeActivity::class.java)
                    // NEW_TASK with CLEAR_TASK clears the existing task so HomeActivity becomes
                    // its root, and `finish` then ends the current activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            // Does the same restart as kind 3, but starts from a NetworkFragment.
            4 -> {
                val networkFragment = target as NetworkFragment
                if (networkFragment.isAdded) {
                    val activity: Activity = networkFragment.requireActivity()
                    val intent = Intent(activity, HomeActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            5 -> {
                val amsComposeView = target as AmsComposeView
                // The minimum height becomes 40% of the current width, truncated: a width of 333
                // px gives 133.2, stored as 133. A width of 0 before layout gives 0.
                amsComposeView.minimumHeight = (amsComposeView.getWidth() * 0.4).toInt()
            }
        }
    }
}
