/*
 * Checks permissions and, when one is missing, lets the user open this app's system settings page
 * to grant it. Callers check with checkPermissionAllGranted and show the tip dialog when it
 * returns false. The dialog's confirm button opens settings for a result under OPEN_SETTING.
 */
package main.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.view.View;

import main.utils.utilslibary.util.LogUtils;
import main.view.AlertDialog;

public class PermissionUtil {
    public static final String TAG = "PermissionUtil";
    public static final int OPEN_SETTING = 123;
    public static AlertDialog mAlertDialog;
    /**
     * Stops at the first permission that is not granted and returns false; an empty array returns
     * true. API 23 and above uses the runtime check, and older versions use PermissionChecker.
     */
    public static boolean checkPermissionAllGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // 已经授权的权限跳过
            LogUtils.e(TAG,"permissions:"+permission);
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(activity,permission) != PackageManager.PERMISSION_GRANTED) {
                    LogUtils.e(TAG,"没有权限");
                    return false;
                }

            } else {
                if (PermissionChecker.checkSelfPermission(activity, permission) != PermissionChecker.PERMISSION_GRANTED) {
                    LogUtils.e(TAG,"没有在清单申请权限");
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * The title and message embed permissionName and the app name; cancel has no action of its
     * own.
     */
    public static void showDialogTipUserGoToAppSetting(final Activity context,String permissionName) {
        new AlertDialog(context)
                .builder()
                .setCancelable(true)
                .setTitle(permissionName+"不可用")
                .setMsg("请在-应用信息-权限管理-中，允许" + OptionsUtils.getAppName() + "使用"+permissionName)
                .setPositiveButton("马上开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToAppSetting(context);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }
    // 跳转到当前应用的设置界面
    public static void goToAppSetting(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's details page.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // Started for a result so the activity can spot the return by code 123 in
        // onActivityResult.
        activity.startActivityForResult(intent, OPEN_SETTING);
    }

}
