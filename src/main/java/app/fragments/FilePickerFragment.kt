package app.fragments

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.home.DeferredAction
import com.renvatia.tumkur.R
import core.BaseFragment

/** Picks a profile picture: first asks for the image and camera permissions still missing. */
class FilePickerFragment : BaseFragment(title = R.string.pick_picture) {
    val permissionRequestCode = 1001

    fun needsPermission(permission: String) =
        ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DeferredAction(this, 2).invoke()
    }
}
