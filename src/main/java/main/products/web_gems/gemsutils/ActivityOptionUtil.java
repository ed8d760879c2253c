/*
 * Shows a centered popup that lists option strings as text-only check boxes; checking one copies
 * its text into a given TextView and closes the popup. A single shared instance holds the
 * application context, which is used only to load the popup background. The popup layout and its
 * boxes are created with the context of the view passed in. Each call inflates a fresh layout, so
 * boxes from earlier popups are not carried over.
 */
package main.products.web_gems.gemsutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.test.common.R;

public class ActivityOptionUtil {
    private Context mContext;
    private static ActivityOptionUtil mInstance;

    /**
     * Public, so callers can also build instances outside getmInstance with any context.
     */
    public ActivityOptionUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the application context of the first call; later calls get the same instance, and
     * popups are built with the context of the view they are shown on.
     */
    public static ActivityOptionUtil getmInstance(Context context) {
        if (mInstance == null) {
            synchronized (ActivityOptionUtil.class) {
                if (mInstance == null) {
                    mInstance = new ActivityOptionUtil(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * popupWindow
     *
     * @param options  选项文字
     * @param showText 显示所选项的控件
     * @param rootView 弹窗依附的视图
     */
    public void showPopupWindow(String[] options, final TextView showText, View rootView) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(rootView.getContext());
        View mViewPopupUp = mLayoutInflater.inflate(R.layout.pupop_window, null);
        // The last argument makes the popup focusable, and both sizes wrap its content.
        final PopupWindow popupWindow = new PopupWindow(mViewPopupUp, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the popup's normal handling.
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checkbox_pressed));
        LinearLayout mLlChangeChecks = (LinearLayout) mViewPopupUp.findViewById(R.id.popupWindow_ll);
        int size = options.length;
        CheckBox[] checkBoxes = new CheckBox[size];
        for (int i = 0; i < size; i++) {
            checkBoxes[i] = new CheckBox(rootView.getContext());
            // A transparent button drawable hides the check mark, so each box shows only its text.
            checkBoxes[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            checkBoxes[i].setTextSize(14);
            checkBoxes[i].setText(options[i]);
            checkBoxes[i].setGravity(Gravity.CENTER);
            checkBoxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a check acts, and the popup closes on the first box checked, so at most
                    // one choice is written per opening.
                    if (isChecked) {
                        popupWindow.dismiss();
                        showText.setText(buttonView.getText().toString());
                    }
                }
            });
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLlChangeChecks.addView(checkBoxes[i], linearParams);
        }
        //显示在屏幕居中
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }
}
