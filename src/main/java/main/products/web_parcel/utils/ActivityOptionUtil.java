/*
 * Shows a centered popup that lists the given strings as tappable entries and writes the chosen
 * entry's text into a target TextView. The Context held by the instance, whether from getmInstance
 * or the constructor, is used to inflate the popup layout and build its entries, and each call to
 * showPopupWindow builds a new popup.
 */
package main.products.web_parcel.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.test.common.R;

public class ActivityOptionUtil {
    private Context mContext;
    private static ActivityOptionUtil mInstance;

    public ActivityOptionUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the shared instance, which uses the Context passed by the latest call.
     */
    public static ActivityOptionUtil getmInstance(Context mContext) {
        if (mInstance == null) {
            synchronized (ActivityOptionUtil.class) {
                if (mInstance == null) {
                    mInstance = new ActivityOptionUtil(mContext);
                }
            }
        }
        mInstance.mContext = mContext;
        return mInstance;
    }

    public void showPopupWindow(String[] mList, final TextView targetView, View parentView) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.pupop_window,null);
        // The last argument makes the popup focusable, so it takes input focus while shown.
        final PopupWindow popupWindow=new PopupWindow(view,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves every touch for the popup's normal handling.
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checkbox_pressed));
        LinearLayout popupWindowLl = (LinearLayout) view.findViewById(R.id.popupWindow_ll);
        // One check box is made per string in mList, so an empty array shows a popup with no
        // entries.
        CheckBox[] checkBoxes = new CheckBox[mList.length];
        for (int i = 0; i < checkBoxes.length; i++) {
            checkBoxes[i] = new CheckBox(mContext);
            // A transparent drawable hides the check mark, so each entry shows only its text.
            checkBoxes[i].setButtonDrawable(new ColorDrawable(0));
            checkBoxes[i].setTextSize(14);
            checkBoxes[i].setText(mList[i]);
            checkBoxes[i].setGravity(Gravity.CENTER);
            checkBoxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a change to checked acts: the popup closes and that entry's label is
                    // copied into targetView.
                    if (isChecked) {
                        popupWindow.dismiss();
                        targetView.setText(buttonView.getText().toString());
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindowLl.addView(checkBoxes[i], params);
        }
        // The popup is centered in the window of parentView with no offset.
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }
}
