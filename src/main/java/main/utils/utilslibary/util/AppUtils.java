/*
 * Static app-level helpers that go through the application context from Utils where they need one:
 * reading package metadata, validating phone numbers, driving a resend countdown on a TextView,
 * launching the installer for an APK and requesting the server version file used by ApkUpdateUtil.
 */
package main.utils.utilslibary.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;

import main.utils.OptionsUtils;

/**
 * App相关工具类
 */
public class AppUtils {

    public static String getAppPackageName() {
        return Utils.getContext().getPackageName();
    }

    public static String getAppName() {
        Context context = Utils.getContext();
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    public static String getAppVersionName() {
        try {
            Context context = Utils.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A null result here makes the version comparison in ApkUpdateUtil throw, which it
            // catches and logs.
            return null;
        }
    }

    /**
     * 是否为大陆手机号码：1 开头的 11 位数字
     */
    public static boolean isMobileNumber(String number) {
        // The second digit must be 3 to 9, so 12345678901 is rejected though it is 11 digits
        // starting with 1.
        return number != null && number.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 获取验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复
     *
     * @param tickText   计时中的文字格式，为 null 时 "%d秒"
     * @param finishText 结束后的文字，为 null 时 "重新获取"
     */
    public static CountDownTimer getTimer(final TextView view, long millisInFuture, long countDownInterval,
                                          final String tickText, final String finishText) {
        // The timer is returned unstarted and the caller must call start(); the view keeps its
        // state until the first tick disables it.
        return new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setEnabled(false);
                // Integer division truncates, so 59500 ms left shows 59; tickText needs one %d for
                // the long seconds value.
                view.setText(String.format(tickText == null ? "%d秒" : tickText, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText(finishText == null ? "重新获取" : finishText);
            }
        };
    }

    /**
     * 安装 apk
     *
     * @param authority FileProvider 的 authorities
     */
    public static void installApp(String filePath, String authority) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android N a file URI for the APK is rejected, so a FileProvider content URI with a
        // read grant is used; authority must match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(Utils.getContext(), authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Starting an activity from a non-Activity context, such as the application context,
        // requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getContext().startActivity(intent);
    }

    /**
     * 获取服务器上的版本信息 (OptionsUtils.getUpdateVersion() 的 xml)
     */
    public static void checkAppVersion(StringCallback callback, Object tag) {
        // The GET goes to the URL from OptionsUtils.getUpdateVersion and the callback receives the
        // body as a string.
        OkGo.<String>get(OptionsUtils.getUpdateVersion()).execute(callback);
    }
}
