/*
 * Holds nine boolean switches in one immutable data class: seven default to true and two
 * (walpaper_click_interstitial, set_asWalpaper_click_interstitial) default to false, so any
 * omitted value takes its default.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills

import androidx.annotation.Keep

@Keep
data class RemoteAdValues(
    val splash_screen_native: Boolean=true,
    val inside_drawer_menu_native: Boolean=true,
    val home_screen_inside_list_native: Boolean=true,
    val wlpaper_screen_inside_list_native: Boolean=true,
    val splash_close_interstitial: Boolean=true,
    val home_screen_item_click_interstitial: Boolean=true,
    val walpaper_click_interstitial: Boolean=false,
    val walpaper_downld_click_interstitial: Boolean=true,
    val set_asWalpaper_click_interstitial: Boolean=false,
)
