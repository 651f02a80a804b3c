package app.fragments

import android.widget.Toast

/** Shows a translated message on the shipping screen; kind 3 (a failed load) then closes the screen. */
class FragmentLambda(private val fragment: ShippingFragment, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        if (!fragment.isAdded) return
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
        if (kind == 3) fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
