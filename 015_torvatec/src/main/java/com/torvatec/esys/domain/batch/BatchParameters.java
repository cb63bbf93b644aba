package com.torvatec.esys.domain.batch;

import com.torvatec.esys.commons.exception.EsysAppException;

/**
 * Holds all command line options.
 *
 */
public final class BatchParameters {
	
	/** Parameter for generating a psdzData container*/
	public static final String OPTION_PDX_GENERATECONTAINER = "pdxcontainer";
	
	/** Parameter for merging a list of psdzData containers*/
	public static final String OPTION_PDX_MERGECONTAINER = "mergepdxcontainer";
	
	/** Parameter for updating existing psdzData container with new pdx files*/
	public static final String OPTION_PDX_UPDATE = "pdxupdate";
	
	/** Parameter for importing psdzData directly into IDrive*/
	public static final String OPTION_PDX_IMPORT = "pdximport";
	
	/** Parameter for setting the output path of a specific execution*/
	public static final String OPTION_OUTPUT = "out";
	
	/** Parameter for setting the input path of a specific execution*/
	public static final String OPTION_INPUT = "in";
	
	/** Parameter for using a template dcm in some operations (e.g. psdz import)*/
	public static final String OPTION_TEMPLATE = "template";
	
	/** Parameter for setting path of backup files*/
	public static final String OPTION_IDRBACKUP = "idrbackup";
	
	/**Parameter for setting standard configuration file location*/
	static final String OPTION_PROPERTY_FILE = "prop";
	
	/**Parameter for showing version*/
	static final String OPTION_VERSION = "version";
	
	/**Parameter for showing help command*/
	static final String OPTION_HELP = "?";
	
	/** Parameter for project name of vehicle (e.g. F010)*/
	public static final String OPTION_CONN_PROJECT = "project";
	
	/** Parameter for using differnet vehicleinfo files*/
	public static final String OPTION_CONN_VEHICLE_INFO = "vehicleinfo";
	
	/** Parameter for FA*/
	public static final String OPTION_FA = "fa"; // fa.xml
	
	/** Parameter for SVT*/
	public static final String OPTION_SVT = "svt"; // svt.xml
	
	/** Parameter for setting the VIN*/
	public static final String OPTION_VIN = "vin";
	
	/** Parameter for setting the gateway url*/
	public static final String OPTION_CONNNECTION_CONFIG = "connection";
	
	/** Starts a single read status query for a programming task*/
	public static final String OPTION_READ_STATUS_PROXY = "readStatusProxy";
	
	/** Parameter for programming*/
	public static final String OPTION_TAL_EXECUTION = "talexecution";
	
	/** Parameter for executing Soft- and HardwareTest*/
	public static final String OPTION_SWT_ACTION = "swtaction";
	
	/** swtstatus: check swtr and execute if necessary.*/
	public static final String OPTION_SWT_STATUS = "swtstatus";
		
	/** Parameter to update the TSL (Trusted Service List) */
	public static final String OPTION_TSL_STATUS = "tslstatus";
	
	/** Updates IDrive TSL */
	public static final String OPTION_UPDATE_TSL = "updatetsl";
	
	/** Parameter to calculate the TAL**/
	public static final String OPTION_TAL_CALCULATION = "talcalculation";
	
	/** Starts a single compare CVNs for programming */
	public static final String OPTION_CVN_COMPARE = "comparecvn";
	
	/** Starts a single BRV query */
	public static final String OPTION_GET_BRV = "getbrv";
	
	/** Starts reading of FA from a vehicle and stores it in a file */
	public static final String OPTION_READ_FA = "readfa";
	
	/** Starts reading of SVT from a vehicle and stores it in a file */
	public static final String OPTION_READ_SVT = "readsvt";
	
	/** Starts reading of NCD from a vehicle and stores it in a file. 
	 * Deprecated because it was renamed.*/
	@Deprecated
	public static final String OPTION_READ_NCD_DEPRECATED = "readncd";
	
	/** Starts reading of NCD from a vehicle and stores it in a file. New parameter name: */
	public static final String OPTION_READ_NCD = "readNcd";
	
