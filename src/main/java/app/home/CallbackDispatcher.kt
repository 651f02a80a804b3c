/*
 * Routes many single-argument callbacks through one Function1 class: the constructor's case number
 * picks a branch in invoke, and that branch casts the captured receiver and payload, plus the call
 * argument, to the types it expects. Most branches forward a selected Value or a text label to
 * another callback, or update a view and then hand the rest of the work on. The rest handle
 * network Resource results for settings, the side menu and shipping methods. Some branches pass
 * their work to other numbered helpers (DispatchRunnable, LanguageCallback, FragmentLambda,
 * StaticModelCallback), which are built with their own case numbers. No state is kept between
 * calls apart from the three constructor values.
 */
package app.home

import app.adapters.CouponView
import app.adapters.LanguageCallback
import app.adapters.LanguageTarget
import app.adapters.OrderContext
import app.bookmarks.ActionListener
import app.bookmarks.FilterListener
import app.fragments.FragmentLambda
import app.bookmarks.MonetizationFragment
import app.bookmarks.NetworkFragment
import app.fragments.PagingListContent
import app.fragments.PairAction
import app.fragments.ProductDetailsFragment
import app.fragments.ProductListContent
import app.fragments.ShippingFragment
import app.fragments.SideMenuFragment
import app.fragments.StringCallback
import app.fragments.TextCallback
import app.fragments.TripleAction
import app.fragments.ValueAction
import app.fragments.CartActions
import app.utils.HomeUtils
import app.tasks.DispatchRunnable
import app.tasks.uncheckedCast
import app.coroutines.CoroutineLauncher

import android.text.Html
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.compose.LazyPagingItems

import com.obvomex.baselibrary.model.AMSSideMenuItem
import com.obvomex.baselibrary.shipping.AMSShippingComposeValue
import com.obvomex.baselibrary.shipping.AMSShippingListComposeValue
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.google.gson.Gson
import com.renvatia.tumkur.R
import com.renvatia.tumkur.databinding.FragmentDefaultErrorBinding
import com.renvatia.tumkur.databinding.FragmentMenuBinding
import com.renvatia.tumkur.databinding.FragmentProductDetailsBinding
import com.renvatia.tumkur.databinding.FragmentShippingMethodBinding
import com.renvatia.tumkur.databinding.FragmentWishListBinding
import com.renvatia.tumkur.databinding.LayoutCustomFieldTextareaBinding
import com.renvatia.tumkur.network.ApiData
import com.renvatia.tumkur.network.Resource
import com.renvatia.tumkur.network.models.asyncDashboard.Value
import com.renvatia.tumkur.network.models.cart.CartProductItem
import com.renvatia.tumkur.network.models.cart.CouponsAppliedProduct
import com.renvatia.tumkur.network.models.customMenu.CustomMenu
import com.renvatia.tumkur.network.models.defaultData.DefaultData
import com.renvatia.tumkur.network.models.order.CreateOrderResponse
import com.renvatia.tumkur.network.models.shipping.ShippingMethodResponse
import com.renvatia.tumkur.ui.activities.HomeActivity
import com.renvatia.tumkur.ui.activities.MainActivity

