/*
 * Builds in code a dialog with three labeled numeric fields (exchange rate, discount, price) and
 * up to two buttons, each hidden until its setter is called. builder() creates all the views and
 * must run before the setters and show(). The positive button hands the three trimmed texts to its
 * listener and then dismisses; the negative button runs its listener and then dismisses.
 */
package com.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 快速确认订单：汇率、折扣、价格三个输入框
 */
public class AlertContentDialog {

	public interface EditTextItemClickListener {
		void onClick(String et1, String et2, String et3);
	}

	private final Context context;
	private Dialog dialog;
	private EditText et1, et2, et3;
	private Button btn_neg, btn_pos;

	public AlertContentDialog(Context context) {
		this.context = context;
	}

	public AlertContentDialog builder() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(30, 30, 30, 30);
		et1 = field(root, "汇率");
		et2 = field(root, "折扣");
		et3 = field(root, "价格");
		LinearLayout buttons = new LinearLayout(context);
		btn_neg = new Button(context);
		btn_neg.setVisibility(View.GONE);
		btn_pos = new Button(context);
		btn_pos.setVisibility(View.GONE);
		// Equal weights split the row between the buttons, and a hidden button gives its space to
		// the other.
		buttons.addView(btn_neg, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(btn_pos, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		return this;
	}

	/**
	 * Adds a label with a numeric EditText below it to root and returns the field; the order of
	 * the calls fixes the vertical order of the fields.
	 */
	private EditText field(LinearLayout root, String label) {
		TextView textView = new TextView(context);
		textView.setText(label);
		textView.setTextColor(Color.BLACK);
		root.addView(textView);
		EditText editText = new EditText(context);
		// The decimal and signed flags allow entries such as "-0.85"; a field can still be left
		// empty, so listeners can receive empty strings.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
				| InputType.TYPE_NUMBER_FLAG_SIGNED);
		root.addView(editText);
		return editText;
	}

	public AlertContentDialog setEditText1(String text) {
		et1.setText(text);
		return this;
	}

	public AlertContentDialog setEditText2(String text) {
		et2.setText(text);
		return this;
	}

	public AlertContentDialog setEditText3(String text) {
		et3.setText(text);
		return this;
	}

	public AlertContentDialog setNegativeButton(String text, final View.OnClickListener listener) {
		btn_neg.setVisibility(View.VISIBLE);
		btn_neg.setText(text);
		btn_neg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		return this;
	}

	public AlertContentDialog setPositiveButton(String text, final EditTextItemClickListener listener) {
		btn_pos.setVisibility(View.VISIBLE);
		btn_pos.setText(text);
		btn_pos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Values arrive in field order (rate, discount, price), each one trimmed.
					listener.onClick(et1.getText().toString().trim(), et2.getText().toString().trim(),
							et3.getText().toString().trim());
				}
				// Unlike the positive button in AlertCheckAPIDialog, this one always closes the
				// dialog after its listener returns.
				dialog.dismiss();
			}
		});
		return this;
	}

	public void show() {
		dialog.show();
	}
}
