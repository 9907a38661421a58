/*
 * A RecyclerView adapter that shows one ImageView per entry of images, built in code without
 * inflating a layout.
 */
package app.premium

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** Pages of the premium carousel: one full-size image each. */
class ImageAdapter(private val images: List<Int>) : RecyclerView.Adapter<ImageAdapter.PageHolder>() {

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(ImageView(parent.context).apply {
            /**
             * Each page fills its parent, and CENTER_CROP scales the image to cover the page,
             * cropping whatever overflows.
             */
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })

    /**
     * images holds drawable resource ids; position always lies between 0 and images.size - 1
     * because getItemCount reports the list size.
     */
    override fun onBindViewHolder(holder: PageHolder, position: Int) = holder.image.setImageResource(images[position])

    override fun getItemCount(): Int = images.size
}
