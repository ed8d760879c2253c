/* Stand-in for com.lzy.okhttputils (OkHttpUtils 1.x, not served by any registry): the base of
 * FileCallback. parseNetworkResponse turns a successful reply into the result off the main
 * thread; onSuccess and onError are called on the main thread. The okhttp3.Response handed to
 * them has its body already read (it is null in onError when no reply came). */
package com.lzy.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** No-op; subclasses override it and may call super. */
    public void onError(Call call, Response response, Exception e) {
    }
}
