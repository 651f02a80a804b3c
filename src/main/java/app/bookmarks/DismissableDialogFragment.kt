package app.bookmarks

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.tasks.ActionRunnable

/** A short message ("message" argument) that closes itself after a moment. */
class DismissableDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        AlertDialog.Builder(requireContext()).setMessage(requireArguments().getString("message")).create()

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.decorView.postDelayed(ActionRunnable(this, 2), 1500)
    }
}
