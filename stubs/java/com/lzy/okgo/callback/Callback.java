/* Stand-in for com.lzy.okgo (OkGo 3.x, not served by any registry): the base of StringCallback
 * and FileCallback. convertResponse turns the OkHttp reply into the body on OkHttp's thread;
 * onSuccess and onError are then called on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class Callback<T> {
    public abstract void onSuccess(Response<T> response);

    /** Called on a failed request, an HTTP status outside 2xx or a failed conversion. No-op. */
    public void onError(Response<T> response) {
    }

    /** Reads the successful OkHttp reply into the body; runs off the main thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Exception;
}
