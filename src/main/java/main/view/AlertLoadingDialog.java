/*
 * Wraps a non-cancelable loading dialog that shows a spinning image and an optional text line. The
 * constructor only keeps the context and default display. builder() creates the Dialog and text
 * view, so it must be called before setMsg, setCancelable, show, hide or dismiss, which all use
 * those fields.
 */
package main.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.common.R;

/**
 * 自定义Builder风格Loading Dialog
 * 提供可选择的文本提示
 */
public class AlertLoadingDialog {

    // 显示信息
    private TextView tv_msg;
    private Context context;
    private Display display;
    private TextView txt_msg;
    private Dialog dialog;
    // 是否显示提示信息
    private boolean showMsg = false;

    public AlertLoadingDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the loading layout, starts the animation on its image, and puts the layout's inner
     * view into a dialog with a custom style. It returns this so calls can be chained, for example
     * new AlertLoadingDialog(ctx).builder().setMsg(text).show().
     */
    public AlertLoadingDialog builder() {
        View v = LayoutInflater.from(context).inflate(
                R.layout.loading_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        // 获取自定义Loading视图
        ImageView img = (ImageView) v.findViewById(R.id.img);
        tv_msg = (TextView) v.findViewById(R.id.tv_msg);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);
        // 使用ImageView显示动画
        img.startAnimation(hyperspaceJumpAnimation);
        // 创建自定义样式Dialog
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // 不可取消
        dialog.setCancelable(false);
        // 设置布局
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));

        return this;
    }

    /**
     * 设置提示内容
     *
     * @param msg
     * @return
     */
    public AlertLoadingDialog setMsg(String msg) {
        // Both branches put the given text into the view, and an empty string clears it.
        showMsg = true;
        if ("".equals(msg)) {
            tv_msg.setText("");
        } else {
            tv_msg.setText(msg);
        }
        return this;
    }

    public AlertLoadingDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }


    public void show() {
        dialog.show();
    }

    public void hide(){
        // hide keeps the dialog for reuse, while dismiss removes it, after which it must be
        // rebuilt with builder.
        dialog.hide();
    }

    public void dismiss(){
        dialog.dismiss();
    }
}
