/*
 * Picks a profile picture. onViewCreated resets the missing-permission counter and runs the
 * deferred action, whose needsPermission calls raise the counter. When the counter stays 0 the
 * chooser opens at once; otherwise it waits for a permission result with permissionRequestCode
 * that grants every permission. A successful pick shows the returned image URI above nothing but
 * BaseFragment's own view.
 */
package app.fragments

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.home.DeferredAction
import com.renvatia.tumkur.R
import core.BaseFragment

/**
 * Picks a profile picture: first asks for the image and camera permissions still missing; once they are granted, or
 * at once when none is missing, the phone's picture chooser opens, and the picture chosen shows here.
 */
@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
class FilePickerFragment : BaseFragment(title = R.string.pick_picture) {
    /**
     * Code that onRequestPermissionsResult matches, so the permission request must use this same
     * value.
     */
    val permissionRequestCode = 1001
    /**
     * Kept distinct from the permission code so that the two kinds of results are never confused.
     */
    private val pickRequestCode = 1002
    private lateinit var picture: ImageView
    /**
     * Number of needsPermission calls that found a permission not granted in the current check.
     */
    private var missing = 0

    /**
     * Has a side effect: each true result raises missing, so checking one permission twice counts
     * it twice.
     */
    fun needsPermission(permission: String) =
        (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED).also { if (it) missing++ }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        // BaseFragment's own view stays at the top, with the picture below it.
        addView(super.onCreateView(inflater, container, savedInstanceState))
        addView(ImageView(context).also { picture = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset so that counts from an earlier view do not block the chooser.
        missing = 0
        DeferredAction(this, 2).invoke()
        // When any permission was missing, only onRequestPermissionsResult can open the chooser.
        if (missing == 0) pick()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result, such as a cancelled request, or any denial leaves the chooser closed.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) pick()
    }

    private fun pick() = startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), pickRequestCode)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled pick is ignored; an OK result with no data passes null to the ImageView.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) picture.setImageURI(data?.data)
    }
}
