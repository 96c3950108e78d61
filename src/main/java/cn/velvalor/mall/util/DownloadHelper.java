/*
 * Downloads a file with the application's shared OkHttpClient and streams it to disk, then hands
 * the result to the system package installer. download queues the request. The OkHttp callback
 * runs on a background thread, so each progress, success and failure callback is posted through
 * one main-looper Handler. anzhuang is called separately with the finished file, and picks a
 * content Uri or a file Uri depending on the API level.
 */
package cn.velvalor.mall.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import cn.velvalor.mall.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本安装包并交给系统安装器。下载走应用的 OkHttpClient，回调都在主线程。
 */
public class DownloadHelper {

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 把 url 下载到 path；开始、进度（0-100）、成功、失败都回调到主线程。
     */
    public static void download(String url, String path, final OnDownloadListener listener) {
        final File file = new File(path);
        // onStart is called directly on the calling thread before the request is queued, not
        // through the handler.
        listener.onStart();
        Request request = new Request.Builder().url(url).build();
        BaseApplication.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(file, e.getMessage(), listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // On a non-2xx status the body is not read and no file is written. The response is
                // closed before failing to release the connection.
                if (!response.isSuccessful()) {
                    response.close();
                    fail(file, "HTTP " + response.code(), listener);
                    return;
                }
                ResponseBody body = response.body();
                // contentLength is -1 when the server sends no length. In that case the total > 0
                // check skips every progress callback, and only success or failure is reported.
                long total = body.contentLength();
                InputStream in = body.byteStream();
                OutputStream out = null;
                try {
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    // Starting at -1 means the first computed value, even 0, gets posted.
                    int lastProgress = -1;
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Example: total 2,000,000 and sum 500,000 give 25. Posting only when
                            // the percentage changes caps the callbacks at 101, however many
                            // chunks arrive.
                            final int progress = (int) (sum * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(progress);
                                    }
                                });
                            }
                        }
                    }
                    // Flushed before success is posted, so the listener is not told the file is
                    // complete while bytes are still buffered.
                    out.flush();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    // A partly written file is deleted so a truncated file is never left behind;
                    // the listener still receives the File object.
                    file.delete();
                    fail(file, e.getMessage(), listener);
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException ignored) {
                    }
                    // Runs on both the success path and the error path. Closing the response also
                    // releases the body stream that was read from.
                    response.close();
                }
            }
        });
    }

    /**
     * Every failure path funnels through here so onFail always lands on the main thread.
     */
    private static void fail(final File file, final String info, final OnDownloadListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(file, info);
            }
        });
    }

    /**
     * 打开系统安装界面安装 apk（7.0 起经 FileProvider 授权读取）。
     */
    public static void anzhuang(Context context, File file) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start the
        // installer.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider". It must match a FileProvider
            // declared in the manifest whose paths cover this file, or the call throws.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // The installer can only read the content Uri through this temporary grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 下载过程回调（主线程）
     */
    public interface OnDownloadListener {
        void onStart();

        void onSuccess(File file);

        void onFail(File file, String failInfo);

        /** 进度 0-100 */
        void onProgress(int progress);
    }
}
