/*
 * Adds pull-to-refresh and load-more to a ListView, using a text header and footer. onTouchEvent
 * starts a refresh when a drag begun at the top of the list ends more than 120 px below its start.
 * Scrolling to the last row or tapping the footer starts a load when load-more is enabled. Each
 * start sets a busy flag that blocks repeats until the caller calls stopRefresh or stopLoadMore,
 * and scrolling reports the first visible row through setPosition.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。头部下拉超过一定距离后松开即刷新；
 * 开启加载更多时，滑到底部或点击底部即加载。滚动时把第一个可见行报告给监听者。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();

		/** 当前第一个可见行 */
		void setPosition(int position);
	}

	/**
	 * Raw screen pixels from getRawY, not dp.
	 */
	private static final int PULL_DISTANCE = 120;

	private IXListViewListener mListener;
	private final TextView mHeaderView;
	private final TextView mFooterView;
	private boolean mEnablePullLoad;
	private boolean mPullRefreshing;
	private boolean mPullLoading;
	private String mRefreshTime = "";
	/**
	 * -1 means no press is being tracked; it is reset after each UP or CANCEL.
	 */
	private float mDownY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderView = new TextView(context);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderView.setVisibility(View.GONE);
		addHeaderView(mHeaderView, null, false);
		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setPadding(0, 20, 0, 20);
		mFooterView.setText("查看更多");
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// super is used because this list is its own scroll listener; a later setOnScrollListener
		// call on it would replace that listener.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(android.widget.ListAdapter adapter) {
		// The footer is added only once, and before the adapter is set.
		if (getFooterViewsCount() == 0) {
			addFooterView(mFooterView, null, false);
		}
		mFooterView.setVisibility(mEnablePullLoad ? View.VISIBLE : View.GONE);
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderView.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooterView.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		mRefreshTime = time;
	}

	private void startRefresh() {
		if (mPullRefreshing) {
			return;
		}
		mPullRefreshing = true;
		mHeaderView.setText("正在加载... 最后更新：" + mRefreshTime);
		mHeaderView.setVisibility(View.VISIBLE);
		if (mListener != null) {
			mListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterView.setText("正在加载...");
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Example: a press at y=300 released at y=450 on row 0 gives 150 > 120 and refreshes;
			// a release at y=400 gives 100 and does nothing.
			if (mDownY >= 0 && getFirstVisiblePosition() == 0
					&& ev.getRawY() - mDownY > PULL_DISTANCE) {
				startRefresh();
			}
			mDownY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so the last position is the footer row;
		// reaching it while idle loads more.
		if (scrollState == SCROLL_STATE_IDLE && getCount() > 0
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mListener != null) {
			mListener.setPosition(firstVisibleItem);
		}
	}
}
