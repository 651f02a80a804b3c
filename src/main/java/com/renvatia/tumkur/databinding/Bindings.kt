/*
 * Binding classes that take an already inflated root and look up each child view once, with
 * findViewById in the constructor, exposing them as Java fields. LayoutBinding turns the
 * data-binding hooks into no-ops. Where the layout's root is itself the needed view, the field is
 * the root cast to that type instead of a lookup.
 */
package com.renvatia.tumkur.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.obvomex.baselibrary.floatingIcon.AMSFloatingIconView
import com.obvomex.baselibrary.myapps.AMSMyAppsView
import com.obvomex.baselibrary.pagelist.AMSPageListView
import com.obvomex.baselibrary.postlist.AMSPostListView
import com.obvomex.baselibrary.shipping.AMSShippingListView
import com.obvomex.baselibrary.sidemenu.AMSSideMenuView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.renvatia.tumkur.R

// Written by hand for the classes the data-binding compiler makes from the layouts: no variables, only the views
// that the code reads, each under the camelCase of its id.

abstract class LayoutBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * There is nothing to bind, so executing or invalidating bindings does no work and nothing is
     * ever pending.
     */
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    /**
     * Returning false reports that this layout has no variable with that id.
     */
    override fun setVariable(variableId: Int, value: Any?) = false
    /**
     * No observable fields are registered, so no change ever asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}

class ActivityAuthBinding(root: View) : LayoutBinding(root) {
    /**
     * The root must be a ConstraintLayout; any other root throws ClassCastException at
     * construction.
     */
    @JvmField val clParent = root as ConstraintLayout
    /**
     * If the id is missing, findViewById returns null, and assigning that to a non-null Kotlin
     * type fails at construction instead of at first use.
     */
    @JvmField val imgAllApps: AMSFloatingIconView = root.findViewById(R.id.img_all_apps)
}

class ActivityHomeBinding(root: View) : LayoutBinding(root) {
    @JvmField val toolbar: LinearLayout = root.findViewById(R.id.toolbar)
    @JvmField val toolbarTitle: TextView = root.findViewById(R.id.toolbar_title)
    @JvmField val cartCount: TextView = root.findViewById(R.id.cart_count)
    @JvmField val account: Button = root.findViewById(R.id.account)
    @JvmField val imgAllApps: AMSFloatingIconView = root.findViewById(R.id.img_all_apps)
    @JvmField val tabs: LinearLayout = root.findViewById(R.id.tabs)
}

class FragmentDefaultErrorBinding(root: View) : LayoutBinding(root) {
    /**
     * The whole error layout is this swipe-refresh view.
     */
    @JvmField val swipeRefresh = root as SwipeRefreshLayout
}

class FragmentGalleryBinding(root: View) : LayoutBinding(root) {
    @JvmField val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)
    @JvmField val caption: TextView = root.findViewById(R.id.caption)
}

class FragmentMenuBinding(root: View) : LayoutBinding(root) {
    @JvmField val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)
    @JvmField val empty: TextView = root.findViewById(R.id.empty)
    @JvmField val sideMenu: AMSSideMenuView = root.findViewById(R.id.side_menu)
}

class FragmentMyAppsBinding(root: View) : LayoutBinding(root) {
    /**
     * The root itself is the apps view.
     */
    @JvmField val amsMyApp = root as AMSMyAppsView
}

class FragmentPageListComposeBinding(root: View) : LayoutBinding(root) {
    @JvmField val refresh: Button = root.findViewById(R.id.refresh)
    @JvmField val composeView: ComposeView = root.findViewById(R.id.compose_view)
    @JvmField val amsPageListView: AMSPageListView = root.findViewById(R.id.ams_page_list_view)
}

class FragmentProductDetailsBinding(root: View) : LayoutBinding(root) {
    @JvmField val tvName: TextView = root.findViewById(R.id.tv_name)
    @JvmField val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)
    @JvmField val tvCustomerReviews: TextView = root.findViewById(R.id.tv_customer_reviews)
    @JvmField val tvPurchase: TextView = root.findViewById(R.id.tv_purchase)
    @JvmField val addToCart: Button = root.findViewById(R.id.add_to_cart)
    @JvmField val related: Button = root.findViewById(R.id.related)
    @JvmField val composeView: ComposeView = root.findViewById(R.id.compose_view)
}

class FragmentShippingMethodBinding(root: View) : LayoutBinding(root) {
    /**
     * The view with this id must be a ProgressBar, or construction fails with ClassCastException.
     */
    @JvmField val shimmerView: ProgressBar = root.findViewById(R.id.shimmer_view)
    @JvmField val shippingMethodsComposeView: AMSShippingListView = root.findViewById(R.id.shipping_methods_compose_view)
}

class FragmentWishListBinding(root: View) : LayoutBinding(root) {
    @JvmField val titleBarPosts: AMSTitleBar = root.findViewById(R.id.title_bar_posts)
    @JvmField val filters: TextView = root.findViewById(R.id.filters)
    @JvmField val filterOptions: LinearLayout = root.findViewById(R.id.filter_options)
    @JvmField val list: AMSPageListView = root.findViewById(R.id.list)
}

class LayoutCustomFieldTextareaBinding(root: View) : LayoutBinding(root) {
    @JvmField val tvLabel: TextView = root.findViewById(R.id.tv_label)
    @JvmField val etValue: EditText = root.findViewById(R.id.et_value)
}

class FragmentPostComposeBinding(root: View) : LayoutBinding(root) {
    /**
     * The root itself is the post list view.
     */
    @JvmField val postView = root as AMSPostListView
}
