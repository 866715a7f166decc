/*
 * Callback that receives a clicked item and its list position.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.listener;

public interface ItemClickListener {
    void onItemClick(Object object, int pos);

}
