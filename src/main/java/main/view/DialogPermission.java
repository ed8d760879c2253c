/*
 * Shows a permission prompt with a title, a confirm button and a cancel button. The setters store
 * the texts and listener and return this for chaining. onCreate reads them on first show, so they
 * must be set before then, and any text left empty keeps the layout's own text. Clicks are passed
 * to the listener, which must close the dialog itself.
 */
package main.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.test.common.R;

public class DialogPermission extends Dialog {

    private TextView dl_title;
    private TextView dl_btn;
    private TextView dl_cancelbtn;
    private String mTitle;
    private String mBtn;
    private String mCancelBtn;
    private onOkListener mOnOkListener;

    public DialogPermission(Context context) {
        super(context, R.style.alert_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);

        dl_title = findViewById(R.id.dl_title);
        dl_btn = findViewById(R.id.dl_okbtn);
        dl_cancelbtn = findViewById(R.id.dl_cancelbtn);

        // TextUtils.isEmpty is true for both null and "", so an unset or empty text leaves the
        // layout default in place.
        if (!TextUtils.isEmpty(mTitle)) {
            dl_title.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mBtn)) {
            dl_btn.setText(mBtn);
        }
        if(!TextUtils.isEmpty(mCancelBtn)){
            dl_cancelbtn.setText(mCancelBtn);
        }

        // Neither button closes the dialog; it stays open until the listener calls dismiss on the
        // instance it receives.
        dl_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOkListener != null) {
                    mOnOkListener.onOkclick(DialogPermission.this);
                }
            }
        });
        dl_cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOkListener != null) {
                    mOnOkListener.onCancelclick(DialogPermission.this);
                }
            }
        });

        // A touch outside the dialog does not close it, so the user has to pick one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
    }

    public DialogPermission setTitleText(String s) {
        mTitle = s;
        return this;
    }

    public DialogPermission setBtnText(String s) {
        mBtn = s;
        return this;
    }

    public DialogPermission setCancelBtnText(String s){
        mCancelBtn = s;
        return this;
    }

    /**
     * A null listener is allowed, and the buttons then do nothing.
     */
    public DialogPermission addListerner(onOkListener onOkListener){
        mOnOkListener = onOkListener;
        return this;
    }

    // 点击事件监听器
    public interface onOkListener {
        /**
         * Both callbacks receive the dialog, so a single listener can close it or act on either
         * choice.
         */
        void onOkclick(DialogPermission dialog);
        void onCancelclick(DialogPermission dialog);
    }
}
