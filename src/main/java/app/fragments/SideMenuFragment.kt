/*
 * Builds the side menu. In onCreateView, clicking an entry asks HomeActivity to open that entry's
 * screen. onViewCreated observes MenuViewModel's menu and sends each update through
 * CallbackDispatcher kind 17, together with the shared menuItems list. refresh sets the empty
 * label from that list. subItems turns the server's nested CustomMenuItem tree into a matching
 * AMSSideMenuItem tree.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.bookmarks.ObserverAdapter
import app.home.CallbackDispatcher
import app.viewmodel.ViewModelFactory
import com.obvomex.baselibrary.model.AMSSideMenuItem
import com.obvomex.baselibrary.sidemenu.AMSSideMenuView
import com.renvatia.tumkur.R
import com.renvatia.tumkur.databinding.FragmentMenuBinding
import com.renvatia.tumkur.network.models.customMenu.CustomMenuItem
import com.renvatia.tumkur.ui.activities.HomeActivity
import core.BaseFragment
import repository.MenuRepository
import viewmodel.MenuViewModel

/** The side menu the server sends; an entry opens the screen it names. */
class SideMenuFragment : BaseFragment() {
    lateinit var binding: FragmentMenuBinding
    var sideMenu: AMSSideMenuView? = null
    /**
     * The fragment owns this list across views; the kind-17 dispatcher fills it and refresh reads
     * it.
     */
    private val menuItems = ArrayList<AMSSideMenuItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMenuBinding(inflater.inflate(R.layout.fragment_menu, container, false))
        // If the host is not a HomeActivity, the as? cast yields null and a click does nothing.
        sideMenu = binding.sideMenu.apply { setOnMenuItemClick { (activity as? HomeActivity)?.openScreen(it.itemObject, it.itemObjectId, it.itemName) } }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view hears the menu again, and case 17 appends: start from none.
        menuItems.clear()
        // The view model is scoped to the fragment, so it outlives a view. The observer follows
        // the view's lifecycle, so a destroyed view gets no updates.
        ViewModelProvider(this, ViewModelFactory(MenuRepository(), null))[MenuViewModel::class.java]
            .menu.observe(viewLifecycleOwner, ObserverAdapter(CallbackDispatcher(17, this, menuItems), 25))
    }

    /** Shows the menu, or that there is none. */
    fun refresh() {
        // With zero items the empty label is VISIBLE; with one or more it is GONE.
        binding.empty.visibility = if (menuItems.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        /** The menu items of [children] (none for null). */
        fun subItems(children: List<CustomMenuItem>?): ArrayList<AMSSideMenuItem> = children.orEmpty().mapTo(ArrayList()) {
            AMSSideMenuItem().apply {
                itemName = it.title
                itemType = it.type
                itemUrl = it.url
                itemObject = it.`object`
                itemObjectId = it.object_id
                // Recurses into each child's children, so the result keeps the tree's full depth.
                // A null or empty children list ends the recursion with an empty list.
                sideMenuSubItemList = subItems(it.children)
            }
        }
    }
}
