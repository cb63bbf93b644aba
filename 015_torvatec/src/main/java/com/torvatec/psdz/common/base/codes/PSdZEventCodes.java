/*
 * Defines a fixed catalogue of event codes. Each code pairs a numeric id with a message template
 * whose %0, %1, … markers stand for arguments. Most constants supply their text directly. Those
 * built from an id alone get text derived from their own name by createMessage, where each double
 * underscore becomes the next numbered marker. valueOf(int) maps an incoming id back to a
 * constant, falling back to UNKNOWN_PSDZ_CODE, and getNumArgs reports how many argument markers a
 * constant's name holds. The only state is the final id and message set once per constant when the
 * enum is initialised.
 */
package com.torvatec.psdz.common.base.codes;

/**
 * Satisfies PSdZEventCode through getId and getMessage. Declaration order sets ordinal() and the
 * order in which valueOf(int) scans, and it is not sorted by id (1685 precedes 1671, 2144 precedes
 * 2128); lookups do not depend on any ordering.
 */
public enum PSdZEventCodes implements PSdZEventCode {
    /**
     * The constant whose name is just the marker has the pure pass-through text "%0", so the whole
     * message is its single argument; getNumArgs finds one marker in the name and returns 1.
     */
    __(370, "%0"),
    REQUEST_SWTSTATUS_STARTED(943, "requestSWTStatus started"),
    REQUEST_SWTSTATUS_FINISHED(944, "requestSWTStatus finished"),
    FINALIZE_TALEXECUTION_STARTED(951, "finalizeTALExecution started"),
    FINALIZE_TALEXECUTION_FINISHED(952, "finalizeTALExecution finished"),
    INSTALL_ECUBL_STARTED(956, "installECUBL started"),
    INSTALL_ECUBL_FINISHED(957, "installECUBL finished"),
    FINALIZE_ECUBLUPDATE_STARTED(958, "finalizeECUBLUpdate started"),
    FINALIZE_ECUBLUPDATE_FINISHED(959, "finalizeECUBLUpdate finished"),
    PREPARE_ECUFOR_BLUPDATE_STARTED(960, "prepareECUforBLUpdate started"),
    PREPARE_ECUFOR_BLUPDATE_FINISHED(961, "prepareECUforBLUpdate finished"),
    AUTHENTICATE_ECUFOR_BLUPDATE_STARTED(962, "authenticateECUforBLUpdate started"),
    AUTHENTICATE_ECUFOR_BLUPDATE_FINISHED(963, "authenticateECUforBLUpdate finished"),
    PREPARE_ECUFOR_CODING_STARTED(965, "prepareECUforCoding started"),
    FINALIZE_ECUCODING_STARTED(966, "finalizeECUCoding started"),
    FINALIZE_ECUCODING_FINISHED(967, "finalizeECUCoding finished"),
    AUTHENTICATE_ECUFOR_CODING_STARTED(968, "authenticateECUforCoding started"),
    AUTHENTICATE_ECUFOR_CODING_FINISHED(969, "authenticateECUforCoding finished"),
    FINALIZE_VEHICLE_FLASH_STARTED(972, "finalizeVehicleFlash started"),
    FINALIZE_VEHICLE_FLASH_FINISHED(973, "finalizeVehicleFlash finished"),
    FINALIZE_VEHICLE_HDDUPDATE_STARTED(974, "finalizeVehicleHDDUPdate started"),
    FINALIZE_VEHICLE_HDDUPDATE_FINISHED(975, "finalizeVehicleHDDUPdate finished"),
    FINALIZE_ECUFLASH_STARTED(976, "finalizeECUFlash started"),
    FINALIZE_ECUFLASH_FINISHED(977, "finalizeECUFlash finished"),
    PREPARE_ECUFOR_FLASH_STARTED(978, "prepareECUforFlash started"),
    PREPARE_ECUFOR_FLASH_FINISHED(979, "prepareECUforFlash finished"),
    AUTHENTICATE_ECUFOR_FLASH_STARTED(980, "authenticateECUforFlash started"),
    AUTHENTICATE_ECUFOR_FLASH_FINISHED(981, "authenticateECUforFlash finished"),
    FINALIZE_ECUFSCBACKUP_STARTED(982, "finalizeECUFSCBackup started"),
    FINALIZE_ECUFSCBACKUP_FINISHED(983, "finalizeECUFSCBackup finished"),
    PREPARE_ECUFSCBACKUP_STARTED(984, "prepareECUFSCBackup started"),
    AUTHENTICATE_ECUFSCBACKUP_STARTED(985, "authenticateECUFSCBackup started"),
    AUTHENTICATE_ECUFSCBACKUP_FINISHED(986, "authenticateECUFSCBackup finished"),
    HDDUPDATE_TA_STARTED(991, "HDDUpdateTA started"),
    HDDUPDATE_TA_STOPPED(992, "HDDUpdateTA stopped"),
    HDDUPDATE_TA_FINISHED(993, "HDDUpdateTA finished"),
    FINALIZE_ECUHDDUPDATE_STARTED(994, "finalizeECUHDDUpdate started"),
    PREPARE_ECUFOR_HDDUPDATE_STARTED(996, "prepareECUforHDDUpdate started"),
    PREPARE_ECUFOR_HDDUPDATE_FINISHED(997, "prepareECUforHDDUpdate finished"),
    AUTHENTICATE_ECUFOR_HDDUPDATE_STARTED(998, "authenticateECUforHDDUpdate started"),
    AUTHENTICATE_ECUFOR_HDDUPDATE_FINISHED(999, "authenticateECUforHDDUpdate finished"),
    FINALIZE_ECUID_BACKUP_RESTORE_DELETE_STARTED(1000, "finalizeECUIdBackupRestoreDelete started"),
    FINALIZE_ECUID_BACKUP_RESTORE_DELETE_FINISHED(1001, "finalizeECUIdBackupRestoreDelete finished"),
    PREPARE_ECUID_BACKUP_RESTORE_DELETE_STARTED(1002, "prepareECUIdBackupRestoreDelete started"),
    PREPARE_ECUID_BACKUP_RESTORE_DELETE_FINISHED(1003, "prepareECUIdBackupRestoreDelete finished"),
    PREPARE_VEHICLE_FOR_FLASH_STARTED(1004, "prepareVehicleForFlash started"),
    PREPARE_VEHICLE_FOR_FLASH_FINISHED(1005, "prepareVehicleForFlash finished"),
    PREPARE_VEHICLE_FOR_HDDUPDATE_STARTED(1006, "prepareVehicleForHDDUpdate started"),
    PREPARE_VEHICLE_FOR_HDDUPDATE_FINISHED(1007, "prepareVehicleForHDDUpdate finished"),
    TAL_EXECUTION_FINISHED(1079, "TAL execution finished"),
    INSTALL_ECUBL_ERROR(1080, "installECUBL error"),
    FINALIZE_ECUBLUPDATE_ERROR(1081, "finalizeECUBLUpdate error"),
    PREPARE_ECUFOR_BLUPDATE_FINISHED_WITH_ERROR(1082, "prepareECUforBLUpdate finished with error"),
    AUTHENTICATE_ECUFOR_BLUPDATE_FINISHED_WITH_ERROR(1083, "authenticateECUforBLUpdate finished with error"),
    PREPARE_ECUFOR_CODING_FINISHED(1084, "prepareECUforCoding finished"),
    PREPARE_ECUFOR_CODING_ERROR(1085, "prepareECUforCoding error"),
    FINALIZE_ECUCODING_ERROR(1086, "finalizeECUCoding error"),
    FINALIZE_ECUFLASH_ERROR(1089, "finalizeECUFlash error"),
    PREPARE_ECUFOR_FLASH_ERROR(1090, "prepareECUforFlash error"),
    AUTHENTICATE_ECU_ERROR_SEED_EMPTY_OR_NOT_AVAILABLE(1091, "ECU Authentication error: seed empty or not available"),
    PREPARE_ECUFSCBACKUP_FINISHED(1093, "prepareECUFSCBackup finished"),
    HDDUPDATE_TA_ERROR_HDDUPDATE_URL_IS_NOT_SET(1100, "HDDUpdateTA error: HDDUpdateURL is not set"),
    HDDUPDATE_TA_ERROR_UNEXPECTED_STATE(1101, "HDDUpdateTA error: unexpected state"),
    PREPARE_ECUFOR_HDDUPDATE_ERROR(1104, "prepareECUforHDDUpdate error"),
    AUTHENTICATE_ECUFOR_HDDUPDATE_ERROR(1105, "authenticateECUforHDDUpdate error"),
    FINALIZE_ECUID_BACKUP_RESTORE_DELETE_ERROR(1106, "finalizeECUIdBackupRestoreDelete error"),
    PREPARE_ECUID_BACKUP_RESTORE_DELETE_ERROR(1107, "prepareECUIdBackupRestoreDelete error"),
    PREPARE_TALEXECUTION_STARTED(1108, "prepareTALExecution started"),
    PREPARE_TALEXECUTION_FINISHED(1109, "prepareTALExecution finished"),
    REQUEST_SWTSTATUS_FINISHED_WITH_ERROR(1190, "requestSWTStatus finished with error"),
    /**
     * getNumArgs finds three separate markers in this name (after FOR, ZBNR and REF), matching %0
     * to %2 in the explicit text; a marker can sit mid-name as well as at the end.
     */
    DEACTIVATED_SWDEPLOY_FOR__AS_AIFCONTENTS_ARE_BROKEN_NOTE_CHECK_MAPPING_FILES_ZBNR__PRG_REF__(1329, "deactivated SWDeploy for %0 as AIFContents are broken (Note: check mapping files: zbnr=%1, prgRef=%2)"),
    ERROR_WHILE_RETRIEVING_FLASH_ERASE_ROUTINES_RETURN_FLASH_ERASE_ROUTINE_INFO_NULL_NULL(1331, "error while retrieving Flash/Erase routines: return FlashEraseRoutineInfo = (null, null)"),
    CREATE_FINGERPRINT_FAILED_WITH_EXCEPTION_USING_DEFAULT_VALUE__(1617, "createFingerprint failed with exception, using default value %0"),
    CANNOT_RETRIEVE_AEP_STATUS_BECAUSE_AN_OLD_JOB_VERSION_IS_USED(1625, "cannot retrieve AEP status because an old job version is used"),
    WRONG_KWP_INFORMATION_IN_MVT(1628, "wrong KWP information in MVT"),
    IGNORE_UNEXPECTED_SVK_ENTRY_FOR_0X__(1629, "ignore unexpected SVK entry for 0x%0"),
    COULD_NOT_PARSE_SVK_ENTRY_FOR_0X__CREATING_EMPTY_ENTRY_FOR__(1630, "could not parse SVK entry for 0x%0. Creating empty entry for %1"),
    EXECUTE_FSCDEPLOY_FAILED(1631, "executeFSCDeploy failed"),
    CHECK_PROGRAMMING_POWER_FAILED_DURING_TAL_EXECUTION(1632, "checkProgrammingPower failed during TAL execution"),
    FINALIZATION_OF_TAL_EXECUTION_FAILED_WITH_EXCEPTION(1633, "Finalization of TAL execution failed with exception"),
    USE_DEFAULT_TIMING_PARAMETERS_AS_AN_EXCEPTION_OCCURED(1639, "use default timing parameters as an exception occured"),
    TESTER_PRESENT_ACTIVATION_FAILED_DUE_TO_EXCEPTION(1640, "tester present activation failed due to exception"),
    FILL_ECU_FAILED_FOR_DIAG_ADDRESS_0X__WITH_EXCEPTION__(1657, "fillECU failed for diag address 0x%0 with exception: %1"),
    GET_ECUCONNECTED_BUSSES_FAILED_FOR_DIAG_ADDRESS__OFFSET_WITH_EXCEPTION__(1658, "getECUConnectedBusses failed for diag address %0 with exception: %1"),
    ERROR_IN_MAPPING_SVK_IN_MVT_TO_SVT_CHOOSE_DEFAULT_VALUE__(1668, "error in mapping svk in MVT to SVT; choose default value: %0"),
    /**
     * Five markers in the name (after ID, JOB, SERVICE, DESCRIPTION and LINK) give getNumArgs 5,
     * the same count as %0 to %4 in the text.
     */
    MCD_EVENT_ID__JOB__SERVICE__DESCRIPTION__LINK__(1685, "MCDDiagService<id=%0, job=%1, service=%2, description=%3, link=%4>"),
    REQUEST_SWTSTATUS_FOR_ECU_FAILED_FOR(1671, "requestSWTStatusForECU failed for"),
    /**
     * As with the first constant, the text is only the argument itself; the trailing marker in the
     * name gives getNumArgs 1.
     */
    PDX_IMPORT_PROGRESS__(1677, "%0"),
    BASE_VARIANT_IDENTIFICATION_FAILED_FOR_DIAG_ADDRESS(1678, "base variant identification failed for diag address"),
    BASE_VARIANT_IDENTIFICATION_FAILED(1679, "base variant identification failed"),
    NO_APPLICATION_DATA_LIST_AVAILABLE_FOR__(1680, "no application data list available for %0"),
    REQUEST_ECUVARIANT_NAME_FAILED_WITH_EXCEPTION_FOR(1687, "requestECUVariantName failed with exception for"),
    COULD_NOT_EXTRACT_ECU_VARIANT_FOR__(1688, "could not extract ecu variant for %0"),
    DEACTIVATED_TALLINE_SINCE_AN_ERROR_OCCURED_IN_MVB_MAPPING(1714, "deactivated talline since an error occured in MVB mapping"),
    MAPPING_OF__TO_HWREF_FAILED_FOR_ECU__WITH_ADDRESS_0X__CHECK_MAPPING_IN__(1720, "mapping of %0 to HWRef failed for ECU %1 with address 0x%2; check mapping in '%3'"),
    MAPPING_OF__TO_HWREF_FAILED_FOR_ECU__WITH_ADDRESS_0X__(1721, "mapping of %0 to HWRef failed for ECU %1 with address 0x%2"),
    MAPPING_TO_PROGRAM_REFERENCE_FAILED_FOR_ECU__WITH_ADDRESS_0X__CHECK_MAPPING_IN__(1722, "mapping to program reference failed for ECU %0 with address 0x%1; check mapping in '%2'"),
    MAPPING_TO_ZB_NUMBER_FAILED_FOR_ECU__WITH_ADDRESS_0X__CHECK_MAPPING_IN__(1723, "mapping to ZB number failed for ECU %0 with address 0x%1; check mapping in '%2'"),
    MAPPING_TO_DATA_REFERENCE_FAILED_FOR_ECU__WITH_ADDRESS_0X__CHECK_MAPPING_IN__(1724, "mapping to data reference failed for ECU %0 with address 0x%1; check mapping in '%2'"),
    CANNOT_RETRIEVE_ECU_PROGRAMMING_STATE_SO_PROCEED_DEFAULT_FLOW(1726, "cannot retrieve ecu programming state; so proceed default flow"),
    TAL_LINES__FOR_ECU__WERE_SET_TO_NOTEXECUTABLE_BECAUSE_A_NECESSARY_BL_UPDATE_IS_NOTEXECUTABLE(1727, "TAL-Lines %0 for ECU %1 were set to NOTEXECUTABLE because a necessary BL-Update is NOTEXECUTABLE"),
    CANNOT_RETAIN_FE_TRA_FLA_MODE_BECAUSE_AN_OLD_JOB_VERSION_IS_USED(1733, "cannot retain FeTraFla mode because an old job version is used"),
    KISWB_SIGNATURE_IS_INVALID(1737, "KISWB signature is invalid"),
    COULD_NOT_CLOSE_ZIP_FILE__(1738, "could not close ZIP file %0"),
    COULD_NOT_COPY_FILE_TO_FOLDER_TEMP_ROLLBACKINFO(1739, "could not copy file to folder temp/rollbackinfo"),
    CANNOT_RETRIEVE_FLASH_DEPENDENCIES_BECAUSE_AN_OLD_JOB_VERSION_IS_USED(1745, "cannot retrieve flash dependencies because an old job version is used"),
    CANNOT_RETAIN_REPORT_FLASHPREREQS_BECAUSE_AN_OLD_JOB_VERSION_IS_USED(1754, "cannot retain REPORT_FLASHPREREQS because an old job version is used"),
    POSSIBLE_TIMING_VIOLATION_DETECTED_DURING_EXECUTION_OF_SERVICE__(1759, "possible timing violation detected during execution of service %0"),
    CANNOT_EXECUTE_JOB__CHECK_IF_AN_OLD_JOB_LIBRARY_IS_USED(1765, "Cannot execute job %0. Check if an old job library is used."),
    SKIP_EMPTY_DATA_FIELD_FOR_DATA_IDENTIFIER_0X__IN__(1767, "skip empty data field for data identifier 0x%0 in %1"),
    PARAM__NOT_IN_RESPONSE_POLLING_TIMEOUT_REACHED(1769, "Param %0 not in response. Polling timeout reached"),
    FINALIZE_ECUFSCDEPLOY_STARTED(1774, "finalizeECUFSCDeploy started"),
    FINALIZE_ECUFSCDEPLOY_FINISHED(1775, "finalizeECUFSCDeploy finished"),
    FINALIZE_ECUFSCDEPLOY_ERROR(1776, "finalizeECUFSCDeploy error"),
    PREPARE_ECUFOR_FSCDEPLOY_STARTED(1777, "prepareECUforFSCDeploy started"),
    PREPARE_ECUFOR_FSCDEPLOY_FINISHED(1778, "prepareECUforFSCDeploy finished"),
    PREPARE_ECUFOR_FSCDEPLOY_ERROR(1779, "prepareECUforFSCDeploy error"),
    AUTHENTICATE_ECUFSCDEPLOY_FINISHED(1780, "authenticateECUFSCDeploy finished"),
    AUTHENTICATE_ECUFSCDEPLOY_ERROR(1781, "authenticateECUFSCDeploy error"),
    AUTHENTICATE_ECUFSCDEPLOY_STARTED(1782, "authenticateECUFSCDeploy started"),
    AUTHENTICATE_ECUFOR_FLASH_ERROR(1804, "authenticateECUforFlash error"),
    TRANSACTION__NOT_ALLOWED_FOR_ECU__WITH_ADDRESS_0X__(1812, "transaction %0 not allowed for ECU %1 with address 0x%2"),
    COULD_NOT_PERFORM_IDBACKUP(1830, "Could not perform IDBackup"),
    COULD_NOT_PERFORM_IDRESTORE(1831, "Could not perform IDRestore"),
    COULD_NOT_READ_COM_PARAM__MAYBE_THE_TEMPLATE_IS_TOO_OLD(1834, "Could not read ComParam '%0'. Maybe the template is too old."),
    NO_LOGICAL_LINK_FOUND_IN_ODX_PROJECT_FOR_NAME__(1850, "no logical link found in ODX project for name %0"),
    FINALIZE_VEHICLE_CODING_STARTED(1891, "finalizeVehicleCoding started"),
    FINALIZE_VEHICLE_CODING_FINISHED(1892, "finalizeVehicleCoding finished"),
    PREPARE_VEHICLE_FOR_CODING_STARTED(1893, "prepareVehicleForCoding started"),
    PREPARE_VEHICLE_FOR_CODING_FINISHED(1894, "prepareVehicleForCoding finished"),
    TA_STARTED(1903, "TA started"),
    TA_FINISHED(1904, "TA finished"),
    /**
     * The four markers in this name (after PROGRESS, ECU, AND and SGBMID) give getNumArgs 4, one
     * for each of %0 to %3 in the text.
     */
    TRANSACTION_PROGRESS__PERCENT_OF_ECU__AND__PERCENT_OF_SGBMID__(1915, "%0% progress on %1 [%2% of %3]"),
    /**
     * This and the following four constants pass only an id, so their text is derived from the
     * name; here createMessage yields "prepare vehicle for gateway table deploy started", with no
     * argument marker since the name has no double underscore.
     */
    PREPARE_VEHICLE_FOR_GATEWAY_TABLE_DEPLOY_STARTED(1916),
    PREPARE_VEHICLE_FOR_GATEWAY_TABLE_DEPLOY_FINISHED(1917),
    FAILED_PREPARE_VEHICLE_FOR_GATEWAY_TABLE_DEPLOY(1918),
    FINALIZE_VEHICLE_GATEWAY_TABLE_DEPLOY_STARTED(1919),
    FINALIZE_VEHICLE_GATEWAY_TABLE_DEPLOY_FINISHED(1920),
    ECUS_ARE_NOT_ACCESSIBLE__(1926, "The following ECUs are not accessible: %0"),
    INSTALLED_KIS__IS_OLDER_THAN_REQUIRED__(1945, "Installed KIS %0 is older than minimum required %1 ."),
    MSM_DOES_NOT_SUPPORT_FUNCTION(1951, "The MSM does not support this function: %0"),
    MSM_OK(1953, "MSM processing was OK."),
    MSM_ERROR_FROM_MSM(1954, "MSM reports error, result 1: '%0',  result 2: '%1'"),
    MSM_ERROR_FROM_FS_CSM(1955, "FsCSM reports error, result 1: '%0',  result 2: '%1'"),
    FS_CSM_OK(1956, "FsCSM processing was OK."),
    FS_CSM_FROM_SVT_MISSING__(1957, "The following FsCSM contained in the SVT did not answer at all and is therefore left out of processing: %0"),
    MSM_NO_TSL(1958, "MSM does not have a TSL."),
    MSM_TSL_INVALID(1959, "MSM has an invalid TSL."),
    NO_FSCSMS_TO_TREAT(1960, "There are no FsCSMs present."),
    GENERATING_HW_TA_FOR_ECU_ON_BESTELLLISTE__(1974, "Will generate HW transactions, because ECU is contained in the Bestelliste of the Sollverbauung: %0"),
    PERFORM_ECU_FLASH_STARTED_WITH_PROTOCOL__(1984, "performEcuFlash started with protocol %0"),
    PERFORM_ECU_FLASH_FINISHED_WITH_PROTOCOL__(2271, "performEcuFlash finished with protocol %0"),
    PERFORM_ECU_FLASH_WITH_SIGNATURE_STARTED_WITH_PROTOCOL__(2272, "performEcuFlashUDSWithSignature started with protocol %0"),
    PERFORM_ECU_FLASH_WITH_SIGNATURE_FINISHED_WITH_PROTOCOL__(2273, "performEcuFlashUDSWithSignature finished with protocol %0"),
    PERFORM_ECU_BLUPDATE_STARTED_WITH_PROTOCOL__(1985, "performECUBLUpdate started with protocol %0"),
    PERFORM_ECU_BLUPDATE_FINISHED_WITH_PROTOCOL__(2274, "performECUBLUpdate finished with protocol %0"),
    PERFORM_ECU_BLUPDATE_WITH_SIGNATURE_STARTED_WITH_PROTOCOL__(2275, "performECUBLUpdateWithSignature started with protocol %0"),
    PERFORM_ECU_BLUPDATE_WITH_SIGNATURE_FINISHED_WITH_PROTOCOL__(2276, "performECUBLUpdateWithSignature finished with protocol %0"),
    HTTP_PORT_NOT_ALLOWED(1986, "The http server-port %0 is not allowed. Default port %1 is set. For further information see LH http-Update."),
    COULD_NOT_COPY_FILE_TO_FOLDER_TEMP_IMPORTEDCONTAINERS(1996, "could not copy file to folder temp/importedContainers"),
    GENERATED_ALL_PROGRAMMING_ACTIONS_PROG_DEP_CHECKED(1998, "All possible transactions have been created for ECU %0_%1, because ProgDepChecked value was not ok (!= 1) and no transactions could be calculated based on SVT comparison."),
    COULD_NOT_CREATE_FILE__TO_FOLDER__(2019, "could not create file %0 to folder %1."),
    JOB_PARAM_NOT_FOUND__MAYBE_THE_TEMPLATE_IS_TOO_OLD(2025, "Job parameter %0 does not exist. Maybe the template is too old."),
    BOOTLOADER_TAL_LINE_HAS_BEEN_SET_NOT_EXECUTABLE_BECAUSE_BEGU_MAP_FOR_ECU_AVAILABLE_BUT_ECU_NOT_IN_SVT__(2030, "Bootloader flash TALLine has been set to NotExecutable for ECU %0 because the bootloader map (blumap file) does exist for this ECU, but the ECU is not contained in SVT_ist."),
    BOOTLOADER_TAL_LINE_HAS_BEEN_SET_NOT_EXECUTABLE_BECAUSE_BEGU_MAP_FOR_ECU_AVAILABLE_BUT_NO_BOOTLOADER_IN_SVT__(2031, "Bootloader flash TALLine has been set to NotExecutable for ECU %0 because the bootloader map (blumap file) does exist for this ECU, but no bootloader is contained in SVT_ist."),
    AUTHENTICATION_FAILED_FOR_MASTER_BTLD_RETRY_AUTHENTICATION_FOR_SLAVE_BTLD(2053, "Authentication failed with error INVALID_KEY for bootloader id %0. Authentication will be repeated with second bootloader id %1."),
    AUTHENTICATION_FAILED_FOR_SLAVE_BTLD(2054, "Authentication failed with error INVALID_KEY for slave bootloader id %0."),
    CANNOT_CHECK_PROGRAMMING_PRECONDITIONS_BECAUSE_AN_OLD_JOB_VERSION_IS_USED(2057, "cannot check programming preconditions because an old job version is used"),
    IDR_TRANSACTION_NOT_SUPPORTED_BY_ECU(2109, "Transaction %0 is not allowed for %1 because ECU does not support IDR-Transactions"),
    NO_ECU_WITH_PIA_MASTER_FUNCTIONALITY_FOUND(2110, "No ECU with PIA master functionality found in SVTist. No IDR transactions will be generated for PIA client ECUs."),
    AUTHENTICATE_ECUFOR_SFA_STARTED(2144, "authenticateECUforSfa startet."),
    AUTHENTICATE_ECUFOR_SFA_FINISHED(2128, "authenticateECUforSfa finished"),
    AUTHENTICATION_FAILED_FOR_SFA(2129, "Authentication failed for Sfa"),
    AUTHENTICATE_ECUFOR_SFA_FINISHED_WITH_ERROR(2130, "preECUforSfa finished with error"),
    FINALIZE_ECUFOR_SFA_DELETION_STARTED(2131, "finalizeECUforSfaDeletion started"),
    FINALIZE_ECUFOR_SFA_DELETION_FINISHED(2132, "finalizeECUforSfaDeletion finished"),
    FINALIZE_ECUFOR_SFA_DELETION_FINISHED_WITH_ERROR(2133, "finalizeECUforSfaWrite finished with error"),
    FINALIZE_ECUFOR_SFA_WRITE_STARTED(2134, "finalizeECUforSfaWrite started"),
    FINALIZE_ECUFOR_SFA_WRITE_FINISHED(2135, "finalizeECUforSfaWrite finished"),
    FINALIZE_ECUFOR_SFA_WRITE_FINISHED_WITH_ERROR(2136, "finalizeECUforSfaVerification finished with error"),
    FINALIZE_ECUFOR_SFA_VERIFICATION_STARTED(2137, "finalizeECUforSfaVerification started"),
    FINALIZE_ECUFOR_SFA_VERIFICATION_FINISHED(2138, "finalizeECUforSfaVerification finished"),
    FINALIZE_ECUFOR_SFA_VERIFICATION_FINISHED_WITH_ERROR(2139, "finalizeECUforSfaVerification finished with error"),
    PREPARE_ECUFOR_SFA_STARTED(2140, "prepareECUforSfa startet."),
    PREPARE_ECUFOR_SFA_FINISHED(2141, "prepareECUforSfa finished"),
    PREPARE_FAILED_FOR_SFA(2142, "Preparation failed for Sfa"),
    PREPARE_ECUFOR_SFA_FINISHED_WITH_ERROR(2143, "prepareECUforSfa finished with error"),
    FINALIZE_ECUFOR_SFA_STARTED(2156, "prepareECUforSfa startet."),
    FINALIZE_ECUFOR_SFA_FINISHED(2157, "prepareECUforSfa finished"),
    FINALIZE_FAILED_FOR_SFA(2158, "Preparation failed for Sfa"),
    FINALIZE_ECUFOR_SFA_FINISHED_WITH_ERROR(2159, "prepareECUforSfa finished with error"),
    PROGRAMMING_COUNTER_VALUE_IS_UNKNOWN(2260, "Programming Counter value is unknown"),
    PREPARE_ECU_FOR_MIRROR_FLASH_STARTED(2261, "prepareECUforMirrorFlash started"),
    PREPARE_ECU_FOR_MIRROR_FLASH_FINISHED(2262, "prepareECUforMirrorFlash finished"),
    PREPARE_ECU_FOR_MIRROR_FLASH_FINISHED_WITH_ERROR(2263, "prepareECUforMirrorFlash finished with error"),
    PERFORM_ECU_MIRROR_FLASH_STARTED(2264, "performECUMirrorFlash started"),
    PERFORM_ECU_MIRROR_FLASH_FINISHED(2265, "performECUMirrorFlash finished"),
    PERFORM_ECU_MIRROR_FLASH_FINISHED_WITH_ERROR(2266, "performECUMirrorFlash finished with error"),
    FINALIZE_ECU_MIRROR_FLASH_STARTED(2267, "finalizeECUMirrorFlash started"),
    FINALIZE_ECU_MIRROR_FLASH_FINISHED(2268, "finalizeECUMirrorFlash finished"),
    FINALIZE_ECU_MIRROR_FLASH_FINISHED_WITH_ERROR(2269, "finalizeECUMirrorFlash finished with error"),
    ERROR_WHILE_CHECKING_IF_ECU_SUPPORTS_DELETE_SWE__(2270, "Error while checking if ECU supports delete SWE: %0"),
    /**
     * Fallback that valueOf(int) returns for any id not listed; its message is null, so getMessage
     * returns null for it, and its name has only single underscores, so getNumArgs returns 0.
     */
    UNKNOWN_PSDZ_CODE(-1, null);

