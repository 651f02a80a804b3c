package app.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.fragments.CartActions
import app.fragments.PairAction
import app.fragments.TripleAction
import app.fragments.ValueAction
import app.home.CallbackDispatcher
import app.utils.HomeUtils
import app.viewmodel.WishlistViewModel
import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.R
import com.renvatia.tumkur.network.Resource
import com.renvatia.tumkur.databinding.FragmentWishListBinding
import com.renvatia.tumkur.network.models.asyncDashboard.Value
import com.renvatia.tumkur.network.models.defaultData.DefaultData
import core.BaseFragment
import kotlinx.coroutines.launch
import repository.CategoryRepository

/**
 * The wish list, with the cart's size on its title bar. The shop's top categories filter it by id (a long press
 * also shows the category's count), "All" clears the filter, and a tap on an item keeps only the items so named.
 */
class FilterListener : BaseFragment() {
    lateinit var binding: FragmentWishListBinding
    private lateinit var viewModel: WishlistViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWishListBinding(inflater.inflate(R.layout.fragment_wish_list, container, false))
        viewModel = ViewModelProvider(this)[WishlistViewModel::class.java]
        viewModel.defaultData = HomeUtils.defaultData ?: DefaultData()
        binding.titleBarPosts.setTitleBarHeading(getString(R.string.wishlist))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CallbackDispatcher(24, ArrayList(CartActions.items), this).invoke(true)
        val byName = PairAction { id, name -> search(name, category = id.toLongOrNull()) }
        val withCount = TripleAction { id, name, count -> search(name, " ($count)", id.toLongOrNull()) }
        val byValue = ValueAction { search(it.name ?: "") }
        binding.list.setPageFlow(viewModel.pageFlow) { CallbackDispatcher(7, byValue, it).invoke(null) }
        addFilter(getString(R.string.all), { CallbackDispatcher(3, byName, Value()).invoke(null) }) { CallbackDispatcher(9, byValue, Value()).invoke(null) }
        lifecycleScope.launch {
            val categories = CategoryRepository().load<List<Value>>("categories", object : TypeToken<List<Value>>() {}.type, mapOf("parent" to 0))
            (categories as? Resource.Success)?.value?.forEach { category ->
                addFilter(category.name ?: "", { CallbackDispatcher(2, byName, category).invoke(null) }) { CallbackDispatcher(8, withCount, category).invoke(null) }
            }
        }
    }

    /** A filter button: a tap runs [onClick], a long press [onLongClick]. */
    private fun addFilter(label: String, onClick: () -> Unit, onLongClick: () -> Unit) {
        binding.filterOptions.addView(Button(requireContext()).apply {
            text = label
            setOnClickListener { onClick() }
            setOnLongClickListener { onLongClick(); true }
        })
    }

    /** Shows the entries of [category] (its name [query]), or without one those named [query]. */
    private fun search(query: String, note: String = "", category: Long? = null) {
        binding.filters.text = query + note
        viewModel.searchQuery = if (category == null) query else ""
        viewModel.params["category"] = category
        binding.list.refresh()
    }
}
