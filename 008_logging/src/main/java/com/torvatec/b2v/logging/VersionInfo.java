/*
 * Reports the logging library's identity, version and build environment; every static getter
 * returns a fixed string literal, so nothing is computed at run time and calls need no order.
 */
package com.torvatec.b2v.logging;

public class VersionInfo {
    public static String getProjectId() {
        return "b2vlogging";
    }
     
    public static String getProjectVersion() {
        return "1.0";
    }

    public static String getProjectPatchlevel() {
        return "0";
    }

    public static String getImplementationTitle() {
        return "B2V Logging";
    }
    /**
     * The value matches the project version followed by the patchlevel.
     */
    public static String getImplementationVersion() {
        return "1.0.0";
    }

    /**
     * The build date and time are constants, not read from the clock.
     */
    public static String getBuildDate() {
        return "11.10.2006";
    }
    public static String getBuildTime() {
        return "12:15:24";
    }

    public static String getBuildJavaVersion() {
        return "1.4.2_06";
    }
    public static String getBuildOS() {
        return "Linux";
    }

    public static String getBuildRepositoryVersion() {
      return "release_1.0_20060720";
    }
    public static String getB2VsrvVersion() {
      return "release_20061011";
    }
}
