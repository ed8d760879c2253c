/*
 * Shows a list of contacts in a dialog whose width is 80 percent of the screen. addData only
 * stores the list. onCreate runs on the first show and builds the RecyclerView and adapter from
 * the list at that moment, so data must be added before then.
 */
package main.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.test.common.R;

import java.util.List;

import main.adapter.CustomerServiceAdapter;
import main.calculator.ContactsBean;
import main.utils.utilslibary.util.ScreenUtils;
import main.utils.utilslibary.util.SizeUtils;

public class ContactsDialog extends Dialog {

    /**
     * Passed to the adapter once in initView; replacing it afterwards via addData does not reach
     * that adapter.
     */
    private List<ContactsBean> mData;
    private RecyclerView mContactRv;
    private CustomerServiceAdapter mCustomerServiceAdapter;
    private LinearLayout mRoot;
    private int width;
    private Context mContext;

    public ContactsDialog(Context context) {
        super(context);
        mContext = context;
    }

    public ContactsDialog(Context mContext, int themeResId) {
        super(mContext, themeResId);
        this.mContext = mContext;
    }

    protected ContactsDialog(Context mContext, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(mContext, cancelable, cancelListener);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contacts);
        initView();
    }
    /**
     * Returns this so the caller can chain it, for example new
     * ContactsDialog(ctx).addData(list).show().
     */
    public ContactsDialog addData(List<ContactsBean> data) {
        mData = data;
        return this;
    }

    /**
     * Links the list to a vertical layout manager and its adapter, spaces the rows with a 1 dp
     * decoration, then sizes the root view.
     */
    private void initView() {
        mContactRv = findViewById(R.id.contactRv);
        mContactRv.setLayoutManager(new LinearLayoutManager(mContext));
        mCustomerServiceAdapter = new CustomerServiceAdapter(mContext,mData);
        mContactRv.addItemDecoration(new RecylerPaddingDecoration(SizeUtils.dp2px(1)));
        mContactRv.setAdapter(mCustomerServiceAdapter);
        mRoot = findViewById(R.id.root);
        // For a 1080 px wide screen this gives (int)(1080 * 0.8) = 864 px, while the height wraps
        // its content.
        width = (int) (ScreenUtils.getScreenWidth() * 0.8);   // 宽度为屏幕宽度的0.8倍
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRoot.setLayoutParams(params);

    }
}
