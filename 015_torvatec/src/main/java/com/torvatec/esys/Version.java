package com.torvatec.esys;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.util.SystemUtils;
import com.torvatec.esys.domain.pdx.tx.TxWrapper;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.psdz.api.data.VersionInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Return information about versions associated with current session of E-Sys
 *
 */
public final class Version {

    /**
     * Must match the DATE_PARSE pattern dd.MM.yyyy, or the static block below throws and the class
     * cannot load.
     */
    private static String dateString = "25.07.2017";
    private static String versionNumber = "3.30.1";
    private static String buildNumber = "49938";

    private static final SimpleDateFormat DATE_PARSE = new SimpleDateFormat(
            "dd.MM.yyyy", Locale.GERMANY);
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.GERMANY);
    private static String date = "";
    static {
        // Converts the dd.MM.yyyy value into ISO order once, at class load, so getDate() returns a
        // fixed string. For example, "25.07.2017" becomes "2017-07-25".
        try {
            Date d = DATE_PARSE.parse(dateString);
            date = DATE_FORMAT.format(d);
        } catch (ParseException ex) {
            throw new IllegalArgumentException("Wrong date format: "
                    + ex.toString());
        }
    }

    private Version() {
        // avoid creating instance of this class
    }

    public static String getDate() {
        return date;
    }

    public static String getNumber() {
        return versionNumber;
    }

    /** @return the name of this computer, "localhost" if it is unknown */
    public static String getHostname() {
        try {
            return java.net.InetAddress.getLocalHost().getHostName();
        } catch (java.io.IOException ex) {
            return "localhost";
        }
    }

    /** @return the name and version of this program, as told to the engine and the backends */
    public static String getClientInfo() {
        return com.torvatec.esys.commons.EsysConstants.ESYS_TITEL + " " + getNumber() + " (" + getBuildNumber() + ")";
    }

    /** @return the version of the diagnostic server library, "-" if it does not tell it */
    public static String getVersionProDias() {
        try {
            String v = Class.forName("com.torvatec.prodias.util.DoipFrame").getPackage().getImplementationVersion();
            return v != null ? v : "-";
        } catch (ClassNotFoundException | LinkageError ex) {
            return "-";
        }
    }

    public static String getJavaVersion() {
        return SystemUtils.getJavaVendor() + " " + SystemUtils.getJavaVersion();
    }

    public static String getBuildNumber() {
        return buildNumber;
    }

    public static VersionInfo getVersionPsdz() {
        return Psdz.getVersionInfo();
    }

    public static String getVersionOdxChecker() {
        return TxWrapper.getInstance().getVersion();
    }

    public static String getVersionEstCm() {
        return EsysFactory.createSecurityHandler().getVersionEstCm();
    }

    /**
     * With the values above this reads "E-Sys Version:       3.30.1 (build 49938) - 2017-07-25".
     */
    public static String getVersionInfoEsys() {
        return "E-Sys Version:       " + getNumber() + " (build " +
                getBuildNumber() + ") - " + getDate();
    }
}
