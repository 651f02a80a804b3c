/*
 * Shows the view model's posts in a post view and marks those whose ids are in bookmarkIds. A post
 * tap builds a BookmarkUpdater from the post id, this fragment, and 1 or 0 for whether the post is
 * bookmarked, then runs it on the current bookmark ids. When the view is created, two load
 * coroutines start on the view's lifecycle scope. Each change to the posts LiveData rebuilds the
 * list and refreshes the marks.
 */
package app.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.coroutines.CoroutineLauncher
import com.renvatia.tumkur.R
import com.renvatia.tumkur.databinding.FragmentPostComposeBinding
import core.BaseFragment
import viewmodel.PostComposeViewModel

/** The posts, each marked when bookmarked; a tap bookmarks a post, or takes its bookmark away. */
class PostComposeFragment : BaseFragment() {
    private var binding: FragmentPostComposeBinding? = null

    fun viewModel() = ViewModelProvider(this)[PostComposeViewModel::class.java]

    fun binding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPostComposeBinding(inflater.inflate(R.layout.fragment_post_compose, container, false))
        binding().postView.setOnPostClick { id, bookmarked -> BookmarkUpdater(id.toString(), this, if (bookmarked) 1 else 0).invoke(viewModel().bookmarkIds) }
        return binding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModel()
        viewModel.posts.observe(viewLifecycleOwner) { posts ->
            binding().postView.setPosts(posts.map { (it.id ?: 0) to it.toString() })
            binding().postView.refreshAdapterData(viewModel.bookmarkIds)
        }
        CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope, null, 0, FirstLoadCoroutine(viewModel, null), 3)
        CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope, null, 0, ThirdLoadCoroutine(viewModel, null), 3)
    }

    /** Back on the screen, the posts load again (the first time, the view's own load is still on its way). */
    override fun onResume() {
        super.onResume()
        // Uses the fragment's lifecycleScope, so this reload can outlive the view but not the
        // fragment.
        if (viewModel().posts.value != null) CoroutineLauncher.launch(lifecycleScope, null, 0, SecondLoadCoroutine(viewModel(), null), 3)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
