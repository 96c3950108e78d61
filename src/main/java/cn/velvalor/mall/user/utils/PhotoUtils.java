/*
 * Two static helpers: one returns a compress folder under external storage, creating it on demand,
 * and one opens the gallery picker for a result.
 */
package cn.velvalor.mall.user.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 证件照片：从相册选图，压缩图片的存放目录。
 */
public class PhotoUtils {

    /** 压缩后图片的存放目录（外部存储 velvalor/compress，不存在时创建） */
    public static String getPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "velvalor" + File.separator + "compress");
        // Creates parent folders too; the path is returned whether or not mkdirs succeeds.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** 打开相册选一张图片，结果在 onActivityResult(requestCode) 中以 data.getData() 返回 */
    public static void selectPhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
