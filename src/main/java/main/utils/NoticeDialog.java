/*
 * Shows a white, rounded popup with a title, a body text and a close icon, built in code rather
 * than from a layout file. Callers set the texts with the chainable addTitle and addContent and
 * then call show(). The views are built in onCreate, which reads the stored texts once when the
 * dialog is first created, so texts set after that are not shown.
 */
package main.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.test.common.R;

import main.utils.utilslibary.util.SizeUtils;

public class NoticeDialog extends Dialog {

    /**
     * Kept from the constructor and used to create every view in onCreate.
     */
    private Context mContext;
    private String mContent;
    private String mTitle;

    public NoticeDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Passes the theme resource on to Dialog to style the window.
     */
    public NoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected NoticeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is 250dp wide with a minimum height of 250dp and wraps its content vertically.
        RelativeLayout rl1 = new RelativeLayout(mContext);
        rl1.setMinimumHeight(SizeUtils.dp2px(250));
        setContentView(rl1);
        rl1.setLayoutParams(new FrameLayout.LayoutParams(SizeUtils.dp2px(250), ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv1 = new TextView(mContext);
        tv1.setText(mTitle);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The title sits 20dp from the top and the body 60dp from the top, both centered
        // horizontally, so they are stacked by margins rather than placed relative to each other.
        p.setMargins(0, SizeUtils.dp2px(20), 0, 0);
        tv1.setLayoutParams(p);
        tv1.setTextSize(SizeUtils.dp2px(5));
        rl1.addView(tv1);
        rl1.setLayoutParams(new FrameLayout.LayoutParams(SizeUtils.dp2px(250), ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv2 = new TextView(mContext);
        tv2.setText(mContent);
        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        p2.setMargins(0, SizeUtils.dp2px(60), 0, 0);
        tv2.setLayoutParams(p2);
        tv2.setTextSize(SizeUtils.dp2px(5));
        rl1.addView(tv2);

        int backgroundCorner = 5;//5dp圆角
        String backgroundColor = "#FFFFFF";//背景颜色为白色。
        GradientDrawable drawable = new GradientDrawable();
        // The white fill with 5dp corners replaces the default background, and the 15dp padding
        // keeps the text off the rounded edge.
        drawable.setColor(Color.parseColor(backgroundColor));
        drawable.setCornerRadius(SizeUtils.dp2px(backgroundCorner));
        rl1.setBackground(drawable);
        rl1.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        TextView tv3 = new TextView(mContext);
        tv3.setBackgroundResource(R.drawable.close_x);
        RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The close icon is pinned to the top right corner and dismisses the dialog on tap.
        p3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tv3.setLayoutParams(p3);
        rl1.addView(tv3);
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Returns this so calls can be chained before show().
     */
    public NoticeDialog addContent(String content) {
        this.mContent = content;
        return this;
    }

    public NoticeDialog addTitle(String title) {
        this.mTitle = title;
        return this;
    }
}
