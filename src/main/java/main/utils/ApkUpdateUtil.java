/*
 * Runs the in-app update flow: fetch the server's version XML, parse it into an UpdateInfo,
 * compare versions, ask the user, then download the APK into the app's external files directory
 * under a progress dialog and hand it to the installer. Each step is started from the previous
 * step's asynchronous callback. AppUtils here is the imported library class, which the single-type
 * import picks over the same-package one.
 */
package main.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayInputStream;
import java.io.File;

import main.utils.utilslibary.util.AppUtils;
import main.utils.utilslibary.util.LogUtils;
import main.view.AlertDialog;

/**
 * 检查新版本：服务器上的版本号比当前版本高时提示升级，确定后下载 apk 并安装
 */
public class ApkUpdateUtil {

    private static final String TAG = "ApkUpdateUtil";

    /**
     * @param apkFileName 下载后保存的 apk 文件名
     */
    public static void checkVersion(final Activity activity, final String apkFileName) {
        AppUtils.checkAppVersion(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A parse failure, a missing version field or a null installed version name throws
                // inside this try and ends in a log line, so no dialog appears.
                try {
                    //解析xml对象并获取
                    UpdateInfo updateInfo = UpdateInfoParser.getUpdateInfo(
                            new ByteArrayInputStream(response.body().getBytes("UTF-8")));
                    // Versions compare as numbers after removing dots: a server value of 2.1.0
                    // becomes 210 and an installed 2.0.5 becomes 205, so the dialog is shown;
                    // equal versions show nothing.
                    if (Float.valueOf(updateInfo.getVersions().replace(".", ""))
                            > Float.valueOf(AppUtils.getAppVersionName().replace(".", ""))) {
                        showUpdateDialog(activity, updateInfo, apkFileName);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "检查版本异常：" + e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtils.e(TAG, "检查版本失败");
            }
        }, null);
    }

    private static void showUpdateDialog(final Activity activity, final UpdateInfo updateInfo, final String apkFileName) {
        // The check finishes asynchronously, so the activity may already be closing; showing a
        // dialog on it is then skipped.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog(activity).builder()
                .setTitle("版本升级")
                .setMsg(updateInfo.getUpInfo())
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downLoadApk(activity, updateInfo.getApkUrl(), apkFileName);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    private static void downLoadApk(final Activity activity, String downUrl, String apkFileName) {
        final ProgressDialog pd = new ProgressDialog(activity);    //进度条对话框
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        if (!downUrl.contains("http")) {
            downUrl = "http://" + downUrl;
        }
        final File dir = activity.getExternalFilesDir(null);
        // Built from the same directory and name given to FileCallback, so it points at the
        // downloaded file.
        final File apk = new File(dir, apkFileName);
        OkUtils.FileDownLoad(downUrl, new FileCallback(dir.getAbsolutePath(), apkFileName) {
            @Override
            public void onSuccess(Response<File> response) {
                pd.dismiss();
                AppUtils.installApp(apk.getAbsolutePath(), OptionsUtils.getAuthority());
            }

            @Override
            public void onError(Response<File> response) {
                pd.dismiss();
                ToastUtil.showToast(activity, "下载失败");
            }

            @Override
            public void downloadProgress(Progress progress) {
                // The maximum is reset on every progress callback because the total size is only
                // known once the download is under way; both sizes are cast to int for the dialog.
                pd.setMax((int) progress.totalSize);
                pd.setProgress((int) progress.currentSize);
            }
        });
    }
}
