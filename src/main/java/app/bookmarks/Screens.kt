package app.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.tasks.ActionRunnable
import app.utils.HomeUtils
import app.viewmodel.BlogListViewModel
import app.viewmodel.CategoryViewModel
import app.viewmodel.OrderListViewModel
import app.viewmodel.PostListViewModel
import app.viewmodel.ProductListViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.ViewModelFactory
import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.R
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.network.Resource
import com.renvatia.tumkur.network.models.asyncDashboard.Value
import com.renvatia.tumkur.network.models.defaultData.DefaultData
import com.renvatia.tumkur.ui.activities.HomeActivity
import core.BaseFragment
import kotlinx.coroutines.launch
import repository.CategoryRepository
import repository.ProductListRepository

// The screens whose back press is one of BackPressCallback's kinds (the number each passes to BaseFragment).

/** The posts, only those of the post category the "category" argument names when there is one. */
class MainFragment : BaseFragment(1) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[PostListViewModel::class.java]
        viewModel.categoryId = arguments?.getString("category")
        return pageList(viewModel.pageFlow)
    }
}

/** Shown once the bootstrap is done: it moves on to the home screen. */
class ActivityRedirectFragment : BaseFragment(2, R.string.loading) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post(ActionRunnable(this, 3))
    }
}

/** The chat, in its own window over the screen; nested (not [isTopLevel]) it hides the home tabs. */
class ChatFragment : BaseFragment(3, R.string.chat) {
    var chatView: ComponentDialog? = null
    val isTopLevel get() = arguments?.getBoolean("isTopLevel") == true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isTopLevel) (activity as? HomeActivity)?.mBinding?.tabs?.visibility = View.GONE
        chatView = ComponentDialog(requireContext()).apply { setContentView(TextView(context).apply { setText(R.string.chat) }); show() }
    }

    override fun onDestroyView() {
        chatView?.dismiss()
        super.onDestroyView()
    }
}

/** The blog posts, in the settings' page size. */
class BackStackFragment : BaseFragment(5) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[BlogListViewModel::class.java]
        viewModel.defaultData = HomeUtils.defaultData ?: DefaultData()
        return pageList(viewModel.pageFlow)
    }
}

/** The shop as a guest sees it; back leaves the app unless the settings allow guests. */
class GuestBrowsingFragment : BaseFragment(7, R.string.guest_browsing) {
    val defaultData get() = HomeUtils.defaultData ?: DefaultData()
}

/** The products (the home tab, [isTopLevel]), only those of the "category" argument when there is one; a tap opens one. */
class DashboardFragment : BaseFragment(8) {
    val isTopLevel get() = arguments?.getBoolean("isTopLevel") == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this, ViewModelFactory(ProductListRepository(), null))[ProductListViewModel::class.java]
        arguments?.getString("category")?.let { viewModel.isFilterApplied = true; viewModel.filterList = arrayListOf("category" to it) }
        return pageList(viewModel.pageFlow) {
            (activity as? HomeActivity)?.openScreen("product", (it as Value).id.toString())
        }
    }
}

/** Product search (the "search" argument), a tab when opened "fromBottom". */
class BottomNavFragment : BaseFragment(10) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        viewModel.defaultData = HomeUtils.defaultData ?: DefaultData()
        viewModel.params["search"] = arguments?.getString("search") ?: ""
        return pageList(viewModel.pageFlow) { (activity as? HomeActivity)?.openScreen("product", (it as Value).id.toString()) }
    }
}

/** The product categories under the "parent" argument (the top level without one), a tab when opened "fromBottom". */
class BottomSheetFragment : BaseFragment(11) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this, ViewModelFactory(CategoryRepository(), null))[CategoryViewModel::class.java]
        viewModel.parentId = arguments?.getLong("parent") ?: 0L
        return pageList(viewModel.pageFlow) { (it as Value).id?.let(::open) }
    }

    /** Opens the sub-categories of the category [id] on a categories screen, or its products where it has none. */
    private fun open(id: Long) = lifecycleScope.launch {
        val children = CategoryRepository().load<List<Value>>("categories", object : TypeToken<List<Value>>() {}.type, mapOf("parent" to id))
        val screen = if ((children as? Resource.Success)?.value?.isNotEmpty() ?: return@launch)
            BottomSheetFragment().apply { arguments = Bundle().apply { putLong("parent", id) } }
        else DashboardFragment().apply { arguments = Bundle().apply { putString("category", id.toString()) } }
        (activity as? HomeActivity)?.addFragment(screen, true)
    }
}

/** The user's orders. */
class ListFragment : BaseFragment(12) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[OrderListViewModel::class.java]
        viewModel.headers.putAll(API.authorization())
        return pageList(viewModel.pageFlow)
    }
}

class OnboardingFragment : BaseFragment(13, R.string.onboarding)
