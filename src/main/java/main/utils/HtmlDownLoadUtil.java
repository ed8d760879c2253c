/*
 * Two independent helpers: one saves a video URL into the app's external Movies directory with
 * toasts for start and result, the other warms Glide's disk cache with the banner image.
 */
package main.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

import main.config.HttpUrls;

/**
 * 网页资源的下载与预加载
 */
public class HtmlDownLoadUtil {

    /**
     * 下载视频到应用的 Movies 目录，文件名取地址的最后一段
     */
    public static void downloadVideo(final Activity activity, String url) {
        String name = Uri.parse(url).getLastPathSegment();
        // An address with no path yields no last segment, so a timestamped .mp4 name is used
        // instead.
        if (name == null || name.isEmpty()) {
            name = "video_" + System.currentTimeMillis() + ".mp4";
        }
        final File dir = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        ToastUtil.showToast(activity, "开始下载");
        OkUtils.FileDownLoad(url, new FileCallback(dir.getAbsolutePath(), name) {
            @Override
            public void onSuccess(Response<File> response) {
                ToastUtil.showToast(activity, "视频已保存到：" + response.body().getAbsolutePath());
            }

            @Override
            public void onError(Response<File> response) {
                ToastUtil.showToast(activity, "下载失败");
            }
        });
    }

    /**
     * 预加载首页顶部图片到磁盘缓存
     */
    public static void loadImage(Activity activity) {
        // SOURCE caches the original downloaded data and preload fetches without a target view, so
        // a later display of the same URL can be served from disk.
        Glide.with(activity).load(HttpUrls.URL_BANNER).diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
    }
}
