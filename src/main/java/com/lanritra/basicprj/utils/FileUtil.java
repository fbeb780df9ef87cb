/*
 * Reads single settings from the properties file in the app's assets.
 */
package com.lanritra.basicprj.utils;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class FileUtil {
    /**
     * The framework's settings in assets, as key=value lines.
     */
    public static final String CONFIG_FILE = "config.properties";

    /**
     * Returns the value of key in the assets config, or "" when the key or the file is missing.
     */
    public static String getStrConfigFassets(Context context, String key) {
        // A fresh Properties is loaded on every call, so each lookup opens and parses the file
        // again.
        Properties config = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return "";
        }
        // Properties keeps a value's trailing spaces, so trim turns "name = S1  " into "S1".
        return config.getProperty(key, "").trim();
    }
}
