/*
 * Fixed build and release identifiers, each returned unchanged by its own static getter with no
 * computation or state. The implementation version is the one value used elsewhere here: the RMI
 * application services report it as their B2V version after replacing dots with underscores.
 */
package com.torvatec.b2v.com;

public class VersionInfo
{
    /**
     * The project id, version and patch level are separate literals; nothing in the class derives
     * the implementation version from them, so each must be edited on its own.
     */
    private static final String PROJECT_ID = "b2vcomLS";

    private static final String PROJECT_VERSION = "1.6";

    private static final String PROJECT_PATCHLEVEL = "0";

    private static final String IMPLEMENTATION_TITLE = "B2V COM Local Services";

    /**
     * getB2VVersion on the RMI service turns this into 1_6_0, so a change in format changes what
     * remote clients receive.
     */
    private static final String IMPLEMENTATION_VERSION = "1.6.0";

    private static final String BUILD_DATE = "11.10.2006";

    private static final String BUILD_TIME = "12:18:26";

    private static final String BUILD_JAVA_VERSION = "1.4.2_06";

    private static final String BUILD_OS = "Linux";

    private static final String BUILD_REPOSITORY_VERSION = "release_1.6.0_20061011";

    private static final String B2VSRV_VERSION = "release_20061011";

    public static String getProjectId() 
    {
        return PROJECT_ID;
    }

    public static String getProjectVersion() 
    {
        return PROJECT_VERSION;
    }

    public static String getProjectPatchlevel() 
    {
        return PROJECT_PATCHLEVEL;
    }

    public static String getImplementationTitle() 
    {
        return IMPLEMENTATION_TITLE;
    }

    public static String getImplementationVersion() 
    {
        return IMPLEMENTATION_VERSION;
    }

    public static String getBuildDate() 
    {
        return BUILD_DATE;
    }

    public static String getBuildTime() 
    {
        return BUILD_TIME;
    }

    public static String getBuildJavaVersion() 
    {
        return BUILD_JAVA_VERSION;
    }

    public static String getBuildOS() 
    {
        return BUILD_OS;
    }

    public static String getBuildRepositoryVersion() 
    {
        return BUILD_REPOSITORY_VERSION;
    }

    public static String getB2VsrvVersion() 
    {
        return B2VSRV_VERSION;
    }
}
