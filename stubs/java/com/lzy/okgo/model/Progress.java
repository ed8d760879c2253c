/* Stand-in for com.lzy.okgo (OkGo 3.x, not served by any registry): a download's progress as
 * FileCallback.downloadProgress reports it. totalSize is -1 when the server sends no length. */
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;
}
