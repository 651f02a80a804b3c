package app.tasks

import app.home.CallbackDispatcher
import app.home.ProgressDismissLambda

import app.bookmarks.ActionListener
import app.bookmarks.CustomFieldForm
import app.bookmarks.FragmentTask
import app.bookmarks.HomeTabFragment
import app.bookmarks.ItemListFragment
import app.bookmarks.MonetizationFragment
import app.bookmarks.ObserverAdapter
import app.bookmarks.PagerPositionTask

import app.data.AppDataRequest
import app.data.SplashViewModel

import app.viewmodel.AuthState

import android.app.job.JobParameters
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.TransactionExecutor
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture

import com.obvomex.baselibrary.bottombar.DoubleClick
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.R.string as R_string
import com.google.android.material.datepicker.J_2
import com.google.android.material.datepicker.i_2
import com.google.common.util.concurrent.ListenableFuture
import com.renvatia.tumkur.databinding.FragmentGalleryBinding
import com.renvatia.tumkur.databinding.FragmentProductDetailsBinding
import com.renvatia.tumkur.databinding.LayoutCustomFieldTextareaBinding
import com.renvatia.tumkur.network.models.asyncDashboard.Image
import com.renvatia.tumkur.network.models.asyncDashboard.Value
import com.renvatia.tumkur.network.models.productDetail.ProductDetailsImageModel
import com.renvatia.tumkur.ui.activities.MainActivity
import com.onesignal.core.activities.PermissionsActivity
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import com.pusher.client.channel.impl.BaseChannel
import com.pusher.client.channel.impl.ChannelManager
import com.pusher.client.channel.impl.InternalChannel
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.connection.websocket.WebSocketConnection

import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * One Runnable serves many posted actions. kind picks the branch and fixes the types that target
 * and argument must have. A mismatch throws ClassCastException only when run() executes.
 */
