/*
 * Wraps a RecyclerView row so that child views are looked up once and then served from a
 * per-holder SparseArray keyed by view id. The text setters and getView all go through that cache.
 * The holder also carries an int row type that is set from outside.
 */
package main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> viewArray = new SparseArray<>();
    //子布局的类型
    private int viewType;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The first lookup for an id searches itemView and stores the result, so later calls skip the
     * tree search. The cast is unchecked, so asking for the wrong T fails at the caller.
     */
    public <T extends View> T findViewById(int viewId) {
        View view = viewArray.get(viewId);
        if (null == view) {
            view = itemView.findViewById(viewId);
            viewArray.put(viewId, view);
        }
        return (T) view;


    }

    public Context getContext() {
        return itemView.getContext();
    }

    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }

    public void setText(int viewid, String value) {

        getTextView(viewid).setText(value);
    }

    public View getView(int viewId) {
        return findViewById(viewId);
    }

    //设置子布局的类型
    public void setViewTyep(int viewType) {
        this.viewType = viewType;
    }

    //获取子布局的类型
    public int getViewType() {
        return viewType;
    }

    public void setText(int viewid, SpannableStringBuilder value) {

        getTextView(viewid).setText(value);
    }
}