    /**
     * Marker searched for in constant names by both createMessage and getNumArgs; two underscores
     * in a row stand for one argument slot, while a single underscore only separates words.
     */
    private static final String ARG_PLACEHOLDER = "__";
    /**
     * Numeric code reported by getId and the key that valueOf(int) compares against; -1 for
     * UNKNOWN_PSDZ_CODE.
     */
    private final int mId;
    /**
     * Message template with its %n markers still in place; either given explicitly or derived from
     * the name, and null for UNKNOWN_PSDZ_CODE.
     */
    private final String mMessage;

    /**
     * Used when no text is given. name() already works in this body because the Enum superclass
     * constructor stores the name before the body runs, so the message is derived once per
     * constant during class initialisation.
     */
    PSdZEventCodes(int pId) {
        this.mId = pId;
        this.mMessage = createMessage(name());
    }

    /**
     * Stores the given text as is; nothing here compares its %n markers with the markers in the
     * name, and a null text, as for UNKNOWN_PSDZ_CODE, is accepted.
     */
    PSdZEventCodes(int pId, String pMessage) {
        this.mId = pId;
        this.mMessage = pMessage;
    }

    @Override // com.torvatec.psdz.common.base.codes.PSdZEventCode
    public int getId() {
        return this.mId;
    }

