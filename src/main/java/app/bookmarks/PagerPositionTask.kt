package app.bookmarks

import com.renvatia.tumkur.databinding.FragmentProductDetailsBinding

/** Moves the product's image pager to [index]; kind 0 jumps there, any other kind scrolls. */
class PagerPositionTask(private val listener: ActionListener, private val index: Int, private val kind: Int) : Runnable {
    override fun run() {
        (listener.requireBinding() as FragmentProductDetailsBinding).viewPager.setCurrentItem(index, kind != 0)
    }
}
