/*
 * Builds the shipping-method screen. It inflates the layout, then builds a ShippingViewModel
 * through ViewModelFactory with a new ShippingRepository. It observes the view model's methods for
 * the view's lifetime. Each emission passes through ObserverAdapter to CallbackDispatcher kind 21,
 * which holds this fragment and the tax-display holder.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.bookmarks.ObserverAdapter
import app.home.CallbackDispatcher
import app.utils.HomeUtils
import app.viewmodel.ViewModelFactory
import com.renvatia.tumkur.R
import com.renvatia.tumkur.databinding.FragmentShippingMethodBinding
import com.renvatia.tumkur.network.models.shipping.ShippingMethodResponse
import core.BaseFragment
import kotlin.jvm.internal.Ref
import repository.ShippingRepository
import viewmodel.ShippingViewModel

/** The shipping methods the server offers, priced with tax when the settings show cart prices with it ("incl"). */
class ShippingFragment : BaseFragment() {
    lateinit var binding: FragmentShippingMethodBinding
    val shippingMethods = ArrayList<ShippingMethodResponse>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShippingMethodBinding(inflater.inflate(R.layout.fragment_shipping_method, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The holder starts with the applied settings' tax_display_cart. If no settings have been
        // applied yet, or that field is null, it starts with "excl".
        val taxDisplay = Ref.ObjectRef<String>().apply { element = HomeUtils.defaultData?.tax_display_cart ?: "excl" }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed and ties
        // each observer to the current view.
        ViewModelProvider(this, ViewModelFactory(ShippingRepository(), null))[ShippingViewModel::class.java]
            .methods.observe(viewLifecycleOwner, ObserverAdapter(CallbackDispatcher(21, this, taxDisplay), 25))
    }
}
