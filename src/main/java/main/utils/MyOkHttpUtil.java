/*
 * Sends JSON POST requests on one shared OkHttp client with 15-second connect and read timeouts,
 * and relays results to the listener on the main thread through a main-looper Handler. The
 * caller's url and requestCode come back unchanged, so one listener can tell concurrent requests
 * apart.
 */
package main.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp 请求：以 JSON 提交参数，结果在主线程按请求码回调
 */
public class MyOkHttpUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnDownDataListener {
        void onResponse(String url, int requestCode, String result);

        void onFailure(String url, int requestCode, String msg);
    }

    /**
     * @param tag         请求标识
     * @param url         请求地址
     * @param json        JSON 参数
     * @param requestCode 请求码，原样回调
     * @param listener    回调
     */
    public static void postRequest(Object tag, final String url, String json, final int requestCode,
                                   final OnDownDataListener listener) {
        Request request = new Request.Builder().url(url).tag(tag).post(RequestBody.create(JSON, json)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // String.valueOf turns a null exception message into the text null rather
                        // than passing null on.
                        listener.onFailure(url, requestCode, String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // The body is read here on OkHttp's worker thread, before posting, because reading
                // it consumes the stream and involves I/O.
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onResponse(url, requestCode, body);
                        } else {
                            // A non-2xx status reports as a failure with the response body as its
                            // message, e.g. a 404 with body "not found" gives onFailure(url,
                            // requestCode, "not found").
                            listener.onFailure(url, requestCode, body);
                        }
                    }
                });
            }
        });
    }
}
