package com.torvatec.prodias.execution;

import asam.d.MCDVersion;

import com.torvatec.prodias.mcd.Version;
import com.torvatec.prodias.util.LoggerFactory;

import org.apache.commons.logging.Log;

/**
 * System version class, contains the current system version as MCD version.
 * It the version cannot be parsed or there are less than three version number parts a warning is generated and 0 replaces illegal parts.
 */

public class SystemVersion {
    /**
     * Must stay declared before VERSION: static fields initialize in textual order, and the
     * VERSION constructor may log warnings through sLog.
     */
    private static final Log sLog = LoggerFactory.create();

    /**
     * The singleton version instance.
     */
    public static final SystemVersion VERSION = new SystemVersion();

    /**
     * The internal version string.
     */
    private String mVersionString = "3.09.03";
    private MCDVersion mVersion;

    /**
     * Create new instance from version string.
     */
    private SystemVersion() {
        // Splits on dots and dashes. "3.09.03" gives ["3", "09", "03"], which parse as 3, 9 and 3;
        // parts beyond the third are ignored.
        String[] versionParts = mVersionString.split("\\.|-"); // split major.minor.revision-point

        // A missing part is passed as null, which getVersion logs and turns into 0.
        long major = getVersion(versionParts.length > 0 ? versionParts[0] : null, mVersionString, "major");
        long minor = getVersion(versionParts.length > 1 ? versionParts[1] : null, mVersionString, "minor");
        long revision = getVersion(versionParts.length > 2 ? versionParts[2] : null, mVersionString, "revision");

        mVersion = new Version(major, minor, revision);
    }

    /**
     * Parse a string ot uint32 or print warning.
     *
     * @param pVersion the version string to parse
     * @param pVersionString the overall version string, only used for error message
     * @param pVersionType the version type (major, minor or revision), only used for error message
     * @return the parsed version value (>= 0) or 0 on parse error.
     */
    private long getVersion(final String pVersion, final String pVersionString, final String pVersionType) {
        long version = 0;

        if (pVersion != null) {
            try {
                version = Long.parseLong(pVersion);

                // A negative number goes through the same catch as a format or overflow error, so
                // it is also logged and replaced with 0.
                if (version < 0) {
                    throw new IllegalArgumentException("illegal " + pVersionType + " version " + version);
                }
            }
            catch (Exception e) {
                version = 0;
                sLog.warn("could not parse " + pVersionType + " version from version string " + pVersionString + ", will use 0 instead", e);
            }
        }
        else {
            sLog.warn("found no " + pVersionType + " version in " + pVersionString + ", will use 0 instead");
        }

        return version;
    }

    /**
     * Return the version as MCD version object.
     *
     * @return the version
     */
    public MCDVersion getVersion() {
        return mVersion;
    }

    /**
     * Return the version string.
     *
     * @return the version string
     */
    public String getVersionString() {
        return mVersionString;
    }
}
