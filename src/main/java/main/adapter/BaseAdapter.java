/*
 * Generic RecyclerView adapter. onCreateViewHolder inflates the layout that inflaterItemLayout
 * returns for the view type and tags the holder with that type. onBindViewHolder passes the item
 * at that position to bindData and installs a click handler, and subclasses override
 * onItemClickListener to react to clicks. The list is kept as given, so the caller must send the
 * usual notify calls after changing it.
 */
package main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 适配器基类：子类给出条目布局 (inflaterItemLayout) 和绑定 (bindData)，
 * 点击条目时回调 onItemClickListener
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;

    public BaseAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(inflaterItemLayout(viewType), parent, false);
        BaseViewHolder holder = new BaseViewHolder(itemView);
        holder.setViewTyep(viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final T bean = mDatas.get(position);
        bindData(holder, position, bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so items
                // inserted or removed since binding still map to the right item; NO_POSITION
                // during a removal is ignored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClickListener(v, pos, mDatas.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * @return 条目布局id
     */
    protected abstract int inflaterItemLayout(int viewType);

    /**
     * 绑定条目数据
     */
    protected abstract void bindData(BaseViewHolder holder, int position, T bean);

    /**
     * 条目点击，默认不处理
     */
    protected void onItemClickListener(View view, int position, T bean) {
    }
}
