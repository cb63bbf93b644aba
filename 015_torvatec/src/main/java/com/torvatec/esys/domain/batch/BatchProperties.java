package com.torvatec.esys.domain.batch;

/**
 * Holds all required properties for DI
 * 
 *
 */
public final class BatchProperties {

	/** Name of the property to set the FA. */
	public static final String FA = "FA";
	/** Name of the property to set the TAL. */
	public static final String TAL = "TAL";
	/** Name of the property to set the SVT. */
	public static final String SVT = "SVT";
	/** Name of the property to set the VIN. */
	public static final String VIN = "VIN";
	
	/** URL which hosts the esys update directory */
	public static final String HDD_UPDATE_SERVER_URL = "HDD_UPDATE_SERVER_URL";
	
	/** Name of the property to set the parallelisation.
	 * Number of threads to be used during the conversion. */
	public static final String PARALLEL_PROGRAMMING = "PARALLEL_PROGRAMMING";
	
	/** Repetitions of a job in case of an error */
	public static final String REPEATS_ON_ERROR = "REPEATS_ON_ERROR";
	
	/** Name of the property to switch execution to programming and coding counters 
	 * depending or independent version of the TAL */
	public static final String CHECK_PROGRAMMING_COUNTER = "CHECK_PROGRAMMING_COUNTER";
	
	/* Event parameters */
	public static final String EVENT = "EVENT";
	/* If set to true, ROE messages are deactivated during programming.*/
	public static final String ROE_DEACTIVATION = "ROE_DEACTIVATION";
	/* If set to true, uploading logging files is deactivated during programming.*/
	public static final String HTTP_DEACTIVATION = "PREVENT_HTTP_TRANSMISSION";
	/* If set to true, the bootloaderversion is checked and only ecus with lower bootloaderversion are podded */
	public static final String OPTIMIZABLE_BTLD_FLASH = "OPTIMIZABLE_BTLD_FLASH";
	/* If set to true, ECU_LIST contains actual state of the vehicle*/
	public static final String MODIFY_TAL = "FILL_INSTALLED_ECU_LIST";
	/* If set to host, hostaddresses will be added to ECU_LIST, otherwise both: host and CAN-addresses */
	public static final String MODIFY_TAL_TYPE = "FILL_INSTALLED_ECU_LIST_MODE";
	/* If set to false, mileages will not be read from GWSZ *.arxml file */
	public static final String READ_GWSZ = "READ_MILEAGE_FROM_GWSZ";
	/* The batch parameter ensures that mileages can be configured and set before programming */
	public static final String MILEAGE = "MILEAGE";
	/* If set to true, the selected ecus can be switched to programming */
	public static final String MODE_SWITCH_PROGRAMMING = "MODE_SWITCH_PROGRAMMING";
	/* Can be used to define a gateway ecu address to which programming stacks shall be programmed in 
	 * order to switch downstream ecus with different bussystems into programming/engineering mode */
	public static final String MODE_SWITCH_PROGRAMMING_GATEWAYS = "GATEWAYS_TO_SWITCH_TO_PROGRAMMING_MODE";
	/* If one of the ecus contained in this list is part of the tal with USE_UDS=true, the tal generation process
	 * will fail. This might be required because the ecu doesn't support UDS programming stack but only DS, 
	 * or because it doesn't recover when UDS programming stack is activated */
	public static final String ECUS_TO_PREVENT_UDS_FALLBACK = "ECUS_TO_PREVENT_UDS_FALLBACK";
	/* If set to true, the usecase coding is activated */
	public static final String MODE_SWITCH_CODING = "MODE_SWITCH_CODING";
	/* Can be used to define a gateway ecu address to which programming stacks shall be programmed in 
	 * order to switch downstream ecus with different bussystems into programming/engineering mode */
	public static final String MODE_SWITCH_CODING_GATEWAYS = "MODE_SWITCH_CODING_GATEWAYS";
	/* Can be used to define per Ecu the way of Coding. NCD or FDL. If not defined or empty FDL is used */
	public static final String MODE_CODING_TYPE = "CODING_TYPE";
	/* Contains the list of ncds */
	public static final String NCD_LIST = "NCD_LIST";
	/* Option for determining from where the codings shall receive the signatures (ECU vs. Backend) */
	public static final String MODE_SWL_SEC_CONNECTION_TYPE = "NCD_SIGNING_BACKEND_CONNECTION_TYPE";
	/* Option toggling verification wether the filtered SLM matches with the target sgbmid */
	public static final String EXPECTED_SGBMID_VALIDATION = "EXPECTED_SGBMID_VALIDATION";
	/* Option for setting if the standard location or the temp of the local pc is used to store unsigned ncds */
	public static final String CODING_USE_LOCAL_NCD = "USE_LOCAL_NCD";
	/* Option for setting the path the NCDs are stored to the temp folder of the local pc */
	public static final String PATH_NCD = "PATH_NCD";
	/* Option for setting the pin of the token*/
	public static final String TOKEN = "TOKEN";
	/* Option for setting preferred url to the local esys server for SWL Sec servers */
	public static final String SWL_SEC_CONNECTION_TYPE = "SWL_SEC_CONNECTION";
	/* Option for generating a new back end certificate with backend request */
	public static final String USE_SWL_SEC_CERT = "USE_SWL_SEC_CERTIFICATE";
	/** If set, that the assuming is not used, but the one below. */
	public static final String GENERATED_TAL = "GENERATED_TAL";
	/** if GENERATED_TAL is set, that one is used to set assuming state of the SVT */
	public static final String SVT_IST = "SVT_IST";
	/** if GENERATED_TAL is set, that one is used to set targeted state of the SVT */
	public static final String SVT_SOLL = "SVT_SOLL";
	/** Used to set TAL_FILTER for deciding which jobs will be included to the tal. */
	public static final String TAL_FILTER = "TAL_FILTER";
	/** Used to set TAL_TYPE for deciding which type of tal will be calculated. */
	public static final String TAL_TYPE = "TAL_TYPE";
	
