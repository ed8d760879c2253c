/* Stand-in for com.lzy.okgo (OkGo 3.x, not served by any registry): the result handed to a
 * callback. Its callers only read body(): the converted reply on success, null on error. */
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
