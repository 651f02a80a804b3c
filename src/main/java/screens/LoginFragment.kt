/*
 * Shows the waiting-for-login title and, each time its view is created, starts the login listener:
 * as a foreground service when the platform allows it, otherwise as one-time WorkManager work.
 */
package screens

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.renvatia.tumkur.R
import com.renvatia.tumkur.services.LoginService
import com.renvatia.tumkur.services.LoginWorkerClass
import core.BaseFragment

/** Waits for the user's login, sent by Pusher: in the foreground service, else in background work. */
class LoginFragment : BaseFragment(title = R.string.waiting_for_login) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keeps BaseFragment's white background and tap capture on this title view.
        super.onViewCreated(view, savedInstanceState)
        try {
            // Android throws IllegalStateException here when the app may not start a service from
            // the background.
            ContextCompat.startForegroundService(requireContext(), Intent(requireContext(), LoginService::class.java))
        } catch (e: IllegalStateException) {
            WorkManager.getInstance(requireContext()).enqueue(OneTimeWorkRequest.from(LoginWorkerClass::class.java))
        }
    }
}
