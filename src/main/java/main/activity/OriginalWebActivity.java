/*
 * Loads the web_url extra into a plain WebView with no custom client or JavaScript bridge; an
 * empty or missing URL leaves the view blank.
 */
package main.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import com.test.common.R;

import main.base.BaseActivity;

/**
 * 原生H5界面,用于加载不需要拦截功能的界面
 */
public class OriginalWebActivity extends BaseActivity {

    @Override
    protected int contentView() {
        return R.layout.activity_original_web;
    }

    @Override
    protected void initViews() {
        super.initViews();

        WebView originalWv = (WebView) findViewById(R.id.original_wv);

        String url = getIntent().getStringExtra("web_url");
        if (!TextUtils.isEmpty(url)){
            originalWv.loadUrl(url);
        }
    }
}
