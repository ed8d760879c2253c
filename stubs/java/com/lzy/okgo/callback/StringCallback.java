/* Stand-in for com.lzy.okgo (OkGo 3.x, not served by any registry): a callback whose body is
 * the reply text (decoded by its Content-Type charset, UTF-8 by default). Subclasses implement
 * onSuccess and may override onError, which does nothing by default. */
package com.lzy.okgo.callback;

import java.io.IOException;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        return response.body().string();
    }
}
