/*
 * Loads images from URLs or local file paths into views. Decoded bitmaps go into a memory LRU
 * cache and downloaded files into a disk cache, both keyed by the MD5 hex of the path plus an
 * optional tag. Each loadImage call stamps the view's tag and checks the memory cache; on a miss
 * it queues a Runnable through addTask, which posts one message per task to a background Looper
 * thread. That thread's handler pulls a task in FIFO or LIFO order and hands it to a fixed thread
 * pool. A semaphore with one permit per pool thread holds back hand-offs, so waiting work stays in
 * mTaskQueue where that order applies. Workers report back through a Handler built on the calling
 * thread, which drops results whose path no longer matches the view's tag and then notifies the
 * listener or sets the bitmap or drawable.
 */
package com.raldanor.imageloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.raldanor.Constants;
import com.raldanor.resloader.ResSetting;

import java.io.File;
import java.io.FileDescriptor;
import java.security.MessageDigest;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ImageLoader{

    /**
     * Lazily created singleton; whichever getInstance overload runs first fixes the thread count
     * and queue order for the whole process.
     */
    private static ImageLoader mInstance;
    /**
     * 图片缓存的核心对象
     */
    private LruCache<String, Bitmap> mLruCache;
    /**
     * 线程池
     */
    private ExecutorService mThreadPool;
    /**
     * Used by the no-argument getInstance: a single pool thread, so queued images are loaded one
     * at a time.
     */
    private static final int DEAFULT_THREAD_COUNT = 1;
    /**
     * 队列的调度方式
     */
    private Type mType = Type.LIFO;
    /**
     * 任务队列
     */
    private LinkedList<Runnable> mTaskQueue;
    /**
     * 后台轮询线程
     */
    private Thread mPoolThread;
    /**
     * Created on mPoolThread after Looper.prepare, so it is null until that thread has run;
     * addTask waits on mSemaphorePoolThreadHandler instead of using it too early.
     */
    private Handler mPoolThreadHandler;
    /**
     * Starts with zero permits; the poll thread releases exactly one after assigning
     * mPoolThreadHandler, which unblocks the first addTask that found the handler null.
     */
    private Semaphore mSemaphorePoolThreadHandler = new Semaphore(0);
    /**
     * One permit per pool thread, taken by the poll handler after each hand-off and returned in
     * each task's finally block.
     */
    private Semaphore mSemaphoreThreadPool;

    public enum Type {
        FIFO, LIFO
    }

    private ImageLoader(int threadCount, Type type) {
        init(threadCount, type);
    }

    /**
     * 初始化
     */
    private void init(int threadCount, Type type) {
        // The poll thread starts before the caches and the pool exist. Its handler touches
        // mThreadPool and mSemaphoreThreadPool only when a message arrives, and messages come only
        // from addTask after construction.
        initBackThread();
        // 获取应用程序最大可用内存
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // One eighth of the heap, in bytes. For example, maxMemory of 268435456 gives a cache
        // budget of 33554432 bytes.
        int cacheSize = maxMemory / 8;
        mLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Measures each bitmap in bytes so the limit above is a byte budget. A 1080x1920
                // ARGB_8888 bitmap has 4320 row bytes, so it counts 4320 * 1920 = 8294400, and
                // about four such bitmaps fit in the 32 MB budget.
                return value.getRowBytes() * value.getHeight();
            }
        };
        // No sizeOf override here, so each entry counts as 1 and the same number acts as a maximum
        // entry count rather than a byte budget.
        mLruDownloadIng = new LruCache<String, String>(cacheSize);

        // The pool size equals the permit count below, so the poll thread stops feeding the pool
        // once every worker is busy.
        mThreadPool = Executors.newFixedThreadPool(threadCount);
        mTaskQueue = new LinkedList<Runnable>();
        mType = type;
        mSemaphoreThreadPool = new Semaphore(threadCount);
    }

    /**
     * 初始化后台轮询线程
     */
    private void initBackThread() {
        mPoolThread = new Thread() {
            @Override
            public void run() {
                // Gives this thread its own Looper, so the no-argument Handler created next is
                // bound to it and its handleMessage runs here, off the UI thread.
                Looper.prepare();
                mPoolThreadHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        //线程池去取出一个任务进行执行
                        try {
                            // Each message pulls exactly one task from mTaskQueue. Any exception
                            // from getTask or execute is swallowed so the loop keeps serving later
                            // messages.
                            mThreadPool.execute(getTask());
                        } catch (Exception e) {
                        }
                        try {
                            // Blocks the poll thread once permits run out. With threadCount 2, the
                            // first two messages submit and take permits; the third submits its
                            // task and then waits until a running task releases. Later messages
                            // wait in the Looper while their tasks stay in mTaskQueue, where FIFO
                            // or LIFO still decides which goes next.
                            mSemaphoreThreadPool.acquire();
                        } catch (InterruptedException e) {
                        }
                    }

                };
                // 释放一个信号量
                mSemaphorePoolThreadHandler.release();
                // Blocks this thread for the life of the process, dispatching the messages posted
                // by addTask.
                Looper.loop();
            }
        };
        // Started from the constructor, so the first getInstance call creates one long-lived
        // thread.
        mPoolThread.start();
    }

    /**
     * 单例获得该实例对象
     * @return
     */
    public static ImageLoader getInstance() {

        // Double-checked creation: the unsynchronized test skips the lock once the instance
        // exists, and the second test inside the lock stops two racing callers from each building
        // one.
        if (mInstance == null) {
            synchronized (ImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoader(DEAFULT_THREAD_COUNT, Type.LIFO);
                }
            }
        }
        return mInstance;
    }
    /**
     * threadCount and type take effect only if this call creates the instance; otherwise they are
     * ignored and the existing loader is returned.
     */
    public static ImageLoader getInstance(int threadCount, Type type) {

        if (mInstance == null) {
            synchronized (ImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoader(threadCount, type);
                }
            }
        }
        return mInstance;
    }

    /**
     * 加载图片
     *
     * @param path
     * @param imageView
     */
    public void loadImage(final String path, final View imageView,final boolean isFromNet) {
        // The View and ImageView overloads forward to the listener variant with a null listener,
        // so results go straight to the view.
        loadImage(null,path,imageView,isFromNet);
    }
    public void loadImage(final String path, final ImageView imageView,final boolean isFromNet) {
        loadImage(null,path,imageView,isFromNet);
    }
    /**
     * Success or failure reaches the caller only through the Handler below: either the
     * requestListener callbacks or, when no listener handles them, setImageBitmap or
     * setImageDrawable on an ImageView.
     */
    public void loadImage(final ImageRequestListener requestListener, final String path, final View imageView, final boolean isFromNet) {
        // set tag
        if (TextUtils.isEmpty(path) || path.toLowerCase().trim().equals("null")
                || (isFromNet && !path.startsWith("http"))){
            // Returns silently with no callback for an empty path, for text that lowercases and
            // trims to null (for example " NULL "), or for a network request whose path does not
            // start with http.
            return ;
        }
        // The view's tag records the latest request before any async work starts; the Handler
        // compares against it to discard results meant for an earlier path on a reused view.
        imageView.setTag(path);

        // The no-argument Handler binds to the calling thread's Looper, so loadImage must be
        // called on a thread that has one, usually the UI thread. A new handler per call captures
        // this request's listener and isFromNet.
        final Handler mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                ImgBeanHolder holder = (ImgBeanHolder) msg.obj;
                Bitmap bm = holder.bitmap;
                Drawable drawable = holder.drawable;
                View imageView = holder.imageView;
                String path = holder.path;
                // If the view was re-requested for path B while path A was still loading, its tag
                // is now B, so A's result is dropped here.
                if (imageView.getTag().toString().equals(path)){
                    File imgCacheFile = isFromNet ? getDiskCacheDir(imageView.getContext(), md5(path)) : new File(path);
                    String realPath = null;
                    // msg.what is not read. Success depends only on whether the file exists: the
                    // disk cache file for a network path, the file itself for a local one. bm may
                    // be null here for non-ImageView targets.
                    if (imgCacheFile != null && imgCacheFile.exists()) {
                        realPath = imgCacheFile.getAbsolutePath();
                    }
                    if (!TextUtils.isEmpty(realPath)) {
                        // A listener returning true claims the result; a false return or a null
                        // listener falls through to setting the bitmap on an ImageView.
                        if (requestListener == null || !requestListener.onResourceReady(realPath, bm)) {
                            if (imageView instanceof ImageView && bm != null) {
                                ((ImageView) imageView).setImageBitmap(bm);
                            }
                        }
                    } else {
                        // On failure the drawable is the default passed to buildTask, null in this
                        // overload, so without a listener nothing changes on the view.
                        if (requestListener == null || !requestListener.onLoadFailed(drawable)) {
                            if (imageView instanceof ImageView && drawable != null) {
                                ((ImageView) imageView).setImageDrawable(drawable);
                            }
                        }
                    }
                }

            }
        };


        // 根据path在缓存中获取bitmap
        Bitmap bm = getBitmapFromLruCache(path);

        // A memory hit still goes through a message rather than setting the view directly, so the
        // listener callbacks and the file-existence check in the handler apply to hits as well.
        if (bm != null) {
            refreashBitmap(path, imageView, bm,mHandler);
        } else {
            // A times value of 1 decodes at the view's own measured size, and no default drawable
            // is supplied.
            addTask(buildTask(path, imageView, isFromNet,null, 1,mHandler));
        }

    }

    public void loadImage(final String path, final View imageView,final boolean isFromNet, String tag) {
        loadImage(null,path,imageView,isFromNet,tag);
    }
    public void loadImage(final String path, final ImageView imageView,final boolean isFromNet, String tag) {
        loadImage(null,path,imageView,isFromNet,tag);
    }
    /**
     * The tag is appended to the path for the view tag, the memory key and the disk file name, but
     * not for reading a local file, so the same URL with different tags is cached separately.
     */
    public void loadImage(final ImageRequestListener requestListener, final String path, final View imageView, final boolean isFromNet, final String tag) {
        // set tag
        if (TextUtils.isEmpty(path) || path.toLowerCase().trim().equals("null")
                || (isFromNet && !path.startsWith("http"))){
            return ;
        }
        // For path p and tag "_s" the view tag is "p_s", and the handler below must build the same
        // string to accept the result.
        imageView.setTag(path + tag);

        final Handler mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                ImgBeanHolder holder = (ImgBeanHolder) msg.obj;
                Bitmap bm = holder.bitmap;
                Drawable drawable = holder.drawable;
                View imageView = holder.imageView;
                String path = holder.path;
                // holder.path carries the bare path, so the captured tag is appended again to
                // match what was stored in the view tag.
                if (imageView.getTag().toString().equals(path + tag)) {
                    // A local file is checked at its own path; only the disk cache name includes
                    // the tag.
                    File imgCacheFile = isFromNet ? getDiskCacheDir(imageView.getContext(), md5(path + tag)) : new File(path);
                    String realPath = null;
                    if (imgCacheFile != null && imgCacheFile.exists()) {
                        realPath = imgCacheFile.getAbsolutePath();
                    }
                    if (!TextUtils.isEmpty(realPath)) {
                        if (requestListener == null || !requestListener.onResourceReady(realPath, bm)) {
                            if (imageView instanceof ImageView && bm != null) {
                                ((ImageView) imageView).setImageBitmap(bm);
                            }
                        }
                    } else {
                        if (requestListener == null || !requestListener.onLoadFailed(drawable)) {
                            if (imageView instanceof ImageView && drawable != null) {
                                ((ImageView) imageView).setImageDrawable(drawable);
                            }
                        }
                    }
                }

            }
        };

        // 根据path在缓存中获取bitmap
        Bitmap bm = getBitmapFromLruCache(path + tag);

        if (bm != null) {
            // The bare path is sent because the handler appends the tag itself.
            refreashBitmap(path, imageView, bm,mHandler);
        } else {
            // The tag is forwarded so the worker uses md5(path + tag) for both the disk file and
            // the memory key.
            addTask(buildTask(path, imageView, isFromNet,null, 1,tag,mHandler));
        }

    }

    /**
     * 加载图片
     *
     * @param path
     * @param imageView
     */
    public void loadImage(final String path, final View imageView,final boolean isFromNet,final int times) {
        loadImage(null,path,imageView,isFromNet,times);
    }
    public void loadImage(final String path, final ImageView imageView,final boolean isFromNet,final int times) {
        loadImage(null,path,imageView,isFromNet,times);
    }

    /**
     * Identical to the basic variant except that times scales the decode target; see
     * loadImageFromLocal.
     */
    public void loadImage(final ImageRequestListener requestListener, final String path, final View imageView, final boolean isFromNet, final int times) {
        // set tag
        if (TextUtils.isEmpty(path) || path.toLowerCase().trim().equals("null")
                || (isFromNet && !path.startsWith("http"))){
            return ;
        }
        imageView.setTag(path);

        final Handler mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                ImgBeanHolder holder = (ImgBeanHolder) msg.obj;
                Bitmap bm = holder.bitmap;
                Drawable drawable = holder.drawable;
                View imageView = holder.imageView;
                String path = holder.path;
                if (imageView.getTag().toString().equals(path)){
                    File imgCacheFile = isFromNet ? getDiskCacheDir(imageView.getContext(), md5(path)) : new File(path);
                    String realPath = null;
                    if (imgCacheFile != null && imgCacheFile.exists()) {
                        realPath = imgCacheFile.getAbsolutePath();
                    }
                    if (!TextUtils.isEmpty(realPath)) {
                        if (requestListener == null || !requestListener.onResourceReady(realPath, bm)) {
                            if (imageView instanceof ImageView && bm != null) {
                                ((ImageView) imageView).setImageBitmap(bm);
                            }
                        }
                    } else {
                        if (requestListener == null || !requestListener.onLoadFailed(drawable)) {
                            if (imageView instanceof ImageView && drawable != null) {
                                ((ImageView) imageView).setImageDrawable(drawable);
                            }
                        }
                    }
                }

            }
        };


        // 根据path在缓存中获取bitmap
        Bitmap bm = getBitmapFromLruCache(path);

        if (bm != null) {
            refreashBitmap(path, imageView, bm,mHandler);
        } else {
            // Unlike the basic variant, the caller's times reaches the decoder instead of 1.
            addTask(buildTask(path, imageView, isFromNet,null, times,mHandler));
        }

    }
    public void loadImage(final String path, final View imageView,final boolean isFromNet,final int times, String tag) {
        loadImage(null,path,imageView,isFromNet,times,tag);
    }
    public void loadImage(final String path, final ImageView imageView,final boolean isFromNet,final int times, String tag) {
        loadImage(null,path,imageView,isFromNet,times,tag);
    }

    public void loadImage(final ImageRequestListener requestListener, final String path, final View imageView, final boolean isFromNet, final int times, final String tag) {
        // set tag
        if (TextUtils.isEmpty(path) || path.toLowerCase().trim().equals("null")
                || (isFromNet && !path.startsWith("http"))){
            return ;
        }
        // Same tagging rule as the other tagged variants: view tag, memory key and disk name all
        // use path + tag.
        imageView.setTag(path + tag);

        final Handler mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                ImgBeanHolder holder = (ImgBeanHolder) msg.obj;
                Bitmap bm = holder.bitmap;
                Drawable drawable = holder.drawable;
                View imageView = holder.imageView;
                String path = holder.path;
                if (imageView.getTag().toString().equals(path + tag)) {
                    File imgCacheFile = isFromNet ? getDiskCacheDir(imageView.getContext(), md5(path + tag)) : new File(path);
                    String realPath = null;
                    if (imgCacheFile != null && imgCacheFile.exists()) {
                        realPath = imgCacheFile.getAbsolutePath();
                    }
                    if (!TextUtils.isEmpty(realPath)) {
                        if (requestListener == null || !requestListener.onResourceReady(realPath, bm)) {
                            if (imageView instanceof ImageView && bm != null) {
                                ((ImageView) imageView).setImageBitmap(bm);
                            }
                        }
                    } else {
                        if (requestListener == null || !requestListener.onLoadFailed(drawable)) {
                            if (imageView instanceof ImageView && drawable != null) {
                                ((ImageView) imageView).setImageDrawable(drawable);
                            }
                        }
                    }
                }

            }
        };

        // 根据path在缓存中获取bitmap
        Bitmap bm = getBitmapFromLruCache(path + tag);

        if (bm != null) {
            refreashBitmap(path, imageView, bm,mHandler);
        } else {
            // No default drawable, so a failed decode is reported through the bitmap path with a
            // null bitmap.
            addTask(buildTask(path, imageView, isFromNet,null, times,tag,mHandler));
        }
    }


    /**
     * Overloads that also take a placeholder drawable, shown on an invalid path and passed to
     * onLoadFailed when decoding yields no bitmap.
     */
    public void loadImage(final String path, final View imageView,final boolean isFromNet,final Drawable defaultDrawable,final int times) {
        loadImage(null,path,imageView,isFromNet,defaultDrawable,times);
    }
    public void loadImage(final String path, final ImageView imageView,final boolean isFromNet,final Drawable defaultDrawable,final int times) {
        loadImage(null,path,imageView,isFromNet,defaultDrawable,times);
    }
    public void loadImage(final ImageRequestListener requestListener, final String path, final View imageView, final boolean isFromNet, final Drawable defaultDrawable, final int times) {
        // set tag
        if (TextUtils.isEmpty(path) || path.toLowerCase().trim().equals("null")
                || (isFromNet && !path.startsWith("http"))) {
            // Here an invalid path still gets the placeholder, set synchronously with no listener
            // call and without touching the view tag.
            if (defaultDrawable != null && imageView instanceof ImageView) {
                ((ImageView) imageView).setImageDrawable(defaultDrawable);
            }
            return;
        }

        imageView.setTag(path);


        final Handler mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                ImgBeanHolder holder = (ImgBeanHolder) msg.obj;
                Bitmap bm = holder.bitmap;
                Drawable drawable = holder.drawable;
                View imageView = holder.imageView;
                String path = holder.path;
                if (imageView.getTag().toString().equals(path)) {
                    File imgCacheFile = isFromNet ? getDiskCacheDir(imageView.getContext(), md5(path)) : new File(path);
                    String realPath = null;
                    if (imgCacheFile != null && imgCacheFile.exists()) {
                        realPath = imgCacheFile.getAbsolutePath();
                    }
                    if (!TextUtils.isEmpty(realPath)) {
                        if (requestListener == null || !requestListener.onResourceReady(realPath, bm)) {
                            if (imageView instanceof ImageView && bm != null) {
                                ((ImageView) imageView).setImageBitmap(bm);
                            }
                        }
                    } else {
                        if (requestListener == null || !requestListener.onLoadFailed(drawable)) {
                            if (imageView instanceof ImageView && drawable != null) {
                                ((ImageView) imageView).setImageDrawable(drawable);
                            }
                        }
                    }
                }

            }
        };


        // 根据path在缓存中获取bitmap
        Bitmap bm = getBitmapFromLruCache(path);

        if (bm != null) {
            refreashBitmap(path, imageView, bm, mHandler);
        } else {
            // The default drawable travels with the task so the worker can send it through
            // refreashDrawable when decoding returns null.
            addTask(buildTask(path, imageView, isFromNet, defaultDrawable, times, mHandler));
        }
    }
    /**
     * Only a View overload exists for this combination; an ImageView argument resolves here by
     * widening.
     */
    public void loadImage(final String path, final View imageView,final boolean isFromNet,final Drawable defaultDrawable,final int times, String tag) {
        loadImage(null,path,imageView,isFromNet,defaultDrawable,times,tag);
    }
    public void loadImage(final ImageRequestListener requestListener, final String path, final View imageView, final boolean isFromNet, final Drawable defaultDrawable, final int times, final String tag) {
        // set tag
        if (TextUtils.isEmpty(path) || path.toLowerCase().trim().equals("null")
                || (isFromNet && !path.startsWith("http"))) {
            if (defaultDrawable != null && imageView instanceof ImageView) {
                ((ImageView) imageView).setImageDrawable(defaultDrawable);
            }
            return;
        }

        // Stamped after the invalid-path check, so a rejected request leaves any earlier tag on
        // the view.
        imageView.setTag(path + tag);


        final Handler mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                ImgBeanHolder holder = (ImgBeanHolder) msg.obj;
                Bitmap bm = holder.bitmap;
                Drawable drawable = holder.drawable;
                View imageView = holder.imageView;
                String path = holder.path;
                if (imageView.getTag().toString().equals(path + tag)) {
                    File imgCacheFile = isFromNet ? getDiskCacheDir(imageView.getContext(), md5(path + tag)) : new File(path);
                    String realPath = null;
                    if (imgCacheFile != null && imgCacheFile.exists()) {
                        realPath = imgCacheFile.getAbsolutePath();
                    }
                    if (!TextUtils.isEmpty(realPath)) {
                        if (requestListener == null || !requestListener.onResourceReady(realPath, bm)) {
                            if (imageView instanceof ImageView && bm != null) {
                                ((ImageView) imageView).setImageBitmap(bm);
                            }
                        }
                    } else {
                        if (requestListener == null || !requestListener.onLoadFailed(drawable)) {
                            if (imageView instanceof ImageView && drawable != null) {
                                ((ImageView) imageView).setImageDrawable(drawable);
                            }
                        }
                    }
                }

            }
        };

        // 根据path在缓存中获取bitmap
        Bitmap bm = getBitmapFromLruCache(path + tag);

        if (bm != null) {
            refreashBitmap(path, imageView, bm, mHandler);
        } else {
            // The worker uses path + tag for the disk and memory keys, matching the handler's
            // md5(path + tag).
            addTask(buildTask(path, imageView, isFromNet, defaultDrawable, times, tag, mHandler));
        }
    }

    /**
     * An empty tag makes path + tag equal path, so untagged requests share the keys the untagged
     * handlers compute.
     */
    private Runnable buildTask(final String path, final View imageView, final boolean isFromNet, final Drawable defaultDrawable, final int times,  final Handler mHandler) {
        return buildTask(path,imageView,isFromNet,defaultDrawable,times,"",mHandler);
    }
    /**
     * Builds the worker body run on mThreadPool. An ImageView gets a decoded bitmap sized to the
     * view; any other View only gets its file ensured on disk, and the handler then reports by
     * file existence.
     */
    private Runnable buildTask(final String path, final View imageView, final boolean isFromNet, final Drawable defaultDrawable, final int times,final String tag, final Handler mHandler) {

        return new Runnable() {
            @Override
            public void run() {
                try {
                    /**
                     * 加载图片 图片的压缩 1.获得图片需要显示的大小 2.压缩图片
                     */
                    Bitmap bm = null;
                    // Only an ImageView has a measurable size for loadImageFromLocal, so only this
                    // branch decodes pixels.
                    if (imageView instanceof ImageView) {
                        // 加载图片
                        if (isFromNet){
                            // The disk cache name is the 32-character MD5 hex of path + tag, in
                            // the directory chosen by getDiskCacheDir.
                            File imgCacheFile = getDiskCacheDir(imageView.getContext(), md5(path + tag));
                            if (imgCacheFile.exists()) {
                                Log.e("ImageLoader", "find image :" + path + " in disk cache .");
                                // A file already on disk is decoded directly with no network
                                // access.
                                bm = loadImageFromLocal(imgCacheFile.getAbsolutePath(), (ImageView) imageView,times);
                            } else {
                                // True as declared and private; when false the image would be
                                // downloaded straight into memory with no file written.
                                if (isDiskCacheEnable) {//检测是否开启硬盘缓存
                                    boolean downloadState = DownloadImgUtils
                                            .downloadImgByUrl(path, imgCacheFile);
                                    // A failed download leaves bm null, which leads to the
                                    // placeholder or the null-bitmap message below.
                                    if (downloadState) {
                                        Log.e("ImageLoader", "download image :" + path + " to disk cache . path is " + imgCacheFile.getAbsolutePath());
                                        bm = loadImageFromLocal(imgCacheFile.getAbsolutePath(), (ImageView) imageView,times);
                                    }
                                } else {
                                    Log.e("ImageLoader", "load image :" + path + " to memory.");
                                    //直接加载图片
                                    bm = DownloadImgUtils.downloadImgByUrl(path, (ImageView) imageView);

                                }
                            }
                        }else {
                            // A local path is decoded in place; nothing is copied into the disk
                            // cache.
                            bm = loadImageFromLocal(path, (ImageView) imageView, times);
                        }

                        // A null bitmap with a placeholder sends the placeholder. A null bitmap
                        // with no placeholder still takes the else branch, where
                        // addBitmapToLruCache skips the null and the handler decides by file
                        // existence.
                        if (bm == null && defaultDrawable != null) {
                            //直接刷新Drawable图片
                            refreashDrawable(path,imageView,defaultDrawable,mHandler);
                        } else {
                            //加载Bitmap成功图片
                            //将路径及对应Bitmap存入缓存
                            addBitmapToLruCache(path+tag, bm);
                            //刷新Bitmap图片
                            refreashBitmap(path, imageView, bm, mHandler);
                        }
                    } else {
                        // 加载图片
                        if (isFromNet){
                            // Fetched only when missing; a file already present is reused without
                            // checking its contents.
                            File imgCacheFile = getDiskCacheDir(imageView.getContext(), md5(path + tag));
                            if (imgCacheFile ==null || !imgCacheFile.exists()) {
                                //直接下载图片到硬盘缓存
                                DownloadImgUtils.downloadImgByUrl(path, imgCacheFile);
                            }
                        }

                        // Recomputed after the download so the check below sees any file just
                        // written.
                        File imgCacheFile = isFromNet ? getDiskCacheDir(imageView.getContext(), md5(path + tag)) : new File(path);

                        // Any non-ImageView target whose file is cached, or whose local file exists,
                        // takes the success path, and its listener receives the file path.
                        if (imgCacheFile != null && imgCacheFile.exists()) {
                            //刷新Bitmap图片
                            refreashBitmap(path, imageView, null,  mHandler);
                        } else {
                            //直接刷新Drawable图片
                            refreashDrawable(path, imageView, defaultDrawable, mHandler);
                        }
                    }
                } finally {
                    // Runs once per task, even one that throws, to match the acquire in the poll
                    // handler.
                    mSemaphoreThreadPool.release();
                }
            }
        };
    }

    /**
     * The target size is the view size multiplied by times. A 200x100 view with times 2 asks for
     * 400x200, so larger times values keep more resolution.
     */
    private Bitmap loadImageFromLocal(final String path, final ImageView imageView, int times) {
        // 1、获得图片需要显示的大小
        ImageSizeUtil.ImageSize imageSize = ImageSizeUtil.getImageViewSize(imageView);
        //之前必须把整张图片读进数组，而且是全图。而现在只需要分配一块勉强容纳压缩图的空间就行了。
        return decodeSampledBitmapFromPath(path, imageSize.width * times
                , imageSize.height * times, imageView.getContext());
    }

    /**
     * 从任务队列取出一个方法
     *
     * @return
     */
    private synchronized Runnable getTask() {
        // The chosen end is removed so each task is handed to the pool once.
        if (mType == Type.FIFO) {
            if (mTaskQueue.getFirst() != null) {
                return mTaskQueue.removeFirst();
            }
        } else if (mType == Type.LIFO) {
            if (mTaskQueue.getLast() != null) {
                return mTaskQueue.removeLast();
            }
        }
        return null;
    }

    /**
     * Returns null for null input, and getBitmapFromLruCache treats that as a miss; otherwise
     * returns 32 lowercase hex characters for the 16-byte digest.
     */
    public String md5(String string) {
        if (string == null) {
            return null;
        }
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'
        };
        try {
            // getBytes uses the platform default charset, so keys for non-ASCII paths depend on
            // it.
            byte[] btInput = string.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();

            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int, but the mask keeps only the high nibble. For
                // 0xAB (-85), 0xFFFFFFAB >>> 4 is 0x0FFFFFFA, and & 0xf gives 0xA, written 'a';
                // the next line writes 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("出错啦啊啊啊啊");
            return null;
        }
    }

    /**
     * Lowercase hex with each byte padded to two digits. 0x05 becomes "05" and -1 becomes "ff"
     * through the 0xFF mask.
     */
    public String bytes2hex02(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        String tmp = null;
        for (byte b : bytes) {
            // 将每个字节与0xFF进行与运算，然后借助于Integer转化为16进制
            tmp = Integer.toHexString(0xFF & b);
            if (tmp.length() == 1) {// 每个字节8位，转为16进制标志，2个16进制位
                tmp = "0" + tmp;
            }
            sb.append(tmp);
        }

        return sb.toString();

    }

    /**
     * Marks a result as a success and carries the bitmap, which may be null. The handlers never
     * read message.what; they judge success by whether the file exists.
     */
    private void refreashBitmap(final String path, final View imageView, final Bitmap bm, Handler mHandler) {
        Message message = Message.obtain();
        // Bitmap加载结果
        message.what = 1;
        ImgBeanHolder holder = new ImgBeanHolder();
        holder.bitmap = bm;
        holder.path = path;
        holder.imageView = imageView;
        message.obj = holder;
        mHandler.sendMessage(message);
    }

    /**
     * Sends a failure carrying a drawable, possibly null, through the same per-request handler;
     * holder.bitmap stays null.
     */
    private void refreashDrawable(final String path, final View imageView, final Drawable drawable, Handler mHandler) {
        Message message = Message.obtain();
        // Drawable加载结果
        message.what = 2;
        ImgBeanHolder holder = new ImgBeanHolder();
        holder.drawable = drawable;
        holder.path = path;
        holder.imageView = imageView;
        message.obj = holder;
        mHandler.sendMessage(message);
    }


    /**
     * Carries one result from a worker thread to the requesting thread's Handler inside
     * Message.obj.
     */
    private class ImgBeanHolder {
        Bitmap bitmap;
        Drawable drawable;
        String path;
        View imageView;
    }


    /**
     * Takes the unhashed key and hashes it for storage. An existing entry is left in place, and a
     * null bitmap is never stored.
     */
    protected void addBitmapToLruCache(String keyTemp, Bitmap bm) {
        String key = md5(keyTemp);
        if (getBitmapFromLruCache(keyTemp) == null) {
            if (bm != null) {
                mLruCache.put(key, bm);
            }
        }
    }

    /**
     * Callers pass the raw path or path + tag; hashing here keeps memory keys equal to disk cache
     * file names.
     */
    private Bitmap getBitmapFromLruCache(String key) {
        key = md5(key);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return mLruCache.get(key);
    }

    /**
     * Used as a set of URLs: the key and value are the same string, and null or already present
     * URLs are skipped.
     */
    protected void addDownloadToLruCache(String url) {

        if (getDownloadFromLruCache(url) == null) {
            if (url != null) {
                mLruDownloadIng.put(url, url);
            }
        }
    }

    /**
     * An empty or null url is reported as absent without touching the cache.
     */
    private String getDownloadFromLruCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return mLruDownloadIng.get(url);
    }

    /**
     * Two passes: the first reads only the bounds into options, the second decodes pixels at the
     * inSampleSize derived from them, so the full-size image is never held in memory.
     */
    protected Bitmap decodeSampledBitmapFromPath(String pathName,
                                                 int reqWidth, int reqHeight, Context context) {
        /**
         * 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
         */
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = ImageSizeUtil.caculateInSampleSize(options, reqWidth,
                reqHeight);

        // 使用获得到的InSampleSize再次解析图片
        options.inJustDecodeBounds = false;

        // On Q or later, and only when the app also targets Q or later, the file is read through a
        // content Uri instead of a direct file decode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            Uri uri = getImageContentUri(context, pathName);
            return getBitmapFromUri(context, uri, options);
        } else {
            return BitmapFactory.decodeFile(pathName, options);

        }
    }

    /**
     * 加入任务
     *
     * @param runnable
     */
    private synchronized void addTask(Runnable runnable) {
        // The task is queued before the message is sent, so the poll thread always finds it when
        // the message arrives.
        mTaskQueue.add(runnable);
        try {
            // Blocks only for calls made before the poll thread has created its handler; the
            // single permit released there lets one such caller through.
            if (mPoolThreadHandler == null)
                mSemaphorePoolThreadHandler.acquire();
        } catch (InterruptedException e) {
        }
        // One message per task; the poll handler ignores the what value and simply pulls one task
        // each time.
        mPoolThreadHandler.sendEmptyMessage(272);

    }

    /**
     * 存放ImageLoader缓存的图片
     */
    public File getDiskCacheDir(Context context, String uniqueName) {
        // Remains false below Q; the try guards the platform query.
        boolean isExternalStorageLegacy = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isExternalStorageLegacy = Environment.isExternalStorageLegacy();
            }
        } catch (Exception e) {
        }

        String cachePath;
        // On Q or later without legacy storage, the app-specific external Documents directory is
        // used; otherwise external cache if storage is mounted, else internal cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isExternalStorageLegacy) {
            cachePath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + File.separator + Constants.LOG_PIC_PATH;

        } else {
            //判断是否挂载SD卡
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                //路径1：外部缓存目录
                cachePath = context.getExternalCacheDir().getPath() + File.separator + Constants.LOG_PIC_PATH;
            } else {
                //路径2：内部缓存目录
                cachePath = context.getCacheDir().getPath() + File.separator + Constants.LOG_PIC_PATH;
            }
        }
        try {
            File saveDir = new File(cachePath);
            if (!saveDir.exists()) {
                // The directory is created on demand, and failures are swallowed, so the returned
                // File may name a path whose parent does not exist.
                saveDir.mkdirs();
            }
        } catch (Exception e) {
        }
        // uniqueName is used unchanged, so callers pass the MD5 key to address a cached image.
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Read only by buildTask to choose between a disk-backed download and a direct in-memory
     * download.
     */
    private boolean isDiskCacheEnable = true;

    /**
     * Repeats getDiskCacheDir's directory choice so it clears the same folder the loader writes
     * to.
     */
    public void clearCache(Context context, boolean isAll) {
        boolean isExternalStorageLegacy = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isExternalStorageLegacy = Environment.isExternalStorageLegacy();
            }
        } catch (Exception e) {
        }

        String cachePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isExternalStorageLegacy) {
            cachePath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + File.separator + Constants.LOG_PIC_PATH;

        } else {
            //判断是否挂载SD卡
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                //路径1：外部缓存目录
                cachePath = context.getExternalCacheDir().getPath() + File.separator + Constants.LOG_PIC_PATH;
            } else {
                //路径2：内部缓存目录
                cachePath = context.getCacheDir().getPath() + File.separator + Constants.LOG_PIC_PATH;
            }
        }
        // With isAll true, every memory entry is evicted and the whole cache directory is deleted.
        if (isAll && mLruCache != null) {
            if (mLruCache.size() > 0) {//清理内存缓存
                mLruCache.evictAll();
            }
            try {
                FileUtil.delDir(cachePath, true);
            } catch (Exception e) {
            }
        } else {
            File saveDir = new File(cachePath);
            File[] files = saveDir.listFiles();
            if (files == null) {// 缓存目录不存在
                return;
            }
            for (File file : files) {//清理硬盘
                if (file != null) {
                    if (file.isDirectory()) {
                        FileUtil.delDir(file.getAbsolutePath(), true);
                    } else {
                        // Memory keys and disk names are both MD5 hashes of path + tag, so files
                        // whose bitmap is still held in memory are kept and the rest are deleted.
                        if (mLruCache.get(file.getName()) == null) {
                            FileUtil.delFile(file.getAbsolutePath());
                        }

                    }
                }
            }
        }
    }

    /**
     * path is used as a key and file name without hashing, so it must already be the MD5 form for
     * the memory and disk entries to match. The memory entry is removed only when isAll is true.
     */
    public void clearCacheByPath(Context context, String path, boolean isAll) {
        if (!TextUtils.isEmpty(path)) {
            if (isAll && mLruCache != null) {
                if (mLruCache.size() > 0) {//清理内存缓存
                    mLruCache.remove(path);
                }
            }
            if (mLruDownloadIng != null) {
                if (mLruDownloadIng.size() > 0) {
                    mLruDownloadIng.remove(path);
                }
            }

            // Deletes the file of that name in the cache directory; failures are swallowed.
            File imgCacheFile = getDiskCacheDir(context, path);
            if (imgCacheFile != null) {
                try {
                    if (imgCacheFile.exists()) {
                        imgCacheFile.delete();
                    }
                } catch (Exception e) {
                }
            }
        }
    }
    /**
     * Resolves a readable Uri for a file path. It uses a file Uri for app-owned or plugin paths on
     * P or later; otherwise it looks up or inserts a MediaStore image row, returning null when the
     * file is neither indexed nor present.
     */
    private Uri getImageContentUri(Context context, String imagePath) {
        boolean isSlaveApkPath = imagePath.contains(context.getPackageName()) ||  ResSetting.getInstance().isPluginPackageName();
        // isSlaveApkPath is computed before the isEmpty test, so imagePath must be non-null before
        // this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !TextUtils.isEmpty(imagePath) && isSlaveApkPath) {
            //直接使用文件的Uri
            Uri uri = Uri.fromFile(new File(imagePath));
            if (uri != null) {
                return uri;
            }
            Log.e(TAG, "getImageContentUri : Uri is null");
        }

        // Matches the image row whose DATA column equals the exact path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, 	MediaStore.Images.Media.DATA + "=? ",
                new String[] { imagePath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            // Builds the content Uri by appending the row id to the external images base Uri.
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            // An unindexed but existing file is registered in MediaStore, and the returned Uri of
            // the new row is used for decoding.
            if (new File(imagePath).exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imagePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
    /**
     * Decodes with the options already prepared by decodeSampledBitmapFromPath, so the same
     * inSampleSize applies; any failure yields null.
     */
    private Bitmap getBitmapFromUri(Context context, Uri uri, BitmapFactory.Options options) {
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            // Closed only after decoding finishes, since the FileDescriptor is valid only while
            // the ParcelFileDescriptor is open.
            parcelFileDescriptor.close();
            return image;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Log tag used by getImageContentUri.
     */
    private static final String TAG = "ImageLoader";
    /**
     * Initialized in init even though it is declared here.
     */
    private LruCache<String, String> mLruDownloadIng;


}
