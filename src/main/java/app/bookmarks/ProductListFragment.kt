/*
 * Lists the products related to the "product_id" argument, using a paged product list view model
 * whose "related" parameter is set before the list starts collecting. A tap opens the tapped
 * product's screen through HomeActivity.
 */
package app.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ProductListViewModel
import app.viewmodel.ViewModelFactory
import com.renvatia.tumkur.network.models.asyncDashboard.Value
import com.renvatia.tumkur.ui.activities.HomeActivity
import core.BaseFragment
import repository.ProductListRepository

/** The products related to the one whose id is the "product_id" argument; a tap opens one. */
class ProductListFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ViewModelProvider(this, ViewModelFactory(ProductListRepository(), null))[ProductListViewModel::class.java].let {
            // A missing "product_id" throws here, because requireArguments fails when there are no
            // arguments.
            it.params["related"] = requireArguments().getString("product_id")
            // Every item is cast to Value, so any other type throws; a null id is opened as
            // "null".
            pageList(it.pageFlow) { item -> (activity as? HomeActivity)?.openScreen("product", (item as Value).id.toString()) }
        }
}
