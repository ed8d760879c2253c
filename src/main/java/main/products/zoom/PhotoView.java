/*
 * Thin subclass of the library PhotoView that adds no behavior; both constructors pass straight
 * through to the library's pinch-zoom view.
 */
package main.products.zoom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可双指缩放的图片 (基于 PhotoView 库)
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