	/** Starts conversion of homemade FWL files to an NCD file. */
	@Deprecated
	public static final String OPTION_FWL2NCD_DEPRECATED = "fwl2ncd";
	
	/** New parameter name: starts conversion of homemade FWL files to an NCD file. */
	public static final String OPTION_FWL2NCD = "fwl2Ncd";

	/**
	 * Command line option "convertorderxml". It is in OPTIONS_WITH_VALUE, so it expects a value,
	 * but it is not in OPTIONS_TRIGGERING_ACTIONS.
	 */
	public static final String OPTION_CONVERT_ORDERXML = "convertorderxml";
	
	/** Option for start logging in part, overwrites properties file */
	public static final String OPTION_TRACEDIR = "trace";
	
	/** Option for createing an xml p programming report	 */
	public static final String OPTION_XMLREPORT = "xmlreport";
	
	/** Option for starting a vcm t compare for a vehicle*/
	public static final String OPTION_SVTVCMIST = "svtvcmist";
	
	/** Option for starting a vcm t compare for a vehicle*/
	public static final String OPTION_SVTVCMSOLL = "svtvcmsoll";
	
	/** Option for starting a vcm t compare for a vehicle*/
	public static final String OPTION_SVTECU = "svtecu";
	
	/** Option for setting any ecu filter*/
	public static final String OPTION_ECUFILTER = "sg";
	
	/** option for setting the diagnostic address*/
	public static final String OPTION_DIAGADDR = "diagaddress";
	
	/** option for setting the baseVariante*/ 
	public static final String OPTION_BASEVARIANT = "basevariant";
	
	/** Option for coding an Ecu. Deprecated because it was renamed. */
	@Deprecated
	public static final String OPTION_GENERATE_NCD_DEPRECATED = "generatencd";
	
	/** OptionSoll for coding an Ecu. */
	public static final String OPTION_GENERATE_NCD = "generateNcd";
	
	/** OptionSoll for setting the trace dir*/
	public static final String OPTION_NCD_TRACE = "trace";
	
	/** OptionSoll for coding an Ecu*/
	public static final String OPTION_NCD_CAF = "caf";
	
	/** OptionSoll for calculating the CVN of a binary file */
	public static final String OPTION_CVN_CALCULATION = "cvncalculation";
	
	/** Options for VCM related operations*/
	public static final String OPTION_VCM_WRITE_MASTER = "writeVcmMaster";
	/**
	 * This and the next two VCM options are in both OPTIONS_TRIGGERING_ACTIONS and
	 * OPTIONS_WITH_VALUE, so each starts an action and also expects a value.
	 */
	public static final String OPTION_VCM_READ_MASTER = "readVcmMaster";
	public static final String OPTION_VCM_WRITE_BACKUP = "writeVcmBackup";
	public static final String OPTION_VCM_READ_BACKUP = "readVcmBackup";
	
	/** Options for VIN related operations*/
	public static final String OPTION_VIN_READ_MASTER = "readVinFromMaster";
	/**
	 * Unlike the VCM options above, both VIN read options are only in OPTIONS_TRIGGERING_ACTIONS
	 * and are not listed as expecting a value.
	 */
	public static final String OPTION_VIN_READ_BACKUP = "readVinFromBackup";
	
	/** Option for reading the current CERTs from the ISTA*/
	public static final String OPTION_READ_CERT = "readCERT";
	
	/** Option for generating a CSR (Certificate Signing Request)*/
	public static final String OPTION_GENERATE_CSR = "generateCSR";

	/** Option for writing the CERTs from the backend to the ISTA*/
	public static final String OPTION_WRITE_BINDINGS = "writeBindings";
	
	/** Option for checking the validity of the current CERTs with the backend*/
	public static final String OPTION_CHECK_CERT = "checkCERT";

	/** Option for setting the type of the aktion */
	public static final String OPTION_CERT_TYPE = "type";
	
	/** Option for setting the amount of download retries per CERT*/
	public static final String OPTION_CERT_RETRIES = "retries";
	
