/*
 * Builds in code a dialog with a title, one text field and up to two buttons, each hidden until
 * its setter is called. builder() must run before any setter or show(). The negative button runs
 * its listener and then dismisses. The positive button passes the trimmed field text to its
 * listener and leaves the dialog open, so the caller closes it with apiDismiss().
 */
package com.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 修改系统识别号的输入框
 */
public class AlertCheckAPIDialog {

	public interface EditTextItemClickListener {
		void onClick(String etString);
	}

	private final Context context;
	private Dialog dialog;
	private TextView txt_title;
	private EditText et_api;
	private Button btn_neg;
	private Button btn_pos;

	public AlertCheckAPIDialog(Context context) {
		this.context = context;
	}

	public AlertCheckAPIDialog builder() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		// Padding values are raw pixels, not dp.
		root.setPadding(30, 30, 30, 30);
		txt_title = new TextView(context);
		txt_title.setGravity(Gravity.CENTER);
		txt_title.setTextColor(Color.BLACK);
		root.addView(txt_title);
		et_api = new EditText(context);
		root.addView(et_api);
		LinearLayout buttons = new LinearLayout(context);
		btn_neg = new Button(context);
		btn_neg.setVisibility(View.GONE);
		btn_pos = new Button(context);
		btn_pos.setVisibility(View.GONE);
		// Width 0 with weight 1 splits the row evenly between the two buttons; a GONE button gives
		// its share to the other.
		buttons.addView(btn_neg, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(btn_pos, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		return this;
	}

	public AlertCheckAPIDialog setTitle(String title) {
		txt_title.setText(title);
		return this;
	}

	public AlertCheckAPIDialog setApiNo(String apiNo) {
		et_api.setText(apiNo);
		return this;
	}

	public AlertCheckAPIDialog setNegativeButton(String text, final View.OnClickListener listener) {
		btn_neg.setVisibility(View.VISIBLE);
		btn_neg.setText(text);
		btn_neg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener may be null; the dialog still closes.
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		return this;
	}

	/** 确定后对话框不关闭，由调用者在成功后调用 apiDismiss() */
	public AlertCheckAPIDialog setPositiveButton(String text, final EditTextItemClickListener listener) {
		btn_pos.setVisibility(View.VISIBLE);
		btn_pos.setText(text);
		btn_pos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The text is trimmed, so "  12 " arrives as "12", and an empty field yields
					// an empty string.
					listener.onClick(et_api.getText().toString().trim());
				}
			}
		});
		return this;
	}

	public void show() {
		dialog.show();
	}

	public void apiDismiss() {
		dialog.dismiss();
	}
}
