/*
 * Defines the fixed set of error codes that the prototype diagnostic jobs return, each a shared
 * instance holding a key string and a human-readable description. The constructor is private, so
 * the static constants below are the only instances. A job starts from NO_ERROR and replaces it
 * with the constant for the first step that failed. Callers then test the outcome with == against
 * these constants, since the class does not override equals. Key and description are read through
 * getters and can be overwritten through setErrorCode.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

/** This class represents the standard errorCode for the prototype jobs.
 */
public class JobErrorCode {
	
    /*---------------------------------------------------------
     * static members
     *---------------------------------------------------------*/
    /** the abstract error codes. represents a user can immediatly use this
     * as errors for the implementation
     */
	public static final 
		JobErrorCode NO_ERROR = new JobErrorCode("NO_ERROR","no error during job execution occured"); 
	public static final
		JobErrorCode EXCEPTION = new JobErrorCode("EXCEPTION","exception in job"); 
	public static final
		JobErrorCode INVALID_SESSION_OBJECT = new JobErrorCode("INVALID_SESSION_OBJECT","valid session object not available"); 
	public static final
		JobErrorCode INVALID_SESSION_ASG = new JobErrorCode("INVALID_SESSION_ASG","invalid session assignment"); 
	public static final
		JobErrorCode WRONG_SEGMENT_NB = new JobErrorCode("WRONG_SEGMENT_NB","wrong segment number in data block (ODX)"); 
	public static final
		JobErrorCode INVALID_SEGMENT = new JobErrorCode("INVALID_SEGMENT","invalid number of segments in ODX data"); 
	public static final
		JobErrorCode INVALID_ERASE_DATA = new JobErrorCode("INVALID_ERASE_DATA","erase data block is zero"); 
	public static final
		JobErrorCode INVALID_PROGRAMMING_DATA = new JobErrorCode("INVALID_PROGRAMMING_DATA","programming data block is zero"); 
	public static final
		JobErrorCode INVALID_SWE_DATA = new JobErrorCode("INVALID_SWE_DATA","SWE data block is zero"); 
	public static final
		JobErrorCode INVALID_DATABLOCK_ASG = new JobErrorCode("INVALID_DATABLOCK_ASG","invalid data block assignment"); 
	public static final
		JobErrorCode INVALID_BLOCKLENGTH = new JobErrorCode("INVALID_BLOCKLENGTH","block length is zero"); 
	

    /*---------------------------------------------------------
     * static members
     *---------------------------------------------------------*/
    /** diagnostic services related errors
     */
	public static final	
		JobErrorCode ROUTINE_CONTROL_NEGRESP = new JobErrorCode("ROUTINE_CONTROL_NEGRESP","RoutineControl returned negative response"); 
	/**
	 * Kept apart from ROUTINE_CONTROL_NEGRESP above: that code covers a negative response, while
	 * this one covers a routine whose response arrived but whose result was not correct.
	 */
	public static final
		JobErrorCode RC_RESULT_NOT_CORRECT = new JobErrorCode("RC_RESULT_NOT_CORRECT","result of the routine control service was not correct"); 
	/**
	 * Returned by the CPS read job when readDataByIdentifierCPS gets a negative response.
	 */
	public static final
		JobErrorCode READ_DATA_BY_ID_NEGRESP = new JobErrorCode("READ_DATA_BY_ID_NEGRESP","readDataByIdentifier returned negative response"); 

	public static final
		JobErrorCode READ_DATA_BY_ID_VIN_NEGRESP = new JobErrorCode("READ_DATA_BY_ID_VIN_NEGRESP","readDataByIdentifierVIN returned negative response"); 
	public static final
		JobErrorCode READ_DATA_BY_ID_SVK_NEGRESP = new JobErrorCode("READ_DATA_BY_ID_SVK_NEGRESP","readDataByIdentifierSVK returned negative response"); 

