/*
 * ViewPager whose touch handling swallows IllegalArgumentException from the base class, so a
 * multi-touch gesture on a zoomable child inside a page does not crash the app.
 */
package main.products.zoom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 与 PhotoView 一起使用的 ViewPager：缩放时多点触控会让 ViewPager 抛出 IllegalArgumentException，此处忽略
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // A failed event reports as not consumed; in onInterceptTouchEvent below, false
            // likewise leaves the event with the child.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }
}
