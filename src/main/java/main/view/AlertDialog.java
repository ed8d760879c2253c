/*
 * Builder-style dialog whose title, message and two buttons all start hidden. builder() must run
 * first: it inflates the layout, keeps the four views and creates the Dialog that every other
 * method uses. Each setter then reveals its part and returns this for chaining, and show()
 * displays the result. Calling any setter or show() before builder() dereferences a null field.
 */
package main.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.common.R;

/**
 * 自定义Builder风格的提示框：标题、内容、确定和取消按钮
 */
public class AlertDialog {

    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Inflates view_alertdialog and wraps it in a Dialog with the AlertDialogStyle theme. Calling
     * it again replaces the views and the dialog, dropping earlier settings.
     */
    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        // Every part starts GONE, so a dialog shows only the parts whose setters were called.
        txt_title.setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The content spans the dialog's full width and only as much height as it needs.
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setVisibility(View.VISIBLE);
        txt_msg.setText(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        // Passes straight to the Dialog, so it controls whether back or an outside tap closes it.
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btn_pos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btn_neg, text, listener);
        return this;
    }

    /** 显示按钮：点击时先回调，再关闭对话框 */
    private void setButton(Button button, String text, final View.OnClickListener listener) {
        // A button stays hidden until this runs. Calling it again for the same button replaces its
        // earlier text and listener.
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // The dialog closes after every click, with or without a listener, and only after
                // the listener has run.
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