class DispatchRunnable(
    val kind: Int, val target: Any, val argument: Any,
) : Runnable {
    /**
     * Any kind not listed, including negatives and values above 28, falls into the else branch.
     */
    override fun run() {
        when (kind) {
            // false tells the scheduler this job needs no rescheduling.
            0 -> {
                (target as JobInfoSchedulerService).jobFinished(
                    argument as JobParameters,
                    false
                )
            }

            // Both the label and the value field of the textarea binding get the same styling.
            1 -> {
                (target as CustomFieldForm).styleField((argument as LayoutCustomFieldTextareaBinding).tvLabel)
                target.styleField(argument.etValue)
            }

            2 -> {
                (target as CustomFieldForm).styleField(argument as CheckBox)
            }

            3 -> {
                (target as CustomFieldForm).styleField(argument as AutoCompleteTextView)
            }

            // Moves the gallery pager to the selected image, then marks that same index as
            // selected in imageList.
            4 -> {
                (target as HomeTabFragment).let { it1 ->
                    (it1.requireBinding() as FragmentGalleryBinding).viewPager.currentItem =
                        (argument as ProductDetailsImageModel).selectedImage
                    it1.selectImage(
                        (argument as ProductDetailsImageModel).selectedImage,
                        it1.imageList
                    )
                }
            }

            // target must hold at least one Value, since first() throws on an empty list. An id of
            // -1 means the value has no image, and nothing is done.
            5 -> {
                (target as ArrayList<*>).let { it1 ->
                    val id: Long = (it1.first() as Value).image?.id ?: -1L
                    if (id == -1L) {
                        //ignore
                    } else {
                        val actionListener = argument as ActionListener
                        // Current product images
                        val images = (actionListener.viewModel() as AppDataRequest).productDetail().images
                        // Null product images leave everything unchanged.
                        images?.let { it2 ->
                            var found = false
                            // If the image is already among the product images, the adapter is
                            // refreshed and the pager is moved to its index.
                            for ((index, image) in it2.withIndex()) {
                                if (image.id == id) {
                                    // Invalidate adapter
                                    try {
                                        actionListener.adapter.setImages(
                                            it2
                                        )
                                        (actionListener.requireBinding() as FragmentProductDetailsBinding).viewPager.post(
                                            PagerPositionTask(
                                                actionListener,
                                                index, 0
                                            )
                                        )
                                        actionListener.galleryViewModel().imageModel.value = ProductDetailsImageModel(
                                            0,
                                            it2
                                        )
                                    } catch (e: Exception) {
                                        // A failed refresh is only printed. found is still set, so
                                        // the image is not added again.
                                        e.printStackTrace()
                                    }
                                    found = true

                                    break
                                }
                            }
                            // If the image is not found, it goes in front of a copy of the list,
                            // so the viewmodel's own list is not changed. For example, [A, B] with
                            // image C becomes [C, A, B].
                            if (!found && (it1.first() as Value).image != null) {
                                val addedImages = ArrayList(it2)
                                // Put the value's image at the front of the list
                                addedImages.add(
                                    0,
                                    Image(
                                        id = (it1.first() as Value).image!!.id,
                                        date_created = (it1.first() as Value).image!!.date_created,
                                        date_created_gmt = (it1.first() as Value).image!!.date_created_gmt,
                                        date_modified = (it1.first() as Value).image!!.date_modified,
                                        date_modified_gmt = (it1.first() as Value).image!!.date_modified_gmt

                                        ,
                                        name = (it1.first() as Value).image!!.name,
                                        src = (it1.first() as Value).image!!.src,
                                        alt = (it1.first() as Value).image!!.alt,
                                        content_type = (it1.first() as Value).image!!.src
                                    )
                                )

                                // Invalidate adapter
                                actionListener.adapter.setImages(
                                    addedImages
                                )
                                (actionListener.requireBinding() as FragmentProductDetailsBinding).viewPager.post(
                                    FragmentTask(
                                        actionListener,
                                        3
                                    )
                                )
                                // Index 0 matches the image just inserted at the front.
                                actionListener.galleryViewModel().imageModel.value = ProductDetailsImageModel(
                                    0,
                                    addedImages
                                )
                            }
                        }
                    }
                }
            }

            6 -> {
                (target as ItemListFragment).itemAdapter?.let {
                    // The whole list is replaced and every row is redrawn. Nothing happens when
                    // itemAdapter is null.
                    it.items = argument.uncheckedCast()
                    it.notifyDataSetChanged()
                }
            }

            7 -> {
                val monetizationFragment = target as MonetizationFragment
                // The auth state is applied only while the fragment is attached and has an
                // activity.
                if (monetizationFragment.isAdded && monetizationFragment.activity != null) {
                    val it = argument as AuthState
                    if (monetizationFragment.isAdded) {
                        monetizationFragment.applyAuthState(it)
                    }
                }

            }

            8 -> {
                // Observing with viewLifecycleOwner ties the observer to the fragment's view, so
                // it stops when the view is destroyed.
                val monetizationFragment = target as MonetizationFragment
                (monetizationFragment.viewModel() as SplashViewModel)
                    .state
                    .observe(monetizationFragment.viewLifecycleOwner,
                        ObserverAdapter(
                            CallbackDispatcher(
                                23,
                                monetizationFragment,
                                argument as ProgressDismissLambda
                            ), 25
                        )
                    )

            }

            9 -> {
                val monetizationFragment = target as MonetizationFragment
                // isAdded is checked first, so requireActivity() is not reached on a detached
                // fragment. It would throw there.
                if (monetizationFragment.isAdded && monetizationFragment.requireActivity() is MainActivity) {
                    val mContext = monetizationFragment.requireActivity() as MainActivity
                    // argument is a Ref.ObjectRef whose element is the language code as a String.
                    val languageToLoad =
                        (argument as Ref.ObjectRef<*>).element as String

                    val resources: Resources = mContext.resources
                    val metrics: DisplayMetrics = resources.displayMetrics
                    val locale = Locale(languageToLoad)
                    // This changes the process-wide default locale, so later locale-dependent
                    // formatting elsewhere follows it too.
                    Locale.setDefault(locale)
                    val config: Configuration = resources.configuration
                    // The direction comes from the locale. For example, "ar" gives RTL and "en"
                    // gives LTR.
                    config.setLayoutDirection(locale)
                    resources.updateConfiguration(config, metrics)

                    // The decor view and AMSColorUtils are always set together, so both agree on
                    // the direction.
                    if (config.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        mContext.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                        AMSColorUtils.setRTL(true)
                    } else {
                        AMSColorUtils.setRTL(false)
                        mContext.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    }
                }
            }

            // Kinds 10 to 28, except 23, and the else branch only forward target and argument to a
            // static helper of the named class. They are passed in the order and with the types
            // that helper takes.
            10 -> {
                PermissionsActivity.a(
                    target as IntArray,
                    argument as PermissionsActivity
                )
            }

            11 -> {
                TrustedWebActivityServiceConnectionPool.a(
                    target as TrustedWebActivityServiceConnectionPool,
                    argument as Uri,
                )
            }

            12 -> {
                ViewTransition.a(
                    target as ViewTransition,
                    argument as Array<View>,
                )
            }

            13 -> {
                ResourcesCompat.FontCallback.a(
                    target as ResourcesCompat.FontCallback,
                    argument as Typeface,
                )
            }

            14 -> {
                DispatchQueue.a(target as DispatchQueue, argument as Runnable)
            }

            15 -> {
                ProfileInstallerInitializer.a(
                    target as ProfileInstallerInitializer,
                    argument as Context,
                )
            }

            16 -> {
                TransactionExecutor.a(target as Runnable, argument as TransactionExecutor)
            }

            17 -> {
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                    target as ExtensionEmbeddingBackend.SplitListenerWrapper,
                    argument as ArrayList<*>,
                )
            }

            18 -> {
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                    target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper,
                    argument as WindowLayoutInfo,
                )
            }

            19 -> {
                WorkerWrapper.a(target as WorkerWrapper, argument as ListenableFuture<*>)
            }

            20 -> {
                ConstraintTracker.a(
                    target as List<*>,
                    argument as ConstraintTracker<*>,
                )
            }

            21 -> {
                WorkForegroundRunnable.a(
                    target as WorkForegroundRunnable,
                    argument as SettableFuture<*>,
                )
            }

            22 -> {
                DoubleClick.a(target as DoubleClick, argument as View)
            }

            // Builds a three-line error on the text layout: the invalid-format message, the
            // expected format, and an example built from the current time. Non-breaking spaces
            // keep the format and the example from wrapping mid-text.
            23 -> {
                val tiLayout = (target as i_2).c
                val resources = tiLayout.context.resources
                val errorString = String.format(
                    resources.getString(R_string.mtrl_picker_invalid_format_use),
                    (argument as String).replace(' ', '\u00A0')
                )
                val replace = resources.getString(R_string.mtrl_picker_invalid_format)
                val example = resources.getString(R_string.mtrl_picker_invalid_format_example)
                tiLayout.error = "$replace\n$errorString\n${
                    String.format(
                        example,
                        target.e.format(
                            Date(J_2.f().timeInMillis)
                        ).replace(' ', '\u00A0')
                    )
                }"
                target.a()
            }

            24 -> {
                BaseChannel.a(
                    target as SubscriptionEventListener,
                    argument as PusherEvent,
                )
            }

            25 -> {
                ChannelManager.b(target as InternalChannel, argument as Exception)
            }

            26 -> {
                WebSocketConnection.g(
                    target as ConnectionEventListener,
                    argument as ConnectionStateChange,
                )
            }

            27 -> {
                WebSocketConnection.c(
                    target as WebSocketConnection,
                    argument as Exception,
                )
            }

            28 -> {
                FragmentStrictMode.b(
                    target as FragmentStrictMode.Policy,
                    argument as Violation,
                )
            }

            else -> {
                // The else branch needs target to be a String.
                FragmentStrictMode.a(target as String, argument as Violation)
            }
        }
    }
}

// Casts to whatever type the receiving property expects.
@Suppress("UNCHECKED_CAST")
private fun <T> Any.uncheckedCast(): T = this as T