	public static final
		JobErrorCode WRITE_DATA_BY_ID_NEGRESP = new JobErrorCode("WRITE_DATA_BY_ID_NEGRESP","writeDataByIdentifier returned negative response"); 
	/**
	 * Used for every diagnosticSessionControl step in the coding seed job and the flash
	 * preparation job, so this code alone does not tell which session request failed.
	 */
	public static final
		JobErrorCode DIAG_SESSION_CONT_NEGRESP = new JobErrorCode("DIAG_SESSION_CONT_NEGRESP","diagnosticSessionControl returned negative response"); 
	public static final
		JobErrorCode ECU_RESET_NEGRESP = new JobErrorCode("ECU_RESET_NEGRESP","ecuReset returned negative response"); 
	public static final
		JobErrorCode CL_DIAG_INFO_NEGRESP = new JobErrorCode("CL_DIAG_INFO_NEGRESP","clearDiagnosticInformation returned negative response"); 
	public static final
		JobErrorCode WRONG_VIN = new JobErrorCode("WRONG_VIN","wrong VIN number"); 
	public static final
		JobErrorCode INCORRET_VIN = new JobErrorCode("INCORRET_VIN","VIN from ECU and VIN to write into the ECU are not identical"); 
	public static final
		JobErrorCode REQ_DOWNL_NEGRESP = new JobErrorCode("REQ_DOWNL_NEGRESP","requestDownload returned negative response"); 
	public static final
		JobErrorCode REQ_UPL_NEGRESP = new JobErrorCode("REQ_UPL_NEGRESP","requestUpload returned negative response"); 
	public static final
		JobErrorCode TR_DATA_NEGRESP = new JobErrorCode("TR_DATA_NEGRESP","transferData returned negative response"); 
	public static final
		JobErrorCode REQ_TR_EXIT_NEGRESP = new JobErrorCode("REQ_TR_EXIT_NEGRESP","requestTransferExit returned negative response"); 
	public static final
		JobErrorCode COM_CONT_NEGRESP = new JobErrorCode("COM_CONT_NEGRESP","communicationControl returned negative response"); 
	/**
	 * Returned when the flash preparation job's controlDTCSetting "off" step gets a negative
	 * response; that job then skips communication control and flash-mode activation.
	 */
	public static final
		JobErrorCode CONT_DTC_SET_NEGRESP = new JobErrorCode("CONT_DTC_SET_NEGRESP","controlDTCSetting returned negative response"); 
	/**
	 * Returned by the coding seed job when its requestSeed_01 request is refused; the caller's
	 * seed record is then left unchanged.
	 */
	public static final
		JobErrorCode SEC_AC_READSEED_NEGRESP = new JobErrorCode("SEC_AC_READSEED_NEGRESP","securityAccessReadSeed returned negative response"); 
	public static final
		JobErrorCode SEC_AC_SENDKEY_NEGRESP = new JobErrorCode("SEC_AC_SENDKEY_NEGRESP","securityAccessSendKey returned negative response"); 
	public static final
		JobErrorCode COM_PARM_ECU_RESET_NEGRESP = new JobErrorCode("COM_PARM_ECU_RESET_NEGRESP","setComParamForECUReset returned negative response"); 
	public static final
		JobErrorCode RES_COM_PARM_ECU_RESET_NEGRESP = new JobErrorCode("RES_COM_PARM_ECU_RESET_NEGRESP","resetComParamForECUReset returned negative response"); 
	public static final
		JobErrorCode GLOBAL_NEGRESP = new JobErrorCode("GLOBAL_NEGRESP","service returned global negative response"); 
	public static final
		JobErrorCode RDBI_PLAIN_NEGRESP = new JobErrorCode("RDBI_PLAIN_NEGRESP","readDataByIdentifierPLAIN returned negative response"); 
	/**
	 * The PLAIN coding write job returns this, not WRITE_DATA_BY_ID_NEGRESP, when
	 * writeDataByIdentifierPLAIN is refused.
	 */
	public static final
		JobErrorCode WDBI_PLAIN_NEGRESP = new JobErrorCode("WDBI_PLAIN_NEGRESP","writeDataByIdentifierPLAIN returned negative response"); 
	/**
	 * Jobs test the result's error before its negative response, so a result that has both is
	 * reported with this code rather than the service-specific one.
	 */
	public static final
		JobErrorCode RESULT_HAS_ERROR = new JobErrorCode("RESULT_HAS_ERROR","the result contains an error"); 
	/** unspecific error 
	*
	*/
	public static final JobErrorCode INVALID_VALUE = new JobErrorCode("INVALID_VALUE","an invalid value appeared"); 
	/* --------------------------------------------------
	* specific errors
	* --------------------------------------------------*/
	public static final JobErrorCode ECU_NOT_PROG = new JobErrorCode("ECU_NOT_PROG","ecu was not programmable"); 
	/**
	 * A separate instance from WRONG_BTL_SESSION despite a similar description; because codes are
	 * compared with ==, a caller must test for the one actually returned.
	 */
	public static final JobErrorCode WRONG_SESSION_STATUS = new JobErrorCode("WRONG_SESSION_STATUS","ecu was not in the default session for the bootloader"); 
	public static final JobErrorCode ISTUFE_WRONG_LENGTH = new JobErrorCode("ISTUFE_WRONG_LENGTH","the length of the I-Stufe was not 24 bytes"); 
	public static final JobErrorCode CPS_WRONG_LENGTH = new JobErrorCode("CPS_WRONG_LENGTH","the Codierpr\u00fcfstempel has not the correct spots number"); 
	public static final JobErrorCode CPS_NOT_CORRECT = new JobErrorCode("CPS_NOT_CORRECT","the written Codierpr\u00fcfstempel is not correct"); 
	public static final JobErrorCode NO_NCD_DATA_BLOCK = new JobErrorCode("NO_NCD_DATA_BLOCK","ncd data block was not available"); 
	public static final JobErrorCode WRONG_BTL_SESSION = new JobErrorCode("WRONG_BTL_SESSION","session of the bootloader is not default session"); 
	public static final JobErrorCode WRONG_CODING_SIG = new JobErrorCode("WRONG_CODING_SIG","coding signature not correct"); 
	public static final JobErrorCode WRONG_PREPROGCONDITIONS = new JobErrorCode("WRONG_PREPROGCONDITIONS","pre programming conditions are not fulfilled"); 
	public static final JobErrorCode INCORRECT_PROGRAMMING_DEPENDENCIES = new JobErrorCode("INCORRECT_PROGRAMMING_DEPENDENCIES","programming dependenies are not correct"); 
	
