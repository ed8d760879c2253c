/*
 * Shows a certificate lookup page in a WebView. The URL is built from the certificate type and
 * number passed in the launching Intent. onCreate sets up zoom and a wide viewport and keeps link
 * navigation inside the WebView. It wires the return area to close the screen, then calls initData
 * before building the URL, because the URL needs both values.
 */
package com.app.seven;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.app.view.BaseActivity;
import com.nortania.yiyi.R;

public class CertCheckActivity extends BaseActivity implements View.OnClickListener{
	
	private WebView webView;
	private LinearLayout do_return;
	
	private String certType;
	private String certNo;
		
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cert_check);
		webView=(WebView) this.findViewById(R.id.webview);
		// Each link the page follows is loaded into this same view, and returning true keeps
		// navigation inside the app instead of passing it to an outside browser.
		webView.setWebViewClient(new WebViewClient() { 
			@Override  
            public boolean shouldOverrideUrlLoading(WebView view, String url) {  
                view.loadUrl(url);  
                return true;  
            }  
        }); 
		WebSettings setting=webView.getSettings();
		setting.setBuiltInZoomControls(true);  // 设置显示缩放按钮  
        setting.setSupportZoom(true); // 支持缩放  
        setting.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);  
        setting.setUseWideViewPort(true);
        
        do_return=(LinearLayout) findViewById(R.id.do_return);
        do_return.setOnClickListener(this);
        
        // This must run before the URL is built. A missing extra leaves the field null, and
        // concatenation then puts the text "null" into that part of the path.
        initData();
        
        String url="http://appinclude.checkgems.com/m/"+certType+"/"+certNo;
        
        openUrl(url);
	}

	private void initData() {
		certType=getIntent().getStringExtra("CertType");
		certNo=getIntent().getStringExtra("CertNo");
	}

	private void openUrl(String url) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View arg0) {
			finish();
	}
}
