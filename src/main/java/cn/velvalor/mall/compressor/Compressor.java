/*
 * Lazily created singleton using double-checked locking; the volatile field makes a fully built
 * instance visible to every thread.
 */
package cn.velvalor.mall.compressor;

import android.content.Context;

/**
 * 图片压缩器的单例入口（MainActivity1 持有它）。
 */
public class Compressor {

    private static volatile Compressor instance;

    private Compressor() {
    }

    public static Compressor getDefault(Context context) {
        if (instance == null) {
            synchronized (Compressor.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new Compressor();
                }
            }
        }
        return instance;
    }
}
