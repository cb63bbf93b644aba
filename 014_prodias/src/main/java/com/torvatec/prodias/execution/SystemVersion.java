/*
 * Holds the program's fixed version string, parsed once into numeric parts and exposed through the
 * single shared VERSION instance.
 */
package com.torvatec.prodias.execution;

import asam.d.MCDVersion;

import com.torvatec.prodias.mcd.Version;
import com.torvatec.prodias.util.LoggerFactory;

import org.apache.commons.logging.Log;

public class SystemVersion
{
    /**
     * Declared before VERSION so it is already set when the constructor, run during the same
     * static initialisation, logs a warning.
     */
    private static final Log sLog = LoggerFactory.create();

    public static final SystemVersion VERSION = new SystemVersion();

    private String mVersionString;
    private MCDVersion mVersion;

    private SystemVersion()
    {
        // The string is split on dots or hyphens and only the first three parts are used: "3.3.0"
        // gives major 3, minor 3 and revision 0. A missing part becomes 0.
        mVersionString = "3.3.0";
        String[] versions = mVersionString.split("\\.|-");
        long major = getVersion(versions.length > 0 ? versions[0] : null, mVersionString, "major");
        long minor = getVersion(versions.length > 1 ? versions[1] : null, mVersionString, "minor");
        long revision = getVersion(versions.length > 2 ? versions[2] : null, mVersionString, "revision");
        mVersion = new Version(major, minor, revision);
    }

    /**
     * Returns 0 when the part is absent or is not a number, logging a warning in both cases.
     */
    private long getVersion(String pVersion, String pVersionString, String pVersionType)
    {
        if (pVersion == null)
        {
            sLog.warn("found no " + pVersionType + " version in " + pVersionString + ", will use 0 instead");
            return 0;
        }
        long version = 0;
        try
        {
            version = Long.parseLong(pVersion);
            if (version < 0)
            {
                throw new IllegalArgumentException("illegal " + pVersionType + " version " + version);
            }
        } catch (Exception e)
        {
            sLog.warn("could not parse " + pVersionType + " version from version string " + pVersionString + ", will use 0 instead", e);
        }
        return version;
    }

    public MCDVersion getVersion()
    {
        return mVersion;
    }

    public String getVersionString()
    {
        return mVersionString;
    }

}
