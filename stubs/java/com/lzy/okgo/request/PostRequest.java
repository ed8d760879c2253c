/* Stand-in for com.lzy.okgo (OkGo 3.x, not served by any registry): a POST run by execute
 * through OkHttp, written from its callers (main.utils.OkUtils). Its body is, in this order of
 * precedence: the upJson object as application/json; a multipart/form-data body of the params
 * and files when isMultipart(true) was set or files were added; else a form-urlencoded body of
 * the params (also when a multipart body would have no part). A null param value is sent
 * as "". */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;

import org.json.JSONObject;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final String url;
    private final List<String[]> params = new ArrayList<String[]>();
    private final List<String> fileKeys = new ArrayList<String>();
    private final List<File> files = new ArrayList<File>();
    private boolean multipart;
    private JSONObject json;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.multipart = isMultipart;
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        if (files != null) {
            for (File file : files) {
                fileKeys.add(key);
                this.files.add(file);
            }
        }
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        params.add(new String[] {key, value == null ? "" : value});
        return this;
    }

    public PostRequest<T> upJson(JSONObject json) {
        this.json = json;
        return this;
    }

    public void execute(Callback<T> callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).post(body()).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            Calls.error("POST " + url, callback, e);
            return;
        }
        Calls.enqueue(request, callback);
    }

    private RequestBody body() {
        if (json != null) {
            return RequestBody.create(JSON, json.toString());
        }
        if ((multipart || !files.isEmpty()) && !(params.isEmpty() && files.isEmpty())) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] param : params) {
                builder.addFormDataPart(param[0], param[1]);
            }
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = type == null ? OCTET_STREAM : MediaType.parse(type);
                builder.addFormDataPart(fileKeys.get(i), file.getName(), RequestBody.create(mediaType, file));
            }
            return builder.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (String[] param : params) {
            form.add(param[0], param[1]);
        }
        return form.build();
    }
}