	/** Option for setting the filename of the CERT blacklist*/
	public static final String OPTION_CERT_BLACKLIST = "blacklist";
	
	/** Option for setting the filename of the CERT whitelist*/
	public static final String OPTION_CERT_WHITELIST = "whitelist";
	
	/** Option for triggering the execution */
	public static final String OPTION_CERT_EXECUTION = "certexecution";
	
	/** Option for getting the response from the file.*/
	public static final String OPTION_CERT_GET_RESPONSE_FROM_REQUEST = "getCbbResponseFromRequest";
	
	/** Option for setting SecOC counters (Observe risk of economic damage!)*/
	public static final String OPTION_CERT_SET_SECOC_COUNTER = "setSecOCCounter";
	
	/** Option for activating IPsec*/
	public static final String OPTION_CERT_ACTIVATE_IPSEC = "activateIPsec"; 
	
	/** Option for deactivating IPsec*/
	public static final String OPTION_CERT_DEACTIVATE_IPSEC = "deactivateIPsec";
	
	/** Option for triggering IPsec locking */
	public static final String OPTION_CERT_LOCK_IPSEC = "lockIPsec";
	
	/** Option for setting SecOC Keys (Observe risk of economic damage!)*/
	public static final String OPTION_CERT_SECOC_KEYS = "secOCKeys";
	
	/** Option for specifying the path to the folder containing the SecOC Keys*/
	public static final String OPTION_CERT_SECOC_KEYS_FILE = "secOCKeysPath";
	
	/** Option for setting a value */
	public static final String OPTION_VALUE = "value";
	
	/** Option for setting a secure token file (used for verify tokens)*/
	public static final String OPTION_SECURE_TOKEN_FILE = "tokenset";
	
	/** Option for selecting a feature id (used for verify tokens for a specific feature)*/
	public static final String OPTION_FEATURE_ID = "featureid";
	
	/** Option for activating the mode field for ecu mode switch */
	public static final String OPTION_SECURE_ECU_MODE_SWITCH_MODE_FIELD = "switchEcuModeField";
	
	/** Option for switching the backendsystem of an ECU */
	public static final String OPTION_SECURE_ECU_MODE_SWITCH_OFFLINE = "switchEcuMode";
	
	/** Option for switching the backendsystem of an ECU */
	public static final String OPTION_SECURE_ECU_MODE_SWITCH_ONLINE = "switchEcuModeOnline";

	/** Option for creating requests for ecu mode switching 
	* Only use this for Vehicle too old, new vehicles use {@link #OPTION_SFA_REQUEST_PACKAGE_FOR_ORDER} */
	public static final String OPTION_SECURE_ECU_MODE_CREATE_REQUEST = "createRequestEcuMode";
	
	/** Option for specifying the path to the folder containing the ECU mode response*/
	public static final String OPTION_SFA_REQUEST = "request";
	
	/** Option for specifying if the you want to reset the whole vehicle or all ecus*/
	public static final String OPTION_SFA_ECU_MODE_REBUILD = "rebuild";
	
	/** Option for specifying which mode switch to the ecu you want to disable or delete. 
	* This one is for disable */
	public static final String OPTION_SFA_ECU_MODE_DISABLE_DELETE = "disableDelete";
	
	/** Option for specifying that you want to switch the ecu mode to plant. 
	* This one will switch to the plant mode  */
	public static final String OPTION_SFA_ECU_MODE_PLANT = "plant";
	
	/** Option for specifying that you want to switch the ecu mode to engineering
	 * This one will trigger switching to the engineering mode */
	public static final String OPTION_SFA_ECU_MODE_ENGINEERING = "engineering";
	
	/** Option for specifying the lcs name for setting lcs*/
	public static final String OPTION_SFA_LCS_NAME = "lcsName";
	
	/** Option for specifying the lcs value for setting lcs*/
	public static final String OPTION_SFA_LCS_VALUE = "lcsValue";
	
	/** Option for specifying the noreset flag for etch set lcs */
	public static final String OPTION_SFA_NO_RESET = "noreset";
	
