/* Stand-in for com.lzy.okgo (OkGo 3.x, not served by any registry): a GET of the URL as given
 * (callers put any query into it), run by execute through OkHttp. */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;

import okhttp3.Request;

public class GetRequest<T> {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public void execute(Callback<T> callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException | NullPointerException e) {
            Calls.error("GET " + url, callback, e);
            return;
        }
        Calls.enqueue(request, callback);
    }
}
