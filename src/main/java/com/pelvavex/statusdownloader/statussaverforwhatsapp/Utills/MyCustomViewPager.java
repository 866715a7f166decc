/*
 * A ViewPager that ignores touch input. pagingEnabled is private, starts false and is never set
 * true here, so both touch handlers return false and swipes never change the page.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyCustomViewPager extends ViewPager {
    private boolean pagingEnabled = false;

    public MyCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the touch with the child views instead of the pager claiming it
        // for a swipe.
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }
}
