/*
 * Defines a fixed set of job result codes as a typesafe-enum-style class, where each constant
 * pairs a key string, always equal to the name of the field that holds it, with an English
 * description for messages and logs. Because the constructor is private, the constants declared
 * here are the only instances, so callers can compare codes by reference; equals is not
 * overridden, so it also compares by reference. NO_ERROR is the one success value; every other
 * description reports a failed check, a failed transfer or processing step, or a diagnostic
 * service that answered with a negative response. Callers read a code through getKey and
 * getDescription only.
 */
package com.torvatec.psdz.jobs;

/**
 * error codes an return values for jobs.
 */
public class JobErrorCode
{
    /**
     * The only description that reports success, so checking a job result against this constant
     * separates success from every failure code in the class.
     */
    public static final JobErrorCode NO_ERROR = new JobErrorCode("NO_ERROR",
            "no error during job execution occured");

    /**
     * Covers both request and response parameters, so neither the key nor the description says
     * which side could not be read.
     */
    public static final JobErrorCode ERROR_READING_PARAM = new JobErrorCode(
		"ERROR_READING_PARAM", "error while reading a request or response parameter");

    /**
     * The description names no service and no check, so this code carries no detail beyond the key
     * itself.
     */
    public static final JobErrorCode EXCEPTION = new JobErrorCode("EXCEPTION", "exception in job");

    public static final JobErrorCode INVALID_SESSION_OBJECT = new JobErrorCode(
		"INVALID_SESSION_OBJECT", "valid session object not available");

    public static final JobErrorCode INVALID_SESSION_ASG = new JobErrorCode(
		"INVALID_SESSION_ASG", "invalid session assignment");
    
	/**
	 * Separate from ISTUFE_WRONG_LENGTH and INCORRECT_ISTUFE further down: this one concerns the
	 * version, while those concern length and invalid characters.
	 */
	public static final JobErrorCode INVALID_ISTUFE_VERSION = new JobErrorCode(
			"INVALID_ISTUFE_VERSION", "invalid version of the IStufe");

    /**
     * Refers to a segment number inside a single data block, whereas INVALID_SEGMENT refers to how
     * many segments the ODX data holds.
     */
    public static final JobErrorCode WRONG_SEGMENT_NB = new JobErrorCode("WRONG_SEGMENT_NB",
            "wrong segment number in data block (ODX)");

    public static final JobErrorCode INVALID_SEGMENT = new JobErrorCode("INVALID_SEGMENT",
            "invalid number of segments in ODX data");

    /** The MSM refused the request; it is repeated after a new authentication. */
    public static final JobErrorCode MSM_ACCESS_DENIED = new JobErrorCode("MSM_ACCESS_DENIED",
            "access to MSM denied");

    /**
     * The key speaks of an invalid length, but the only case its description names is a block
     * length of zero.
     */
    public static final JobErrorCode INVALID_BLOCKLENGTH = new JobErrorCode("INVALID_BLOCKLENGTH",
            "block length is zero");

	public static final JobErrorCode INVALID_LIST_ENTRY = new JobErrorCode(
		"INVALID_LIST_ENTRY", "the list entries are not valid");

	/**
	 * Each key ending in NEGRESP pairs one diagnostic service with a negative response from it,
	 * and the description names that service, for example RoutineControl here and ECUReset for
	 * ECU_RESET_NEGRESP.
	 */
	public static final JobErrorCode ROUTINE_CONTROL_NEGRESP = new JobErrorCode(
		"ROUTINE_CONTROL_NEGRESP", "RoutineControl returned negative response");

	/**
	 * Differs from ROUTINE_CONTROL_NEGRESP: by its description the service answered, but its
	 * result was judged not correct.
	 */
	public static final JobErrorCode RC_RESULT_NOT_CORRECT = new JobErrorCode(
		"RC_RESULT_NOT_CORRECT", "result of the routine control service is not correct");

    public static final JobErrorCode RC_CPD_RESULT_NOT_CORRECT = new JobErrorCode(
		"RC_CPD_RESULT_NOT_CORRECT", "the programming dependencies are not correct");

	/**
	 * The READ_DATA_BY_ID codes split one service by the data item being read;
	 * READ_DATA_BY_ID_NEGRESP names no item and serves as the general case.
	 */
	public static final JobErrorCode READ_DATA_BY_ID_CPS_NEGRESP = new JobErrorCode(
			"READ_DATA_BY_ID_CPS_NEGRESP", "readDataByIdentifier Codierpruefstempel returned negative response");
	
    public static final JobErrorCode READ_DATA_BY_ID_IDIDT_NEGRESP = new JobErrorCode(
		"READ_DATA_BY_ID_IDIDT_NEGRESP", "readDataByIdentifier IDIDT returned negative response");

    public static final JobErrorCode READ_DATA_BY_ID_NEGRESP = new JobErrorCode(
		"READ_DATA_BY_ID_NEGRESP", "readDataByIdentifier returned negative response");