    @Override // com.torvatec.psdz.common.base.codes.PSdZEventCode
    public String getMessage() {
        return this.mMessage;
    }

    // Derives a lower-case message from the constant name; each "__" becomes a numbered %n argument.
    static String createMessage(String pName) {
        StringBuilder result = new StringBuilder();
        // Markers are numbered in order of appearance from zero, so the first one found becomes %0
        // and the second %1.
        int numArgs = 0;
        // Start of the part of the name not yet copied into the result.
        int from = 0;
        int placeHolderPos;
        // Each pass copies the text before the next marker and then the numbered placeholder.
        // Searching from "from" makes each search resume after the previous marker, so markers
        // never overlap. A null name makes indexOf throw NullPointerException.
        while ((placeHolderPos = pName.indexOf(ARG_PLACEHOLDER, from)) != -1) {
            // The spaces around %n keep it apart from neighbouring words once underscores turn
            // into spaces; for "COULD_NOT_CLOSE_ZIP_FILE__" this appends "COULD_NOT_CLOSE_ZIP_FILE
            // %0 ".
            result.append(pName.substring(from, placeHolderPos)).append(" %").append(numArgs).append(" ");
            // Skips both marker characters. With three underscores in a row, the first two form
            // the marker and the third stays in the copied text, later becoming an extra space
            // inside the message.
            from = placeHolderPos + ARG_PLACEHOLDER.length();
            numArgs++;
        }
        // Copies whatever follows the last marker; when the name ends in a marker, from equals the
        // length and nothing is added, as in the zip-file example.
        if (from < pName.length()) {
            result.append(pName.substring(from));
        }
        // Underscores become spaces, then everything is lower-cased, so "0X" in a name becomes
        // "0x" while "%0" is unchanged. trim then drops the space left after a trailing marker:
        // the example turns into "could not close zip file %0". Only the ends are trimmed, so runs
        // of spaces inside the text stay.
        return result.toString().replace('_', ' ').toLowerCase().trim();
    }

