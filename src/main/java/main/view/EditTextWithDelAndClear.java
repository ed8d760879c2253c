/*
 * Narrows the parent's clear icon to focused fields. showClear only ever removes the icon; the
 * parent's watcher is what shows it. Construction, focus changes and text changes each recheck, so
 * an unfocused or empty field ends without the icon.
 */
package main.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 带删除按钮的输入框，删除图标只在获得焦点且有内容时显示，点击清空内容
 */
public class EditTextWithDelAndClear extends EditTextWithDel {

    public EditTextWithDelAndClear(Context context) {
        super(context);
        // Runs after the parent's constructor has set its icon, so an unfocused field starts
        // without it.
        showClear();
    }

    public EditTextWithDelAndClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        showClear();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Calling super first lets the platform finish its focus handling before the icon is
        // hidden.
        showClear();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        showClear();
    }

    private void showClear() {
        // TextUtils.isEmpty treats null and zero-length text alike.
        if (!isFocused() || TextUtils.isEmpty(getText())) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
