/*
 * Shows order options, each row with a text chip and a checkbox that carry the same name. The
 * chips act as a single choice: mLastTv holds the chip painted green, and a tap grays it, paints
 * the tapped chip and reports that item's status and name to the listener. The checkboxes are kept
 * single choice through mLast_cb. With code 100, binding picks a default green chip and styles the
 * last item apart, and that last item never takes the highlight on tap.
 */
package main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.test.common.R;

import java.util.ArrayList;
import java.util.List;

import main.activity.DatasBean;

public class OrderOptionsAdapter extends RecyclerView.Adapter<OrderOptionsAdapter.SelectedPicViewHolder> {
    private LayoutInflater mInflater;
    private List<DatasBean> mData;

    private Context                 mContext;
    /**
     * A value of 100 turns on the default highlight and the last-item styling. Any other code
     * paints only the chip that is tapped.
     */
    private int                     mCode;
    private OnRecyclerViewItemClickListener listener;
    /**
     * This holds a view, not a position, so it must be dropped when that view is rebound to
     * another item.
     */
    private TextView mLastTv;
    private String mIs_team ;
    private CheckBox mLast_cb;

    public OrderOptionsAdapter(Context mContext, List<DatasBean> mData,int code,String is_team) {
        this.mContext = mContext;
        this.mCode =code;
        this.mIs_team=is_team;
        mInflater = LayoutInflater.from(mContext);
        setTest(mData);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_order_options, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position,int status,String name);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder {

        private TextView item_tv;
        /**
         * This is set at the end of bind and read when the chip is tapped, so the listener gets
         * the position from this holder's latest bind.
         */
        private int clickPosition;
        private CheckBox item_cb;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            item_tv = (TextView) itemView.findViewById(R.id.item_tv);
            item_cb = (CheckBox) itemView.findViewById(R.id.item_cb);

        }

        public void bind(final int position) {
            // A recycled view that was the green chip now shows another item, so it stops being
            // tracked before its style is reset to gray.
            if(mLastTv == item_tv){
                mLastTv = null;
            }
            item_tv.setBackgroundResource(R.drawable.shape_circle_gray);
            item_tv.setTextColor(Color.parseColor("#323232"));


            if(100 == mCode){
                // The default green chip is index 1 when mIs_team equals "2" and index 0
                // otherwise. Each rebind of that index makes it mLastTv again.
                if("2".equals(mIs_team)){
                    if(position==1){
                        mLastTv = item_tv;
                        mLastTv.setBackgroundResource(R.drawable.shape_circle_green);
                        mLastTv.setTextColor(Color.parseColor("#ffffff"));
                    }
                }else{
                    if(position==0){
                        mLastTv = item_tv;
                        mLastTv.setBackgroundResource(R.drawable.shape_circle_green);
                        mLastTv.setTextColor(Color.parseColor("#ffffff"));
                    }
                }

                // The last item is drawn white with blue text, and index 4 is then forced back to
                // gray. With five items, index 4 is also the last, so the gray style wins.
                if(position == mData.size()-1){
                    item_tv.setBackgroundResource(R.drawable.shape_circle_white);
                    item_tv.setTextColor(Color.parseColor("#0099ff"));
                }
                if(position == 4){
                    item_tv.setBackgroundResource(R.drawable.shape_circle_gray);
                    item_tv.setTextColor(Color.parseColor("#323232"));
                }
            }

            final String item_txt = mData.get(position).name;
            final int status = mData.get(position).status;
            item_tv.setText(item_txt);
            item_cb.setText(item_txt);
            // The listener is removed before unchecking, so resetting a recycled checkbox does not
            // run the single-choice logic below.
            item_cb.setOnCheckedChangeListener(null);
            item_cb.setChecked(false);
            if(mLast_cb == item_cb){
                mLast_cb = null;
            }

            item_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Unchecking the previous box runs that box's own listener, which briefly
                    // points mLast_cb at it until this call sets mLast_cb to the current box.
                    if(mLast_cb != null){
                        mLast_cb.setChecked(false);
                    }
                    mLast_cb = item_cb;
                }
            });
            item_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener is told before any chip colours change.
                    if (listener != null) {
                        listener.onItemClick(v, clickPosition,status,item_txt);
                    }

                    if(100 == mCode){
                        // In code-100 mode the last item still reports its tap but keeps its white
                        // style and does not become mLastTv.
                        if(position != mData.size()-1){
                            if(mLastTv != null){
                                mLastTv.setBackgroundResource(R.drawable.shape_circle_gray);
                                mLastTv.setTextColor(Color.parseColor("#323232"));
                            }
                            item_tv.setBackgroundResource(R.drawable.shape_circle_green);
                            item_tv.setTextColor(Color.parseColor("#ffffff"));

                            mLastTv = item_tv;
                        }
                    }else{
                        if(mLastTv != null){
                            mLastTv.setBackgroundResource(R.drawable.shape_circle_gray);
                            mLastTv.setTextColor(Color.parseColor("#323232"));
                        }
                        item_tv.setBackgroundResource(R.drawable.shape_circle_green);
                        item_tv.setTextColor(Color.parseColor("#ffffff"));

                        mLastTv = item_tv;
                    }

                }
            });
            clickPosition = position;
        }
    }

    public void setTest(List<DatasBean> items) {
        // The old green chip's background is grayed before the data swap. Its text colour stays
        // until it is rebound.
        if (mLastTv != null) {
            mLastTv.setBackgroundResource(R.drawable.shape_circle_gray);
        }
        // The list itself is copied while the items are shared, so later changes to the caller's
        // list are not seen until setTest is called again.
        mData = new ArrayList<DatasBean>(items);

        notifyDataSetChanged();
    }

    public void setSelectItem(int pos){
        if (mLastTv != null) {
            mLastTv.setBackgroundResource(R.drawable.shape_circle_gray);
        }
    }

    /**
     * Unlike setSelectItem, this also restores the gray text colour. mLastTv keeps pointing at the
     * same view.
     */
    public void resetItem(){
        if(mLastTv != null){
            mLastTv.setBackgroundResource(R.drawable.shape_circle_gray);
            mLastTv.setTextColor(Color.parseColor("#323232"));
        }
    }

}