	/** Name of the property to set the path for IDrive backup. */
	public static final String IDR_BACKUP_PATH = "IDR_BACKUP_PATH";

	/** Name of the property to identify whether the communication protocol must be mirrored (recording) or not. */
	public static final String USE_MIRROR_PROTOCOL = "USE_MIRROR_PROTOKOLL";

	/** Name of the property to set the project. */
	public static final String PROJECT = "PROJECT";

	/**
	 * Name of the property to set the vehicle info.
	 */
	public static final String VEHICLEINFO = "VEHICLEINFO";

	/** Name of the property to set the bus used for identification. */
	public static final String CONNECTION_BUSNAME = "BUS_NAME";
	/** Name of the property to set the used url to connect with the gateway */
	public static final String CONNECTION_URL = "URL";
	/** Name of the property to set the used gatewayVIN of the vehicle.*/
	public static final String CONNECTION_GATEWAYVIN = "GATEWAY_VIN";
	/** Name of the property to set the used connectionparameter of the vehicle.*/
	public static final String CONNECTION_PARAMETER_VEHICLE_READ = "READ_VEHICLE_CONNECTION_PARAMETER";
	/** Name of the property to set the used connectionparameter of the vehicle.*/
	public static final String CONNECTION_PARAMETER_VEHICLE_SERIES = "VEHICLE_CONNECTION_PARAMETER_SERIES";
	/** Name of the property to set the used connectionparameter of the vehicle.*/
	public static final String CONNECTION_PARAMETER_VEHICLE_ISTEPSHIPMENT = "VEHICLE_CONNECTION_PARAMETER_ISTEP_SHIPMENT";
	/** Name of the property to set the SwtAction during swt execution */
	public static final String SWT_ACTION_TYPE = "SWT_ACTION";

	/** Name of the property to set the application number.*/
	public static final String APPLICATION_NUMBER = "APPLICATION_NUMBER";
	/** Name of the property to set the used upgradeIndex of the vehicle.*/
	public static final String UPGRADE_INDEX = "UPGRADE_INDEX";

	/** If set, will be section FSCs will be filtered by this fsc. */
	public static final String FSC = "FSC";

	/** If set, will be section ECUs will be filtered by this basevariant. */
	public static final String BASE_VARIANT = "BASE_VARIANT";

	/** If set, will be section ECUs will be filtered by this diagnostic address.*/
	public static final String DIAG_ADDRESS = "DIAG_ADDRESS";
	
