// Stand-in for drawer-behavior's Advance3DDrawerLayout (com.infideap.drawerbehavior, not served here): a
// DrawerLayout that turns its content view in 3D as a drawer slides open.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.HashMap;
import java.util.Map;

public class Advance3DDrawerLayout extends DrawerLayout {
    /** Degrees the content turns when the drawer of each gravity is fully open. */
    private final Map<Integer, Float> rotations = new HashMap<>();

    public Advance3DDrawerLayout(Context context) {
        this(context, null);
    }

    public Advance3DDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                turnContent(drawerView, slideOffset);
            }
        });
    }

    /** Turns the content up to {@code degrees} (around the Y axis) as the drawer at {@code gravity} opens. */
    public void setViewRotation(int gravity, float degrees) {
        rotations.put(gravity, degrees);
    }

    private void turnContent(View drawerView, float slideOffset) {
        int drawerGravity = absoluteGravity(((LayoutParams) drawerView.getLayoutParams()).gravity);
        for (Map.Entry<Integer, Float> rotation : rotations.entrySet()) {
            if (absoluteGravity(rotation.getKey()) == drawerGravity) {
                View content = findContentView();
                if (content != null) {
                    content.setRotationY(rotation.getValue() * slideOffset);
                }
                return;
            }
        }
    }

    private int absoluteGravity(int gravity) {
        int layoutDirection = ViewCompat.getLayoutDirection(this);
        return GravityCompat.getAbsoluteGravity(gravity, layoutDirection) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    /** The content is the child that is not a drawer, i.e. has no gravity. */
    private View findContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY) {
                return child;
            }
        }
        return null;
    }
}
