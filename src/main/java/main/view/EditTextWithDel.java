/*
 * EditText that shows a clear icon at its right edge while it has text and is enabled, and empties
 * itself when that icon area is tapped. A TextWatcher refreshes the icon after every text change.
 * onTouchEvent recognises taps on the icon from the view's right padding, which includes the
 * drawable's width.
 */
package main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带删除按钮的输入框：有内容时右侧显示删除图标，点击清空
 */
public class EditTextWithDel extends EditText {

    private Drawable imgAble;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A stock platform icon is used as the clear button.
        imgAble = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setDrawable();
            }
        });
        // Sets the icon once at construction, so text given in XML gets its icon before any edit.
        setDrawable();
    }

    private void setDrawable() {
        // Empty or disabled fields show no drawables. This clears all four sides, not only the
        // right one.
        if (length() < 1 || !isEnabled()) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, imgAble, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts only on release, only with text present, and only right of width minus
        // total right padding. With width 300 and padding 48, x must exceed 252.
        if (imgAble != null && event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            // Returning true skips EditText's own handling, so this tap neither moves the cursor
            // nor opens the keyboard.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