    /**
     * Sits next to the enum's built-in valueOf(String). It scans every constant in declaration
     * order and returns the first whose id equals pId, so the earlier constant would win if two
     * ever shared an id. values() returns a new array on each call, so every lookup copies and
     * walks the whole list. valueOf(1738) gives COULD_NOT_CLOSE_ZIP_FILE__; an id with no match,
     * such as 0, gives UNKNOWN_PSDZ_CODE, and so does -1, its own id.
     */
    public static PSdZEventCodes valueOf(int pId) {
        for (PSdZEventCodes value : values()) {
            if (value.getId() == pId) {
                return value;
            }
        }
        return UNKNOWN_PSDZ_CODE;
    }

    /**
     * Counts markers in the constant's name, not in its message, so for an explicit text whose
     * name has no double underscore the result is 0 whatever markers the text holds. Example:
     * MAPPING_OF__TO_HWREF_FAILED_FOR_ECU__WITH_ADDRESS_0X__ has markers after OF, ECU and 0X,
     * giving 3.
     */
    public int getNumArgs() {
        int numArgs = 0;
        int pos = 0;
        // Same non-overlapping scan as createMessage: each hit moves pos past the marker before
        // searching again, and the loop ends only through the return once indexOf finds no further
        // marker.
        while (true) {
            pos = name().indexOf(ARG_PLACEHOLDER, pos);
            if (pos == -1) {
                return numArgs;
            }
            // The literal has the same two-character length as ARG_PLACEHOLDER, so this step
            // matches the skip in createMessage and both methods count markers the same way.
            pos += "__".length();
            numArgs++;
        }
    }
}
