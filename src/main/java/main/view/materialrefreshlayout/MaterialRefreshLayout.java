/*
 * SwipeRefreshLayout whose pull gesture calls a MaterialRefreshListener with this layout. The
 * listener must later call finishRefresh() to stop the spinner.
 */
package main.view.materialrefreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局：下拉时回调 MaterialRefreshListener.onRefresh，刷新完成后调用 finishRefresh()
 */
public class MaterialRefreshLayout extends SwipeRefreshLayout {

    private MaterialRefreshListener mListener;

    public MaterialRefreshLayout(Context context) {
        // Chains to the two-argument constructor, so the refresh listener is wired however the
        // view is created.
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh(MaterialRefreshLayout.this);
                } else {
                    // Without a listener the spinner stops at once instead of spinning forever.
                    finishRefresh();
                }
            }
        });
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.mListener = listener;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }
}
