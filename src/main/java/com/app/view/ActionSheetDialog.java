/*
 * Builds a bottom-anchored choice dialog in code. builder() must run first: it creates the title,
 * the scrollable item area, the cancel row and the Dialog, and every setter and show() use those
 * fields. addSheetItem only records a name, a color and a listener in three parallel lists, and
 * show() rebuilds the item rows from them each time, so items added after one show appear on the
 * next. Tapping an item calls its listener with a 1-based index and then dismisses the dialog.
 */
package com.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿 iOS 的底部选择框：标题、若干选项、取消
 */
public class ActionSheetDialog {

	public enum SheetItemColor {
		Blue("#037BFF"), Red("#FD4A2E");

		/**
		 * Hex color text that show() parses with Color.parseColor.
		 */
		private final String color;

		SheetItemColor(String color) {
			this.color = color;
		}
	}

	public interface OnSheetItemClickListener {
		/** which 从 1 开始 */
		void onClick(int which);
	}

	private final Context context;
	private Dialog dialog;
	private TextView txt_title;
	private LinearLayout lLayout_content;
	/**
	 * names, colors and listeners are parallel lists: index i of each belongs to item i, and
	 * addSheetItem keeps them in step.
	 */
	private final List<String> names = new ArrayList<String>();
	private final List<SheetItemColor> colors = new ArrayList<SheetItemColor>();
	private final List<OnSheetItemClickListener> listeners = new ArrayList<OnSheetItemClickListener>();

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		txt_title = new TextView(context);
		txt_title.setGravity(Gravity.CENTER);
		txt_title.setTextColor(Color.GRAY);
		txt_title.setPadding(0, dp(10), 0, dp(10));
		// The title stays hidden until setTitle is called.
		txt_title.setVisibility(View.GONE);
		root.addView(txt_title);
		ScrollView scroll = new ScrollView(context);
		lLayout_content = new LinearLayout(context);
		lLayout_content.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(lLayout_content);
		// Height 0 with weight 1 gives the scroll area whatever height remains after the title and
		// cancel row.
		root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		TextView txt_cancel = item("取消", Color.BLACK);
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		root.addView(txt_cancel);

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		Window window = dialog.getWindow();
		// Bottom gravity and full width place the sheet along the bottom edge of the screen.
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public ActionSheetDialog setTitle(String title) {
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
			OnSheetItemClickListener listener) {
		names.add(strItem);
		// A null color falls back to Blue, so show() always has a color to parse.
		colors.add(color == null ? SheetItemColor.Blue : color);
		listeners.add(listener);
		return this;
	}

	public void show() {
		// Clearing first lets show() run repeatedly without duplicating rows.
		lLayout_content.removeAllViews();
		for (int i = 0; i < names.size(); i++) {
			// which is 1-based: the first item added reports 1, the third reports 3.
			final int which = i + 1;
			final OnSheetItemClickListener listener = listeners.get(i);
			TextView textView = item(names.get(i), Color.parseColor(colors.get(i).color));
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An item with a null listener still dismisses the dialog.
					if (listener != null) {
						listener.onClick(which);
					}
					dialog.dismiss();
				}
			});
			lLayout_content.addView(textView);
		}
		dialog.show();
	}

	private TextView item(String text, int color) {
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextColor(color);
		textView.setTextSize(18);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(0, dp(12), 0, dp(12));
		return textView;
	}

	private int dp(float value) {
		return DensityUtils.dp2px(context, value);
	}
}