	public static final JobErrorCode READ_DATA_BY_ID_MEM_SEG_TABLE_NEGRESP = new JobErrorCode(
		"READ_DATA_BY_ID_MEM_SEG_TABLE_NEGRESP", "readDataByIdentifier memory segmentation table returned negative response");

    public static final JobErrorCode READ_DATA_BY_ID_VIN_NEGRESP = new JobErrorCode(
		"READ_DATA_BY_ID_VIN_NEGRESP", "readDataByIdentifierVIN returned negative response");

    public static final JobErrorCode READ_DATA_BY_ID_SVK_NEGRESP = new JobErrorCode(
            "READ_DATA_BY_ID_SVK_NEGRESP", "readDataByIdentifierSVK returned negative response");

    public static final JobErrorCode WRITE_DATA_BY_ID_NEGRESP = new JobErrorCode(
		"WRITE_DATA_BY_ID_NEGRESP", "writeDataByIdentifier returned negative response");

    public static final JobErrorCode DIAG_SESSION_CONT_NEGRESP = new JobErrorCode(
		"DIAG_SESSION_CONT_NEGRESP", "diagnosticSessionControl returned negative response");

    public static final JobErrorCode ECU_RESET_NEGRESP = new JobErrorCode("ECU_RESET_NEGRESP",
            "ECUReset returned negative response");

    public static final JobErrorCode CL_DIAG_INFO_NEGRESP = new JobErrorCode(
		"CL_DIAG_INFO_NEGRESP", "clearDiagnosticInformation returned negative response");

    /**
     * INCORRECT_VIN says only that a VIN is not correct, while INVALID_VIN below describes a
     * mismatch between the VIN read from the ECU and the VIN to be written.
     */
    public static final JobErrorCode INCORRECT_VIN = new JobErrorCode("INCORRECT_VIN",
            "VIN is not correct");

    public static final JobErrorCode INVALID_VIN = new JobErrorCode("INVALID_VIN",
            "VIN from ECU and VIN to write into the ECU are not identical");

    public static final JobErrorCode REQ_DOWNL_NEGRESP = new JobErrorCode("REQ_DOWNL_NEGRESP",
            "requestDownload returned negative response");

	public static final JobErrorCode REQ_UPL_NEGRESP = new JobErrorCode("REQ_UPL_NEGRESP",
			"requestUpload returned negative response");

	/**
	 * Unlike REQ_UPL_NEGRESP, which reports a negative response to requestUpload, this describes a
	 * failure of the upload data transfer itself.
	 */
	public static final JobErrorCode UPLOAD_FAILED = new JobErrorCode("UPLOAD_FAILED",
			"upload data transfer failed");

	public static final JobErrorCode TR_DATA_NEGRESP = new JobErrorCode("TR_DATA_NEGRESP",
            "transferData returned negative response");

    public static final JobErrorCode REQ_TR_EXIT_NEGRESP = new JobErrorCode("REQ_TR_EXIT_NEGRESP",
            "requestTransferExit returned negative response");

    public static final JobErrorCode COM_CONT_NEGRESP = new JobErrorCode("COM_CONT_NEGRESP",
            "communicationControl returned negative response");

    public static final JobErrorCode CONT_DTC_SET_NEGRESP = new JobErrorCode(
		"CONT_DTC_SET_NEGRESP", "controlDTCSetting returned negative response");

    public static final JobErrorCode SEC_AC_READSEED_NEGRESP = new JobErrorCode(
		"SEC_AC_READSEED_NEGRESP", "securityAccessReadSeed returned negative response");

    public static final JobErrorCode SEC_AC_SENDKEY_NEGRESP = new JobErrorCode(
		"SEC_AC_SENDKEY_NEGRESP", "securityAccessSendKey returned negative response");

    public static final JobErrorCode COM_PARM_ECU_RESET_NEGRESP = new JobErrorCode(
		"COM_PARM_ECU_RESET_NEGRESP", "setComParamForECUReset returned negative response");

    public static final JobErrorCode RES_COM_PARM_ECU_RESET_NEGRESP = new JobErrorCode(
		"RES_COM_PARM_ECU_RESET_NEGRESP",
		"resetComParamForECUReset returned negative response");

    /**
     * Names no particular service, unlike the other NEGRESP codes.
     */
    public static final JobErrorCode GLOBAL_NEGRESP = new JobErrorCode("GLOBAL_NEGRESP",
            "service returned global negative response");

    /**
     * The PLAIN variants have their own keys, separate from READ_DATA_BY_ID_NEGRESP and
     * WRITE_DATA_BY_ID_NEGRESP.
     */
    public static final JobErrorCode RDBI_PLAIN_NEGRESP = new JobErrorCode(
		"RDBI_PLAIN_NEGRESP", "readDataByIdentifierPLAIN returned negative response");

