/*
 * Declares callbacks for profile-screen navigation and account actions; each implementer decides
 * what each does.
 */
package com.obvomex.baselibrary.profile

import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface AMSProfileListener {
    fun onTitleBarLeftButtonClick(buttonType: AMSTitleBar.LeftButtonType)
    fun openOrdersScreen()
    fun openLoginScreen()
    fun openWishlistScreen()
    fun openBookmark()
    fun openChatScreen()
    fun openAddressScreen()
    fun openSettingsScreen()
    fun editProfile()
    fun openChangePasswordScreen()
    /**
     * Only logout and deleteAccount take a no-argument lambda, which the implementer may call,
     * such as after finishing the action.
     */
    fun logout(onLogoutSuccess: () -> Unit)
    fun deleteAccount(onDeleteSuccess: () -> Unit)
}
