package app.bookmarks

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.home.CallbackDispatcher
import app.home.LanguageDownloadState
import app.home.ProgressDismissLambda
import app.tasks.DispatchRunnable
import app.tasks.JobRunnable
import app.utils.HomeUtils
import app.viewmodel.AuthState
import app.viewmodel.ViewModelFactory
import com.renvatia.tumkur.R
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.network.ApiData
import com.renvatia.tumkur.network.models.defaultData.DefaultData
import com.renvatia.tumkur.ui.activities.AuthActivity
import com.renvatia.tumkur.ui.activities.MainActivity
import core.BaseFragment
import kotlin.jvm.internal.Ref
import repository.SplashRepository
import viewmodel.SplashViewModel
import java.util.Locale

/**
 * The bootstrap screen: loads the settings (kept for the next start), applies them, shows the first ad, gets the
 * settings' language (downloading its model under MainActivity) and moves on to the home screen, or to the login
 * when guests may not browse and nobody is signed in.
 */
class MonetizationFragment : BaseFragment(title = R.string.loading) {
    fun viewModel() = ViewModelProvider(this, ViewModelFactory(SplashRepository(), requireActivity().application))[SplashViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post(DispatchRunnable(8, this, ProgressDismissLambda(2, this, null)))
    }

    /** The settings load is over: the stored settings apply, or empty ones when none ever loaded. */
    fun onSettingsLoaded() {
        CallbackDispatcher(22, this, ApiData.instance.getDefaultData(requireContext()) ?: DefaultData()).invoke(true)
    }

    fun applyDefaultData(defaultData: DefaultData) {
        HomeUtils.defaultData = defaultData
        val ads = defaultData.app_monetization_data
        if (ads.isNullOrEmpty()) continueWithDefaultData(defaultData) else JobRunnable(this, ads, 0, defaultData, 0).run()
    }

    /** After the ad: the settings' language, downloaded first when it isn't the device's. */
    fun continueWithDefaultData(defaultData: DefaultData) {
        val language = defaultData.app_language ?: Locale.getDefault().language
        val host = activity
        if (host is MainActivity && language != Locale.getDefault().language) {
            host.showLanguageDownloadProgress(language, LanguageDownloadState(this, language))
        } else {
            onLanguageReady(language)
        }
    }

    /** Applies [language] (the device's when null), then where the user may go. */
    fun onLanguageReady(language: String?) {
        val view = view ?: return
        view.post(DispatchRunnable(9, this, Ref.ObjectRef<String>().apply { element = language ?: Locale.getDefault().language }))
        val guests = HomeUtils.defaultData?.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool != 0
        view.post(DispatchRunnable(7, this, AuthState(requireActivity(), guests || API.AMSAdminToken.isNotEmpty())))
    }

    fun applyAuthState(state: AuthState) {
        if (state.signedIn) {
            parentFragmentManager.beginTransaction().replace(id, ActivityRedirectFragment()).commit()
        } else {
            startActivity(Intent(requireContext(), AuthActivity::class.java))
        }
    }
}
