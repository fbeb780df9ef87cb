/*
 * Fetches images over HTTP, either into a file or straight into a Bitmap sized for a view. Both
 * paths go through open, which treats any status but 200 as an IOException, and through copy,
 * which streams the body and counts its bytes. Every failure becomes false or null rather than an
 * exception.
 */
package com.raldanor.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadImgUtils {
    /**
     * Milliseconds, applied separately to connecting and to each read.
     */
    private static final int TIMEOUT = 15000;

    /**
     * Saves the body of url into file. True only when the whole body was saved; the body goes to a
     * ".part" file first, so a half-written file is never taken for a cached image.
     */
    public static boolean downloadImgByUrl(String urlStr, File file) {
        File part = new File(file.getPath() + ".part");
        HttpURLConnection conn = null;
        try {
            conn = open(urlStr);
            // -1 when the server sends no length; then any number of saved bytes is accepted.
            long length = conn.getContentLengthLong();
            long saved;
            // The stream is closed before the size check and the rename, so the bytes are all
            // written out first.
            try (OutputStream out = new FileOutputStream(part)) {
                saved = copy(conn, out);
            }
            // For example, a declared 1000 bytes with 600 saved deletes the part file and returns
            // false.
            if (length >= 0 && saved != length) {
                part.delete();
                return false;
            }
            return part.renameTo(file);
        } catch (IOException e) {
            part.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Downloads url into memory and decodes it to the size imageView will show; null on failure.
     */
    public static Bitmap downloadImgByUrl(String urlStr, ImageView imageView) {
        HttpURLConnection conn = null;
        try {
            conn = open(urlStr);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(conn, body);
            byte[] data = body.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the width and height, without allocating pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            ImageSizeUtil.ImageSize imageSize = ImageSizeUtil.getImageViewSize(imageView);
            options.inSampleSize = ImageSizeUtil.caculateInSampleSize(options, imageSize.width, imageSize.height);
            options.inJustDecodeBounds = false;
            // Returns null, not an exception, when the bytes are not an image.
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Writes the response body to out and returns the number of bytes written.
     */
    private static long copy(HttpURLConnection conn, OutputStream out) throws IOException {
        long copied = 0;
        try (InputStream in = conn.getInputStream()) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                copied += len;
            }
        }
        return copied;
    }

    private static HttpURLConnection open(String urlStr) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            // Disconnected here because the caller's conn is still null when open throws, so its
            // finally cannot do it.
            conn.disconnect();
            throw new IOException("HTTP " + code);
        }
        return conn;
    }
}
