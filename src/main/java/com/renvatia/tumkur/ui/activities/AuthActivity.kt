/*
 * Hosts the sign-in flow and the screens after it in one fragment container. onCreate copies the
 * stored admin token into API.AMSAdminToken and picks the first screen: LoginFragment when the
 * token is empty, ListenerHolder otherwise, or none after a restore, since the fragment manager
 * brings the old ones back. addFragment stacks screens, and a back stack listener keeps
 * currentFragment on the top one. onResume pads the root layout by the system bar insets, and
 * onDestroy stops LoginService if the activity manager lists it as running.
 */
package com.renvatia.tumkur.ui.activities

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.obvomex.baselibrary.floatingIcon.AMSFloatingModel
import com.renvatia.tumkur.BaseApplication
import com.renvatia.tumkur.R
import com.renvatia.tumkur.base.BaseActivity
import com.renvatia.tumkur.databinding.ActivityAuthBinding
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.services.LoginService
import core.BaseFragment
import app.bookmarks.ListenerHolder
import app.fragments.MyAppsFragment
import app.home.DeferredAction
import screens.LoginFragment
import utils.EncryptedSharedPrefs
import utils.HomeUtils

@StabilityInferred(parameters = 0)
class AuthActivity : BaseActivity() {

    /**
     * Set by addFragment and setCurrentToTop; it is lateinit, so reading it before either has set
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var currentFragment: BaseFragment
    /**
     * Root layout that gets the system bar padding in onResume; it is assigned in onCreate, which
     * always runs first.
     */
    private lateinit var parent: ConstraintLayout
    private lateinit var mBinding: ActivityAuthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this@AuthActivity, R.layout.activity_auth)
        val encryptedSharedPrefs: EncryptedSharedPrefs =
            (this@AuthActivity.application as BaseApplication).encryptedSharedPrefs
        // A missing key and a null result both become "", and that empty value selects the login
        // screen below.
        val adminToken = encryptedSharedPrefs.getString("admin_token", "") ?: ""
        API.AMSAdminToken = adminToken
        parent = mBinding.clParent
        // Back takes the top screen off: the one below it is the current one again.
        supportFragmentManager.addOnBackStackChangedListener(::setCurrentToTop)
        // After a rotation or a restore the screens come back on their own.
        if (savedInstanceState != null) {
            setCurrentToTop()
        } else if (adminToken.isEmpty()) {
            addFragment(LoginFragment())
        } else {
            addFragment(ListenerHolder())
        }
        // The floating icon is built every time but shown only in demo mode; tapping it runs
        // DeferredAction with this activity and 0.
        val amsFloatingModel = AMSFloatingModel()
            .apply {
                setViewBackgroundColor(HomeUtils.getColorWithAlpha("#3064F9", "0.8"))
            }
        if (API.IS_DEMO) {
            mBinding.imgAllApps.createFloatIcon(amsFloatingModel, R.drawable.app_store_icon)
            mBinding.imgAllApps.setOnIconClick(mBinding.clParent, null, this@AuthActivity) {
                DeferredAction(this@AuthActivity, 0).invoke()
            }
        }

        // Asks for dark status bar icons over a light background; onResume sets this again.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    fun addFragment(fragment: Fragment) {
        // A Fragment that is not a BaseFragment throws ClassCastException here, before any
        // transaction starts.
        currentFragment = fragment as BaseFragment
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.container, fragment) // id is the id of the container
        // A fragment added over another goes on the back stack, so Back pops it; Back on the
        // first one leaves the activity.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    /** Makes the screen on top of the container the current one. */
    private fun setCurrentToTop() {
        (supportFragmentManager.findFragmentById(R.id.container) as? BaseFragment)?.let { currentFragment = it }
    }

    /** Opens the list of the signed-in user's apps. */
    fun openMyApps() = addFragment(MyAppsFragment())

    override fun onInitViews() {

    }

    override fun onRefreshData() {

    }

    override fun onDestroy() {
        val serviceClass = LoginService::class.java
        val stopServiceIntent = Intent(this, serviceClass)
        val manager =
            getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Stops the service only when its class name appears among the running services; the loop
        // ends at the first match.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                // Service of the class is already running
                stopService(stopServiceIntent)
                break;
            }
        }

        // The service is stopped before the activity's own teardown runs.
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Content draws under the system bars, so the listener below pads parent by their size;
        // for example, a 24 px status bar gives a top padding of 24.
        WindowCompat.setDecorFitsSystemWindows(window,false)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        ViewCompat.setOnApplyWindowInsetsListener(parent) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}