	/** Option for creating requests for write package */
	public static final String OPTION_SFA_REQUEST_NEWEST_PACKAGE = "createRequestNewestPackage";
	
	/** Option for creating requests for write package for the PIA of an order */
	public static final String OPTION_SFA_REQUEST_PACKAGE_FOR_ORDER = "createRequestPackageForOrder";
	
	/** Option for writing the saved secure tokens of an ecu */
	public static final String OPTION_SFA_WRITE_SECURE_TOKENS ="writeSecureTokens";

	/** Option for reading the software version */
	public static final String OPTION_SFA_READ_SOFTWARE_VERSION ="readSoftwareVersion";

	/** Option for verifying the tokens at ECU*/
	public static final String OPTION_SFA_VERIFY_TOKENS ="verifySecureTokens";
	
	/** Option for verifying the tokens at Vehicle*/
	public static final String OPTION_SFA_VERIFY_TOKENS_VEHICLE ="verifySecureTokensVehicle";
	
	/** Option for verifying the feature status of all features and ecus*/
	public static final String OPTION_SFA_DISCOVER_ALL_FEATURE_STATUS ="discoverAllFeatureStatus";
	
	/** Option for reading the status of a selected feature in an selected ecu*/
	public static final String OPTION_SFA_READ_FEATURE_STATUS ="readShortStatus";
	
	/** Option for clearing the saved secure tokens of an ecu*/
	public static final String OPTION_SFA_CLEAR_TOKEN ="clearSecureToken";
	
	/** Option for deleting selected the saved secure tokens of an ecu*/
	public static final String OPTION_SFA_DELETE_TOKEN ="deleteSecureToken";
	
	/** Option for getting the response of a request bdc */
	public static final String OPTION_SFA_GET_RESPONSE ="getResponseFromRequest";
	
	/** Option for directly using online backend mode to write newest package */
	public static final String OPTION_SFA_WRITE_NEWEST_PACKAGE_ONLINE ="writeNewestPackageOnline";
	
	/** Option for directly using online backend mode to write package for the PIA of an order */
	public static final String OPTION_SFA_WRITE_PACKAGE_FOR_ORDER_ONLINE ="writePackageForOrderOnline";
	
	/** Option for reading LCS from VIN*/
	public static final String OPTION_SFA_READ_LCS  ="readLcs";

	/** Option for setting selected LCS from VIN*/
	public static final String OPTION_SFA_SET_LCS   ="setLcs";
	
	/** Option for setting LCS Token*/
	public static final String OPTION_SFA_WRITE_LCS_TOKEN  ="writeLcsToken";
	
	/** Option for executing future vehicle */
	public static final String OPTION_FV_EXECUTION = "executeFv";
	
	/** Option for triggering ncd creation with caf file */
	public static final String OPTION_CREATE_CUSTOMER_NCD = "createCustomerNcd";
	
	/** Option for triggering ncd signing. */
	@Deprecated
	public static final String OPTION_SECURE_CODING_NCD_SIGN_DEPRECATED ="ncdsign";

	/** Option for triggering ncd signing */
	public static final String OPTION_SIGN_NCD ="signNcd";
	
	/** Option for the idist-functionality to generate test NCDs for each ECU.
	 * For test use only; Not to be used in Production! */
	public static final String OPTION_NCD_TEST_GENERATION = "generateTestNcds";
	
	/** Option for importing new backend certificate */
	public static final String OPTION_IMPORT_SWL_SEC_CERT="importSwlSecCertificate";
	
	/** Option for using a new backend certificate (only for importSwlSecCertificate) */
	public static final String OPTION_USE_SWL_SEC_CERT="useSwlSecCertificate";
	
	/** Option for checking signed ncd against backend SWL SEC*/
	public static final String OPTION_CHECK_SIGNING_SWL_SEC="backendCheckSigning";
	
	/** Option for choosing active user (for backend signatures)*/
	public static final String OPTION_USER="user";
	
	/** Option for setting the SGBM number*/
	public static final String OPTION_SGBMNO="sgbmno";
	
