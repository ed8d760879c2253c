/*
 * Wraps Volley requests for strings, JSON objects and bitmaps behind two callback interfaces, plus
 * helpers to save a bitmap, flatten a JSON object, toast a message and report the device language.
 * Every request method takes the one shared queue from getQueue, builds a request whose success
 * and error listeners log the result and then post the callback through the static handler, and
 * adds it to that queue. Each callback receives the original url and requestCode, so one listener
 * can tell several requests apart. Listeners may be null; results are then only logged.
 */
package main.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import main.utils.utilslibary.util.LogUtils;

import org.json.JSONObject;

/**
 * 网络请求工具类,通过自定义回调接口来返回结果
 */
public class VolleyUtils {
    private static final String TAG = VolleyUtils.class.getSimpleName();
    /**
     * Created when the class is initialized, so it binds to the Looper of whichever thread first
     * touches VolleyUtils; that thread needs a Looper or initialization fails, and all callbacks
     * run on it.
     */
    private static Handler handler = new Handler();

    /**
     * Built lazily by getQueue and kept for the life of the process.
     */
    private static RequestQueue sQueue;

    private static synchronized RequestQueue getQueue(Context context) {
        // synchronized stops two threads from each creating a queue; the application context is
        // used so the queue holds no reference to an Activity.
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }

    /**
     * 封装请求
     *
     * @param context            上下文
     * @param url                url链接
     * @param requestCode        请求码
     * @param onDownDataListener 监听
     */
    public static void volleyRequest(final Context context, final String url, final int method, final int requestCode,
                                     final OnDownDataCompletedListener onDownDataListener) {
        // No request body is sent, so any parameters must already be encoded in url; method is a
        // Volley Request.Method constant.
        RequestQueue rQueue = getQueue(context);
        StringRequest request = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // The log tag is requestCode as text, e.g. code 7 logs under "7".
                        LogUtils.e("" + requestCode, response);//打印服务器返回值
                        //通过handler返回
                        handler.post(new Runnable() {
                            public void run() {
                                // The null check runs at delivery time, so a null listener makes
                                // the result silently dropped.
                                if (onDownDataListener != null) {
                                    onDownDataListener.onResponse(url, requestCode, response);
                                }
                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorMsg;
                        // When the error has no message, toString supplies at least its class
                        // name, so onFailure never receives null here.
                        if (error.getMessage() != null) {
                            errorMsg = error.getMessage();
                        } else {
                            errorMsg = error.toString();
                        }
                        LogUtils.e("" + requestCode, "VolleyError:" + errorMsg);//打印请求失败的返回的错误
                        final String finalErrorMsg = errorMsg;
                        handler.post(new Runnable() {
                            public void run() {
                                if (onDownDataListener != null) {
                                    onDownDataListener.onFailure(url, requestCode, "" + finalErrorMsg);
                                }
                            }
                        });

                    }
                });
        rQueue.add(request);
    }

