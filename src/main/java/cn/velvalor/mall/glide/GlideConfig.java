/*
 * Configures Glide for the app: the image disk cache lives in the app's internal cache directory
 * with a size cap, and network images are loaded through the application's shared OkHttp client
 * instead of Glide's default URL loader.
 */
package cn.velvalor.mall.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import cn.velvalor.mall.base.BaseApplication;

public class GlideConfig implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 50 * 1024 * 1024 = 52,428,800 bytes, so the disk cache holds at most 50 MiB of images.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 50 * 1024 * 1024));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Pictures are fetched with the app's OkHttp client, so they go where its other requests go.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(BaseApplication.getInstance().okHttpClient));
    }
}
