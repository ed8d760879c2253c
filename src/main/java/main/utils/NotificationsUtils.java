/*
 * Checks whether the app may post notifications and, only when it may not, shows a dialog whose
 * confirm button opens this app's system details settings page.
 */
package main.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限检查：未开启时提示用户去设置中打开
 */
public class NotificationsUtils {

    public static void checkeIsNotificationEnabled(final Context context) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        // Showing a dialog needs a window, so the context passed in is expected to be an Activity;
        // the cancel button just dismisses.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("通知权限未开启，将收不到消息提醒，是否去设置中开启？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package scheme URI selects this app's own settings page.
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
