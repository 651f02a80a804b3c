/*
 * Hosts the shop's screens as fragments in one container. A tab clears the whole back stack and
 * then replaces the container's content. Screens opened from menus, notifications or the cart
 * badge are added on top and pushed on the back stack, so backFromTopLevel pops them before it
 * asks about leaving. The selected tab index lives in HomeViewModel, and both reloadCurrentPage
 * and network recovery select that tab again. refreshToolbar turns the connected flag into the
 * title and updates the cart badge.
 */
package com.renvatia.tumkur.ui.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.bookmarks.BackStackFragment
import app.bookmarks.BottomNavFragment
import app.bookmarks.BottomSheetFragment
import app.bookmarks.ChatFragment
import app.bookmarks.DashboardFragment
import app.bookmarks.FilterListener
import app.bookmarks.InvokeFalseCoroutine
import app.bookmarks.GuestBrowsingFragment
import app.bookmarks.ItemListFragment
import app.bookmarks.ListFragment
import app.bookmarks.MainFragment
import app.bookmarks.NetworkFragment
import app.bookmarks.OnboardingFragment
import app.bookmarks.PageListComposeFragment
import app.bookmarks.PostComposeFragment
import app.bookmarks.ProductDetailsFragment
import app.bookmarks.TransactionHandler
import app.coroutines.CoroutineLauncher
import app.fragments.CartActions
import app.fragments.NetworkErrorFragment
import app.fragments.ShippingFragment
import app.fragments.SideMenuFragment
import app.fragments.TextCallback
import app.home.BackPressCallback
import app.home.HomeAction
import app.home.HomeCallback
import app.home.HomeRunnable
import app.home.HomeViewModelFactoryProvider
import app.home.HomeViewModelStoreProvider
import app.home.LocationPermissionCoroutine
import app.home.NotificationClickHandler
import app.viewmodel.ViewModelFactory
import com.obvomex.baselibrary.floatingIcon.AMSFloatingIconView
import com.obvomex.baselibrary.floatingIcon.AMSFloatingModel
import com.onesignal.OneSignal
import com.renvatia.tumkur.R
import com.renvatia.tumkur.base.BaseActivity
import com.renvatia.tumkur.databinding.ActivityHomeBinding
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.network.models.notifications.NotificationHandler
import com.renvatia.tumkur.utililty.watchNetwork
import kotlinx.coroutines.launch
import repository.HomeRepository
import viewmodel.HomeViewModel

/** The shop's home: a toolbar, the screen shown in the container, and the tabs. */
@Suppress("UNCHECKED_CAST")
class HomeActivity : BaseActivity() {
    lateinit var mBinding: ActivityHomeBinding

    /** The network screen shown on a lost connection; a fresh, unattached one until then. */
    var networkListener: NetworkFragment = NetworkErrorFragment()

    /**
     * ViewModelLazy creates the view model on first access from the store, factory and extras the
     * providers return. The casts adapt those providers to the function types ViewModelLazy takes.
     */
    private val viewModel by ViewModelLazy(
        HomeViewModel::class,
        HomeViewModelStoreProvider(this, 0) as () -> ViewModelStore,
        HomeViewModelFactoryProvider(this),
        HomeViewModelStoreProvider(this, 1) as () -> CreationExtras,
    )
    /**
     * Starts true and changes only through setConnectionState, which also redraws the toolbar.
     */
    var connected = true
        private set
    /**
     * Held in a field so that onDestroy removes the same listener that onCreate registered.
     */
    private val notificationClickHandler = NotificationClickHandler(this)