    /*---------------------------------------------------------
     * members
     *---------------------------------------------------------*/
    /** key for referencing the code */
	private String key;
    /** some informational description for the code */
	private String description;
	
	
    /*---------------------------------------------------------
     * constructors
     *---------------------------------------------------------*/
	/** creates an error code with description
	 *  meant to create static constants
	 */
	private JobErrorCode(String key, String description){
		// Stored as given; only the constants above call this constructor, and each passes literal
		// strings.
		this.key = key;
		this.description = description;
	}
	
	/**
	 * @return error code key for referencing
	 */
	public String getKey() {
		// Returns the key currently held, which setErrorCode may have replaced since construction.
		return key;
	}

	/**
	 * @return the description of the error code. Human friendly representation
	 */
	public String getDescription() {
		// Like the key, this text changes when setErrorCode is called on the instance.
		return description;
	}

	/** resets the error params to be that of the given JobErrorCode
	 * @param e
	 */
	public void setErrorCode(JobErrorCode e){
		// Copies both fields from e, so this object then reports e's key and description while
		// keeping its own identity, and an == test against e still fails. A null e throws
		// NullPointerException here, before any field changes. When called on one of the shared
		// constants, the change is seen by every holder of that constant.
		this.key = e.key;
		this.description = e.description;
	}
	
}
