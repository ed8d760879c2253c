/*
 * Shares local image files, optionally with text, through the system chooser: existing files
 * become URIs, the intent action and extras depend on how many remain, and an optional package
 * pins the share to one app.
 */
package main.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.utils.utilslibary.util.ToastUtils;

/**
 * 用系统分享把商品图片 (带文字) 分享出去
 */
public class CustomShareUtil {

    /**
     * @param text        分享的文字
     * @param files       分享的图片，不存在的文件跳过
     * @param packageName 指定分享到的应用，为 null 时由用户选择
     * @param hasCertImg  图片是否为证书图片 (否则为默认图片)
     */
    public void startToShare(Activity activity, String text, List<File> files, String packageName, boolean hasCertImg) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            if (file != null && file.exists()) {
                uris.add(getUri(activity, file));
            }
        }
        if (uris.isEmpty()) {
            ToastUtils.showShort("图片还未下载完成，请稍后再试");
            return;
        }
        // Example: three files with one missing give two URIs, so ACTION_SEND_MULTIPLE with an
        // ArrayList extra; a single URI uses ACTION_SEND with one Uri extra.
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // The same text also goes under the key Kdescription, alongside the standard
            // EXTRA_TEXT.
            intent.putExtra("Kdescription", text);
        }
        // Lets the receiving app read the content URIs that FileProvider issues.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        activity.startActivity(Intent.createChooser(intent, hasCertImg ? "分享证书" : "分享"));
    }

    private Uri getUri(Activity activity, File file) {
        // From Android N a file URI leaving the app is rejected, so a FileProvider content URI
        // with the configured authority is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, OptionsUtils.getAuthority(), file);
        }
        return Uri.fromFile(file);
    }
}
