/*
 * Deletes files and folder trees, ignoring any delete that fails.
 */
package com.raldanor.imageloader;

import java.io.File;

public class FileUtil {

    /**
     * Deletes everything under path; with delSelf the folder itself goes too.
     */
    public static void delDir(String path, boolean delSelf) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        // listFiles is null when path is not a folder or cannot be read; then only delSelf can
        // still remove it.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Subfolders go too, whatever delSelf is.
                    delDir(file.getAbsolutePath(), true);
                } else {
                    file.delete();
                }
            }
        }
        if (delSelf) {
            dir.delete();
        }
    }

    public static void delFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }
}
