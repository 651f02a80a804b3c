/*
 * Builds the checkout screen in code: a heading in the current paragraph font, a Compose column of
 * five texts, and a place-order button. Each text reads one mutableStateOf field, so later writes,
 * such as the order note, redraw only that text. The title, item names and amount are read from
 * CartActions once, when the view is created. A tap goes through CallbackDispatcher to placeOrder,
 * which observes a PaymentsViewModel and then sends the order; the response reaches showOrder,
 * which writes the note and may empty the cart.
 */
package app.bookmarks

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.adapters.OrderContext
import app.fragments.CartActions
import app.home.CallbackDispatcher
import app.tasks.ActionRunnable
import app.utils.HomeUtils
import app.viewmodel.ViewModelFactory
import com.obvomex.baselibrary.composeview.AmsComposeView
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.renvatia.tumkur.R
import com.renvatia.tumkur.network.models.order.CreateOrderResponse
import com.renvatia.tumkur.ui.activities.HomeActivity
import com.renvatia.tumkur.ui.fragments.CustomTypefaceSpan
import com.renvatia.tumkur.utililty.composable
import core.BaseFragment
import repository.PaymentsRepository
import viewmodel.PaymentsViewModel

/** Checkout: the cart's billing details and placing its order. While it is open, back only logs. */
class TransactionHandler : BaseFragment(14) {
    /**
     * The states belong to the fragment rather than to the view, so the observers in placeOrder
     * can still update them after the layout is built.
     */
    private val title = mutableStateOf("")
    private val label = mutableStateOf("")
    private val amount = mutableStateOf("")
    private val note = mutableStateOf("")
    private val footer = mutableStateOf("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        val heading = getString(R.string.checkout)
        // Falls back to FontFamily.Default when no paragraph font is set; the resolved value is
        // cast to Typeface, which throws if it is anything else.
        val font = createFontFamilyResolver(context).resolve(AMSFontUtils.currentParagraphFont ?: FontFamily.Default).value as Typeface
        // The span covers the whole heading, from 0 to its length.
        addView(TextView(context).apply { text = SpannableString(heading).apply { setSpan(CustomTypefaceSpan(font), 0, length, 0) } })
        // The total is read once, so the shown amount does not follow later cart changes;
        // placeOrder reads the total again at the tap.
        val total = CartActions.total()
        title.value = heading
        // Item names are joined with ", ", and a null name adds an empty entry; an empty cart
        // gives an empty label.
        label.value = CartActions.items.joinToString { it.name ?: "" }
        amount.value = AMSViewUtils.asHtmlString2(HomeUtils.defaultData?.currency_symbol) + total
        footer.value = getString(R.string.app_name)
        val style = BillingStyle()
        val details = AmsComposeView(context)
        details.setContent {
            Column {
                composable(-1768575441, BillingTitleText(style, title))()
                composable(-1768575440, BillingLabelText(style, label))()
                composable(-1768575442, BillingAmountText(style, amount))()
                composable(1337599282, BillingNoteText(style, note))()
                composable(-1768575443, BillingFooterText(style, footer))()
            }
        }
        addView(details)
        // Posting defers the action until the current main-thread work is done, after the view has
        // been added.
        details.post(ActionRunnable(details, 5))
        addView(Button(context).apply {
            setText(R.string.place_order)
            // The lambda ignores its argument and only calls placeOrder.
            setOnClickListener { CallbackDispatcher(0, viewLifecycleOwner.lifecycleScope, { _: Any? -> placeOrder() }).invoke("order") }
        })
    }

    /** Sends the cart as it is at the tap: its total, items and coupon. */
    private fun placeOrder() {
        // The observers are registered before the request is sent, so its outcome reaches the note
        // through showOrder or the error handler.
        val viewModel = ViewModelProvider(this, ViewModelFactory(PaymentsRepository(), null))[PaymentsViewModel::class.java]
        viewModel.orderResponse.observe(viewLifecycleOwner) { CallbackDispatcher(6, OrderContext(::showOrder, true), it).invoke(null) }
        // Any error message shows the same "order failed" text; the message itself is not shown.
        viewModel.errorMessage.observe(viewLifecycleOwner) { note.value = getString(R.string.order_failed) }
        // Items are sent as the product ids of the lines, with null where a line has no product;
        // the coupon may be null.
        viewModel.placeOrder(mapOf("total" to CartActions.total().toString(), "items" to CartActions.items.map { it.originalProduct?.id }, "coupon" to CartActions.coupon))
    }

    /** Shows the order placed (or that it [failed]); a placed order empties the cart, its coupon and the home count when [clearCart]. */
    private fun showOrder(order: CreateOrderResponse, failed: Boolean, clearCart: Boolean) {
        // On success the note shows the order id inside the order_placed text.
        note.value = if (failed) getString(R.string.order_failed) else getString(R.string.order_placed, order.id.toString())
        // The cart and its coupon are cleared together, and only for an order that was placed and
        // when clearCart is set; the cart count is then refreshed in every case.
        if (!failed && clearCart) {
            CartActions.items.clear()
            CartActions.coupon = null
        }
        (activity as? HomeActivity)?.updateCartCount()
    }
}
