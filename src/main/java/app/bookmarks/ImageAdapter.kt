/*
 * Backs a pager or list with one full-size, centred TextView per image, labelled by its name or,
 * when the name is null, by its src. setImages swaps the whole list and redraws every page, and a
 * tap reports the page position to the optional onClick.
 */
package app.bookmarks

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvatia.tumkur.network.models.asyncDashboard.Image

/** Pages of product images; no image is fetched here, each page names its image. */
class ImageAdapter(private val onClick: ((Int) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var images: List<Image> = emptyList()
        private set

    fun setImages(images: List<Image>) {
        this.images = images
        notifyDataSetChanged()
    }

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = android.view.Gravity.CENTER
    }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = images[position].name ?: images[position].src
        // The listener is set on each bind because views are recycled; without onClick a tap does
        // nothing.
        holder.itemView.setOnClickListener { onClick?.invoke(position) }
    }
}