	/* Option for mulitple Server support*/
	public static final String OPTION_CS_SERVER="server";
	
	/** Option for starting the server manually*/
	static final String OPTION_CS_STARTSERVER="startserver";
	
	/** Option for stoping the server manually*/
	static final String OPTION_CS_STOPSERVER="stop";
	
	/** Option for opening and creating a idrive connection*/
	public static final String OPTION_CS_CONNECTIONOPEN="openconnection";
	
	/** Option for closing and freeing a idrive connection (Connection needs to be created previously)*/
	static final String OPTION_CS_CONNECTIONCLOSE="closeconnection";
	
	/** Option for aborting a running TAL execution*/
	static final String OPTION_CS_TALABORT="aborttalexecution";
	
	/** Option for checking the server status (not needed, but with warning)*/
	public static final String OPTION_CS_CHECK_SERVER_RUNNING = "check";
	
	/** Option for opening server-side dialog for SWL Sec backend */
	public static final String OPTION_CS_AUTH_SWL_SEC = "authenticationCoding";
	
	/** Option for setting proxy settings of the server */
	public static final String OPTION_CS_SET_PROXY = "setProxy";
	
	/** Option for removing proxy settings of the server */
	public static final String OPTION_CS_REMOVE_PROXY = "removeProxy";
	
	/** Option for opening server-side dialog for SWL Sec backend */
	public static final String OPTION_CS_USE_DIALOG = "dialog";
	
	/**Option for executing the anflash-analysis on an idist-generated update server */
	public static final String OPTION_ANFLASH = "anflash";

	/**Option for ignoring io-errors when read yyyy-fa is missing */
	public static final String OPTION_IGNORE_BATHAF = "ignoreBATHAF";
	
	
	/** Collection of parameters that trigger an action instead of providing additional 
	 * parameters; for some of these commands (such as the vcm write), ESYS also contains 
	 * options to set further parameters, though other parameters (such as the IDS version)
	 * will be assumed*/
	static final Object[] OPTIONS_TRIGGERING_ACTIONS = new Object[] {OPTION_VERSION,
		OPTION_SWT_ACTION, OPTION_SWT_STATUS, OPTION_CVN_COMPARE, 
		OPTION_VCM_WRITE_MASTER, OPTION_VCM_READ_MASTER, OPTION_VCM_WRITE_BACKUP, 
		OPTION_VCM_READ_BACKUP, OPTION_VIN_READ_MASTER, OPTION_VIN_READ_BACKUP,
		OPTION_TAL_CALCULATION, OPTION_TAL_EXECUTION, 
		OPTION_PDX_IMPORT, OPTION_PDX_UPDATE, OPTION_PDX_GENERATECONTAINER, 
		OPTION_PDX_MERGECONTAINER,
		OPTION_READ_CERT, OPTION_GENERATE_CSR,OPTION_WRITE_BINDINGS,
		OPTION_CHECK_CERT, OPTION_CERT_GET_RESPONSE_FROM_REQUEST, 
		OPTION_SECURE_ECU_MODE_SWITCH_MODE_FIELD,OPTION_SECURE_ECU_MODE_SWITCH_OFFLINE,
		OPTION_SECURE_ECU_MODE_CREATE_REQUEST, OPTION_SFA_REQUEST_NEWEST_PACKAGE, OPTION_SFA_REQUEST_PACKAGE_FOR_ORDER,
		OPTION_SFA_WRITE_SECURE_TOKENS, OPTION_SFA_READ_SOFTWARE_VERSION, OPTION_SFA_VERIFY_TOKENS, OPTION_SFA_VERIFY_TOKENS_VEHICLE,
		OPTION_SFA_DISCOVER_ALL_FEATURE_STATUS, OPTION_SFA_READ_FEATURE_STATUS, OPTION_SFA_CLEAR_TOKEN,
		OPTION_SFA_DELETE_TOKEN, OPTION_SFA_GET_RESPONSE,OPTION_SFA_WRITE_NEWEST_PACKAGE_ONLINE, 
		OPTION_SFA_WRITE_PACKAGE_FOR_ORDER_ONLINE, OPTION_SFA_READ_LCS, OPTION_SFA_SET_LCS, OPTION_SFA_WRITE_LCS_TOKEN,
		OPTION_FV_EXECUTION, OPTION_ANFLASH, OPTION_READ_STATUS_PROXY,
		OPTION_READ_NCD_DEPRECATED, OPTION_READ_NCD,
		OPTION_FWL2NCD_DEPRECATED, OPTION_FWL2NCD,
		OPTION_GENERATE_NCD_DEPRECATED, OPTION_GENERATE_NCD, OPTION_NCD_TEST_GENERATION,
		OPTION_SECURE_CODING_NCD_SIGN_DEPRECATED, OPTION_SIGN_NCD, OPTION_CREATE_CUSTOMER_NCD, OPTION_IMPORT_SWL_SEC_CERT,
		OPTION_CS_STARTSERVER, OPTION_CS_STOPSERVER, 
		OPTION_CS_CONNECTIONOPEN, OPTION_CS_CONNECTIONCLOSE,
		OPTION_CS_CHECK_SERVER_RUNNING, OPTION_CS_TALABORT, OPTION_CS_AUTH_SWL_SEC, OPTION_CHECK_SIGNING_SWL_SEC, OPTION_CS_SET_PROXY, OPTION_CS_REMOVE_PROXY
		};
	
