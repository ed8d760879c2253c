/*
 * Gallery that pages through images by itself, with a row of dot views showing which one is
 * selected. start() must be called before use. It stores the image sources and settings, sets an
 * adapter backed by them, registers this view as click and selection listener, and rebuilds the
 * dots. It then restarts the timed switcher. The switcher, dots and adapter all size themselves
 * through imageCount(), so the dot count matches the item count. Selection changes move the
 * focused dot. Detaching from the window cancels the timer.
 */
package main.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * 自动轮播的图片广告栏，下方的小圆点指示当前图片
 */
public class MyAdGallery extends Gallery implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {

    private Context mContext;
    private String[] mUris;
    /**
     * Local drawables used as placeholders while remote images load, and as the images themselves
     * when there are no URIs. start() needs this array non-empty.
     */
    private int[] mAdsId;
    private int mSwitchTime;
    private LinearLayout mOvalLayout;
    private int mFocusedId;
    private int mNormalId;
    private String mTag;
    private MyOnItemClickListener mMyOnItemClickListener;
    /**
     * Handler on the main looper, so the switcher runs on the UI thread where the Gallery may be
     * changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Moves to the next image and wraps at the end: with 3 images at position 2, (2 + 1) % 3 = 0.
     * With one image it stays put but still reposts itself.
     */
    private final Runnable mSwitcher = new Runnable() {
        @Override
        public void run() {
            int count = getCount();
            if (count > 1) {
                setSelection((getSelectedItemPosition() + 1) % count, true);
            }
            // Reposts on every run, so switching continues until removeCallbacks stops it on a
            // restart or on detach.
            mHandler.postDelayed(this, mSwitchTime);
        }
    };

    public interface MyOnItemClickListener {
        void onItemClick(int position);
    }

    public MyAdGallery(Context context) {
        super(context);
    }

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param uris        网络图片地址，为空时显示本地图片 adsId
     * @param adsId       本地图片 (加载中和没有网络图片时显示)
     * @param switchTime  轮播间隔 (毫秒)
     * @param ovalLayout  圆点容器
     * @param focusedId   当前圆点
     * @param normalId    其它圆点
     * @param tag         "web_product_detail" 为商品详情图片 (完整显示)，其它为首页广告 (铺满)
     */
    public void start(Context context, String[] uris, int[] adsId, int switchTime, LinearLayout ovalLayout,
                      int focusedId, int normalId, String tag) {
        mContext = context;
        mUris = uris;
        mAdsId = adsId;
        mSwitchTime = switchTime;
        mOvalLayout = ovalLayout;
        mFocusedId = focusedId;
        mNormalId = normalId;
        mTag = tag;
        setAdapter(new AdAdapter());
        setOnItemClickListener(this);
        setOnItemSelectedListener(this);
        initOvalLayout();
        // Removing any pending switcher first keeps repeated start() calls from running two timers
        // at double speed.
        mHandler.removeCallbacks(mSwitcher);
        // A switch time of zero or less means no automatic switching at all.
        if (mSwitchTime > 0) {
            mHandler.postDelayed(mSwitcher, mSwitchTime);
        }
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        mMyOnItemClickListener = listener;
    }

    private int imageCount() {
        // Remote URIs take priority when any are given; otherwise the count of local ids is used,
        // and then mAdsId must not be null.
        return mUris != null && mUris.length > 0 ? mUris.length : mAdsId.length;
    }

    private void initOvalLayout() {
        if (mOvalLayout == null) return;
        mOvalLayout.removeAllViews();
        // Dots are 8 dp square, converted to pixels with the display density.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < imageCount(); i++) {
            ImageView dot = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot of margin on each side leaves one full dot width between neighbours.
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            // The first dot starts focused to match the adapter's initial selection at position 0.
            dot.setImageResource(i == 0 ? mFocusedId : mNormalId);
            mOvalLayout.addView(dot);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (mOvalLayout == null) return;
        // Dots are matched to items by index, which holds because initOvalLayout made one dot per
        // image.
        for (int i = 0; i < mOvalLayout.getChildCount(); i++) {
            ((ImageView) mOvalLayout.getChildAt(i)).setImageResource(i == position ? mFocusedId : mNormalId);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Gallery clicks reach the caller only through this narrower listener; without one, clicks
        // are ignored.
        if (mMyOnItemClickListener != null) {
            mMyOnItemClickListener.onItemClick(position);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the timer here keeps the Handler from reposting the switcher after the view has
        // left its window.
        mHandler.removeCallbacks(mSwitcher);
        super.onDetachedFromWindow();
    }

    private class AdAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return imageCount();
        }

        @Override
        public Object getItem(int position) {
            // Items are plain positions; getView looks up the image by position itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view only if it is an ImageView, otherwise makes a new one.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
            imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Only the "web_product_detail" tag keeps the aspect ratio with FIT_CENTER; any other
            // tag, null included, stretches with FIT_XY.
            imageView.setScaleType("web_product_detail".equals(mTag) ? ImageView.ScaleType.FIT_CENTER
                    : ImageView.ScaleType.FIT_XY);
            // The modulo lets fewer placeholders serve more URIs: with 5 URIs and 2 ids, position
            // 3 uses mAdsId[1]. An empty mAdsId makes it throw.
            int placeholder = mAdsId[position % mAdsId.length];
            if (mUris != null && mUris.length > 0) {
                // Glide shows the placeholder until the remote image is loaded into the view.
                Glide.with(mContext).load(mUris[position]).placeholder(placeholder).into(imageView);
            } else {
                imageView.setImageResource(placeholder);
            }
            return imageView;
        }
    }
}
