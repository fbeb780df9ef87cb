/*
 * Holds one process-wide flag behind an eager singleton.
 */
package com.raldanor.resloader;

/**
 * How the module's resources are loaded. When it runs as a plug-in package inside a host app,
 * files it writes are not under the host's package path.
 */
public class ResSetting {
    private static final ResSetting INSTANCE = new ResSetting();

    /**
     * No member of this class changes it from false.
     */
    private boolean pluginPackageName = false;

    private ResSetting() {
    }

    /**
     * Always the same instance, created when the class loads.
     */
    public static ResSetting getInstance() {
        return INSTANCE;
    }

    public boolean isPluginPackageName() {
        return pluginPackageName;
    }
}
