package com.torvatec.psdz.jobs;

/**
 * This class provides a set of String constants to be used to give the
 * corresponding parameter that might be contained in one of the diag job's
 * result objects.
 */
public class ParamKey {

	/**
	 * Keys are compared with String.equals against response parameter short names, so spelling and
	 * case must match exactly.
	 */
	public static final String ERROR_CODE = "ERROR_CODE";

	/** Result code of the MSM in the answers of the MSM jobs. */
	public static final String MSM_ERC = "MSM_ERC";

	/** The per-FsCSM result codes in the answers of the MSM jobs. */
	public static final String ERROR_CODE_LIST = "ERROR_CODE_LIST";

	/** The OBD relevant ECUs and their configuration in the answers of the OBD jobs. */
	public static final String OBD_ECU_LIST = "OBD_ECU_LIST";

	public static final String OBD_CONFIG_LIST = "OBD_CONFIG_LIST";

	public static final String ERROR_DESCRIPTION = "ERROR_DESC";

	public static final String ERROR_SEVERITY = "ERROR_SEVERITY";

	/**
	 * PosRespMessage parameter value from job result.
	 */
	public static final String POS_RESP_MESSAGE = "PosRespMessage";

	/**
	 * ContinueFlag parameter value from job result.
	 */
	public static final String CONTINUE_FLAG = "ContinueFlag";

	/**
	 * DataIdentifierPlain parameter value from job result.
	 */
	public static final String DATA_IDENTIFIER_PLAIN = "DataIdentifierPlain";

	/**
	 * Data parameter value from job result.
	 */
	public static final String DATA = "Data";

	/**
	 * Key parameter value from job result.
	 */
	public static final String KEY = "Key";

	/**
	 * Fingerprint parameter value from job result.
	 */
	public static final String FINGER_PRINT = "Fingerprint";

	/**
	 * VIN parameter value from job result.
	 */
	public static final String VIN = "VIN";

	/**
	 * CPS parameter value from job result.
	 */
	public static final String CPS = "CPS";

	/**
	 * SeedType parameter value from job result.
	 */
	public static final String SEED_TYPE = "SeedType";

	/**
	 * Seed parameter value from job result.
	 */
	public static final String SEED = "Seed";

	/**
	 * TesterID parameter value from job result.
	 */
	public static final String TESTER_ID = "TesterID";

	/**
	 * Identifier parameter value from job result.
	 */
	public static final String IDENT = "Identifier";

	/**
	 * Addresses parameter value from job result.
	 */
	public static final String ADDRESSES = "Addresses";

	/**
	 * Sizes parameter value from job result.
	 */
	public static final String SIZES = "Sizes";

	/**
	 * NumbersOfSegments parameter value from job result.
	 */
	public static final String NUMBERS_OF_SEGMENTS = "NumbersOfSegments";

	/**
	 * BlockAddress parameter value from job result.
	 */
	public static final String BLOCK_ADDRESS = "BlockAddress";

	/**
	 * IStufe parameter value from job result.
	 */
	public static final String ISTUFE = "IStufe";

	/**
	 * IStufe_Current parameter value from job result.
	 */
	public static final String ISTUFE_CURRENT = "IStufe_Current";

	/**
	 * IStufe_Last parameter value from job result.
	 */
	public static final String ISTUFE_LAST = "IStufe_Last";

	/**
	 * IStufe_Ship parameter value from job result.
	 */
	public static final String ISTUFE_SHIP = "IStufe_Ship";

	/**
	 * Duration parameter value from job result.
	 */
	public static final String DURATION = "Duration";

	/**
	 * ProgrammingPowerOk parameter value from job result.
	 */
	public static final String PROG_POWER_OK = "ProgrammingPowerOk";

	/**
	 * ProgrammingCounter parameter value from job result.
	 */
	public static final String PROG_COUNTER = "ProgrammingCounter";

	/**
	 * InstallECUBLSucceeded parameter value from job result.
	 */
	public static final String INSTALL_ECUBL_SUCCEEDED = "InstallECUBLSucceeded";

	/**
	 * Version parameter value from job result.
	 */
	public static final String VERSION = "Version";

	/**
	 * TextData parameter value from job result.
	 */
	public static final String TEXT_DATA = "TextData";

	/**
	 * EraseRoutineName parameter value from job result.
	 */
	public static final String ERASE_ROUTINE_NAME = "EraseRoutineName";

	/**
	 * EraseRoutineVersion parameter value from job result.
	 */
	public static final String ERASE_ROUTINE_VERSION = "EraseRoutineVersion";

	/**
	 * ProgrammingRoutineName parameter value from job result.
	 */
	public static final String PROG_ROUTINE_NAME = "ProgrammingRoutineName";

	/**
	 * ProgrammingRoutineVersion parameter value from job result.
	 */
	public static final String PROG_ROUTINE_VERSION = "ProgrammingRoutineVersion";

	/**
	 * SWEName parameter value from job result.
	 */
	public static final String SWE_NAME = "SWEName";

	/**
	 * SWEVersion parameter value from job result.
	 */
	public static final String SWE_VERSION = "SWEVersion";

