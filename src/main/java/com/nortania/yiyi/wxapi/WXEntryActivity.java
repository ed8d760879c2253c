/*
 * Receives WeChat SDK callbacks. Whenever the activity is created or handed a new intent, that
 * intent goes to the IWXAPI built in onCreate, which then calls onReq or onResp on this handler.
 * Both callbacks only log the openId and transaction and close the activity.
 */
package com.nortania.yiyi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Passing this as the handler makes the SDK deliver the parsed request or response to
        // onReq or onResp below.
        api.handleIntent(this.getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest delivery, and the api created in
        // onCreate is reused for it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {
        Log.w("===", "WXPayEntryActivity.onReq-----openId=" + req.openId+"----transaction="+req.transaction);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.w("===", "WXPayEntryActivity.onResp-----openId=" + resp.openId+"----transaction="+resp.transaction);
        finish();
    }
}