	/** Collection of options that expect a value */
	public static final String[] OPTIONS_WITH_VALUE = new String[] {OPTION_CONNNECTION_CONFIG,
		OPTION_CONN_PROJECT, OPTION_CONN_VEHICLE_INFO, OPTION_VIN, OPTION_SGBMNO, OPTION_FA,
		OPTION_PDX_IMPORT, OPTION_TAL_EXECUTION, OPTION_PROPERTY_FILE, OPTION_SVT, OPTION_UPDATE_TSL,
		OPTION_IDRBACKUP, OPTION_PDX_GENERATECONTAINER, OPTION_PDX_MERGECONTAINER,
		OPTION_OUTPUT, OPTION_INPUT, OPTION_PDX_UPDATE, OPTION_TEMPLATE, OPTION_TAL_CALCULATION,
		OPTION_CVN_COMPARE, OPTION_VCM_WRITE_MASTER, OPTION_VCM_READ_MASTER,
		OPTION_VCM_WRITE_BACKUP, OPTION_VCM_READ_BACKUP, OPTION_READ_CERT, OPTION_GENERATE_CSR,
		OPTION_WRITE_BINDINGS, OPTION_CHECK_CERT, OPTION_CERT_TYPE,
		OPTION_CERT_RETRIES, OPTION_CERT_BLACKLIST, OPTION_CERT_WHITELIST, OPTION_CERT_EXECUTION,
		OPTION_CERT_GET_RESPONSE_FROM_REQUEST, OPTION_CERT_SECOC_KEYS_FILE,
		OPTION_SECURE_TOKEN_FILE, OPTION_GET_BRV, OPTION_READ_NCD_DEPRECATED, OPTION_READ_NCD,
		OPTION_FWL2NCD_DEPRECATED, OPTION_FWL2NCD, OPTION_NCD_TEST_GENERATION, OPTION_CONVERT_ORDERXML,
		OPTION_GENERATE_NCD_DEPRECATED, OPTION_GENERATE_NCD, OPTION_TRACEDIR, OPTION_CVN_CALCULATION,
		OPTION_NCD_CAF, OPTION_IMPORT_SWL_SEC_CERT, OPTION_ECUFILTER,
		OPTION_SWT_ACTION, OPTION_BASEVARIANT, OPTION_DIAGADDR, OPTION_CS_CONNECTIONOPEN,
		OPTION_FEATURE_ID, OPTION_SECURE_CODING_NCD_SIGN_DEPRECATED, OPTION_SIGN_NCD,
		OPTION_CREATE_CUSTOMER_NCD, OPTION_USER, OPTION_SFA_REQUEST, OPTION_CS_SET_PROXY,
		OPTION_VALUE, OPTION_FV_EXECUTION, OPTION_ANFLASH, OPTION_SFA_LCS_NAME, OPTION_SFA_LCS_VALUE
		};
	
