/*
 * Holds job names as public static final String constants in a class that cannot be instantiated
 * or extended, so code can refer to a job through a checked identifier instead of a repeated
 * literal. Each constant is a compile-time constant, so the Java compiler copies its value into
 * every class that reads it, and a changed value only takes effect there after those classes are
 * recompiled. All but two values repeat the constant's own name.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

public final class JobNameSingleECU {

    /**
     * The flash jobs have separate AUTH, PREPARE, PERFORM and FINALIZE names; nothing in this
     * class enforces the order in which callers use them.
     */
    public static final String AUTH_ECU_FOR_FLASH = "AUTH_ECU_FOR_FLASH";

    public static final String CHECK_HTTP_CONNECTION = "CHECK_HTTP_CONNECTION";

    /**
     * The value differs from the field name by its PERFORM_ prefix, so any code that compares job
     * names as strings has to match the value, not the field name.
     */
    public static final String DELETE_SWE = "PERFORM_DELETE_SWE";

    public static final String ECU_SUPPORTS_DELETE_SWE = "ECU_SUPPORTS_DELETE_SWE";

    public static final String PERFORM_DOWNLOAD_IDR = "PERFORM_DOWNLOAD_IDR";

    /**
     * HTTP counterpart of PERFORM_ECU_FLASH and CHECK_HTTP_CONNECTION; the strings are distinct,
     * so each names its own job.
     */
    public static final String PERFORM_ECU_FLASH_HTTP = "PERFORM_ECU_FLASH_HTTP";

    public static final String PERFORM_UPLOAD_IDR = "PERFORM_UPLOAD_IDR";

    public static final String PREPARE_ECU_FOR_FLASH = "PREPARE_ECU_FOR_FLASH";

    public static final String PERFORM_ECU_FLASH = "PERFORM_ECU_FLASH";

    public static final String FINALIZE_ECU_FLASH = "FINALIZE_ECU_FLASH";

    public static final String FINALIZE_ECU_HDDUPDATE = "FINALIZE_ECU_HDDUPDATE";

    public static final String PROCESS_APPLICATION_DATA = "PROCESS_APPLICATION_DATA";

    public static final String READ_PROGRAMMING_STATE = "READ_PROGRAMMING_STATE";

    public static final String REQUEST_LISTENTRY_BY_OBJECT_ID = "REQUEST_LISTENTRY_BY_OBJECT_ID";

    public static final String REQUEST_PREFERRED_PROTOCOL = "REQUEST_PREFERRED_PROTOCOL";

    public static final String VERIFY_CERTIFICATE = "VERIFY_CERTIFICATE";

    public static final String STORE_CERTIFICATE = "STORE_CERTIFICATE";

    public static final String READ_CERTIFICATE = "READ_CERTIFICATE";

    public static final String WRITE_FSC = "WRITE_FSC";

    public static final String WRITE_DATA_BY_IDENTIFIER = "WRITE_DATA_BY_IDENTIFIER";

    public static final String CONTROL_END_SECURITY_ACCESS = "CONTROL_END_SECURITY_ACCESS";

    public static final String READ_KEY_FACTOR = "READ_KEY_FACTOR";

    public static final String READ_STATUS = "READ_STATUS";

    public static final String CONTROL_CANCEL_FSC = "CONTROL_CANCEL_FSC";

    public static final String CONTROL_READ_FSC = "CONTROL_READ_FSC";

    public static final String PERIODICAL_CHECK = "PERIODICAL_CHECK";

    public static final String READ_SOFTWARE_SIGNATURE = "READ_SOFTWARE_SIGNATURE";

    public static final String VERIFY_FSC = "VERIFY_FSC";

    public static final String READ_VIN_FROM_ECU = "READ_VIN_FROM_ECU";

    public static final String REQUEST_LIST_ENTRIES = "REQUEST_LIST_ENTRIES";

    public static final String SWT_PREPARE_ECU = "SWT_PREPARE_ECU";

    public static final String FINALIZE_ECU_FSC_DEPLOY = "FINALIZE_ECU_FSC_DEPLOY";

    public static final String PERFORM_ECU_CODING = "PERFORM_ECU_CODING";

    public static final String CHECK_CONNECTION_SINGLE_ECU = "CHECK_CONNECTION_SINGLE_ECU";

    /**
     * The value differs from the field name: the string is SWT_WRITE_VIN, which shares the SWT_
     * prefix of SWT_PREPARE_ECU rather than the PERFORM_ prefix of the field.
     */
    public static final String PERFORM_WRITE_VIN = "SWT_WRITE_VIN";

    /**
     * The _2 constants form a separate set next to PREPARE_ECU_FOR_CODING, PERFORM_ECU_CODING and
     * FINALIZE_ECU_CODING; the trailing _2 is part of each value, so names from the two sets never
     * compare equal.
     */
    public static final String PREPARE_ECU_FOR_CODING_2 = "PREPARE_ECU_FOR_CODING_2";

    public static final String PERFORM_ECU_CODING_2 = "PERFORM_ECU_CODING_2";

    public static final String FINALIZE_ECU_CODING_2 = "FINALIZE_ECU_CODING_2";

    public static final String READ_NCD_FROM_ECU_2 = "READ_NCD_FROM_ECU_2";

    /**
     * Object-level certificate jobs, named separately from READ_CERTIFICATE and STORE_CERTIFICATE
     * declared above.
     */
    public static final String READ_CERTIFICATE_OBJECT = "READ_CERTIFICATE_OBJECT";

    public static final String WRITE_CERTIFICATE_OBJECT = "WRITE_CERTIFICATE_OBJECT";

    /**
     * Starting a certificate check and fetching its result are two separate job names.
     */
    public static final String START_CERTIFICATE_CHECK = "START_CERTIFICATE_CHECK";

    public static final String FETCH_CERTIFICATE_CHECK_RESULT = "FETCH_CERTIFICATE_CHECK_RESULT";

    public static final String UPDATE_PIA_PM = "UPDATE_PIA_PM";

    public static final String READ_DEVELOPMENT_INFO = "READ_DEVELOPMENT_INFO";

    public static final String WRITE_FA_TO_VCMBACKUP = "WRITE_FA_TO_VCMBACKUP";

    public static final String WRITE_ISTUFE_TO_VCM = "WRITE_ISTUFE_TO_VCM";

    public static final String UPDATE_VIN_FROM_MASTER = "UPDATE_VIN_FROM_MASTER";

    public static final String REQUEST_GWSZ = "REQUEST_GWSZ";

    public static final String REQUEST_CONTEXT_INFO_FROM_VEHICLE = "REQUEST_CONTEXT_INFO_FROM_VEHICLE";

    public static final String READ_ISTUFE_FROM_VCM = "READ_ISTUFE_FROM_VCM";

    public static final String READ_ISTUFEN_FROM_VCM_FUNCTIONAL = "READ_ISTUFEN_FROM_VCM_FUNCTIONAL";

    public static final String REQUEST_SWT_STATUS = "REQUEST_SWT_STATUS";

    public static final String AUTH_ECU_FOR_FSC_DEPLOY = "AUTH_ECU_FOR_FSC_DEPLOY";

    public static final String WRITE_INDIV_DATA = "WRITE_INDIV_DATA";

    public static final String READ_INDIV_DATA = "READ_INDIV_DATA";

    public static final String PREPARE_ECU_ID_BACKUP_RESTORE_DELETE = "PREPARE_ECU_ID_BACKUP_RESTORE_DELETE";

    public static final String FINALIZE_ECU_ID_BACKUP_RESTORE_DELETE = "FINALIZE_ECU_ID_BACKUP_RESTORE_DELETE";

    /**
     * No two constants in the class share a value, so any of them can serve as a distinct map key
     * or switch label.
     */
    public static final String READ_FINGERPRINT_LONG = "READ_FINGERPRINT_LONG";

    public static final String READ_REMAINING_FLASH_CYCLES = "READ_REMAINING_FLASH_CYCLES";

    public static final String READ_PERFORMED_FLASH_CYCLES = "READ_PERFORMED_FLASH_CYCLES";

    public static final String READ_LAST_PROGRAMMING_DATE = "READ_LAST_PROGRAMMING_DATE";

    public static final String READ_MANUFACTURING_DATE = "READ_MANUFACTURING_DATE";

    public static final String READ_MANUFACTURER = "READ_MANUFACTURER";

    public static final String EXTRACT_SGBDID = "EXTRACT_SGBDID";

    public static final String EXTRACT_SERIAL_NUMBER = "EXTRACT_SERIAL_NUMBER";

    public static final String PREPARE_ECU_FOR_CODING = "PREPARE_ECU_FOR_CODING";

    public static final String GENERATE_LIST_OF_SERIAL_NUMBERS = "GENERATE_LIST_OF_SERIAL_NUMBERS";

    public static final String DOWNLOAD_TO_VCM = "DOWNLOAD_TO_VCM";

    public static final String READ_SVT_VERSION_FROM_VCM = "READ_SVT_VERSION_FROM_VCM";

    public static final String WRITE_ISTUFE_TO_CONFIG_ECU = "WRITE_ISTUFE_TO_CONFIG_ECU";

    public static final String WRITE_FP_TO_VCM = "WRITE_FP_TO_VCM";

    /**
     * Config ECU and VCM targets get separate names for the same kind of data, for example
     * WRITE_FA_TO_CONFIG_ECU next to WRITE_FA_TO_VCM and WRITE_FA_TO_VCMBACKUP.
     */
    public static final String WRITE_FA_TO_CONFIG_ECU = "WRITE_FA_TO_CONFIG_ECU";

    public static final String WRITE_FA_TO_VCM = "WRITE_FA_TO_VCM";

    public static final String READ_VIN = "READ_VIN";

    public static final String READ_ISTUFE_FROM_CONFIG_ECU = "READ_ISTUFE_FROM_CONFIG_ECU";

    public static final String READ_FA_FROM_CONFIG_ECU = "READ_FA_FROM_CONFIG_ECU";

    public static final String FINALIZE_ECU_CODING = "FINALIZE_ECU_CODING";

    /**
     * Private and empty, so no instance can be created; together with the final class it leaves
     * the constants as the type's only use.
     */
    private JobNameSingleECU() {
    }
}
