/*
 * Works out how big an ImageView will draw and how far to subsample a bitmap to match, for the
 * download path's two-pass decode.
 */
package com.raldanor.imageloader;

import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageSizeUtil {

    /**
     * Plain pixel width and height, filled by getImageViewSize.
     */
    public static class ImageSize {
        public int width;
        public int height;
    }

    /**
     * The size the view will show: its laid-out size, else its layout params, else its max size,
     * else the screen's.
     */
    public static ImageSize getImageViewSize(ImageView imageView) {
        ImageSize imageSize = new ImageSize();
        DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();

        int width = imageView.getWidth();
        // MATCH_PARENT and WRAP_CONTENT are negative, so such params fall through to the next
        // source.
        if (width <= 0 && lp != null) {
            width = lp.width;
        }
        if (width <= 0) {
            width = imageView.getMaxWidth();
        }
        // An ImageView without a set maximum reports Integer.MAX_VALUE, which is treated as no
        // limit.
        if (width <= 0 || width == Integer.MAX_VALUE) {
            width = metrics.widthPixels;
        }

        int height = imageView.getHeight();
        if (height <= 0 && lp != null) {
            height = lp.height;
        }
        if (height <= 0) {
            height = imageView.getMaxHeight();
        }
        if (height <= 0 || height == Integer.MAX_VALUE) {
            height = metrics.heightPixels;
        }

        imageSize.width = width;
        imageSize.height = height;
        return imageSize;
    }

    /**
     * The power-of-two sample size that keeps the decoded image at least reqWidth x reqHeight.
     * For example, 800x600 for 200x200 gives 2 (400x300); a larger request gives 1.
     */
    public static int caculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // A requested size of zero or less asks for no reduction.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        // Doubling stops before either side would drop below the request: 1600x1200 for 200x200
        // gives 4, since 8 would make the height 150.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
