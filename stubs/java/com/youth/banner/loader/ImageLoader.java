/* Stand-in for com.youth.banner (Banner, not served by any registry): the image loader a
 * banner is given. Its one user, main.utils.MyLoader, implements displayImage with Glide. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
