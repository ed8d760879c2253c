/*
 * Shows a list of strings in a dropdown popup under an anchor view. Picking an item writes it into
 * the anchor when the anchor is a TextView and reports it together with the caller's code. The
 * popup view and window are created on the first call and reused afterwards. The adapter and click
 * handler are rebuilt on each call so they see the current data, anchor and code. The window is
 * dimmed to 0.8 alpha while the popup shows and restored to 1 on dismissal.
 */
package main.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.test.common.R;

import java.util.List;

import main.adapter.CommonAdapter;
import main.adapter.ViewHolder;

public class PopupUtil {
    private View mOptionsPopView;
    private PopupWindow mOptionsPop;
    OnAdapterItemClickListener onAdapterItemClickListener;
    /**
     * 设置pupopwindow展示
     *
     * @param v
     */
    public void showOptionsPopupWindow(final Activity context, final View v, final int code, final List<String> datas) {
        // Inflated once and kept, so later calls reuse the first view even when given another
        // Activity.
        if (mOptionsPopView == null) {
            mOptionsPopView = context.getLayoutInflater().inflate(R.layout.pupop_window_order_options, null);
        }
        if (mOptionsPop == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // The size is fixed from the screen at first creation: 3/4 width, 1/3 height. A
            // 1080x1920 screen gives 810x640.
            mOptionsPop = new PopupWindow(mOptionsPopView, dm.widthPixels * 3 / 4, dm.heightPixels / 3);
        }
        ListView lv = (ListView) mOptionsPopView.findViewById(R.id.order_options_lv);
        lv.setAdapter(new CommonAdapter(context, datas, R.layout.adapter_order_options) {

            @Override
            public void convert(ViewHolder helper, Object item) {
                TextView tv = ((TextView) helper.getView(R.id.item_order_options_tv));
                tv.setText((CharSequence) item);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // datas here is the same list handed to the adapter in this call, so position
                // indexes it directly.
                mOptionsPop.dismiss();
                if (v instanceof TextView){
                    TextView tv = (TextView) v;
                    tv.setText(datas.get(position));
                }
                setBackgroundAlpha(1f, context);
                if (onAdapterItemClickListener != null){
                    onAdapterItemClickListener.onAdapterClick(datas.get(position), code);
                }
            }
        });

        mOptionsPop.setAnimationStyle(R.style.popWindow_animation_in2out);
        mOptionsPop.setFocusable(true);
        mOptionsPop.setOutsideTouchable(true);
        mOptionsPop.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_square_gray));
        mOptionsPop.showAsDropDown(v);
        setBackgroundAlpha(0.8f, context);
        mOptionsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, context);
            }
        });
    }

    /**
     * Sets the alpha attribute of the whole Activity window, so 0.8 fades everything behind the
     * popup until the dismiss listener resets it to 1.
     */
    public void setBackgroundAlpha(float bgAlpha, Activity context) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * 设置接口单一回调
     *
     * @param onAdapterItemClickListener
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    public interface OnAdapterItemClickListener {
        void onAdapterClick(String data, int code);
    }

}
