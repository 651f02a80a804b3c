package app.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.home.CallbackDispatcher
import app.home.ProgressDismissLambda
import app.viewmodel.ViewModelFactory
import com.renvatia.tumkur.R
import com.renvatia.tumkur.databinding.FragmentDefaultErrorBinding
import core.BaseFragment
import repository.DefaultErrorRepository
import viewmodel.DefaultErrorViewModel

/**
 * The screen shown while the connection is lost. Pulling it down, or the network coming back, loads the settings
 * again; once they load, the app goes on to the home screen.
 */
open class NetworkFragment : BaseFragment(4) {
    lateinit var binding: FragmentDefaultErrorBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDefaultErrorBinding(inflater.inflate(R.layout.fragment_default_error, container, false))
        binding.swipeRefresh.setOnRefreshListener { onNetworkAvailable() }
        return binding.root
    }

    fun onNetworkAvailable() {
        binding.swipeRefresh.isRefreshing = true
        ViewModelProvider(this, ViewModelFactory(DefaultErrorRepository(), requireActivity().application))[DefaultErrorViewModel::class.java]
            .reload().observe(viewLifecycleOwner, ObserverAdapter(CallbackDispatcher(15, this, ProgressDismissLambda(1, this, null)), 25))
    }

    fun onNetworkRestored() = onNetworkAvailable()
}
