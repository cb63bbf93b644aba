package com.torvatec.esys.gui.logexp;

/**
 * One log configuration of the log viewer: its name, the folder of its log files and their extension.
 */
public class LogConfig {

    private final String logConfigName;

    private final String logConfigPath;

    private final String logConfigExt;

    public LogConfig(final String name, final String path, final String ext) {
        this.logConfigName = name;
        this.logConfigPath = path;
        this.logConfigExt = ext;
    }

    public String getLogConfigName() {
        return logConfigName;
    }

    public String getLogConfigPath() {
        return logConfigPath;
    }

    public String getLogConfigExt() {
        return logConfigExt;
    }
}
