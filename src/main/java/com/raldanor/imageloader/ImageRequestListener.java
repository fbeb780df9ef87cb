package com.raldanor.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Receives a load's result on the caller's thread. Returning true means the listener handled it,
 * and ImageLoader leaves the view alone.
 */
public interface ImageRequestListener {

    /**
     * path is the disk cache file, or the file itself for a local load; resource is null for
     * targets that are not ImageViews.
     */
    boolean onResourceReady(String path, Bitmap resource);

    /**
     * drawable is the request's default drawable, or null.
     */
    boolean onLoadFailed(Drawable drawable);
}
