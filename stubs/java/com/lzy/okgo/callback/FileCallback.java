/* Stand-in for com.lzy.okgo (OkGo 3.x, not served by any registry): a callback that writes
 * the reply body to destDir/fileName (creating destDir) and whose body is that File. While
 * copying it reports downloadProgress on the main thread, about every 1% (every 64 KiB when the
 * length is unknown) and once at the end, when totalSize is the
 * length copied if the server sent none (-1 before that). Written from its caller LoginActivity. */
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** Called on the main thread while the file downloads. No-op. */
    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create directory " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long step = total > 0 ? Math.max(total / 100, 1) : 64 * 1024;
        long current = 0;
        long reported = 0;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                if (current - reported >= step) {
                    reported = current;
                    postProgress(current, total);
                }
            }
        } finally {
            out.close();
            in.close();
        }
        if (reported != current || current == 0) {
            postProgress(current, total < 0 ? current : total);
        }
        return file;
    }

    private void postProgress(long current, long total) {
        final Progress progress = new Progress();
        progress.currentSize = current;
        progress.totalSize = total;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