    /**
     * 封装请求
     *
     * @param url                url链接
     * @param requestCode        请求码
     * @param onDownDataListener 监听
     */
    public static void postRequest(final Context context, final String url, Map<String, Object> params,
                                   final int method, final int requestCode,
                                   final OnDownDataCompletedListener onDownDataListener) {

        RequestQueue queue = getQueue(context);
        // params become the JSON request body, and the response must parse as a JSON object;
        // otherwise Volley reports a parse error through the error listener.
        JsonObjectRequest objectRequest = new JsonObjectRequest(method, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Unlike volleyRequest, this log line puts the url before the body.
                        LogUtils.e("" + requestCode, url + response.toString());
                        // The JSON is turned back into text so both interfaces hand the caller a
                        // String, whatever request type was used.
                        final String s = response.toString();
                        handler.post(new Runnable() {
                            public void run() {
                                if (onDownDataListener != null) {
                                    onDownDataListener.onResponse(url, requestCode, s);
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMsg;
                if (error.getMessage() != null) {
                    errorMsg = error.getMessage();
                } else {
                    errorMsg = error.toString();
                }
                LogUtils.e("" + requestCode, url + "VolleyError:" + errorMsg);
                final String finalErrorMsg = errorMsg;
                handler.post(new Runnable() {
                    public void run() {
                        if (onDownDataListener != null) {
                            onDownDataListener.onFailure(url, requestCode, "" + finalErrorMsg);
                        }
                    }

                });
            }
        });
        queue.add(objectRequest);
    }

    /**
     * 封装请求
     *
     * @param context            上下文
     * @param url                url链接
     * @param requestCode        请求码
     * @param onDownDataListener 监听
     */
    public static void normalRequest(final Context context, final String url,
                                     Map<String, String> params, final int method, final int requestCode,
                                     final OnDownDataCompletedListener onDownDataListener) {
        RequestQueue rQueue = getQueue(context);
        // Same flow as postRequest, but params are typed String to String, so each value is sent
        // as a JSON string.
        JsonObjectRequest request = new JsonObjectRequest(method, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.e("" + requestCode, response.toString());//打印服务器返回值
                        //通过handler返回
                        final String result = response.toString();
                        handler.post(new Runnable() {
                            public void run() {
                                if (onDownDataListener != null) {
                                    onDownDataListener.onResponse(url, requestCode, result);
                                }
                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorMsg;
                        if (error.getMessage() != null) {
                            errorMsg = error.getMessage();
                        } else {
                            errorMsg = error.toString();
                        }
                        LogUtils.e("" + requestCode, "VolleyError:" + errorMsg);//打印请求失败的返回的错误
                        final String finalErrorMsg = errorMsg;
                        handler.post(new Runnable() {
                            public void run() {
                                if (onDownDataListener != null) {
                                    onDownDataListener.onFailure(url, requestCode, "" + finalErrorMsg);
                                }
                            }
                        });

                    }
                });
        rQueue.add(request);
    }

    /**
     * 封装请求
     * POST String
     *
     * @param context            上下文
     * @param url                url链接
     * @param requestCode        请求码
     * @param onDownDataListener 监听
     */
    public static void stringRequest(final Context context, final String url,
                                     final Map<String, String> params, final int method, final int requestCode,
                                     final OnDownDataCompletedListener onDownDataListener) {
        RequestQueue rQueue = getQueue(context);
        StringRequest request = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // The tag joins code and url, e.g. requestCode 3 gives a tag starting with
                        // 3--; toString on a String returns the same text.
                        LogUtils.e(requestCode + "--" + url, response.toString());//打印服务器返回值
                        //通过handler返回
                        final String result = response.toString();
                        handler.post(new Runnable() {
                            public void run() {
                                if (onDownDataListener != null) {
                                    onDownDataListener.onResponse(url, requestCode, result);
                                }
                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorMsg;
                        if (error.getMessage() != null) {
                            errorMsg = error.getMessage();
                        } else {
                            errorMsg = error.toString();
                        }
                        LogUtils.e(requestCode + "--" + url, "VolleyError:" + errorMsg);//打印请求失败的返回的错误
                        final String finalErrorMsg = errorMsg;
                        handler.post(new Runnable() {
                            public void run() {
                                if (onDownDataListener != null) {
                                    onDownDataListener.onFailure(url, requestCode, "" + finalErrorMsg);
                                }
                            }
                        });

                    }
                }) {
            /**
             * Returns a Map of parameters to be used for a POST or PUT request.  Can throw {@link
             * AuthFailureError} as authentication may be required to provide these values.
             *
             * @throws AuthFailureError in the event of auth failure
             */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams only when building a POST or PUT body, encoding the map
                // as form fields; with GET these params are not sent, and a null map means no
                // body.
                return params;
            }
        };
        rQueue.add(request);
    }

    /**
     * 封装的方法，通过自定义回调接口来返回
     *
     * @param context                      上下文
     * @param url                          url
     * @param onDownBitMapCompletedListner 自定义回调接口
     */
    public static void downBitMap(Context context, final String url, final int requestCode,
                                  final OnDownBitMapCompletedListener onDownBitMapCompletedListner) {
        RequestQueue requestQueue = getQueue(context);
        // maxWidth and maxHeight of 0 tell Volley not to scale the decoded image; RGB_565 uses two
        // bytes per pixel and has no alpha, so transparent areas lose their transparency.
        ImageRequest imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                final Bitmap bitMap = response;
                handler.post(new Runnable() {
                    public void run() {
                        if (onDownBitMapCompletedListner != null) {
                            onDownBitMapCompletedListner.onResponse(url, requestCode, bitMap);
                        }
                    }
                });
            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                final VolleyError ve = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onDownBitMapCompletedListner != null) {
                            // There is no toString fallback here, so an error without a message
                            // reaches onFailure as the text "null".
                            onDownBitMapCompletedListner.onFailure(url, requestCode, "" + ve.getMessage());
                        }
                    }
                });

            }
        });

        requestQueue.add(imageRequest);
    }

    /**
     * 自定义的回调接口
     */
    public interface OnDownDataCompletedListener {
        /**
         * obj is the raw response text in onResponse and the error text in onFailure.
         */
        public void onResponse(String url, int requestCode, String obj);

        public void onFailure(String url, int requestCode, String obj);
    }

    public interface OnDownBitMapCompletedListener {
        public void onResponse(String url, int requestCode, Bitmap bitMap);

        /**
         * The last parameter holds the error message text, not a bitmap.
         */
        public void onFailure(String url, int requestCode, String bitMap);
    }


    //将bitmap写入本地并返回文件
    public static File saveFile(Bitmap bitmap, String path, String filename) throws IOException {
        // mkdir creates only the last directory level, so the parent of path must already exist or
        // the FileOutputStream below throws.
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(path, filename);
        BufferedOutputStream bos = null;
        // Opened before the try, so if the constructor throws there is nothing to close and the
        // IOException goes to the caller.
        bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            // JPEG at quality 80 of 100; an existing file with the same name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        return file;
    }

    /**
     * 解析JSON,取出 key 对应的对象,将其键值转为Map放入列表返回
     *
     * @param key
     * @param mJSONData
     * @return
     */
    public static List<Map<String, String>> listKeyMaps(String key,
                                                        String mJSONData) {
        // The returned list holds at most one map: it is empty if mJSONData is not valid JSON or
        // key is missing or not an object, and holds one map otherwise.
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        try {
            JSONObject json = new JSONObject(mJSONData);
            JSONObject obj = json.getJSONObject(key);
            Map<String, String> tmp = new HashMap<String, String>();
            @SuppressWarnings("unchecked")
            Iterator<String> it = obj.keys();
            while (it.hasNext()) {
                String key1 = it.next();
                Object value = null;
                try {
                    // Keys come from obj.keys(), so get normally succeeds; a JSON null arrives as
                    // JSONObject.NULL and is stored as the text null, not as 00.
                    value = obj.get(key1);
                } catch (Exception e) {
                    LogUtils.e("this", "解析异常：" + e.getMessage());
                }
                // Only a failed get leaves value null, and that case is stored as 00.
                if (value == null) {
                    value = "00";
                }
                // Nested objects and arrays are stored as their JSON text and numbers as their
                // string form, e.g. 2.5 becomes "2.5".
                tmp.put(key1, value.toString());
            }
            result.add(tmp);
        } catch (Exception ex) {
            LogUtils.e("this", "解析异常2：" + ex.getMessage());
        }
        return result;
    }

    /**
     * 显示错误信息
     */
    public static void showFailedResult(Context context, String obj, int requestCode) {
        // "" + obj shows the text null instead of failing when obj is null.
        Toast.makeText(context, "" + obj, Toast.LENGTH_SHORT).show();
    }

    public static String getLanguage() {
        // getLanguage gives a lowercase ISO 639 code such as en or zh; any code containing zh
        // becomes cn and others pass through, e.g. de stays de.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        language = language.toLowerCase();
        if(language.contains("zh")){
            language = "cn";
        }
        return language;
    }

    private static void refreshToken(Context context) {

    }

}
