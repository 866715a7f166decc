/*
 * Turns ViewPager swipes into a card flip: every page is held in place, turned about its vertical
 * axis and shown only while within half a page of the centre.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FlipPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Cancels the pager's sideways scroll, so the pages stack on one spot.
        page.setTranslationX(-position * (float) page.getWidth());
        page.setCameraDistance(12000F);
        page.setVisibility(position < 0.5 && position > -0.5 ? View.VISIBLE 
                                                             : View.INVISIBLE);
        if(position < -1f){
            page.setAlpha(0f);
        } else if (position <= 0f) {
            page.setAlpha(1f);
            // At 0 this gives 360 degrees, facing forward; at -0.5 it gives 270, edge-on, where
            // visibility flips.
            page.setRotationY(180f * (1f - Math.abs(position) + 1f));
        } else if (position <= 1f) {
            page.setAlpha(1f);
            page.setRotationY(-180f * (1f - Math.abs(position) + 1f));
        } else {
            page.setAlpha(0f);
        }
    }
    
}
