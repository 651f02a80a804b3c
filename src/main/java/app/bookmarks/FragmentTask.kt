package app.bookmarks

import com.renvatia.tumkur.databinding.FragmentProductDetailsBinding

/** A task on the product-details screen; every kind shows its first image (where a new one was put). */
class FragmentTask(private val listener: ActionListener, private val kind: Int) : Runnable {
    override fun run() {
        (listener.requireBinding() as FragmentProductDetailsBinding).viewPager.setCurrentItem(0, false)
    }
}
