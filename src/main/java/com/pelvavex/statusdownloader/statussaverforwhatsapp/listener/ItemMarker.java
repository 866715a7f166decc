/*
 * Callback offering two actions on an item URL: download or wallpaper.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.listener;

public interface ItemMarker {
    void showAdThenDownload(String url);

    void showAdThenSetWallpaper(String url);
}
