/*
 * Fills one wallpaper row from a Pixabay hit: Picasso loads its preview picture into the row's
 * image, three text views show its view, like and comment counts, and a tap on the row goes to the
 * listener.
 */
package app.wallpaper.ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvavex.statusdownloader.statussaverforwhatsapp.R
import com.pelvavex.statusdownloader.statussaverforwhatsapp.listener.ItemClickListener
import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.PixabayHit
import com.squareup.picasso.Picasso

class WallpaperViewHolder(view: View, private val listener: ItemClickListener) : RecyclerView.ViewHolder(view) {

    fun bind(hit: PixabayHit, position: Int) {
        // Picasso shows the placeholder drawable until the preview URL has loaded.
        Picasso.get()
            .load(hit.previewUrl)
            .placeholder(R.drawable.ic_wallpaper_placeholder)
            .into(itemView.findViewById<ImageView>(R.id.ivWallpaper))
        itemView.findViewById<TextView>(R.id.tvViews).text = hit.views.toString()
        itemView.findViewById<TextView>(R.id.tvLikes).text = hit.likes.toString()
        itemView.findViewById<TextView>(R.id.tvComments).text = hit.comments.toString()
        // The click hands back the hit and the position given to this bind, so a recycled row
        // reports whichever item it was last bound to.
        itemView.setOnClickListener { listener.onItemClick(hit, position) }
    }
}