	/**
	 * The private constructor keeps instances from being created outside this class; every member
	 * is static.
	 */
	private BatchParameters() {
	}
	
	//Just a helper to create an appropriate message
	private static Object[] formatParams(final Object[] params){
		// Builds the option list shown in an error message, e.g. {"vin", "fa"} becomes "{-vin,
		// -fa}". An empty array gives "{}". A null array throws NullPointerException at
		// params.length.
		StringBuilder buff = new StringBuilder();
		buff.append("{");
		for (int i=0; i<params.length; i++){
			// Each entry gets a leading "-" so it reads like the option was typed on the command
			// line. Entries go through StringBuilder.append, so null prints as "null".
			buff.append("-").append(params[i]);
			// The separator goes only between entries, so nothing trails the last one.
			if (i <params.length-1){
				buff.append(", ");
			}
		}
		buff.append("}");
		// The whole list is returned as one element, so the message gets a single argument rather
		// than one argument per option.
		return new Object[]{buff.toString()};
	}

	/**
	 * Thrown when an option is given without its required value. The option gets a "-" prefix and
	 * is the only argument of message "C359". A null option prints as "-null".
	 */
	public static class MissingOptionParameterException extends EsysAppException {

		/**
		 * A fixed serialVersionUID keeps serialized instances readable after this class changes.
		 * Changing it breaks deserialization of instances serialized earlier.
		 */
		private static final long serialVersionUID = 2425031348873031281L;

		/**
		 * The option is taken as Object, so any constant from this class or any other value can be
		 * passed. Only its string form is used.
		 */
		public MissingOptionParameterException(final Object option) {
			super("C359", "-"+option);
		}
	};
	
	/**
	 * Thrown when required options are missing. The varargs are merged by formatParams into one
	 * argument of message "C181".
	 */
	public static class MissingArgumentException extends EsysAppException {

		/**
		 * A fixed serialVersionUID keeps serialized instances readable after this class changes.
		 */
		private static final long serialVersionUID = 4774222778655578406L;

		/**
		 * Calling with no arguments gives an empty array, which formats as "{}".
		 */
		public MissingArgumentException(final Object... params) {
			super("C181", formatParams(params));
		}
	};
	
	/**
	 * Thrown with no message key and no parameters.
	 */
	public static class PrintUsageException extends EsysAppException {

		/**
		 * A fixed serialVersionUID keeps serialized instances readable after this class changes.
		 */
		private static final long serialVersionUID = -6883621296871186956L;

		public PrintUsageException() {
			// The casts pick the EsysAppException constructor taking a String and an Object array.
			// A bare null for either argument would not name that overload.
			super((String)null, (Object[])null);
		}
	};
	
	/**
	 * Thrown when options are combined that do not match. The options become one argument of
	 * message "C182".
	 */
	public static class MismatchingArgumentException extends EsysAppException {

		/**
		 * A fixed serialVersionUID keeps serialized instances readable after this class changes.
		 */
		private static final long serialVersionUID = 8824941319122574505L;

		/**
		 * Takes an explicit array, not varargs, so callers must build the array themselves. Null
		 * throws NullPointerException in formatParams.
		 */
		public MismatchingArgumentException(final Object[] params) {
			super("C182", formatParams(params));
		}
	};
	
	/**
	 * Thrown when options given with a command are not among those allowed for it. The message is
	 * "C223".
	 */
	public static class MismatchingToAllowedArgumentException extends EsysAppException {

		/**
		 * A fixed serialVersionUID keeps serialized instances readable after this class changes.
		 */
		private static final long serialVersionUID = -4026714793187839487L;

		public MismatchingToAllowedArgumentException(final Object command, final Object[] params) {
			// The command is passed as is, as the first message argument. The option list is
			// formatted by formatParams and is the second argument.
			super("C223", command, formatParams(params));
		}
	};
}
