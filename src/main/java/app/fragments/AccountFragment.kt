/*
 * Builds the account screen in code: a languages switch and one button per profile action, each
 * button calling a member of the AMSProfileListener interface that this fragment implements.
 * Navigation members pass a screen name or a tab index to HomeActivity, and the login-related
 * actions open AuthActivity. logout clears the admin token in memory and in encrypted storage;
 * deleteAccount calls logout only after the server reports success.
 */
package app.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import app.home.HomeCallback
import app.viewmodel.ViewModelFactory
import com.obvomex.baselibrary.profile.AMSProfileListener
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.renvatia.tumkur.R
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.network.Resource
import com.renvatia.tumkur.ui.activities.AuthActivity
import com.renvatia.tumkur.ui.activities.HomeActivity
import core.BaseFragment
import repository.ProfileRepository
import utils.EncryptedSharedPrefs
import viewmodel.ProfileViewModel

/** The account screen: one button per profile action, and the switch for the app's other languages. */
class AccountFragment : BaseFragment(), AMSProfileListener {
    /**
     * Throws if the fragment is detached, or if its activity is not a HomeActivity.
     */
    private val home get() = requireActivity() as HomeActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        // Each change of the switch passes the new on/off state to the home callback.
        addView(SwitchCompat(context).apply { setText(R.string.languages); setOnCheckedChangeListener { _, on -> HomeCallback(home, 2)(on) } })
        // The list order is the order of the buttons; log out and delete account are given a
        // follow-up that opens the login screen once they finish.
        listOf(
            "Orders" to ::openOrdersScreen, "Wish list" to ::openWishlistScreen, "Bookmarks" to ::openBookmark,
            "Chat" to ::openChatScreen, "Address" to ::openAddressScreen, "Shipping" to ::openSettingsScreen,
            "Edit profile" to ::editProfile, "Change password" to ::openChangePasswordScreen, "Log in" to ::openLoginScreen,
            "Log out" to { logout { openLoginScreen() } }, "Delete account" to { deleteAccount { openLoginScreen() } },
        ).forEach { (label, action) -> addView(Button(context).apply { text = label; setOnClickListener { action() } }) }
    }

    override fun onTitleBarLeftButtonClick(buttonType: AMSTitleBar.LeftButtonType) = home.closeFragment(this)
    override fun openOrdersScreen() = home.openScreen("list", null)
    override fun openLoginScreen() = startActivity(Intent(requireContext(), AuthActivity::class.java))
    /**
     * The wish list is the home tab at index 2.
     */
    override fun openWishlistScreen() = home.selectTab(2)
    override fun openBookmark() = home.openScreen("posts", null)
    override fun openChatScreen() = home.openScreen("chat", null)
    override fun openAddressScreen() = home.openScreen("fields", null)
    override fun openSettingsScreen() = home.openScreen("shipping", null)
    /**
     * Editing the profile opens the picture picker as a new screen with a back-stack entry.
     */
    override fun editProfile() = home.addFragment(FilePickerFragment(), true)
    /**
     * Changing the password opens the same login activity as "Log in".
     */
    override fun openChangePasswordScreen() = openLoginScreen()

    /** Forgets the admin token, so the next start asks for a login. */
    override fun logout(onLogoutSuccess: () -> Unit) {
        // Both the in-memory token and the stored copy are overwritten, so a later start cannot
        // read the old token.
        API.AMSAdminToken = ""
        EncryptedSharedPrefs(requireContext()).putString("admin_token", "")
        onLogoutSuccess()
    }

    /** Asks the shop server to delete the signed-in account; only once it has, forgets the token. */
    override fun deleteAccount(onDeleteSuccess: () -> Unit) =
        ViewModelProvider(this, ViewModelFactory(ProfileRepository(), null))[ProfileViewModel::class.java].deleteAccount(API.AMSAdminToken)
            .observe(viewLifecycleOwner) {
                // Every result that is not a Success, including any intermediate one, shows the
                // failure toast.
                if (it is Resource.Success) logout(onDeleteSuccess)
                else Toast.makeText(requireContext(), R.string.delete_account_failed, Toast.LENGTH_SHORT).show()
            }
}
