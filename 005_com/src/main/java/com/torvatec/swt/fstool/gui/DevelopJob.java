package com.torvatec.swt.fstool.gui;

/**
 * Development job.
 */
public class DevelopJob {

    /**
     * Holds only string constants. The string value, not the field name, names the job, and
     * several differ: WRITE_DATA_BY_IDENTIFIER_VIN is "SET_VIN", READ_DATA_BY_IDENTIFIER_VIN is
     * "GET_VIN" and GET_KEY_FACTOR is "GET_SG_DATA". Fields can be renamed, but the values must
     * stay as they are. VERSION is a version-control keyword string.
     */
    public static final String VERSION = "$Revision: #2 $/$DateTime: 2007/02/01 17:52:33 $";

    /** Read ECU information */
    public static final String GET_STATUS = "GET_STATUS";

    /** Send generated FSCs to ECU */
    public static final String STORE_FSC = "STORE_FSC";

    /** Send FSCS-root certificate to ECU */
    public static final String STORE_FSCS_CERT = "STORE_FSCS_CERT";

    /** Send TSM-root certificate to ECU */
    public static final String STORE_SIG_CERT = "STORE_SIG_CERT";

    /** Get FSCS-root certificate from ECU */
    public static final String GET_FSCS_CERT = "GET_FSCS_CERT";

    /** Get TSM-root certificate from ECU */
    public static final String GET_SIG_CERT = "GET_SIG_CERT";

    /** Get Root certificate from ECU. */
    public static final String GET_ROOT_CERT = "GET_ROOT_CERT";

    /** Check FCSC certificate */
    public static final String CHECK_FSCS_CERT = "CHECK_FSCS_CERT";

    /** Check TSM certificate */
    public static final String CHECK_SIG_CERT = "CHECK_SIG_CERT";

    /** Check FSC */
    public static final String CHECK_FSC = "CHECK_FSC";

    /** Get signature ID of ECU */
    public static final String GET_SIG_ID = "GET_SIG_ID";

    /** Disable FSC (TCU with FSC functionality only) */
    public static final String DISABLE_FSC = "DISABLE_FSC";

    /** Get ECU FSC's */
    public static final String GET_FSC = "GET_FSC";

    /** Write data by identifier (VIN). */
    public static final String WRITE_DATA_BY_IDENTIFIER_VIN = "SET_VIN";

    /** Read data by identifier (VIN). */
    public static final String READ_DATA_BY_IDENTIFIER_VIN = "GET_VIN";

    /** Operation "Get generation/sequence number (ECU)". */
    public static final String GET_KEY_FACTOR = "GET_SG_DATA";

    /** FSC date reference. */
    public static final String PERIODICAL_CHECK = "PERIODICAL_CHECK";

    /** Check for TCU version using functional addressing. */
    public static final String GET_SOFTWARE_ID_FUNCTIONAL = "GET_SOFTWARE_ID_FUNCTIONAL";

    /** Check for TCU version using physical addressing. */
    public static final String GET_SOFTWARE_ID = "GET_SOFTWARE_ID";
}
