/* Stand-in for com.lzy.okhttputils (OkHttpUtils 1.x, not served by any registry): a GET run by
 * execute on a shared OkHttp 3 client. The callback's parseNetworkResponse runs on OkHttp's
 * thread; onSuccess, or onError (for a malformed URL, a failed call, an HTTP status outside 2xx
 * or a failed parse), is then called on the main thread. */
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okhttputils.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {
    private static final String TAG = "OkHttpUtils";
    private static OkHttpClient client;

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public <T> void execute(final AbsCallback<T> callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException | NullPointerException e) {
            error(callback, null, null, e);
            return;
        }
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP status " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response);
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result, call, response);
                        }
                    });
                } catch (Exception e) {
                    error(callback, call, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void error(final AbsCallback<?> callback, final Call call, final Response response, final Exception e) {
        Log.w(TAG, "GET " + url + " failed", e);
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
