/* Stand-in for com.chenenyu.router (Router, not served by any registry): the request that
 * Router.build returns, written from its callers (with, addFlags, go). */
package com.chenenyu.router;

import android.content.Context;

public interface IRouter {
    /** Puts an extra, typed by the value (boolean, int, long, String, Parcelable, ...). */
    IRouter with(String key, Object value);

    IRouter addFlags(int flags);

    /** Starts the route's activity from the context; adds FLAG_ACTIVITY_NEW_TASK if it is no Activity. */
    void go(Context context);
}
