package app.tasks

import app.bookmarks.ActivityRedirectFragment
import app.bookmarks.DismissableDialogFragment
import app.bookmarks.NetworkFragment
import app.sections.ScheduledTask
import app.sidesheet.SideSheetSettleRunnable
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.content.ContextCompat
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.paging.LivePagedList
import androidx.room.RoomTrackingLiveData
import androidx.room.`RoomTrackingLiveData$observer$1`
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.CoroutineWorker
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.composeview.AmsComposeView
import com.obvomex.baselibrary.custompages.AMSPageDetailView
import com.obvomex.baselibrary.custompages.`AMSPageDetailView$createCodeView$1`
import com.obvomex.baselibrary.webview.AMSWebView
import com.obvomex.baselibrary.webview.JavaScriptInterface
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.installations.FirebaseInstallations
import com.renvatia.tumkur.ui.activities.HomeActivity
import com.renvatia.tumkur.ui.activities.MainActivity
import com.onesignal.common.threading.Waiter
import com.onesignal.core.internal.application.impl.ApplicationService
import com.onesignal.core.internal.purchases.impl.TrackGooglePurchase
import com.pusher.client.channel.impl.BaseChannel

/**
 * Runnable whose action on [target] is selected by [kind].
 */
  class ActionRunnable(val target: Any, val kind: Int) : Runnable {
  override fun run() {
    val d = target
    when (kind) {
    10 -> Fragment.f(d as Fragment)
    11 -> LivePagedList.a(d as LivePagedList<*>)
    12 -> `RoomTrackingLiveData$observer$1`.a(d as RoomTrackingLiveData<*>)
    13 -> CoroutineWorker.a(d as CoroutineWorker)
    14 -> BottomSheetCommonFragment.g(d as BottomSheetCommonFragment)
    15 -> `AMSPageDetailView$createCodeView$1`.a(d as AMSPageDetailView)
    16 -> AMSWebView.g(d as SwipeRefreshLayout)
    17 -> JavaScriptInterface.a(d as JavaScriptInterface)
    18 -> MaterialButton.a(d as MaterialButton)
    19 -> (d as CarouselLayoutManager).r()
    20 -> {
      val editText = d as EditText
      editText.requestFocus()
      // Focus comes first. The keyboard request (kind 21) is posted to run later, so the view
      // already holds focus when the input method is asked to show.
      editText.post(ActionRunnable(editText, 21))
    }
    21 -> {
     val editText = d as View
      // Kind 21 accepts any View, not only an EditText.
      val inputMethodManager: InputMethodManager = ContextCompat.getSystemService<InputMethodManager>(editText.context, InputMethodManager::class.java) as InputMethodManager
      inputMethodManager.showSoftInput(editText, 1)
    }
    22 -> {
      val tracker = d as SideSheetSettleRunnable
      // Clearing the flag first lets a later settle request post this runnable again.
      tracker.isPosted = false
      val behavior = tracker.behavior as SideSheetBehavior<View>
      val dragHelper = behavior.k
      // Settling continues while the drag helper still reports motion. Otherwise the target state
      // is applied only when behavior.j equals 2.
      if (dragHelper != null && dragHelper.continueSettling(true)) {
        tracker.continueSettlingToState(tracker.targetState)
      } else if (behavior.j == 2) {
        behavior.f(tracker.targetState)
      }
    }
    23 -> {
      val delegate = d as com.google.android.material.textfield.c
      delegate.t(true)
    }
    24 -> {
      val dropdownDelegate = d as com.google.android.material.textfield.i_2
      val isPopupShowing = dropdownDelegate.h.isPopupShowing
    dropdownDelegate.t(isPopupShowing)
      // The popup state is passed to t before it is stored in m.
      dropdownDelegate.m = isPopupShowing
    }
    25 -> (d as TextInputLayout).g.requestLayout()
    0 -> {
      val scheduler = d as TaskScheduler
      scheduler.guard.runCriticalSection(ScheduledTask(scheduler, 4))
    }
    1 -> {
      val mainActivity = d as MainActivity
      val networkFragment: NetworkFragment = mainActivity.networkListener
    // Nothing happens unless the fragment is added. From MainActivity the fragment is notified
    // directly, and from any other activity only HomeActivity forwards the event.
    if (networkFragment.isAdded) {
        if (networkFragment.requireActivity() !is MainActivity) {
          if (networkFragment.isAdded && networkFragment.requireActivity() is HomeActivity) {
            val activity: FragmentActivity = networkFragment.requireActivity()
            (activity as HomeActivity).onNetworkAvailable(networkFragment)
          }
          MainActivity.launchCount
        } else {
          networkFragment.onNetworkAvailable()
        }
      }
    }
    2 -> {
      val fragment = d as DismissableDialogFragment
      // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws after
      // state is saved. The checks skip fragments already removed or detached.
      if (fragment.isAdded && !fragment.isDetached) {
        fragment.dismissAllowingStateLoss()
      }
    }
    3 -> {
      val activityRedirectFragment = d as ActivityRedirectFragment
      // isAdded is checked first because requireActivity throws for an unattached fragment.
      if (activityRedirectFragment.isAdded) {
        val mainActivity2: Activity = activityRedirectFragment.requireActivity()
        val intent = Intent(mainActivity2, HomeActivity::class.java)
        intent.flags = 805339136
        mainActivity2.startActivity(intent)
        // Finishing after starting HomeActivity keeps Back from returning to this screen.
        mainActivity2.finish()
      }
    }
    4 -> {
      val networkFragment = d as NetworkFragment
      if (networkFragment.isAdded) {
        val activity: Activity = networkFragment.requireActivity()
        val intent = Intent(activity, HomeActivity::class.java)
        intent.flags = 805339136
        activity.startActivity(intent)
        activity.finish()
      }
    }
    5 -> {
      val amsComposeView = d as AmsComposeView
      // Minimum height is 40% of the current width: a width of 500 px gives 200 px. The width is 0
      // before layout, which gives 0.
      amsComposeView.minimumHeight = (amsComposeView.getWidth() * 0.4).toInt()
    }
    6 -> RippleHostView.a(d as RippleHostView)
    7 -> TextInputServiceAndroid.a(d as TextInputServiceAndroid)
    8 -> Carousel.a(d as Carousel)
    9 -> DefaultSpecialEffectsController.g(d as ArrayList<*>)
    26 -> FirebaseInstallations.d(d as FirebaseInstallations)
    27 -> ApplicationService.b(d as Waiter)
    28 -> TrackGooglePurchase.a(d as TrackGooglePurchase)
    else -> BaseChannel.b(d as BaseChannel)
}
  }
}
