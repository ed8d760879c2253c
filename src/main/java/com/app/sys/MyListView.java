/*
 * Narrows XListView to pull-to-refresh only. setonRefreshListener wraps the caller's listener in
 * an IXListViewListener that forwards onRefresh and ignores the load-more and position callbacks,
 * and onRefreshComplete ends the refresh through stopRefresh.
 */
package com.app.sys;

import android.content.Context;
import android.util.AttributeSet;

import com.app.view.XListView;

/**
 * 只用下拉刷新的 XListView：刷新时回调 OnRefreshListener，完成后调用 onRefreshComplete()
 */
public class MyListView extends XListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setonRefreshListener(final OnRefreshListener listener) {
		setXListViewListener(new IXListViewListener() {
			@Override
			public void onRefresh() {
				listener.onRefresh();
			}

			@Override
			public void onLoadMore() {
			}

			@Override
			public void setPosition(int position) {
			}
		});
	}

	public void onRefreshComplete() {
		stopRefresh();
	}
}
