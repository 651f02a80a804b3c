package app.tasks

import app.bookmarks.AdLoadAction
import app.bookmarks.MonetizationFragment
import app.sections.ScheduledTask
import app.sync.SchedulingException
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.renvatia.tumkur.network.models.defaultData.AppMonetizationDataItem
import com.renvatia.tumkur.network.models.defaultData.DefaultData
import java.util.ArrayList

/**
 * Runnable whose work is selected by [kind]: an upload attempt (0) or loading the ad at [index].
 */
  class JobRunnable(val owner: Any, val payload: Any, val index: Int, val callback: Any, val kind: Int) : Runnable {
  override fun run() {
    when (kind) {
    0 -> {
      val transportContext =
        payload as TransportContext
      var attempt = index
      val onComplete =
        callback as Runnable
      val saver = owner as EventSaver
      val guard: SynchronizationGuard = saver.guard
      try {
        val eventStore: EventStore = saver.eventStore
        // The store task runs under the guard before the network check, so it happens whether or
        // not an upload follows.
        guard.runCriticalSection(ScheduledTask(eventStore, 3))
        val activeNetworkInfo: NetworkInfo? =
          (saver.context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
        // A missing or disconnected network hands the same attempt number to a retry task under
        // the guard instead of uploading.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
          saver.upload(transportContext, attempt)
        } else {
          guard.runCriticalSection(RetryTask(saver, transportContext, attempt))
        }
      } catch (ex: SchedulingException) {
        // Reschedule with the next attempt number.
        val workScheduler: WorkScheduler = saver.workScheduler
        attempt++
        workScheduler.schedule(transportContext, attempt)
      } finally {
        // onComplete runs on every path, including a SchedulingException or any other exception,
        // so the caller is always notified once.
        onComplete.run()
      }
    }
    else -> {
      val fragment = owner as MonetizationFragment
      val array = payload as ArrayList<AppMonetizationDataItem>
      val position = index
      // position must be a valid index into array, or this throws IndexOutOfBoundsException.
      val adUnitId: String = array[position].android_ad_unit_id
      // requireActivity throws if the fragment is not attached, so the ad action never runs for a
      // detached fragment.
      fragment.requireActivity()
      val action = AdLoadAction(fragment, position, array, callback as DefaultData)
      action.invoke()
}
}
  }
}
