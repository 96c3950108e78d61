package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the Banner library's image loader (com.youth.banner, 1.4 API): Banner asks it for
 * one ImageView per picture and has it load the picture's path or URL into that view. Written from
 * this app's calls.
 */
public abstract class ImageLoader {

    /** Loads the picture (path holds whatever was passed in Banner.setImages) into the view. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view each picture is shown in. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
