/*
 * Supports photo capture and picking. It checks external storage state and turns a picked image
 * Uri into a readable File. For content Uris it first tries the MediaStore DATA path and otherwise
 * copies the stream into the app cache directory.
 */
package cn.velvalor.mall.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照/选图辅助：存储卡是否可用，相册返回的 Uri 转成文件。
 */
public class TakePhotoUtils {

    /** 外部存储已挂载可读写时返回 true */
    public static boolean checkSDCardAvaliable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * file:// 直接取路径；content:// 先查媒体库的文件路径，查不到（或文件不可读）时把内容复制到缓存目录。
     */
    public static File getFileByUri(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        String path = null;
        Cursor cursor = null;
        try {
            // Asks the provider for the DATA column, which holds the on-disk path for MediaStore
            // images.
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            path = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A stored path can point at a file this app cannot read, so the path is used only when
        // canRead is true.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return new File(path);
        }
        // The timestamp keeps names distinct between calls. The ".jpg" suffix is fixed whatever
        // the source format is.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            // Both streams are closed even when the copy throws; the IOException then reaches the
            // caller.
            in.close();
            out.close();
        }
        return file;
    }
}
