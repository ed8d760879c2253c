/*
 * A BasePage whose constructor stores only the extra and user strings. Its list view, refresh
 * layout, paging counters and refresh-state flags keep their defaults of null, false and zero
 * after construction.
 */
package main.fragment;

import android.content.Context;
import android.widget.ListView;

import com.google.gson.Gson;

import main.base.BasePage;
import main.view.materialrefreshlayout.MaterialRefreshLayout;

public class StocksOrderSearchItem extends BasePage {
    private static final String TAG = StocksOrderSearchItem.class.getSimpleName();
    private StocksOrderSearchItem mSelf;
    private Gson mGson;
    private String mExtra;
    private String mUser;

    private ListView mPs_lv;
    private MaterialRefreshLayout mMrl;
    /**
     * 刷新状态码
     */
    private static final int CODE_FIREST_LOAD = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;

    private boolean mIsRefresh;

    private boolean mIsLoaderMore;//是否是加载
    private boolean mIsNoMoreProducts;
    private int mPage_size;
    private int mPage;//当前页
    private int mItemPosition;

    public StocksOrderSearchItem(Context context, String extra, String user) {
        super(context);
        mExtra = extra;
        mUser = user;
    }

}
