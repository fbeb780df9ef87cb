/*
 * Holds a shared name constant for the image loader's cache folder.
 */
package com.raldanor;

public class Constants {
    /**
     * Folder name of ImageLoader's disk cache, under the app's cache or documents folder.
     */
    public static final String LOG_PIC_PATH = "logpic";
}
