/* Stand-in for com.lzy.okgo (OkGo 3.x, not served by any registry): runs a GetRequest or
 * PostRequest on one shared OkHttp 3 client, asynchronously, and delivers the callback on the
 * main thread. A malformed or null URL, a failed call, an HTTP status outside 2xx or a failed
 * conversion reaches onError with a null body (and is logged). */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

final class Calls {
    private static final String TAG = "OkGo";
    private static OkHttpClient client;

    private Calls() {
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    static <T> void enqueue(final Request request, final Callback<T> callback) {
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(request.method() + " " + request.url(), callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP status " + response.code());
                    }
                    final T body = callback.convertResponse(response);
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<T>(body));
                        }
                    });
                } catch (Exception e) {
                    error(request.method() + " " + request.url(), callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Logs the failure and calls onError on the main thread. */
    static <T> void error(String what, final Callback<T> callback, Exception e) {
        Log.w(TAG, what + " failed", e);
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(new Response<T>(null));
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
