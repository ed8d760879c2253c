/*
 * Shows the image URLs passed in the Intent as a swipeable full-screen pager of zoomable
 * PhotoViews, with a position counter, starting at the index in the "ID" extra. initViews runs
 * init, which reads the extras and finds the views, before event, which builds one page per URL,
 * attaches MyPageAdapter and wires the buttons; event relies on urls already being set. Download
 * asks VolleyUtils for the current page's bitmap, and the onResponse callback stores it through
 * saveImageToGallery. Share passes the current URL to ShareUtil.
 */
package main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.test.common.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import main.base.BaseActivity;
import main.products.zoom.PhotoView;
import main.products.zoom.ViewPagerFixed;
import main.utils.Res;
import main.utils.ShareUtil;
import main.utils.VolleyUtils;
import main.utils.utilslibary.util.LogUtils;

/**
 * 图片放大类
 */
public class ShowImagesDetailActivity extends BaseActivity implements VolleyUtils.OnDownBitMapCompletedListener {
    private static final String TAG = "ShowImagesDetailActivity";
    private ViewPagerFixed viewPagerFixed;
    private ArrayList<View> listViews = null;
    private PhotoView img;
    /**
     * Start page index from the "ID" extra, defaulting to 0; it is used for the first counter text
     * and the initial pager position.
     */
    private int id_2;
    private String[] urls;
    private TextView img_number;
    private ShowImagesDetailActivity self;
    private boolean isCheckPortrait;// 是否查看头像
    private PopupWindow pop;
    /**
     * Index into urls used by the download and share buttons; it starts at 0 and changes only in
     * onPageSelected.
     */
    private int mCurrentItemId;//当前页的ID

    private MyPageAdapter adapter;

    private TextView mDvideo;


    private TextView mShareVideo;

    @Override
    protected int contentView() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        self = this;
        isCheckPortrait = getIntent().getBooleanExtra("isCheckPortrait", false);

        init();
        event();
    }

    private void event() {
        viewPagerFixed.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mCurrentItemId = position;
                // The counter is 1-based against the URL count, so position 2 with 5 URLs shows
                // "3/5".
                img_number.setText((position + 1) + "/" + urls.length);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Builds one page per URL in order, and initListViews creates listViews on first use. If
        // the Glide call for a URL throws, that URL gets no page, and each later page then sits
        // one index lower than its URL in urls.
        for (int i = 0; i < urls.length; i++) {
            initListViews(urls[i]);
        }
        adapter = new MyPageAdapter(listViews);
        viewPagerFixed.setAdapter(adapter);


        // If the ui_10_dip dimension cannot be resolved, the failure is only logged and the pager
        // keeps its existing margin.
        try {
            // 页间间距
            viewPagerFixed.setPageMargin(getResources().getDimensionPixelOffset(Res.getDimenID("ui_10_dip")));
        } catch (Exception e) {
            LogUtils.d("info", "异常:" + e.toString());
        }
        viewPagerFixed.setCurrentItem(id_2);


        mDvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // self serves both as the context and as the completion listener, so the result
                // arrives in onResponse or onFailure below.
                VolleyUtils.downBitMap(self, urls[mCurrentItemId], 0, self);
            }
        });

        mShareVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtil(ShowImagesDetailActivity.this).shareImage(urls[mCurrentItemId]);
            }
        });


        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void init() {

        mDvideo = (TextView) findViewById(R.id.downloadvideo);


        mShareVideo = (TextView) findViewById(R.id.sharevideo);
        id_2 = this.getIntent().getIntExtra("ID", 0);
        urls = this.getIntent().getStringArrayExtra("urls");
        viewPagerFixed = (ViewPagerFixed) findViewById(R.id.viewPager);

        img_number = (TextView) findViewById(R.id.imageDetail_index_tv);
        if (isCheckPortrait) {
            img_number.setVisibility(View.GONE);
        }
        img_number.setText((id_2 + 1) + "/" + urls.length);
    }

    /**
     * Creates a new PhotoView with a black background that fills its parent and starts an
     * asynchronous Glide load into it; img always points at the page created most recently.
     */
    private void initListViews(String bm) { // 初始化viewpager的每页展示的内容
        if (listViews == null)
            listViews = new ArrayList<View>();
        img = new PhotoView(this);
        img.setBackgroundColor(0xff000000);
        img.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        try {
            Glide.with(ShowImagesDetailActivity.this).load(bm).into(img);
            listViews.add(img);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

    }

    /**
     * Serves the prebuilt page views. size is captured when the list is set, so views added to the
     * list afterwards are not counted until setListViews is called again.
     */
    class MyPageAdapter extends PagerAdapter {
        private int size;
        private ArrayList<View> listViews;

        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public int getCount() {
            return size;
        }

        /**
         * The position is reduced modulo size before the lookup, as in instantiateItem, so the
         * view removed is the same one that was added for that position.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPagerFixed) container).removeView(listViews.get(position % size));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // The view is inserted at child index 0. Any exception from addView is swallowed, and
            // the view is still returned as the page key, which isViewFromObject compares by
            // identity.
            try {
                ((ViewPagerFixed) container).addView(listViews.get(position % size), 0);
            } catch (Exception e) {

            }
            return listViews.get(position % size);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged destroy and re-create all
            // pages instead of keeping the existing ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onResponse(String url, int responeCode, Bitmap bitmap) {
        // A null bitmap is dropped with no message, while onFailure shows a toast.
        if (bitmap != null)
            saveImageToGallery(self, bitmap);
    }

    @Override
    public void onFailure(String url, int responeCode, String errorCode) {
        Toast.makeText(self, "下载失败", Toast.LENGTH_SHORT).show();
    }

    private void saveImageToGallery(Context context, Bitmap bmp) {
        if (bmp == null) {
            VolleyUtils.showFailedResult(context, "保存出错了...", 0);
            return;
        }
        // 首先保存图片
        File appDir = new File(filePath + "img");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The current time in milliseconds names the file, so each save made in a different
        // millisecond gets its own file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // Writes the file as JPEG at quality 100. Any failure while writing shows the error toast
        // and returns before the gallery insert and the scan broadcast.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Toast.makeText(context, "保存出错了...", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return;
        } catch (IOException e) {
            Toast.makeText(context, "保存出错了...", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return;
        } catch (Exception e) {
            Toast.makeText(context, "保存出错了...", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return;
        }

        try {
            // insertImage adds a copy of the file to the MediaStore images collection under
            // fileName. If the file cannot be opened, the error is only printed and the scan
            // broadcast below still runs.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        Toast.makeText(context, "图片已保存至" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示保存图片按钮
     *
     * @param view
     */
    private void showPop(View view) {
        // Builds a focusable popup with a single save action. The action closes the popup and
        // downloads urls[0], the first image rather than the current page, through the same
        // onResponse path.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_save_image, null);
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setTouchable(true);
        //查看大图的时候
        pop.setTouchInterceptor(new View.OnTouchListener() {

            // Returning false leaves each touch to the popup's normal handling.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 设置背景
        pop.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_circle_white));
        TextView save = (TextView) contentView.findViewById(R.id.chat_pop_tv_editor);
        save.setText(getString(R.string.save));
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                VolleyUtils.downBitMap(self, urls[0], 0, self);
            }
        });

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popWindow消失调用
                setBackgroundAlpha(1f);
            }
        });
        // 设置好参数之后再show
        pop.showAtLocation((View) findViewById(R.id.ll_imgDetail), Gravity.CENTER, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Window alpha ranges from 0, fully transparent, to 1, opaque; the dismiss listener in
        // showPop restores it to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
