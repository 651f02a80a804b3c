package app.tasks

import app.bookmarks.ActionListener
import app.bookmarks.MonetizationFragment
import app.bookmarks.PurchaseDetailsCoroutine
import app.coroutines.CoroutineLauncher
import app.metrics.DropReason
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.obvomex.baselibrary.webview.AMSWebView
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnFailureListener
import com.renvatia.tumkur.network.models.defaultData.DefaultData
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.AnrV2Integration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.cache.AndroidEnvelopeCache
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.fragment.SentryFragmentLifecycleCallbacks
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.protocol.SentryId
import io.sentry.util.HintUtils
import io.sentry.util.LazyEvaluator
import java.util.ArrayList
import java.util.UUID

/**
 * Shared callback implementation; [kind] selects which captured action runs,
 * [target] and [arg] are the values it was created with.
 */
  final class CallbackDispatcher(val kind: Int, val target: Any?, val arg: Any?) :
  SynchronizationGuard.CriticalSection<Any?>, ProductDetailsResponseListener, OnFailureListener,
  SwipeRefreshLayout.OnRefreshListener, HintUtils.SentryConsumer<Any>, Scope.IWithTransaction, ScopeCallback,
  LazyEvaluator.Evaluator<Any> {
  /**
   * Kinds 6 and 9 swap where the scope sits (arg for 6, target for 9). Any other kind expects a
   * navigation listener in target and a scope in arg, and a mismatch throws ClassCastException.
   */
  override fun accept(transaction: ITransaction?) {
    when (kind) {
    6 -> SentryGestureListener.d(arg as IScope, transaction, target as SentryGestureListener)
    9 -> SentryNavigationListener.c(target as IScope, arg as ITransaction, transaction)
    else -> SentryNavigationListener.a(
      target as SentryNavigationListener,
      arg as IScope,
      transaction
    )
}
  }
  /**
   * Every hint passed here must be an AnrV2Hint; any other type throws ClassCastException before
   * the cache is touched.
   */
  override fun accept(t: Any) {
    AndroidEnvelopeCache.e(
      target as AndroidEnvelopeCache,
      arg as SentryAndroidOptions,
      t as AnrV2Integration.AnrV2Hint
    )
  }
  override fun onProductDetailsResponse(billingResult: BillingResult, list: ArrayList<*>) {
    // Only response code 0 is processed. Any other code drops the list without logging, and an
    // empty list launches nothing.
    if (billingResult.responseCode == 0) {
      // One coroutine is launched per product, all in the listener's lifecycleScope, so they are
      // cancelled when that lifecycle ends.
      list.forEach { productDetails ->
        val listener = target as ActionListener
        CoroutineLauncher.launch(
          listener.lifecycleScope,
          null,
          0,
          PurchaseDetailsCoroutine(listener, arg as String, productDetails as ProductDetails, null),
          3
        )
      }
    }
  }
  override fun evaluate(): Any {
    return when (kind) {
      11 -> SentryId.a(target as SentryId, arg as UUID)
    else -> SentryId.c(target as SentryId, arg as String)
  }
  }
  /**
   * Both branches return null, so the critical section yields no value to its caller.
   */
  override fun execute(): Any? {
    when (kind) {
      0 -> (target as EventSaver).eventStore.d(arg as Iterable<Nothing>)
    else -> {
      val saver = target as EventSaver
      // Records every dropped-event count as an invalid payload for its key.
      for ((key, count) in arg as HashMap<String, Int>) {
        saver.metricsStore.recordDropped(count.toLong(), DropReason.INVALID_PAYLOD, key)
      }
    }
}
    return null
  }
  /**
   * The failure is only printed, and the fragment still continues with the default data it was
   * created with.
   */
  override fun onFailure(exception: Exception) {
    exception.printStackTrace()
    (target as MonetizationFragment).continueWithDefaultData(arg as DefaultData)
  }
  override fun onRefresh() {
    AMSWebView.b(target as AMSWebView, arg as SwipeRefreshLayout)
  }
  override fun run(scope: IScope) {
    when (kind) {
      7 -> SentryGestureListener.a(scope, arg as ITransaction, target as SentryGestureListener)
    else -> SentryFragmentLifecycleCallbacks.b(
      target as SentryFragmentLifecycleCallbacks,
      arg as Fragment,
      scope
    )
}
  }
}
