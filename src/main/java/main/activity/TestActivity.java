/*
 * Opens the URL from the "web_url" extra in a MyWebView, with a header back button that finishes
 * the activity.
 */
package main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.common.R;

import main.base.BaseActivity;
import main.utils.webviewutils.WebViewUtil;
import main.utils.webviewutils.YiYi_APP;
import main.view.MyWebView;

public class TestActivity extends BaseActivity {

    private LinearLayout mHeaderLlBack;
    private TextView mHeaderTxtTitle;
    private LinearLayout mHeaderLlImg;
    private ImageView mHeaderIvImg;
    private TextView mHeaderTvSave;

    @Override
    protected int contentView() {
        return R.layout.activity_test;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderLlBack = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeaderTxtTitle = (TextView) findViewById(R.id.header_txt_title);
        mHeaderLlImg = (LinearLayout) findViewById(R.id.header_ll_img);
        mHeaderIvImg = (ImageView) findViewById(R.id.header_iv_img);
        mHeaderTvSave = (TextView) findViewById(R.id.header_tv_save);

        mHeaderLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final MyWebView webView = (MyWebView) findViewById(R.id.test_vv);
        String url = getIntent().getStringExtra("web_url");
        // Cookies are synced and the settings applied before loadUrl, so the first request and the
        // loaded page already use them.
        WebViewUtil.synCookies(this, url);
        WebViewUtil.webSettings(this, webView);
        // One YiYi_APP object, built with 1 and mContext, is exposed to page scripts under two
        // global names, YiYi_APP and CG_APP, so pages that use either name reach the same handler.
        YiYi_APP ch = new YiYi_APP(1, mContext);
        webView.addJavascriptInterface(ch, "YiYi_APP");
        webView.addJavascriptInterface(ch, "CG_APP");
        webView.loadUrl(url);
        setWebView();
    }


    private void setWebView() {
    }
}
