/*
 * Contract for pages: build a view, load and refresh data, unregister.
 */
package main.base;

import android.view.View;

/**
 * 页面 (BasePage) 的接口
 */
public interface IBasePage {

    void initView(int viewId);

    View getView();

    void initData();

    void refreshData();

    void unregister();
}
