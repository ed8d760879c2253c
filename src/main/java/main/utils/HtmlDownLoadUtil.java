package main.utils;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import main.config.HttpUrls;

/**
 * 网页资源的下载与预加载
 */
public class HtmlDownLoadUtil {

    /**
     * 预加载首页顶部图片到磁盘缓存
     */
    public static void loadImage(Activity activity) {
        Glide.with(activity).load(HttpUrls.URL_BANNER).diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
    }
}
