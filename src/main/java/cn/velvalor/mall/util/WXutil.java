/*
 * Encodes a Bitmap into a PNG byte array, optionally recycling the bitmap.
 */
package cn.velvalor.mall.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 微信分享辅助。
 */
public class WXutil {

    /**
     * 把位图压成 PNG 字节（用作 WXMediaMessage.thumbData）。
     *
     * @param needRecycle 为 true 时转换后回收 bmp
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling is safe at this point because the compressed bytes are already in the
            // stream; the caller must not use bmp afterwards.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect.
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
