/*
 * Inflates the apps layout, keeps its binding only while the view exists, and gives the layout's
 * apps view the paging flow of this fragment's AppListViewModel.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AppListViewModel
import com.renvatia.tumkur.R
import com.renvatia.tumkur.databinding.FragmentMyAppsBinding
import core.BaseFragment

/** The signed-in user's apps. */
class MyAppsFragment : BaseFragment() {
    private var binding: FragmentMyAppsBinding? = null

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView, because binding is
     * null then.
     */
    fun getBinding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentMyAppsBinding(inflater.inflate(R.layout.fragment_my_apps, container, false)).also {
            binding = it
            // The view model is scoped to the fragment, so a new view gets the same pageFlow,
            // which the view model caches in its own scope.
            it.amsMyApp.setPageFlow(ViewModelProvider(this)[AppListViewModel::class.java].pageFlow, null)
        }.root

    override fun onDestroyView() {
        // Cleared before the super call so the fragment stops holding the old view.
        binding = null
        super.onDestroyView()
    }
}
