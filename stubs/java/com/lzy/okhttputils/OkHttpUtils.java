/* Stand-in for com.lzy.okhttputils (OkHttpUtils 1.x, not served by any registry), written from
 * its caller GoodsSearchResultActivity: OkHttpUtils.get(url).execute(callback) runs a GET through
 * OkHttp 3 asynchronously and calls the callback on the main thread. */
package com.lzy.okhttputils;

import com.lzy.okhttputils.request.GetRequest;

public final class OkHttpUtils {
    private OkHttpUtils() {
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
