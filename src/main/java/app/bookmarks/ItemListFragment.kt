/*
 * Builds the cart screen in code: a list of cart lines, a coupon field with its apply button, a
 * text row for the coupon and a checkout button. Applying a coupon asks ApplyCouponViewModel. A
 * Success is kept in CartActions.coupon, and the language static model for the discount label is
 * downloaded with a callback that holds the coupon row and value. A failure's message is toasted
 * instead. After the view is created, a posted task gets a snapshot of CartActions.items.
 */
package app.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CouponView
import app.adapters.LanguageTarget
import app.fragments.CartActions
import app.home.CallbackDispatcher
import app.tasks.DispatchRunnable
import app.util.AppSettings
import app.viewmodel.ViewModelFactory
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.renvatia.tumkur.R
import com.renvatia.tumkur.network.Resource
import com.renvatia.tumkur.network.models.cart.CartProductItem
import com.renvatia.tumkur.ui.activities.HomeActivity
import core.BaseFragment
import repository.ApplyCouponRepository
import viewmodel.ApplyCouponViewModel
import java.util.Locale

/** The cart: its lines (names in the app's language), a coupon field the shop server checks, and the way to checkout. */
class ItemListFragment : BaseFragment() {
    /**
     * Set in onCreateView, and null before the view is made.
     */
    var itemAdapter: CartAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        itemAdapter = CartAdapter()
        addView(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = itemAdapter })
        val code = EditText(context)
        val coupon = CouponView(TextView(context))
        addView(code)
        addView(Button(context).apply {
            setText(R.string.apply_coupon)
            setOnClickListener {
                val coupons = ViewModelProvider(this@ItemListFragment, ViewModelFactory(ApplyCouponRepository(), null))[ApplyCouponViewModel::class.java]
                // Observed with the view's lifecycle, so results stop arriving once the view is
                // destroyed.
                coupons.applyCoupon(code.text.toString()).observe(viewLifecycleOwner) { result ->
                    if (result is Resource.Success) {
                        CartActions.coupon = result.value
                        AMSLanguageUtils.downloadLanguageStaticModel(getString(R.string.discount), CallbackDispatcher(5, coupon, result.value))
                    } else Toast.makeText(context, (result as Resource.Failure).message, Toast.LENGTH_SHORT).show()
                }
            }
        })
        addView(coupon.couponText)
        // Checkout goes through HomeActivity; under any other host the tap does nothing.
        addView(Button(context).apply { setText(R.string.checkout); setOnClickListener { (activity as? HomeActivity)?.openScreen("checkout", null) } })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ArrayList copy is a snapshot, so later changes to CartActions.items don't reach the
        // posted task.
        view.post(DispatchRunnable(6, this, ArrayList(CartActions.items)))
    }

    /** The cart's lines, each translated from English when the app has other languages. */
    inner class CartAdapter : RecyclerView.Adapter<LanguageTarget>() {
        /**
         * Assigning a new list doesn't notify the adapter, so rows change only after a notify
         * call.
         */
        var items: List<CartProductItem> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LanguageTarget(TextView(parent.context))

        override fun onBindViewHolder(holder: LanguageTarget, position: Int) {
            holder.textView.text = items[position].name
            // With multi-language on and a device language of "hi", the pair is (true, "en"). For
            // "en" it is (false, "en") whatever the setting is.
            val translate = AppSettings.isMultiLanguageEnabled(requireContext()) && Locale.getDefault().language != "en"
            CallbackDispatcher(4, items[position], holder).invoke(Pair(translate, "en"))
        }
    }
}
