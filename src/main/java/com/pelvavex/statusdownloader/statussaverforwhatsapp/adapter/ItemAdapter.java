/*
 * Base for a list entry that reports a view type and binds itself to a RecyclerView view holder at
 * a given position.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAdapter {
    public abstract int getViewType();

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int pos);
}
