/*
 * Hosts the page list in a ComposeView, with a refresh button. onViewCreated sets the content from
 * one PageListComposeLambda kind. A refresh click launches a coroutine on the page list's items,
 * when there are any, and then sets the content again with another kind. pageListCallback writes
 * each page it receives into the refresh button's text.
 */
package app.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.coroutines.CoroutineLauncher
import app.viewmodel.PageListViewModel
import com.obvomex.baselibrary.pagelist.AMSPageListListener
import com.renvatia.tumkur.R
import com.renvatia.tumkur.databinding.FragmentPageListComposeBinding
import com.renvatia.tumkur.utililty.composable
import core.BaseFragment

/** The site's pages; "Refresh" loads them again. A tap on a page shows its name at the top. */
class PageListComposeFragment : BaseFragment() {
    private var binding: FragmentPageListComposeBinding? = null

    @JvmField
    val pageListCallback = AMSPageListListener { page -> requireBinding().refresh.text = page.toString() }

    fun getViewModel() = ViewModelProvider(this)[PageListViewModel::class.java]

    fun getBinding() = binding

    private fun requireBinding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPageListComposeBinding(inflater.inflate(R.layout.fragment_page_list_compose, container, false))
        requireBinding().refresh.setOnClickListener { onRefreshButtonClick() }
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().composeView.setContent(composable(-1008813298, PageListComposeLambda(this, 1)))
    }

    private fun onRefreshButtonClick() {
        val binding = requireBinding()
        // Skipped while the list has no items. The coroutine runs in the view's lifecycle scope,
        // so it is cancelled with the view.
        binding.amsPageListView.items?.let { CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope, null, 0, LazyPagingRefreshCoroutine(it, null), 3) }
        binding.composeView.setContent(composable(-557258468, PageListComposeLambda(this, 0)))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
