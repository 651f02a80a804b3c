/*
 * Fills a full-screen image pager from the activity-scoped GalleryViewModel, so images that the
 * product-details screen put there reach this fragment's observer once its view exists. Each
 * delivery replaces imageList and the adapter's pages, then posts a task with the model, which
 * runs after the current message.
 */
package app.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.tasks.DispatchRunnable
import com.renvatia.tumkur.R
import com.renvatia.tumkur.databinding.FragmentGalleryBinding
import com.renvatia.tumkur.network.models.asyncDashboard.Image
import com.renvatia.tumkur.ui.activities.HomeActivity
import core.BaseFragment

/** The full-screen gallery of the product's images (the toolbar hidden), at the image selected. */
class HomeTabFragment : BaseFragment(6) {
    /**
     * Null outside onCreateView to onDestroyView, so requireBinding throws if it is called then.
     */
    private var binding: FragmentGalleryBinding? = null
    private val adapter = ImageAdapter()
    val imageList = ArrayList<Image>()

    fun requireBinding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGalleryBinding(inflater.inflate(R.layout.fragment_gallery, container, false)).apply { viewPager.adapter = adapter }
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? HomeActivity)?.mBinding?.toolbar?.visibility = View.GONE
        ViewModelProvider(requireActivity())[GalleryViewModel::class.java].imageModel.observe(viewLifecycleOwner) {
            imageList.clear()
            imageList.addAll(it.images)
            adapter.setImages(it.images)
            view.post(DispatchRunnable(4, this, it))
        }
    }

    /** Marks image [index] of [images] as the one shown. */
    fun selectImage(index: Int, images: List<Image>) {
        // With index 0 of 3 images the caption reads "1 / 3  " followed by the first image's name.
        // An index past the end leaves the name blank through getOrNull instead of throwing.
        requireBinding().caption.text = "${index + 1} / ${images.size}  ${images.getOrNull(index)?.name ?: ""}"
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
