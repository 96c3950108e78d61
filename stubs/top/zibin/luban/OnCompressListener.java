package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's callback (top.zibin.luban): told when compression starts, then given the
 * compressed file or the error, on the main thread. Written from this app's calls.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
