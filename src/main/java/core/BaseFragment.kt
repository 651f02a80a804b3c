package core

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import app.home.BackPressCallback
import com.obvomex.baselibrary.pagelist.AMSPageListListener
import com.obvomex.baselibrary.pagelist.AMSPageListView
import kotlinx.coroutines.flow.Flow

/**
 * Base of the app's screens. One given a [backKind] registers BackPressCallback(this, backKind) with its activity,
 * so that back on it does what that kind says; one given a [title] and no view of its own shows that title.
 */
open class BaseFragment(private val backKind: Int? = null, @StringRes private val title: Int = 0) : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backKind?.let { requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(this, it)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (title == 0) null else TextView(requireContext()).apply { setText(title); setPadding(48, 48, 48, 48) }

    /** Screens stack up in their container: each covers, and takes the taps over, the one below. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (view.background == null) view.setBackgroundColor(Color.WHITE)
        view.isClickable = true
    }

    /** A list of the pages [flow] gives; a tap on an item goes to [onClick]. */
    protected fun pageList(flow: Flow<PagingData<*>>, onClick: AMSPageListListener? = null): View =
        AMSPageListView(requireContext()).apply { setPageFlow(flow, onClick) }
}
