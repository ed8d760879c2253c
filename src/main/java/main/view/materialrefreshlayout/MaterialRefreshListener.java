/*
 * Pull-to-refresh callback; it receives the pulled layout so it can call finishRefresh on it.
 */
package main.view.materialrefreshlayout;

/**
 * 下拉刷新回调
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}