    /** Builds HomeViewModel from its repository, any other view model as an activity does. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            // The extras are not passed to ViewModelFactory, which builds HomeViewModel from a new
            // HomeRepository and the application. Every other class falls through to the
            // activity's own default factory.
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                if (modelClass == HomeViewModel::class.java) ViewModelFactory(HomeRepository(), application).create(modelClass)
                else super@HomeActivity.defaultViewModelProviderFactory.create(modelClass, extras)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityHomeBinding(layoutInflater.inflate(R.layout.activity_home, null))
        setContentView(mBinding.root)
        // With this activity as owner, the callback acts only while the activity is started and is
        // removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 0))
        watchNetwork(this, HomeRunnable(this, 0), HomeRunnable(this, 1))
        OneSignal.Notifications.addClickListener(notificationClickHandler)
        // Runs in lifecycleScope, so the permission request is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch(block = LocationPermissionCoroutine.requestPermissions)
        // Only on a fresh start: after recreation the fragment manager restores the container
        // itself, and a replace here would throw away what it restored.
        if (savedInstanceState == null) selectTab(viewModel.selectedTab)
        if (Build.MANUFACTURER.equals("Xiaomi", true)) ask(R.string.miui_permissions, HomeCallback(this, 4))
    }

    override fun onInitViews() {
        mBinding.account.setOnClickListener { HomeAction(this, 1)() }
        mBinding.cartCount.setOnClickListener { openScreen("cart", null) }
        // The list order gives the tab indexes: home 0, menu 1, wishlist 2. These match the cases
        // in selectTab.
        listOf(R.id.tab_home, R.id.tab_menu, R.id.tab_wishlist).forEachIndexed { index, id ->
            findViewById<View>(id).setOnClickListener { selectTab(index) }
        }
        setupAllAppsIcon(mBinding.imgAllApps)
        refreshToolbar()
    }

    override fun onRefreshData() = reloadCurrentPage()

    override fun onDestroy() {
        OneSignal.Notifications.removeClickListener(notificationClickHandler)
        super.onDestroy()
    }

    /** Back on a top-level screen: goes back a screen while there is one, else asks before leaving the app. */
    fun backFromTopLevel() {
        // popBackStack is asynchronous and returns Unit, so this return only ends the method
        // before the exit question.
        if (supportFragmentManager.backStackEntryCount > 0) return supportFragmentManager.popBackStack()
        ask(R.string.exit_message, HomeCallback(this, 1))
    }

    /** Asks [question]; [answer] hears true for yes, and false for no or a dismissed question. */
    private fun ask(question: Int, answer: HomeCallback) {
        // The No button and a dismissed dialog share this path. It launches InvokeFalseCoroutine
        // in lifecycleScope rather than calling answer directly.
        val no = { CoroutineLauncher.launch(lifecycleScope, null, 0, InvokeFalseCoroutine(answer, null), 3) }
        AlertDialog.Builder(this).setMessage(question).setPositiveButton(R.string.yes) { _, _ -> answer(true) }
            .setNegativeButton(R.string.no) { _, _ -> no() }.setOnCancelListener { no() }.show()
    }

    /** Takes [fragment] off the screen stack. */
    fun closeFragment(fragment: Fragment) {
        // An empty back stack means the fragment was added without addToBackStack; popping would
        // do nothing, so the fragment is removed directly.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else removeFragment(fragment)
        refreshToolbar()
    }

    /** Shows the tabs again, with tab [index] current, after a nested screen hid them. */
    fun showTabs(index: Int) {
        mBinding.tabs.visibility = View.VISIBLE
        viewModel.selectedTab = index
    }

    /** Shows the toolbar again after a full-screen screen hid it. */
    fun showToolbar() {
        mBinding.toolbar.visibility = View.VISIBLE
    }

    fun addFragment(fragment: Fragment, addToBackStack: Boolean) {
        // Keeps networkListener pointing at the network screen added most recently.
        if (fragment is NetworkFragment) networkListener = fragment
        // A fragment added with addToBackStack leaves on Back or through closeFragment; one added
        // without it leaves only through removeFragment.
        supportFragmentManager.beginTransaction().add(R.id.container, fragment).apply { if (addToBackStack) addToBackStack(null) }.commit()
    }

