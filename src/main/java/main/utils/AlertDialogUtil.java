/*
 * Builds and shows a platform two-button dialog and turns either button press into one listener
 * call that reports which button was pressed plus a caller-chosen integer tag.
 */
package main.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 两个按钮的系统提示框
 */
public class AlertDialogUtil {

    public interface AlertDialogItemClickListener {
        /**
         * @param isPositive 是否点击了确定 (右侧) 按钮
         * @param which      showAlertDialog 传入的标识
         */
        void onAlertDialogItemClick(boolean isPositive, int which);
    }

    /**
     * The which tag is passed back unchanged so one listener can serve several dialogs; listener
     * is called without a null check, so it must not be null. When cancelable is true, dismissing
     * by back or an outside touch calls no listener method.
     */
    public static void showAlertDialog(Context context, boolean cancelable, String title, String msg,
                                       String negativeText, String positiveText, final int which,
                                       final AlertDialogItemClickListener listener) {
        new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        listener.onAlertDialogItemClick(false, which);
                    }
                })
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        listener.onAlertDialogItemClick(true, which);
                    }
                })
                .show();
    }
}
