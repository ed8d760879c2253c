/*
 * Shows a centered popup that lists the given strings as tappable entries and writes the chosen
 * entry's text into a target TextView. getmInstance supplies a shared instance, built once from
 * the first context it receives. showPopupWindow then inflates a fresh popup layout, adds one
 * borderless CheckBox per string, and closes the popup as soon as any box becomes checked. Each
 * call builds new views, so no selection carries over between calls.
 */
package main.products.web_inlays.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.test.common.R;

public class ActivityOptionUtil {
    /**
     * Used to inflate the layout, create the check boxes and load the popup background.
     */
    private Context mContext;
    private static ActivityOptionUtil mInstance;

    public ActivityOptionUtil(Context context) {
        mContext = context;
    }

    /**
     * Only the first call creates the instance; later calls return it unchanged and ignore their
     * context argument, so every caller shares the first context.
     */
    public static ActivityOptionUtil getmInstance(Context context) {
        if (mInstance == null) {
            synchronized (ActivityOptionUtil.class) {
                if (mInstance == null) {
                    mInstance = new ActivityOptionUtil(context);
                }
            }
        }
        return mInstance;
    }

    public void showPopupWindow(final String[] Items, final TextView parentView, View parent) {
        //init popupwindow
        final PopupWindow popupWindow;
        //popupwindow内部的checkbox数组
        final CheckBox[] textView;
        //PopupWindow内部view
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pupop_window, null);
        // The last argument makes the popup focusable, so it takes focus while it is shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checkbox_pressed));
        //popuwindow对应下拉框的布局文件为pupop_window
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.popupWindow_ll);
        //checkbox数组长度
        int number = (Items.length);
        // One box per item: an empty array gives an empty popup, and a null array throws
        // NullPointerException at Items.length.
        textView = new CheckBox[number];
        for (int i = 0; i < number; i++) {
            textView[i] = new CheckBox(mContext);
            // A transparent button drawable hides the check mark, so each entry shows only its
            // text.
            textView[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            //修改字体大小
            textView[i].setTextSize(14);
            //设置checkbox的显示文字
            textView[i].setText(Items[i]);
            //设置字体居中
            textView[i].setGravity(Gravity.CENTER);
            //checkbox的点击事件
            textView[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    //如果选中则关闭
                    if (isChecked) {
                        // Example: with items A and B, checking B closes the popup and sets
                        // parentView to B; the listener does nothing when a box becomes unchecked.
                        popupWindow.dismiss();
                        // 将弹窗内被点击的数据设置为textview的值
                        parentView.setText(compoundButton.getText().toString());
                    }
                }
            });
            //设置布局相关的
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //添加到布局中
            linearLayout.addView(textView[i], params);
        }
        //在parent所在窗口居中显示
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
