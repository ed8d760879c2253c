/*
 * Shows order-status filter chips in a RecyclerView with single selection. Each entry's isChecked
 * flag drives its chip's selected state, and proPosition remembers the last chosen index. A tap
 * updates both, redraws the list and passes the entry's OrderStatus to
 * OrderManagerActivity.filterClickItem. resetPosition clears only the index and leaves the flags
 * as they are.
 */
package main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.test.common.R;

import java.util.List;

import main.activity.OrderManagerActivity;
import main.model.OrderNumberBean;
import main.utils.OptionsUtils;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private OrderManagerActivity    mActivity;
    private List<OrderNumberBean.MsginfoEntity> mData;
    /**
     * -1 means no chip has been chosen through this adapter yet.
     */
    private int                      proPosition     = -1;
    public FilterAdapter(Context context, List<OrderNumberBean.MsginfoEntity> data, OrderManagerActivity activity) {
        mContext = context;
        mData=data;
        mActivity=activity;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        mViewHolder viewHolder = (mViewHolder) holder;
        // The selected state is set on both branches because holders are reused and would
        // otherwise keep a previous row's selection.
        if (mData.get(position).isChecked == true) {
            viewHolder.mItme.setSelected(true);
        } else {
            viewHolder.mItme.setSelected(false);
        }
        // The label is the status name from OptionsUtils plus the count in brackets. For example,
        // an entry with Number 12 gets "(12)" appended, while statuses 8, 9 and 10 show no count.
        viewHolder.mItme.setText(OptionsUtils.getFilterItme(mData.get(position).OrderStatus,mContext)+ ((mData.get(position).OrderStatus==8||mData.get(position).OrderStatus==9||mData.get(position).OrderStatus==10)?
                "":"("+mData.get(position).Number+")"));
        viewHolder.mItme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chip that is already chosen skips the uncheck step but still sets
                // its flag and reports its status again.
                if (proPosition != position) {
                    if (proPosition >= 0) {
                        mData.get(proPosition).isChecked = false;
                    }
                    proPosition = position;

                }
                mData.get(position).isChecked = true;
                // A full refresh redraws both the previously chosen chip and the new one.
                notifyDataSetChanged();
                mActivity.filterClickItem(mData.get(position).OrderStatus);

            }

        });


    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }


    static class mViewHolder extends RecyclerView.ViewHolder {
        TextView mItme;

        public mViewHolder(View itemView) {
            super(itemView);
            mItme = (TextView) itemView.findViewById(R.id.itemcontent);
        }
    }

    public   int getProPosition(){
        return proPosition;
    }

    public void resetPosition(){
        proPosition=-1;
    }

}