	/**
	 * FilterStartAddress parameter value from job result.
	 */
	public static final String FILTER_START_ADDRESS = "FilterStartAddress";

	/**
	 * FilterEndAddress parameter value from job result.
	 */
	public static final String FILTER_END_ADDRESS = "FilterEndAddress";

	/**
	 * SVKs parameter value from job result.
	 */
	public static final String SVKS = "SVKs";

	/**
	 * BaseVariants parameter value from job result.
	 */
	public static final String BASE_VARIANTS = "BaseVariants";

	/**
	 * DiagAddresses parameter value from job result.
	 */
	public static final String DIAG_ADDRESSES = "DiagAddresses";

	/**
	 * IgnoreErrorsFlag parameter value from job result.
	 */
	public static final String IGNORE_ERRORS_FLAG = "IgnoreErrorsFlag";

	/**
	 * FlaMode flag value to set the job into FLA mode.
	 */
	public static final String FLA_MODE_FLAG = "FlaMode";

	/**
	 * Key parameter value from comparam job result.
	 */
	public static final String COMPARAM_KEY = "ComParamKey";

	/**
	 * Value parameter value from comparam job result.
	 */
	public static final String COMPARAM_VALUE = "ComParamValue";

	/**
	 * DiagAddress parameter value from job result.
	 */
	public static final String DIAG_ADDRESS = "DiagAddress";

	/**
	 * BaseVariant parameter value from job result.
	 */
	public static final String BASE_VARIANT = "BaseVariant";

	/**
	 * SVK parameter value from job result.
	 */
	public static final String SVK = "SVK";

	/**
	 * WroteAllFlag parameter value from job result.
	 */
	public static final String WROTE_ALL_FLAG = "WroteAllFlag";

	/**
	 * BusName parameter value from job result.
	 */
	public static final String BUS_NAME = "BusName";

	/**
	 * CommunicationParams parameter value from job result.
	 */
	public static final String COMMUNICATION_PARAMS = "CommunicationParams";

	/**
	 * List of ECUs that are currently installed in the car
	 */
	public static final String INSTALLED_ECU_LIST = "InstalledEcuList";

	/**
	 * List of ECUs that are re-flashed if the corresponding attributes are set
	 */
	public static final String FLASHED_ECU_LIST = "FlashedEcuList";

	/**
	 * List of detected ECUs with SVK_DiagAddress_BaseVariant_List structure.
	 */
	public static final String SVK_DA_BV_LIST = "SVK_DiagAddress_BaseVariant_List";

	/**
	 * BF-MVT parameter value from job result.
	 */
	public static final String BF_MVT = "BfMVT";

	/**
	 * MemoryObjectIdentifier parameter value from job result.
	 */
	public static final String MEM_OBJ_ID = "MemoryObjectIdentifier";

	/**
	 * CheckProgrammingCounter parameter value from job result.
	 */
	public static final String CHECK_PROGRAMMMING_COUNTER = "CheckProgrammingCounter";

	/**
	 * FA parameter value from job result.
	 */
	public static final String FA = "FA";

	/**
	 * identCheckResult parameter value from job result.
	 */
	public static final String IDENT_CHECK_RESULT = "identCheckResult";

	/**
	 * ECUStatusList parameter value from job result.
	 */
	public static final String ECU_STATUS_LIST = "ECUStatusList";

	/**
	 * CAFSubVersion parameter value from job result.
	 */
	public static final String CAF_SUB_VERSION = "CAFSubVersion";

	/**
	 * CAFPatchVersion parameter value from job result.
	 */
	public static final String CAF_PATCH_VERSION = "CAFPatchVersion";

	/**
	 * ProgDateYear parameter value from job result.
	 */
	public static final String PROG_DATE_YEAR = "ProgDateYear";

	/**
	 * ProgDateMonth parameter value from job result.
	 */
	public static final String PROG_DATE_MONTH = "ProgDateMonth";

	/**
	 * ProgDateDay parameter value from job result.
	 */
	public static final String PROG_DATE_DAY = "ProgDateDay";

	/**
	 * P2MAX parameter value from job result.
	 */
	public static final String P2MAX = "P2max";

	/**
	 * P2* parameter value from job result.
	 */
	public static final String P2STAR = "P2Star";

	/**
	 * ZBNR parameter value from job result.
	 */
	public static final String ZBNR = "ZBNR";

	/**
	 * SWNR parameter value from job result.
	 */
	public static final String SWNR = "SWNR";

	/**
	 * TypeNumber parameter value from job result.
	 */
	public static final String TYPE_NUMBER = "TypeNumber";

	/**
	 * PlantDealerOrSupplierID parameter value from job result.
	 */
	public static final String PLANT_DEALER_SUPPLIER_ID = "PlantDealerOrSupplierID";

	/**
	 * ProgDeviceType parameter value from job result.
	 */
	public static final String PROG_DEVICE_TYPE = "ProgDeviceType";

	/**
	 * ProgDeviceSerialNumber parameter value from job result.
	 */
	public static final String PROG_DEVICE_SRN = "ProgDeviceSerialNumber";