	/** Sets the names of the properties to download the certificates and blacklists */
	public static final String CERT_BLACKLIST = "CERT_BLACKLIST";
	/**
	 * Property name for the whitelist, next to CERT_BLACKLIST. The text must stay unique among
	 * these constants, since a shared name would make two properties read the same entry.
	 */
	public static final String CERT_WHITELIST = "CERT_WHITELIST";
	/** Sets the numbers of retries */
	public static final String CERT_RETRIES = "CERT_RETRIES";
	/** Sets the time between retries */
	public static final String CERT_TIME_BETWEEN_RETRIES = "CERT_TIME_BETWEEN_RETRIES";
	/** Properties for different kind of servers (BMW servers for public vehicles and DZAs) 
	 *  From the GUI (public BMW servers) */
	public static final String CERT_SERVER_URL_LIST = "CERT_SERVER_URL_LIST";
	/** If set to ""true" , it uses a local bdc response file instead of using the server*/
	public static final String CERT_USE_CBB_RESPONSE_FILE = "CERT_USE_CBB_RESPONSE_FILE";
	/** Contains the path and filename of the generated file for the offline CERT CBB response. 
	 * Notice : it can be used for test reasons to i.e. create a offline reponse file. 
	 * Cannot be used as a "real" offline access with extern BDC server connection*/
	public static final String CERT_CBB_RESPONSE = "CERT_CBB_RESPONSE";
	/** Property for selecting, that during certificate acation the secOC keys shall be created */
	public static final String CERT_SEC_OC_KEYS = "SECOC_KEYS";
	/** Property for storing the path and folder name of the dealers folder with secOCkeys inside to file system*/
	public static final String CERT_SEC_OC_KEYS_TARGET_PATH = "SECOC_KEYS_PATH";
	
	/** Property for backend signature */
	public static final String BACKEND_SIGNATURE = "BACKEND_SIGNATURE";

	/** Property for target directory of signed ncds */
	public static final String SIGN_NCD_PATH = "SIGNED_NCD_DIR";
	
	/** Property for target directory of signed shipment ncds*/
	public static final String SHIPMENT_NCD_PATH = "SHIPMENT_NCD_DIR";

	/** Property stating if the system is in generation mode for shipment ncds*/
	public static final String SHIPMENT_NCD_GENERATION = "SHIPMENT_NCD_GENERATION";

	/** Property that contains a list of ncds or a folder containing ncds for btld calls */
	public static final String BTLD_NCD_LIST = "NCD_LIST";
	
	/** Property that contains a list of fas, dirs */
	public static final String FA_LIST = "FA_LIST";
	
	/** Property that contains a ncd output dir */
	public static final String FWL2NCD_NCD_DIR = "NCD_DIR";
	
	/** Property that contains a fwl list */
	public static final String FWL2NCD_FWL_LIST = "FWL_LIST";
	
	/** Property that contains a ncd list */
	public static final String NCD_TEST_DATA_DIR = "NCD_TEST_DATA_DIR";
	
	/** Property that contains the sgbmid for ncd test generation */
	public static final String BTLD_SGBM_ID = "BTLD";
	
	/** Property that contains a folder or a list of caf files/strings */
	public static final String CAF_LIST = "CAF_LIST";

	/** Sets the proxy host for connection to SWL Sec servers */
	public static final String PROXY_HOST = "PROXY_HOST";
		
	/** Sets the proxy port for connection to SWL Sec servers */
	public static final String PROXY_PORT = "PROXY_PORT";

	/** Sets the proxy authentification for connection to SWL Sec servers */
	public static final String PROXY_AUTH = "PROXY_AUTH";

	/** Sets the proxy username for connection to SWL Sec servers */
	public static final String PROXY_USERNAME = "PROXY_USERNAME";

	/** Sets the proxy exclude list for bypassing proxy */
	public static final String PROXY_EXCLUDE_LIST = "PROXY_EXCLUDE_LIST";
	


	/**
	 * All members are static constants. This constructor exists only to block instantiation.
	 */
	private BatchProperties() {
		// Throwing, not just being private, also stops creation through reflection with access
		// checks turned off.
		throw new IllegalAccessError("static class");
	}
}
