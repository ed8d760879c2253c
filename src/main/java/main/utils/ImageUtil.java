/*
 * Bitmap helpers: drawing text onto a mutable copy of an image, and compressing an image into a
 * file; both give null or false for null input and can optionally recycle the source.
 */
package main.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片处理：加文字水印、保存
 */
public class ImageUtil {

    /**
     * 在图片的 (x, y) 处 (文字基线) 加文字水印
     *
     * @param recycle 是否回收原图
     * @return 带水印的新图片
     */
    public static Bitmap addTextWatermark(Bitmap src, String content, int textSize, int color, float x, float y, boolean recycle) {
        if (src == null || content == null) {
            return null;
        }
        // A mutable copy is needed for the Canvas to draw on; getConfig can return null, in which
        // case ARGB_8888 is used.
        Bitmap ret = src.copy(src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        Canvas canvas = new Canvas(ret);
        canvas.drawText(content, x, y, paint);
        // The ret != src test keeps the returned bitmap from being recycled when recycle is true.
        if (recycle && !src.isRecycled() && ret != src) {
            src.recycle();
        }
        return ret;
    }

    /**
     * 保存图片
     *
     * @param recycle 保存后是否回收图片
     * @return 是否保存成功
     */
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format, boolean recycle) {
        if (src == null || file == null) {
            return false;
        }
        OutputStream os = null;
        boolean ret = false;
        try {
            os = new FileOutputStream(file);
            // Quality 100 applies to lossy formats such as JPEG, while PNG ignores it; the source
            // is recycled only when no exception was thrown before this point.
            ret = src.compress(format, 100, os);
            if (recycle && !src.isRecycled()) {
                src.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }
}
