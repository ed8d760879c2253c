/*
 * Base for view-backed pages that subscribe to EventBus when constructed. initView inflates the
 * layout kept in mView, and subclasses override the empty hooks and the JsonEvent handler.
 */
package main.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BasePage implements IBasePage, View.OnClickListener {
    public static final int BUYSR_PAGE1 = 0X65;
    public static final int BUYSR_PAGE2 = 0X66;
    public static final int BUYSR_PAGE3 = 0X67;
    public Context mContext;
    public int curPage = 1;
    public List<BasePage> pages = new ArrayList<BasePage>();
    public boolean isRefresh = true;
    public boolean hasData = false;

    public View mView;

    public BasePage(Context mContext) {
        this.mContext = mContext;
        // Because it registers in the constructor, each page stays referenced by the bus until
        // unregister is called.
        EventBus.getDefault().register(this);
    }

    public void initView(int viewId) {
        // Inflates with no parent, so the root's layout params are not applied until the view is
        // added to a container.
        this.mView = View.inflate(mContext, viewId, null);
    }

    public View getView() {
        return mView;
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void showMsg(String str) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(str)) {
            Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
        }
    }


    public void initData() {
    }

    /**
     * 刷新数据
     */
    public void refreshData() {

    }

    @Subscribe
    public void onEventMainThread(JsonEvent event) {

    }

    public void showLoadingDialog() {
    }

    public void hideLoadingDialog() {
    }

    @Override
    public void onClick(View arg0) {
    }


}