    fun removeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

    fun selectTab(index: Int) {
        showTabs(index)
        // Pops every entry, the first one included. This pop and the replace below are both
        // queued, and they run in that order.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Any index other than 1 or 2, such as 0 or an out-of-range 7, gives the dashboard flagged
        // as top level.
        val tab = when (index) {
            1 -> SideMenuFragment()
            2 -> FilterListener()
            else -> DashboardFragment().apply { arguments = Bundle().apply { putBoolean("isTopLevel", true) } }
        }
        supportFragmentManager.beginTransaction().replace(R.id.container, tab).commit()
    }

    /**
     * selectTab clears the back stack, so a reload also drops every screen opened over the tab.
     */
    fun reloadCurrentPage() = selectTab(viewModel.selectedTab)

    fun setConnectionState(connected: Boolean) {
        this.connected = connected
        refreshToolbar()
    }

    fun refreshToolbar() {
        mBinding.toolbarTitle.setText(if (connected) R.string.app_name else R.string.offline)
        updateCartCount()
    }

    fun updateCartCount() {
        mBinding.cartCount.text = CartActions.items.size.toString()
    }

    /** Shows the floating all-apps icon, in a demo build only. */
    fun setupAllAppsIcon(icon: AMSFloatingIconView) {
        if (!API.IS_DEMO) return
        icon.createFloatIcon(AMSFloatingModel(), R.drawable.app_store_icon)
        // The cast throws if the layout's root is not a ViewGroup; the popup attaches to that
        // root.
        icon.setOnIconClick(mBinding.root as ViewGroup, getString(R.string.my_apps), this, HomeAction(this, 0))
    }

    fun openMyApps() = startActivity(Intent(this, AuthActivity::class.java))

    /**
     * The notification's fields map onto openScreen: screen picks the fragment, id its argument,
     * and message the text shown when the screen is unknown.
     */
    fun handleNotification(notification: NotificationHandler) = openScreen(notification.screen, notification.id, notification.message)

    /** Network back while [fragment] shows: it goes, and the current page loads again. */
    fun onNetworkAvailable(fragment: NetworkFragment) {
        // Removing the network screen, selecting the tab again and setting connected to true
        // together restore the normal view. Selecting the tab again also clears any screens
        // stacked over it.
        removeFragment(fragment)
        reloadCurrentPage()
        setConnectionState(true)
    }

    /**
     * Opens the screen a menu entry or a notification names ([id]: its product, the search's text or the posts'
     * category), else shows [message].
     */
    fun openScreen(screen: String?, id: String?, message: String? = null) {
        // An unknown screen goes to HomeCallback variant 3 with the first non-null of message,
        // screen and "". For example, openScreen("sale", null) passes "sale", and openScreen(null,
        // null, "Hi") passes "Hi". A null product id becomes an empty string.
        val fragment = when (screen) {
            "product" -> ProductDetailsFragment.newInstance(id ?: "")
            "chat" -> ChatFragment()
            "main" -> MainFragment().apply { arguments = Bundle().apply { putString("category", id) } }
            "backstack" -> BackStackFragment()
            "guest" -> GuestBrowsingFragment()
            "list" -> ListFragment()
            "bottom_nav" -> BottomNavFragment().apply { arguments = Bundle().apply { putString("search", id) } }
            "bottom_sheet" -> BottomSheetFragment()
            "onboarding" -> OnboardingFragment()
            "page" -> PageListComposeFragment()
            "posts" -> PostComposeFragment()
            "cart" -> ItemListFragment()
            "checkout" -> TransactionHandler()
            "fields" -> TextCallback()
            "shipping" -> ShippingFragment()
            else -> return HomeCallback(this, 3)(message ?: screen ?: "")
        }
        // Every known screen goes on the back stack, so Back returns to whatever was showing
        // beneath it.
        addFragment(fragment, true)
    }
}