    public static final JobErrorCode WDBI_PLAIN_NEGRESP = new JobErrorCode(
		"WDBI_PLAIN_NEGRESP", "writeDataByIdentifierPLAIN returned negative response");

    public static final JobErrorCode RESULT_HAS_ERROR = new JobErrorCode(
		"RESULT_HAS_ERROR", "the result contains an error");

    public static final JobErrorCode INVALID_VALUE = new JobErrorCode("INVALID_VALUE",
            "an invalid value appeared");

    public static final JobErrorCode ECU_NOT_PROG = new JobErrorCode("ECU_NOT_PROG",
            "ECU is not programmable");

    /**
     * Adds to ECU_NOT_PROG the condition that the ECU must be programmable several times, which
     * its description gives as required for a bootloader update.
     */
    public static final JobErrorCode ECU_NOT_PROG_BL = new JobErrorCode("ECU_NOT_PROG_BL",
            "ECU is not programmable several times - necessary for bootloader update");

    public static final JobErrorCode ISTUFE_WRONG_LENGTH = new JobErrorCode("ISTUFE_WRONG_LENGTH",
            "the length of the I-Stufe was not correct");

    public static final JobErrorCode INCORRECT_ISTUFE = new JobErrorCode("INCORRECT_ISTUFE",
            "I-Stufe contains invalid characters");

    public static final JobErrorCode CPS_WRONG_LENGTH = new JobErrorCode("CPS_WRONG_LENGTH",
            "the Codierpruefstempel has not the correct length");

    public static final JobErrorCode CPS_NOT_CORRECT = new JobErrorCode("CPS_NOT_CORRECT",
            "the written Codierpruefstempel is not correct");

	public static final JobErrorCode NO_NCD_DATA_BLOCK = new JobErrorCode("NO_NCD_DATA_BLOCK",
			"NCD data block was not available");

    public static final JobErrorCode WRONG_BTL_SESSION = new JobErrorCode("WRONG_BTL_SESSION",
            "ECU is not in correct session for bootloader update");

    public static final JobErrorCode WRONG_CODING_SIG = new JobErrorCode("WRONG_CODING_SIG",
            "coding signature not correct");

    public static final JobErrorCode WRONG_PREPROGCONDITIONS = new JobErrorCode(
		"WRONG_PREPROGCONDITIONS", "pre programming conditions are not fulfilled");

    /**
     * Its description is worded almost the same as that of RC_CPD_RESULT_NOT_CORRECT; the two
     * codes can be told apart only by their keys.
     */
    public static final JobErrorCode INCORRECT_PROGRAMMING_DEPENDENCIES = new JobErrorCode(
		"INCORRECT_PROGRAMMING_DEPENDENCIES", "programming dependenies are not correct");

    public static final JobErrorCode PROGRAMMING_FAILED = new JobErrorCode("PROGRAMMING_FAILED",
            "programming state suggests error");

    public static final JobErrorCode ERROR_IN_ODX = new JobErrorCode("ERROR_IN_ODX",
            "error in odx data");

    /**
     * This code and the CORRUPT_C_ codes below all describe a read-back comparison in which the
     * written value and the value read back differ; they differ only in which item was compared.
     */
    public static final JobErrorCode CORRUPT_CODING_DATA = new JobErrorCode("CORRUPT_CODING_DATA",
            "written data does not match read data");

	public static final JobErrorCode CORRUPT_C_AEI = new JobErrorCode("CORRUPT_C_AEI",
			"written changeIndex does not match read change index");

	public static final JobErrorCode CORRUPT_C_FG = new JobErrorCode("CORRUPT_C_FG",
			"written cFG does not match read cFG");

	/**
	 * The descriptions of this code and VCM_DPRE_NOK name downloadPostProcessing and
	 * downloadPreProcessing, the same strings used by ApplicationDataProcessingType for its
	 * download processing constants.
	 */
	public static final JobErrorCode VCM_DPOST_NOK = new JobErrorCode("VCM_DPOST_NOK",
			"VCM downloadPostProcessing failed");

	public static final JobErrorCode VCM_DPRE_NOK = new JobErrorCode("VCM_DPRE_NOK",
			"VCM downloadPreProcessing failed");

    /**
     * Set once in the constructor and never reassigned, because there is no setter; it always
     * matches the constant's field name, e.g. "MSM_ACCESS_DENIED".
     */
    private String key;

    private String description;

    /**
     * Private, so a new code can only be added as another constant here, keeping the key equal to
     * the field name as every existing constant does.
     */
    private JobErrorCode(String key, String description)
    {
        this.key = key;
        this.description = description;
    }

    public String getKey()
    {
        // Returns the key unchanged, e.g. "NO_ERROR" for NO_ERROR.
        return key;
    }

    public String getDescription()
    {
        // Returns the text given at construction, e.g. "access to MSM denied" for
        // MSM_ACCESS_DENIED.
        return description;
    }
}