import java.math.BigDecimal

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/**
 * Single-argument callback shared by several screens; [caseIndex] selects which
 * callback runs, [receiver] and [payload] are the values it captured.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(
    @JvmField val caseIndex: Int,
    @JvmField val receiver: Any?,
    @JvmField val payload: Any?,
) : Function1<Any?, Any?> {
    /**
     * caseIndex fixes the types of receiver, payload and p1; every cast below is unchecked, so a
     * dispatcher built with values that don't match its case throws ClassCastException when
     * invoked. Every case returns Unit.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // The call argument is ignored here; the payload function is wrapped in a LaunchBlock
            // and started inside the receiver's coroutine scope.
            CoroutineLauncher.launch(
                receiver as CoroutineScope,
                null,
                0,
                LaunchBlock(payload as Function1<Any?, Any?>, null),
                3,
            )
            Unit
        }

        1 -> {
            // The overlay is hidden before the flag reaches the payload, so it is gone whichever
            // way the download went.
            val success = p1 as Boolean
            (receiver as MainActivity).progressOverlay.visibility = View.GONE
            (payload as LanguageDownloadState).invoke(success)
            Unit
        }

        2 -> {
            // The id is turned into a string and a null name into an empty string; for id 42 with
            // no name the action gets ("42", "").
            val selected = payload as Value
            (receiver as PairAction).invoke(
                selected.id.toString(),
                selected.name ?: "",
            )
            Unit
        }

        3 -> {
            // Same forwarding as the case above, kept as a separate case number.
            val selected = payload as Value
            (receiver as PairAction).invoke(
                selected.id.toString(),
                selected.name ?: "",
            )
            Unit
        }

        4 -> {
            val languageResult = p1 as Pair<*, *>
            // The download starts only when the pair's first element is true. The product name and
            // the pair's second element go to the download, and the outcome goes to a
            // LanguageCallback built with case 1.
            if (languageResult.first as Boolean) {
                AMSLanguageUtils.downloadLanguageModelWithSourceString(
                    (receiver as CartProductItem).name,
                    languageResult.second as String,
                    LanguageCallback(payload as LanguageTarget, 1),
                )
            }
            Unit
        }

        5 -> {
            // Builds the label and coupon code as two coloured spans. With label "Coupon" and code
            // "SAVE10" the HTML is <font color=#e4e4e4>Coupon:</font> <font
            // color=#58d16c>SAVE10</font>.
            val label = p1 as String
            (receiver as CouponView).couponText.setText(
                Html.fromHtml(
                    StringBuilder("<font color=#e4e4e4>").append(label)
                        .append(":</font> <font color=#58d16c>")
                        .append((payload as CouponsAppliedProduct.CouponProperties).code)
                        .append("</font>")
                        .toString(),
                    Html.FROM_HTML_MODE_COMPACT,
                )
            )
            Unit
        }

        6 -> {
            // The call argument is ignored; the stored order response goes to the context's action
            // with false as its second argument and the context's own flag as its third.
            val orderContext = receiver as OrderContext
            orderContext.action.invoke(payload as CreateOrderResponse, false, orderContext.flag)
            Unit
        }

        7 -> {
            val selected = payload as Value
            (receiver as ValueAction).invoke(selected)
            Unit
        }

        8 -> {
            // Like cases 2 and 3, with the count added as a third string; id 7, name "Shoes",
            // count 3 gives ("7", "Shoes", "3").
            val selected = payload as Value
            (receiver as TripleAction).invoke(
                selected.id.toString(),
                selected.name ?: "",
                selected.count.toString(),
            )
            Unit
        }

        9 -> {
            val selected = payload as Value
            (receiver as ValueAction).invoke(selected)
            Unit
        }

        10 -> {
            val label = p1 as String
            val binding = receiver as LayoutCustomFieldTextareaBinding
            // The label is set first and the follow-up is posted to the view's queue, so it runs
            // after the current UI work, once the new text is in place.
            binding.tvLabel.text = label
            binding.tvLabel.post(DispatchRunnable(1, payload as TextCallback, binding))
            Unit
        }

        11 -> {
            val label = p1 as String
            val view = receiver as AutoCompleteTextView
            // Same deferral as case 10, but the label goes into the hint and the runnable uses
            // case 3.
            view.hint = label
            view.post(DispatchRunnable(3, payload as TextCallback, view))
            Unit
        }

        12 -> {
            val label = p1 as String
            val box = receiver as CheckBox
            // Same deferral pattern, with the label as the checkbox text and runnable case 2.
            box.text = label
            box.post(DispatchRunnable(2, payload as TextCallback, box))
            Unit
        }

        13 -> {
            // The field shows the text before the callback gets the same string.
            val text = p1 as String
            (receiver as EditText).setText(text)
            (payload as StringCallback).invoke(text)
            Unit
        }

        14 -> {
            // Same as case 13, but the text goes to a plain function.
            val text = p1 as String
            (receiver as EditText).setText(text)
            (payload as Function1<Any?, Any?>).invoke(text)
            Unit
        }

        15 -> {
            val result = p1 as Resource<*>
            // On success the whole result value is stored as settings JSON and the progress is
            // dismissed. Any other result only stops the swipe-refresh spinner and leaves the
            // progress lambda uncalled.
            if (result is Resource.Success<*>) {
                ApiData.instance.setSettingsData(
                    (receiver as NetworkFragment).requireContext(),
                    Gson().toJson(result.value),
                )
                (payload as ProgressDismissLambda).invoke()
            } else {
                ((receiver as NetworkFragment).binding as FragmentDefaultErrorBinding).swipeRefresh.isRefreshing = false
            }
            Unit
        }

        16 -> {
            val selected = receiver as CartProductItem
            // Nothing is added when the item has no original product; otherwise that product is
            // added to the cart together with the item's attributes.
            if (selected.originalProduct != null) {
                (payload as CartActions).addToCart(selected.originalProduct!!, selected.attributes)
            }
            Unit
        }

        17 -> {
            val result = p1 as Resource<*>?
            if (result != null) {
                val sideMenuFragment = receiver as SideMenuFragment
                (sideMenuFragment.binding as FragmentMenuBinding).progressBar.visibility = View.GONE
                if (result is Resource.Success<*>) {
                    // New entries are appended to the payload list, so anything already in it
                    // stays ahead of them.
                    val menuItems = payload as ArrayList<AMSSideMenuItem>
                    (result.value as CustomMenu).forEachIndexed { index, item ->
                        val menuItem = AMSSideMenuItem()
                        menuItem.itemName = item.title
                        // Each item's position is its index in the custom menu as a string, so the
                        // third entry gets "2". Every item gets status 1 and is marked as not
                        // custom.
                        menuItem.itemPosition = index.toString()
                        menuItem.itemStatus = 1
                        menuItem.itemType = item.type
                        menuItem.itemUrl = item.url
                        menuItem.postType = item.post_type
                        menuItem.sideMenuSubItemList =
                            SideMenuFragment.subItems(item.children)
                        menuItem.itemObject = item.`object`
                        menuItem.itemObjectId = item.object_id
                        menuItem.isCustomPro = false
                        menuItems.add(menuItem)
                    }
                    // The side menu is rebuilt from the whole list before refresh is called.
                    sideMenuFragment.sideMenu!!.createMenuItems(menuItems)
                    sideMenuFragment.refresh()
                } else {
                    sideMenuFragment.refresh()
                }
            }
            Unit
        }

        18 -> {
            // Appends the rating count in brackets to the label; "Reviews" with 12 ratings gives
            // "Reviews (12)".
            val label = p1 as String
            ((receiver as ActionListener).binding as FragmentProductDetailsBinding)
                .tvCustomerReviews.text = StringBuilder(label).append(" (")
                .append((payload as Value).rating_count)
                .append(')')
                .toString()
            Unit
        }

        19 -> {
            val scope = p1 as LazyListScope
            // The item count is the list's size when this runs, and each index is drawn by
            // ProductListContent through a composable lambda with a fixed key.
            val productListContent = ProductListContent(receiver as List<*>, payload as ProductDetailsFragment)
            scope.items(
                (receiver as List<*>).size,
                itemContent = composableLambdaInstance(
                    -804365643,
                    true,
                    productListContent,
                ).uncheckedCast(),
            )
            Unit
        }

        20 -> {
            val scope = p1 as LazyListScope
            // Same as case 19, but the count comes from the paging items' current itemCount and
            // rows are drawn by PagingListContent.
            val pagingListContent = PagingListContent(payload as ProductDetailsFragment, receiver as LazyPagingItems<*>)
            scope.items(
                (receiver as LazyPagingItems<*>).itemCount,
                itemContent = composableLambdaInstance(
                    -415724802,
                    true,
                    pagingListContent,
                ).uncheckedCast(),
            )
            Unit
        }

        21 -> {
            val result = p1 as Resource<*>
            when (result) {
                is Resource.Success<*> -> {
                    val fragment = receiver as ShippingFragment
                    (fragment.binding as FragmentShippingMethodBinding).shimmerView.visibility = View.GONE
                    // A null or empty method list counts as no data. A toast is shown only while
                    // the fragment is added, and the screen then goes back either way.
                    if (result.value as List<ShippingMethodResponse>? == null ||
                        (result.value as List<ShippingMethodResponse>).isEmpty()
                    ) {
                        val noData = fragment.getResources().getString(R.string.no_data)
                        if (fragment.isAdded) {
                            Toast.makeText(fragment.requireContext(), noData, Toast.LENGTH_SHORT).show()
                        }
                        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    } else {
                        // The methods are appended to the fragment's own list, so repeated
                        // successes add to it.
                        fragment.shippingMethods.addAll(result.value as List<ShippingMethodResponse>)
                        val shippingItems = ArrayList<AMSShippingListComposeValue>()
                        (result.value as List<ShippingMethodResponse>).forEach {
                            val item = AMSShippingListComposeValue()
                            item.id = it.id
                            item.title = it.title
                            item.method_id = it.method_id
                            // "incl": shown price includes tax
                            if ((payload as Ref.ObjectRef<*>).element == "incl") {
                                item.price = BigDecimal(it.cost).add(BigDecimal(it.tax)).toString()
                            } else {
                                item.price = it.cost
                            }
                            item.currencySymbol =
                                AMSViewUtils.asHtmlString2(HomeUtils.defaultData?.currency_symbol)
                            shippingItems.add(item)
                        }
                        val composeValue = AMSShippingComposeValue()
                        composeValue.buttonColor =
                            AMSThemeColorUtils.getButtonBackColor(AMSColorUtils.getButtonBackgroundColor())
                        // The first colour in the custom text colour list is used only when the
                        // model, its list and the first entry are present; otherwise textColor
                        // keeps its default.
                        AMSColorUtils.getButtonCustomTextColor()?.let { colorModel ->
                            colorModel.colorList?.let { list ->
                                if (list.isNotEmpty()) {
                                    composeValue.textColor = list.first()
                                }
                            }
                        }
                        // The translated title is delivered to the compose value through a
                        // callback, while the list below is created at once from the same compose
                        // value.
                        AMSLanguageUtils.downloadLanguageStaticModel(
                            fragment.getResources().getString(R.string.shipping_method),
                            StaticModelCallback(composeValue, 28),
                        )
                        (fragment.binding as FragmentShippingMethodBinding).shippingMethodsComposeView.createShippingList(
                            shippingItems,
                            composeValue,
                        )
                    }
                }

                is Resource.Failure -> {
                    // Failures and all other non-success results both translate the same message,
                    // but they hand it to different FragmentLambda cases (3 and 4).
                    AMSLanguageUtils.downloadLanguageStaticModel(
                        "Please try again later!",
                        FragmentLambda((receiver as ShippingFragment), 3),
                    )
                }

                else -> {
                    AMSLanguageUtils.downloadLanguageStaticModel(
                        "Please try again later!",
                        FragmentLambda((receiver as ShippingFragment), 4),
                    )
                }
            }
            Unit
        }

        22 -> {
            (receiver as MonetizationFragment).applyDefaultData(payload as DefaultData)
            Unit
        }

        23 -> {
            val result = p1 as Resource<*>
            // Unlike case 15, the progress is dismissed on every result; settings are stored only
            // on success.
            if (result is Resource.Success<*>) {
                ApiData.instance.setSettingsData(
                    (receiver as MonetizationFragment).requireContext(),
                    Gson().toJson(result.value),
                )
                (payload as ProgressDismissLambda).invoke()
            } else {
                (payload as ProgressDismissLambda).invoke()
            }
            Unit
        }

        24 -> {
            val loaded = p1 as Boolean
            // Runs only when the flag is true. An empty list hides the cart badge and still sets
            // its text to "0", while a list of five shows "5". Both paths then update the
            // activity's cart count.
            if (loaded) {
                if ((receiver as ArrayList<*>).size == 0) {
                    ((payload as FilterListener).binding as FragmentWishListBinding).titleBarPosts.setCartText(
                        (receiver as ArrayList<*>).size.toString(),
                        View.GONE,
                    )
                    ((payload as FilterListener).activity as HomeActivity).updateCartCount()
                } else {
                    ((payload as FilterListener).binding as FragmentWishListBinding).titleBarPosts.setCartText(
                        (receiver as ArrayList<*>).size.toString(),
                        View.VISIBLE,
                    )
                    ((payload as FilterListener).activity as HomeActivity).updateCartCount()
                }
            }
            Unit
        }
        else -> {
            // An unknown case number does nothing.
            Unit
        }
    }
}
