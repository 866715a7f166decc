/*
 * Shows one status as a thumbnail: Glide loads the item's file, and a tap reports the item and its
 * bound position to the listener.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvavex.statusdownloader.statussaverforwhatsapp.listener.ItemClickListener
import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.MediaItem
import java.io.File

class StatusViewHolder(view: View, private val listener: ItemClickListener) : RecyclerView.ViewHolder(view) {

    fun bind(item: MediaItem, position: Int) {
        // The row's root view must itself be an ImageView, or this cast throws.
        Glide.with(itemView.context).load(File(item.fullPath)).into(itemView as ImageView)
        itemView.setOnClickListener { listener.onItemClick(item, position) }
    }
}