	/**
	 * KMStand parameter value from job result.
	 */
	public static final String KM_STAND = "KMStand";

	/**
	 * ProgRef parameter value from job result.
	 */
	public static final String PROG_REF = "ProgRef";

	/**
	 * This key and the next three start in lower case; a capitalised form finds nothing.
	 */
	public static final String CHANGE_INDEX = "changeIndex";

	public static final String HWNR = "hardwareNumber";

	public static final String HWREF = "hardwareReference";

	public static final String CODING_INDEX = "codingIndex";

	/**
	 * "PrgRef" is a separate key from PROG_REF ("ProgRef"), and neither matches the other's
	 * parameter.
	 */
	public static final String PRG_REF = "PrgRef";

	/**
	 * Data version, needed for authorization
	 */
	public static final String DATAREF_DATAVERSION = "DATAREF_DATAVERSION";

	/**
	 * programming data version of data file author, needed for authorization
	 */
	public static final String DATAREF_PROGVERSIONAUTHOR = "DATAREF_PROGVERSIONAUTHOR";

	/**
	 * programming power data version, needed for authorization
	 */
	public static final String DATAREF_PRGREF_PRGVERSION = "DATAREF_PRGREF_PRGVERSION";

	/**
	 * project variant, needed for authorization
	 */
	public static final String DATAREF_PRGREF_PROJECTVARIANT = "DATAREF_PRGREF_PROJECTVARIANT";

	/**
	 * hardware supplier ID, needed for authorization
	 */
	public static final String DATAREF_PRGREF_HWREF_HWSUPPLIER = "DATAREF_PRGREF_HWREF_HWSUPPLIER";

	/**
	 * hardware version, needed for authorization
	 */
	public static final String DATAREF_PRGREF_HWREF_HWVERSION = "DATAREF_PRGREF_HWREF_HWVERSION";

	/**
	 * TAL parameter
	 */
	public static final String SVK_ITEMS = "SVKItems";

	/**
	 * TAL parameter
	 */
	public static final String L6_DIAG_ADDRESSES = "L6DiagAddresses";

	/**
	 * TAL parameter
	 */
	public static final String ECU_IDENT_ITEMS = "ECUIdentItems";

	/**
	 * TAL parameter
	 */
	public static final String BN2000_DIAG_ADDRESSES = "BN2000DiagAddresses";

	/**
	 * TAL parameter
	 */
	public static final String L6_SG_INFO_FLAGS = "L6SGInfoFlags";

	/**
	 * TAL parameter
	 */
	public static final String BN2000_SG_INFO_FLAGS = "BN2000SGInfoFlags";

	/**
	 * TAL parameter
	 */
	public static final String APP_NUM = "ApplicationNumber";

	/**
	 * TAL parameter
	 */
	public static final String UPGRADE_IDX = "UpgradeIndex";

	/**
	 * The two certificate keys end differently, "Certificate" and "Certification"; each must stay
	 * exactly as written to find its parameter.
	 */
	public static final String FSC_CERT = "FSCCertificate";

	public static final String SWT_CERT = "SWTCertification";

	/**
	 * Lookups use the string value, which here does not resemble the constant name.
	 */
	public static final String FSC = "Freischaltcode";

	/**
	 * PeriodicalCheck parameter value from job result.
	 */
	public static final String PERIODICAL_CHECK = "PeriodicalCheck";

	/**
	 * As with FSC, the string value, not the constant name, is what gets matched.
	 */
	public static final String SLR = "StatusLesenResult";

	/**
	 * This key and the two after it are lower camel case, unlike most keys here.
	 */
	public static final String EXTENDED_AUTH_VALUE = "extendedAuthValue";

	public static final String NEEDS_AUTH_FLAG = "needsAuthenticationFlag";

	public static final String SIGNATURE = "signature";

	/**
	 * Flag indicating whether the connections is ready
	 */
	public static final String CONNECTION_READY = "ConnectionReady";

	/**
	 * Diagnostic Address of the ZGW.
	 */
	public static final String ZGW_DIAG_ADDRESS = "ZGWDiagAddress";
	
	/**
	 * Base Variant of the ZGW.
	 */
	public static final String ZGW_BASE_VARIANT = "ZGWBaseVariant";

	/**
	 * Time required to erase the ECU memory (ECACT)
	 */
	public static final String EMT = "EraseMemoryTime";

	/**
	 * Time required to check the ECU memory (ECACT)
	 */
	public static final String CMT = "CheckMemoryTime";

	/**
	 * Time required for authentication (ECACT)
	 */
	public static final String AT = "AuthenticationTime";

	/**
	 * Time required for reset (ECACT)
	 */
	public static final String RT = "ResetTime";

	/**
	 * Time required for bootloader installation (ECACT)
	 */
	public static final String BIT = "BootloaderInstallationTime";

	/**
	 * parameter naming the requested log level for a job
	 */
	public static final String LOG_LEVEL = "LogLevel";

	/**
	 * parameter naming the VIN synchronization
	 */
	public static final String VIN_SYNC_STATUS = "VINSyncStatus";

}
