/*
 * Packs many unrelated callbacks into one Runnable so they can be posted or scheduled as a single
 * type. The integer kind picks a branch, and target and argument are cast to that branch's types
 * only when run() executes, so a wrong pairing throws ClassCastException at that point rather than
 * when the object is built. Kind 0 finishes a scheduler job, and kinds 1 to 3 style custom-field
 * views. Kind 4 syncs a gallery pager, kind 5 reconciles a selected value's image with the product
 * images, and kind 6 refreshes a list adapter. Kinds 7 to 9 act on a MonetizationFragment.
 */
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
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox

import com.obvomex.baselibrary.utils.AMSColorUtils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.renvatia.tumkur.databinding.FragmentGalleryBinding
import com.renvatia.tumkur.databinding.FragmentProductDetailsBinding
import com.renvatia.tumkur.databinding.LayoutCustomFieldTextareaBinding
import com.renvatia.tumkur.network.models.asyncDashboard.Image
import com.renvatia.tumkur.network.models.asyncDashboard.Value
import com.renvatia.tumkur.network.models.productDetail.ProductDetailsImageModel
import com.renvatia.tumkur.ui.activities.MainActivity

import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * Both target and argument are typed as Any so one class can carry every case. The caller must
 * supply the exact types that the chosen kind's branch casts them to.
 */
class DispatchRunnable(
    val kind: Int, val target: Any, val argument: Any,
) : Runnable {
    /**
     * Any kind not listed, including negatives and values above 9, does nothing.
     */
    override fun run() {
        when (kind) {
            // Passing false tells the job scheduler that the work is done and should not be
            // rescheduled.
            0 -> {
                (target as JobInfoSchedulerService).jobFinished(
                    argument as JobParameters,
                    false
                )
            }

            1 -> {
                (target as CustomFieldForm).styleField((argument as LayoutCustomFieldTextareaBinding).tvLabel)
                // The earlier as-casts smart-cast target and argument, which lets this line use
                // them typed. Both the label and the value field get the same styling.
                target.styleField(argument.etValue)
            }

            2 -> {
                (target as CustomFieldForm).styleField(argument as CheckBox)
            }

            3 -> {
                (target as CustomFieldForm).styleField(argument as AutoCompleteTextView)
            }

            4 -> {
                (target as HomeTabFragment).let { gallery ->
                    (gallery.requireBinding() as FragmentGalleryBinding).viewPager.currentItem =
                        (argument as ProductDetailsImageModel).selectedImage
                    // The pager and the gallery selection use the same selectedImage index, which
                    // keeps the visible page and the highlighted image in step.
                    gallery.selectImage(
                        (argument as ProductDetailsImageModel).selectedImage,
                        gallery.imageList
                    )
                }
            }

            5 -> {
                (target as ArrayList<*>).let { values ->
                    val id: Long = (values.first() as Value).image?.id ?: -1L
                    if (id == -1L) {
                        //ignore
                    } else {
                        val actionListener = argument as ActionListener
                        // Current product images
                        val images = (actionListener.viewModel() as AppDataRequest).productDetail().images
                        images?.let { productImages ->
                            var found = false
                            // Looks for a product image whose id matches the value's image. On a
                            // match it resets the adapter, posts a PagerPositionTask for that
                            // index, and republishes the unchanged list with selection 0.
                            for ((index, image) in productImages.withIndex()) {
                                if (image.id == id) {
                                    // Invalidate adapter
                                    try {
                                        actionListener.adapter.setImages(
                                            productImages
                                        )
                                        (actionListener.requireBinding() as FragmentProductDetailsBinding).viewPager.post(
                                            PagerPositionTask(
                                                actionListener,
                                                index, 0
                                            )
                                        )
                                        actionListener.galleryViewModel().imageModel.value = ProductDetailsImageModel(
                                            0,
                                            productImages
                                        )
                                    } catch (e: Exception) {
                                        // A failure while refreshing is only printed, and found is
                                        // still set, so the prepend path below is skipped.
                                        e.printStackTrace()
                                    }
                                    found = true

                                    break
                                }
                            }
                            // With no match, the value's image is copied into a new Image and
                            // placed first. For example, product images [A, B] and value image C
                            // become [C, A, B].
                            if (!found && (values.first() as Value).image != null) {
                                // The constructor copies the list, so the view model's own images
                                // list is left unchanged.
                                val addedImages = ArrayList(productImages)
                                // Put the value's image at the front of the list
                                addedImages.add(
                                    0,
                                    Image(
                                        id = (values.first() as Value).image!!.id,
                                        date_created = (values.first() as Value).image!!.date_created,
                                        date_created_gmt = (values.first() as Value).image!!.date_created_gmt,
                                        date_modified = (values.first() as Value).image!!.date_modified,
                                        date_modified_gmt = (values.first() as Value).image!!.date_modified_gmt

                                        ,
                                        name = (values.first() as Value).image!!.name,
                                        src = (values.first() as Value).image!!.src,
                                        alt = (values.first() as Value).image!!.alt,
                                        content_type = (values.first() as Value).image!!.content_type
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
                                // Selection 0 points at the image that was just prepended.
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
                    // The argument's element type is not checked here, so a wrong list type fails
                    // only when the adapter reads an item.
                    it.items = argument.uncheckedCast()
                    it.notifyDataSetChanged()
                }
            }

            7 -> {
                val monetizationFragment = target as MonetizationFragment
                // The argument is cast and applied only while the fragment is attached to a live
                // activity.
                if (monetizationFragment.isAdded && monetizationFragment.activity != null) {
                    val state = argument as AuthState
                    if (monetizationFragment.isAdded) {
                        monetizationFragment.applyAuthState(state)
                    }
                }

            }

            8 -> {
                // Observing with the view lifecycle owner ties the subscription to the fragment's
                // view, so it ends when that view is destroyed.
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
                // The locale switch runs only when the fragment is attached to a MainActivity.
                if (monetizationFragment.isAdded && monetizationFragment.requireActivity() is MainActivity) {
                    val activity = monetizationFragment.requireActivity() as MainActivity
                    // The argument must be a Ref.ObjectRef whose element is a language code
                    // String.
                    val languageToLoad =
                        (argument as Ref.ObjectRef<*>).element as String

                    val resources: Resources = activity.resources
                    val metrics: DisplayMetrics = resources.displayMetrics
                    val locale = Locale(languageToLoad)
                    // setDefault changes the default locale for the whole process, not just this
                    // activity.
                    Locale.setDefault(locale)
                    val config: Configuration = resources.configuration
                    // The layout direction follows the locale. For example, "ar" yields
                    // right-to-left and "en" yields left-to-right.
                    config.setLayoutDirection(locale)
                    resources.updateConfiguration(config, metrics)

                    // The decor view and the AMSColorUtils RTL flag are set together so both
                    // follow the direction the locale produced.
                    if (config.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                        AMSColorUtils.setRTL(true)
                    } else {
                        AMSColorUtils.setRTL(false)
                        activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    }
                }
            }
        }
    }
}

// Casts to whatever type the receiving property expects.
// Unlike `as` to a function type, it doesn't check the arity, which Compose's lambdas report as 2 whatever theirs is.
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.uncheckedCast(): T = this as T
