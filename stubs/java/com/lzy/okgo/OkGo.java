/* Stand-in for com.lzy.okgo (OkGo 3.x, not served by any registry), written from its callers
 * (main.utils.OkUtils): OkGo.<T>get(url) and OkGo.<T>post(url) start a request whose execute
 * hands it to OkHttp 3 asynchronously and delivers the callback on the main thread. */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public final class OkGo {
    private OkGo() {
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<T>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<T>(url);
    }
}
