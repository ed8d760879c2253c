/*
 * Wraps OkGo so callers can send a GET, form POST, JSON POST, multipart upload or file download
 * request in one call each, with results delivered to the callback they pass. Depending on the
 * method, maps become form fields, a query string or a JSON body.
 */
package main.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import main.utils.utilslibary.util.EmptyUtils;

import org.json.JSONObject;

public class OkUtils {

    public static void FileDownLoad(String url, FileCallback fileCallback) {
        OkGo.<File>get(url).execute(fileCallback);

    }



    public static void upLoadFile( String url, List<File> file, StringCallback stringCallback) {

        // Every file goes under the single form field name "file".
        OkGo.<String>post(url).isMultipart(true).addFileParams("file",file).execute(stringCallback);
    }

    /**
     * Unlike the other helpers this one is an instance method; the map entries are added as form
     * fields next to the files.
     */
    public void upLoadFileAndParams( String url, Map<String,String> params, List<File> file, StringCallback stringCallback) {
        PostRequest<String> postRequest = OkGo.<String>post(url).isMultipart(true).addFileParams("file",file);
        Iterator<Map.Entry<String, String>>  iterable = params.entrySet() .iterator();
        while (iterable.hasNext()) {
            Map.Entry<String, String> next = iterable.next();
            postRequest.params(next.getKey(),next.getValue());
        }
        postRequest.execute(stringCallback);
    }


    /**
     * OkGo请求
     */
    public static void postRequest(String url, Map<String,String> params, StringCallback stringCallback) {

        PostRequest<String> postRequest = OkGo.<String>post(url);
        Iterator<Map.Entry<String,String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            postRequest.params(next.getKey(), next.getValue());
        }
        postRequest.execute(stringCallback);
    }
    public static void getRequest(String url,StringCallback stringCallback,Map<String,String> params) {
        StringBuffer stringBuilder = null;
        if(params != null && params.size() > 0) {
            stringBuilder = new StringBuffer();
            stringBuilder.append("?");
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for(Map.Entry<String,String>  entry :entrySet) {
                // Keys and values are URL-encoded and each pair ends with "&". For {q: "a b"} this
                // builds "?q=a+b&", and the last character is cut below to give "?q=a+b".
                stringBuilder.append(encode(entry.getKey())+"="+encode(entry.getValue())+"&");
            }

        }

        // When params is null or empty the builder stays null and the URL is used unchanged.
        OkGo.<String>get(url + (EmptyUtils.isEmpty(stringBuilder) ? "" : stringBuilder.toString().subSequence(0,stringBuilder.toString().length() - 1))).execute(stringCallback);

    }

    public static void postJsonRequest(String url, Map<String,String> params, StringCallback stringCallback) {
        // The map becomes the JSON request body instead of form fields.
        OkGo.<String>post(url).upJson(new JSONObject(params)).execute(stringCallback);
    }

    private static String encode(String s) {
        try {
            // String.valueOf turns a null into the text "null" before encoding.
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(s);
        }
    }
}
