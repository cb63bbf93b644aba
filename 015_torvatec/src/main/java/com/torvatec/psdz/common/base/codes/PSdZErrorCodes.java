/*
 * Defines a fixed catalogue of numbered error codes, each pairing an integer id with a message
 * template. In each template, %0, %1 and so on mark where arguments go. Most constants are given
 * their template as a literal. The few built from an id alone get theirs from the constant's own
 * name through createMessage, where each double underscore becomes the next numbered token and the
 * rest is turned into lower-case words. getNumArgs counts the same double-underscore markers in
 * the name, and valueOf(int) maps a raw id back to its constant, falling back to
 * UNKNOWN_PSDZ_CODE. Both fields are final and set only in the constructors, so every constant
 * keeps the id and text it was built with.
 */
package com.torvatec.psdz.common.base.codes;

/**
 * Constants are matched by their id, not by their position. The declaration order is not sorted by
 * id in several places: FILE__FOR_SGBMID__NOT_FOUND with id 2291 sits between 839 and 841, 1947
 * comes before 1946, and 2252 follows 2229. So ordinal() cannot stand in for getId(). The Javadoc
 * above each constant repeats its id. UNKNOWN_PSDZ_CODE and MCD_ERROR are given null as their
 * message, so getMessage returns null for them and callers that print messages have to allow for
 * that.
 */
public enum PSdZErrorCodes implements PSdZErrorCode {
	/** -1*/
	UNKNOWN_PSDZ_CODE(-1, null),
			
	/** 6*/
	NCD_OBJECT_IS_INVALID(6, "NCD object is invalid"),

	/** 7*/
	INVALID_CHECKSUM_IN_MOTOROLA_S_FORMAT(7, "Invalid checksum in Motorola S format."),

	/** 8*/
	INVALID_CHARACTER_PAIR_COUNT_IN_MOTOROLA_S_FORMAT(8, "Invalid character pair count in Motorola S format"),

	/** 9*/
	INVALID_LINE_COUNT_IN_S5_RECORD_IN_MOTOROLA_FORMAT(9, "Invalid line count in S5 record in Motorola format"),

	/** 10*/
	INVALID_MOTOROLA_S_RECORD_TYPE(10, "Invalid Motorola S record type."),

	/** 12*/
	ATTEMPT_TO_WRITE_TO_INVALID_ADDRESS_IN_NCDENTRY(12, "Attempt to write to invalid address in NCDEntry"),

	/** 13*/
	ATTEMPT_TO_READ_FROM_INVALID_ADDRESS_IN_NCDENTRY(13, "Attempt to read from invalid address in NCDEntry"),

	/** 14*/
	UNKNOWN_MEMORY_LAYOUT(14, "Unknown memory layout"),

	/** 15*/
	EMPTY_START_NODE_IN_STORAGE_INFO(15, "Empty START node in StorageInfo"),

	/** 16*/
	EMPTY_END_NODE_IN_STORAGE_INFO(16, "Empty END node in StorageInfo"),

	/** 17*/
	EMPTY_SIZE_NODE_IN_STORAGE_INFO(17, "Empty SIZE node in StorageInfo"),

	/** 18*/
	EMPTY_MASK_NODE_IN_STORAGE_INFO(18, "Empty MASK node in StorageInfo"),

	/** 21*/
	INVALID_OFFSET_IN_MEMORY_AREA__(21, "Invalid offset in memory area: %0"),

	/** 26*/
	__IS_NOT_A_VALUE_THAT_CAN_BE_INTERPRETED_AS_MASK(26, "%0 is not a value that can be interpreted as mask."),

	/** 27*/
	INVALID_BIT_MASK__(27, "Invalid bit mask: %0"),

	/** 31*/
	NO_DIAGNOSTIC_OFFSET_WAS_SET(31, "no diagnostic offset was set"),

	/** 33*/
	OFFSET__IS_OUT_OF_RANGE(33, "offset %0 is out of range"),

	/** 42*/
	TOO_MANY_DIAG_ADDRESSES(42, "too many DiagAddresses"),

	/** 43*/
	__IS_NOT_A_VALID_DIAG_ADDRESS(43, "%0 is not a valid DiagAddress"),

	/** 44*/
	TOO_MANY_BUS_TYPES(44, "too many BusTypes"),

	/** 45*/
	__IS_NOT_A_VALID_BUS_NAME(45, "%0 is not a valid BusName"),

	/** 49*/
	BLOCKSIZE_MUST_BE_POSITIVE(49, "blocksize must be positive"),

	/** 50*/
	START_ADDRESS_MUST_NOT_BE_NEGATIVE(50, "startAddress must not be negative"),

	/** 51*/
	NO_OF_SEGMENTS_MUST_BE_POSITIVE(51, "noOfSegments must be positive"),

	/** 54*/
	NO_VALID_FA(54, "no valid FA"),

	/** 61*/
	BAUREIHENVERBUND__IS_INVALID(61, "Baureihenverbund %0 is invalid"),

	/** 63*/
	INVALID_KIND__(63, "invalid kind %0"),

	/** 65*/
	CATEGORY_ID__OUT_OF_RANGE(65, "categoryId %0 out of range"),

	/** 66*/
	CRITERIA_VALUE__OUT_OF_RANGE(66, "CriteriaValue %0 out of range"),

	/** 68*/
	NO_VALID_FP(68, "no valid FP"),

	/** 72*/
	NOT_ALL_ELEMENTS_OF_THE_FA_WERE_FOUND_IN_THE_FA2FP__(72, "Not all elements of the FA were found in the FA2FP: %0"),

	/** 73*/
	ENTWICKLUNGSBAUREIHE__IS_INVALID(73, "Entwicklungsbaureihe %0 is invalid"),

	/** 75*/
	INVALID_VIN__(75, "invalid VIN %0"),

	/** 77*/
	VIN__NOT_VALID(77, "VIN %0 not valid"),

	/** 82*/
	LENGTH_OF_CHARACTER_ARRAY_IS_INCORRECT(82, "Length of character array is incorrect"),

	/** 84*/
	BF_SNR_REPRESENTATION_HAS_INCORRECT_LENGTH(84, "BfSNR representation has incorrect length"),

	/** 85*/
	NO_CORRESPONDING_ENTRY_FOUND_IN_MAPPING(85, "No corresponding entry found in mapping."),

	/** 86*/
	__IS_NOT_A_VALID_HWREF_HWREF_MUST_BE_7_CHARACTERS_LONG(86, "'%0' is not a valid HWRef! HWRef must be 7 characters long"),

	/** 87*/
	HWLIEFERANT_MUST_BE_3_CHARACTERS_LONG(87, "HWLieferant must be 3 characters long"),

	/** 88*/
	VERSION_MUST_BE_4_CHARACTERS_LONG(88, "Version must be 4 characters long"),

	/** 91*/
	NOT_EXACTLY_ONE_BOOTLOADER__BOOTLOADERS_FOUND(91, "Not exactly one bootloader (%0 bootloaders found)"),

	/** 92*/
	COULD_NOT_ACCESS_FILE(92, "Could not access file"),

	/** 94*/
	NOT_EXACTLY_ONE_HWEL_ITEM_IN_SVK(94, "Not exactly one HWEL item in SVK."),

	/** 95*/
	COULD_NOT_ACCESS_BTLD_MAPPING_FILE(95, "Could not access BTLD mapping file"),

	/** 97*/
	ECU_MUST_HAVE_DETAIL_INFO_IN_ORDER_TO_BE_MAPPED(97, "ECU must have detail info in order to be mapped."),

	/** 100*/
	NO_VALID_SWFL(100, "No valid SWFL."),

	/** 104*/
	NO_MAPPING_POSSIBLE_WITH_THIS_DATA_ZBNR__PROG_REF__(104, "No mapping possible with this data (ZBNR='%0', ProgRef='%1')"),

	/** 105*/
	LENGTH_OF_P_PPP_MUST_BE_3(105, "Length of pPPP must be 3"),

	/** 106*/
	LENGTH_OF_P_ZZZ_MUST_BE_3(106, "Length of pZZZ must be 3"),

	/** 108*/
	NO_VALID_SVT(108, "no valid SVT"),

	/** 113*/
	ABSTRACT_METHOD_CALL(113, "Abstract method call."),

	/** 121*/
	NO_VALID_SGBMID(121, "no valid SGBMID"),

	/** 123*/
	SGBM_ID_BYTE_STREAM_TO_SHORT(123, "SGBM-ID byte stream to short"),

	/** 125*/
	SGBM_ID__TOO_SMALL(125, "SGBM-ID %0 too small"),

	/** 126*/
	SGBM_ID__HAS_WRONG_SIZE(126, "SGBM-ID %0 has wrong size"),

	/** 130*/
	INVALID_ID__MUST_BE_BETWEEN_0_AND_0X_FFFFFFFF(130, "Invalid ID: %0, must be between 0 and 0xFFFFFFFF"),

	/** 131*/
	INVALID_MAIN_VERSION__MUST_BE_BETWEEN_0_AND_255(131, "Invalid Main Version: %0, must be between 0 and 255"),

	/** 132*/
	INVALID_SUB_VERSION__MUST_BE_BETWEEN_0_AND_255(132, "Invalid Sub Version: %0, must be between 0 and 255"),

	/** 133*/
	INVALID_PATCH_VERSION__MUST_BE_BETWEEN_0_AND_255(133, "Invalid Patch Version: %0, must be between 0 and 255"),

	/** 137*/
	FA_STRING_TO_SHORT(137, "FA string to short"),

	/** 140*/
	TYPE__IS_INVALID(140, "Type %0 is invalid"),

	/** 141*/
	ZEITKRITERIUM__IS_INVALID(141, "Zeitkriterium %0 is invalid"),

	/** 142*/
	LACKCODE__IS_INVALID(142, "Lackcode %0 is invalid"),

	/** 143*/
	POLSTERCODE__IS_INVALID(143, "Polstercode %0 is invalid"),

	/** 147*/
	__IS_NOT_A_VALID_E_WORD(147, "%0 is not a valid E-Word"),

	/** 148*/
	__IS_NOT_A_VALID_HO_WORD(148, "%0 is not a valid HO-Word"),

	/** 149*/
	__IS_NOT_A_VALID_SALAPA(149, "%0 is not a valid SALAPA"),

	/** 152*/
	STANDARD_FA_MUST_BE_VALID(152, "StandardFA must be valid"),

	/** 155*/
	FP_TOO_SMALL(155, "FP too small"),

	/** 156*/
	INVALID_CRITERIA__(156, "invalid criteria %0"),

	/** 160*/
	VERSION__IS_OUT_OF_RANGE(160, "version %0 is out of range"),

	/** 162*/
	TO_MANY_DIAG_ADDRESSES(162, "to many DiagAddresses"),

	/** 163*/
	__IS_NOT_A_VALID_ECU(163, "%0 is not a valid ECU"),

	/** 164*/
	TO_MANY_ECU_S(164, "to many ECU's"),

	/** 165*/
	DUPLICATE_ECU_ENTRY_FOR_DIAG_ADDRESS__(165, "duplicate ECU entry for diag address %0"),

	/** 168*/
	SVK_TOO_SMALL_FOR_OFFSET_AND_LENGTH(168, "SVK too small for offset and length"),

	/** 169*/
	SVK_TOO_SMALL(169, "SVK too small"),

	/** 170*/
	SVK_TOO_SMALL_FOR__SGBMIDS(170, "SVK too small for %0 SGBMIDs"),

	/** 172*/
	__IS_NOT_A_VALID_SGBM_ID(172, "%0 is not a valid SGBM-ID"),

	/** 175*/
	SVT_TOO_SMALL(175, "SVT too small"),

	/** 176*/
	ECU__OFFSET_TOO_LARGE__(176, "ECU %0 offset too large: %1"),

	/** 177*/
	INVALID_DATE(177, "invalid date"),

	/** 181*/
	HOSIGNATURE_SIZE__INVALID(181, "HOSignature size %0 invalid"),

	/** 198*/
	ECU_IS_NEITHER_IN_INST_NOR_SOLL(198, "ECU is neither in inst nor soll"),

	/** 212*/
	INVALID_XML_REPRESENTATION_OF_SWTAPPLICATION_OBJECT(212, "invalid XML representation of SWTApplication object"),

	/** 220*/
	__IS_NOT_A_BLFLASH_TA(220, "%0 is not a BLFlashTA"),

	/** 223*/
	SGBMID__IS_NOT_A_BOOTLOADER_OR_UPDATER(223, "SGBMID %0 is not a Bootloader or Updater"),

	/** 224*/
	__IS_NOT_A_CDDEPLOY_TA(224, "%0 is not a CDDeployTA"),

	/** 227*/
	SGBMID__IS_NOT_A_CAFD(227, "SGBMID %0 is not a CAFD"),

	/** 228*/
	__IS_NOT_AN_FSCBACKUP_TA(228, "%0 is not an FSCBackupTA"),

	/** 229*/
	__IS_NOT_AN_FSCDEPLOY_TA(229, "%0 is not an FSCDeployTA"),

	/** 230*/
	__IS_NOT_A_HDDUPDATE_TA(230, "%0 is not a HDDUpdateTA"),

	/** 231*/
	__IS_NOT_A_HWDEINSTALL_TA(231, "%0 is not a HWDeinstallTA"),

	/** 233*/
	SGBMID__IS_NOT_A_HWAP_OR_HWEL(233, "SGBMID %0 is not a HWAP or HWEL"),

	/** 234*/
	__IS_NOT_A_HWINSTALL_TA(234, "%0 is not a HWInstallTA"),

	/** 237*/
	__IS_NOT_A_IBADEPLOY_TA(237, "%0 is not a IBADeployTA"),

	/** 238*/
	__IS_NEITHER_AN_IDBACKUP_TA_NOR_AN_IDBACKUP_LIGHT_TA(238, "%0 is neither an IDBackupTA nor an IDBackupLightTA"),

	/** 241*/
	__IS_NEITHER_AN_IDRESTORE_TA_NOR_AN_IDRESTORE_LIGHT_TA(241, "%0 is neither an IDRestoreTA nor an IDRestoreLightTA"),

	/** 243*/
	__IS_NOT_A_SWDEPLOY_TA(243, "%0 is not a SWDeployTA"),

	/** 245*/
	SGBMID__IS_NOT_A_SOFTWARE(245, "SGBMID %0 is not a Software"),

	/** 246*/
	START_ADDRESS_MUST_BE_0(246, "start address must be >= 0"),

	/** 247*/
	START_ADDRESS_MUST_BE_END_ADDRESS(247, "start address must be < end address"),

	/** 253*/
	ERROR_CREATING_TACATEGORY(253, "Error creating TACategory"),

	/** 269*/
	TALLINE_WITH_ID__IS_ALRADY_IN_THE_A_TAL(269, "TALLine with ID %0 is alrady in the a TAL"),

	/** 270*/
	UNKNOWN_EXECUTION_STATUS__(270, "unknown ExecutionStatus %0"),

	/** 275*/
	PROJECT_NAME_IS_EMPTY(275, "Project name is empty"),

	/** 280*/
	UNKNOWN_VIN_SYNC_STATUS__(280, "unknown VIN sync status %0"),

	/** 282*/
	COULD_NOT_FIND_ORDER_XML_TRANSFORMATION__IN_CLASS_PATH(282, "could not find order xml transformation %0 in class path"),

	/** 286*/
	ERROR_IN_CASTING_SAXTRANSFORMER_FACTORY(286, "error in casting SAXTransformerFactory"),

	/** 296*/
	MDA_NOT_FOUND(296, "MDA not found"),

	/** 297*/
	VIN_NOT_FOUND(297, "VIN not found"),

	/** 299*/
	EMPTY_BOOL_EXPRESSION_IN_ACTIVATING_CONDITION(299, "Empty BOOL expression in ActivatingCondition"),

	/** 303*/
	NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__(303, "Errors during NCD generation for CAF %0: %1"),

	/** 304*/
	CAF__DOES_NOT_SUPPORT_MAIN_SERIES__(304, "CAF %0 does not support main series %1"),

	/** 307*/
	NO_DATE_IN_CAF(307, "No date in CAF "),

	/** 308*/
	EMPTY_MEMORYLAYOUT_ATTRIBUTE_IN_SWEHEADER(308, "Empty MEMORYLAYOUT attribute in SWEHeader"),

	/** 309*/
	EMPTY_DEF_VAL_ATTRIBUTE_IN_SWEHEADER(309, "Empty DefVal attribute in SWEHEader"),

	/** 310*/
	EMPTY_NCDSIGNATURE_ADDRESS_IN_SWEHEADER(310, "Empty NCDSignatureAddress in SWEHeader"),

	/** 311*/
	ID_OF_CAF__DOES_NOT_MATCH_WITH_FILENAME__(311, "ID of CAF %0 does not match with filename %1"),

	/** 317*/
	VALUES_ELEMENT_IN_CONDITION_PARAMETER_HAS_NO_CHILD_NODES(317, "VALUES element in ConditionParameter has no child nodes."),

	/** 319*/
	PARAM_NAME_IS_EMPTY(319, "ParamName is empty."),

	/** 320*/
	BOOL_NODE_HAS_NO_CHILD_NODES(320, "BOOL node has no child nodes."),

	/** 325*/
	ERROR_DURING_XSLT_PROCESSING__(325, "Error during XSLT processing: %0"),

	/** 328*/
	INVALID_HEX_STRING__(328, "Invalid hex string: %0"),

	/** 329*/
	INVALID_DEFAULT_VALUE__(329, "Invalid Default Value: %0"),

	/** 333*/
	EMPTY_ACTIVATING_CONDITION_NODE(333, "Empty ActivatingCondition node."),

	/** 334*/
	EMPTY_FUNCTION_NODE(334, "Empty Function node."),

	/** 337*/
	BLOCK_ADDRESS__IS_INVALID_SHOULD_BE_BETWEEN_0X3000_AND_0X37FD(337, "Block address %0 is invalid, should be between 0x3000 and 0x37FD"),

	/** 340*/
	INVALID_NUMBER_OF_UNITS__(340, "Invalid number of units: %0"),

	/** 344*/
	EXPRESSION__EVALUATED_TO_A_WRONG_SIZED_VALUE__(344, "Expression %0 evaluated to a wrong sized value %1"),

	/** 345*/
	MORE_THAN_ONE_CONDITION_PARAMETER_IS_ACTIVE__(345, "More than one condition parameter is active: %0"),

	/** 346*/
	THERE_IS_NO_ACTIVE_CONDITION_PARAMETER(346, "There is no active condition parameter"),

	/** 347*/
	INVALID_NCD_GENERATION_MODE__(347, "Invalid NCD generation mode %0."),

	/** 348*/
	MISMATCH_BETWEEN_MASK__AND_VALUE__MAX_VALUE__(348, "Mismatch between mask %0 and value %1 (max value=%2)"),

	/** 350*/
	MASK__AND_VALUE__DON_T_FIT(350, "Mask %0 and value %1 don't fit"),

	/** 351*/
	NOT_ENOUGH_SPECIFIC_VALUES_FOR_THE_FUNCTION_S_MEMORY_AREA_GOT__BUT_EXPECTED__(351, "Not enough specific values for the function's memory area (got %0 but expected %1)"),

	/** 352*/
	EMPTY_COND_PARAM_NODE(352, "Empty CondParam node."),

	/** 353*/
	UNIT_VAL_NODE_HAS_NO_CHILD_NODES(353, "UnitVal node has no child nodes."),

	/** 362*/
	COULD_NOT_FIND_BTLD_ID_FOR_BNTN__(362, "could not find BTLD-ID for BNTN %0"),

	/** 363*/
	COULD_NOT_MAP__TO_BASE_VARIANT(363, "could not map %0 to base variant"),

	/** 370*/
	__(370, "%0"),

	/** 372*/
	EXCEPTION_OCCURRED(372, "exception occurred"),

	/** 373*/
	RECEIVED_INVALID_VCM_DATA(373, "Received invalid VCM data"),

	/** 374*/
	INVALID_P_SVTVERSION__(374, "invalid pSVTVersion = %0"),

	/** 375*/
	INCOMPATIBLE_SVT_STRUCTURES_IN_SVTSOLL_AND_VCM(375, "incompatible SVT structures in SVTSoll and VCM"),

	/** 376*/
	PREPARE_TALEXECUTION_FAILED(376, "prepareTALExecution failed"),

	/** 377*/
	CANCEL_PREPARE_VEHICLE_FOR_FLASH(377, "cancel prepare vehicle for flash"),

	/** 379*/
	TESTER_ID_FROM_AU_SSECURITY_IS_NULL(379, "testerID from AuSSecurity is null"),

	/** 380*/
	NO_BOOTLOADER_FOUND_IN_SVK(380, "No Bootloader found in SVK"),

	/** 381*/
	SIGNATURE_FROM_AU_SSECURITY_IS_NULL(381, "signature from AuSSecurity is null"),

	/** 385*/
	SVK_COULD_NOT_BE_READ_FROM_ECU(385, "SVK could not be read from ECU"),

	/** 387*/
	NOT_EXACTLY_ONE_BOOTLOADER_IN_ECU__BOOTLOADERS_FOUND(387, "Not exactly one bootloader with process class BTLD in ECU SVK (%0 bootloaders found)"),

	/** 414*/
	APPLICATION_ID__FROM_TAL_TRANSACTION_NOT_FOUND_IN_ECU_SWT_STATUS(414, "ApplicationID [%0] from TAL-Transaction not found in ECU SWT status."),

	/** 415*/
	FSCSCERT_NEEDED_BUT_NOT_SUPPLIED(415, "FSCSCert needed but not supplied"),

	/** 416*/
	WRONG_SW_SIGNATURE_STATUS__(416, "wrong SW signature status: %0"),

	/** 417*/
	NO_DISABLEABLE_FSC_AVAILABLE(417, "no disableable FSC available"),

	/** 418*/
	THE_PROGRAMMING_TARGET_IS_LOCKED(418, "the programming target is locked"),

	/** 420*/
	PROGRAMMING_TARGET_IS_NOT_SELECTED(420, "programming target is not selected"),

	/** 421*/
	NCDENTRY_BLOCK_ADDRESS__INVALID_FOR_FIRST_ADDRESS__LAST_ADDRESS__(421, "NCDEntry (BlockAddress=%0) invalid for FirstAddress=%1, LastAddress=%2"),

	/** 423*/
	VALUE_FOR_TESTER_SERVICE_IDENTIFIER_IS_OUT_OF_RANGE(423, "value for testerServiceIdentifier is out of range!"),

	/** 425*/
	VALUE_FOR_PROGRAMMIER_GERAETE_SERIENNUMMER_IS_OUT_OF_RANGE(425, "value for ProgrammierGeraeteSeriennummer is out of range!"),

	/** 427*/
	EXPECTED_EXACTLY_ONE_BOOTLOADER_ID_IN_SVK_BUT_GOT__(427, "expected exactly one bootloader ID in SVK but got %0"),

	/** 429*/
	IP_ADDRESS_STRING__HAS_INVALID_FORMAT(429, "IP-Address string %0 has invalid format"),

	/** 430*/
	IP_ADDRESS_STRING__DOES_NOT_CONSIST_OF_PARSABLE_NUMBERS(430, "IP-Address string %0 does not consist of parsable numbers."),

	/** 431*/
	IP_ADDRESS_STRING__OUT_OF_RANGE_A_BYTE_HAS_VALUE__(431, "IP-Address string %0 out of range, a byte has value %1"),

	/** 433*/
	JOB_FAILED_WITH__(433, "job failed with %0"),

	/** 435*/
	NOT_EXACTLY_ONE_BOOTLOADER__(435, "Not exactly one bootloader: %0"),

	/** 436*/
	POLLING_TIMEOUT_REACHED_SERVICE_WASN_T_ANSWERED(436, "polling timeout reached; service wasn't answered"),

	/** 437*/
	INPUT_PARAMETER_CAN_T_BE_NEGATIVE(437, "input parameter can't be negative"),

	/** 438*/
	P_NUMBER_OF_BYTES_IS_TOO_LOW(438, "pNumberOfBytes is too low"),

	/** 439*/
	UPLOAD_OF_ID_BACKUP_DATA_FAILED(439, "Upload of ID backup data failed"),

	/** 441*/
	ERROR_IN_ROUTINE_CONTROL_REQUEST_LIST_ENTRY(441, "error in routine control request list entry"),

	/** 442*/
	DOWNLOAD_OF_ID_BACKUP_DATA_FAILED(442, "Download of ID backup data failed"),

	/** 443*/
	IOERROR_IN_ID_RESTORE(443, "IOError in ID restore"),

	/** 444*/
	ERROR_WHILE_SWITCHING_TO_EXTENDED_DIAGNOSTIC_SESSION(444, "error while switching to extended diagnostic session"),

	/** 445*/
	ERROR_WHILE_READING_LIST_ENTRY_AT_INDEX__(445, "error while reading list entry at index %0"),

	/** 446*/
	ERROR_WHILE_SWITCHING_TO_DEFAULT_SESSION(446, "error while switching to default session"),

	/** 448*/
	VERIFICATION_OF_CERTIFICATE_FAILED(448, "verification of certificate failed"),

	/** 456*/
	EXECUTE_TALASYNC_FINISHED_WITH_EXCEPTION(456, "executeTALAsync finished with exception"),

	/** 458*/
	WAIT_MILLIS_MUST_NOT_BE_NEGATIVE(458, "WaitMillis must not be negative"),

	/** 459*/
	NO_INFO_ABOUT_TAL_WITH_ID__AVAILABLE(459, "no info about TAL with ID=%0 available"),

	/** 461*/
	NEW_TALEXECUTION_ID_COULD_NOT_BE_GENERATED(461, "new TALExecutionId could not be generated"),

	/** 462*/
	NO_TAL_WITH_ID__FOUND(462, "no TAL with ID=%0 found"),

	/** 463*/
	FA_AND_FP_MUST_EITHER_BOTH_BE_NULL_OR_BOTH_BE_UNEQUAL_TO_NULL(463, "FA and FP must either both be null or both be unequal to null"),

	/** 469*/
	FA_IS_INVALID(469, "FA is invalid"),

	/** 470*/
	FP_IS_INVALID(470, "FP is invalid"),

	/** 471*/
	TAMAX_REPEAT__IS_NOT_ALLOWED_MUST_BE_1_AT_LEAST(471, "TAMaxRepeat=%0 is not allowed - must be 1 at least"),

	/** 472*/
	COULD_NOT_WRITE_INDIVIDUALDATEN_BACKUP(472, "could not write Individualdaten backup"),

	/** 473*/
	COULD_NOT_WRITE_FSC_BACKUP(473, "could not write FSC backup"),

	/** 474*/
	ERROR_DURING_COPYING_FILE__(474, "error during copying file %0"),

	/** 475*/
	CAF_SGBMID_MISSING(475, "CAF SGBMID missing"),

	/** 477*/
	FINALIZE_VEHICLE_CODING_TASK_DO_TASK_FAILED_WITH_EXCEPTION__(477, "FinalizeVehicleCodingTask.doTask failed with exception %0"),

	/** 478*/
	CIRCULAR_DEPENDENCIES_BETWEEN_SWES(478, "Circular dependencies between SWEs"),

	/** 479*/
	NO_FSCDEPLOY_TASK_FOR_FSCBACKUP_TASK_FOUND(479, "no FSCDeployTask for FSCBackupTask found"),

	/** 480*/
	CORRUPT_TASK_OBJECT(480, "corrupt task object"),

	/** 481*/
	PREVIOUS_EXECUTION_IS_NOT_YET_FINISHED(481, "Previous execution is not yet finished."),

	/** 482*/
	PREVIOUS_EXECUTION_HAS_BEEN_SUSPENDED(482, "Previous execution has been suspended."),

	/** 483*/
	EXECUTION_CANNOT_BE_RESUMED_WITHOUT_PREVIOUS_SUSPENSION(483, "Execution cannot be resumed without previous suspension."),

	/** 569*/
	UNABLE_TO_GET_KIS_CERTIFICATE(569, "Unable to get KIS Certificate!"),

	/** 570*/
	KIS_WAS_NOT_SUCCESSFULLY_INITIALISED_BE_SHURE_YOU_CALLED_INIT_METHODE_FIRST_OR_YOU_USE_A_CORRECT_ZD_FILE_CONTAININGA_KIS_CERTIFICATE(570, "KIS was not successfully initialised; be shure you called init() methode first or you use a correct ZD file containinga KIS certificate."),

	/** 573*/
	AMOUNT_OF_MANIFEST_OF_JAR_TO_BE_VERIFIED_ISN_T_CORRECT(573, "Amount of Manifest of jar to be verified isn't correct!"),

	/** 574*/
	UNABLE_TO_VERIFY_SIGNATURE_FROM_KIS_JAR_OR_ZIP_FILE(574, "Unable to verify signature from KIS JAR or ZIP file"),

	/** 576*/
	SIGNATURE_OF_KIS_JAR_FILE_ISN_T_CORRECT(576, "Signature of KIS jar file isn't correct!"),

	/** 577*/
	ARGUMENTS_CONTAINING_NULL_AREN_T_ALLOWED_PLEASE_GIVE_A_FOLDER_TO_UNPACK_KIS_CONTEND(577, "Arguments containing NULL aren't allowed! Please give a folder to unpack KIS contend."),

	/** 578*/
	UNABLE_TO_GENERATE_UNZIP_FOLDER__(578, "Unable to generate unzip folder %0!"),

	/** 579*/
	UNABLE_TO_UNZIP_KIS_FILE_TO_FOLDER__(579, "Unable to unzip KIS file to folder %0"),

	/** 581*/
	WRONG_LENGTH_OF_KIS_CERTIFICATE_CHAIN_LENGTH_LENGTH_MUST_BE__FOUND_ARE__(581, "Wrong length of KIS Certificate chain length. Length must be %0; found are %1"),

	/** 582*/
	COULDN_T_PARSE_X509CERTIFICATE_OF_KIS_SIGNATURE_BLOCK_FILE(582, "Couldn't parse X509Certificate of KIS Signature Block File."),

	/** 583*/
	WRONG_SUBJECT_DN_FOUND__MUST_BE__(583, "Wrong SUBJECT DN! Found: %0; must be: %1"),

	/** 584*/
	NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CHECK_PATH_TO_SECURITY_FILESAND_PASSPHRASE_PARAMETERS(584, "NULL Arguments aren't allowed. Please check Path to security filesand passphrase parameters!"),

	/** 596*/
	NO_CRYPTOGRAPHIC_KEYS_FOUND_WITHIN_TLD_INVALID_TLD_FILE(596, "No cryptographic keys found within TLD! Invalid TLD file?"),

	/** 597*/
	TLD_RSA_KEY_WAS_NOT_FOUND_WITHIN_THE_TLD_INVALID_TLD_FILE(597, "TLD RSA key was not found within the TLD! Invalid TLD file?"),

	/** 613*/
	CERTIFICATE_SUBJECT__IS_NOT_A_WELL_DEFINED_TLD_SUBJECT(613, "Certificate subject %0 is not a well defined TLD subject!"),

	/** 667*/
	LICENSE_IS_INVALID(667, "License is invalid."),

	/** 719*/
	ARGUMENTS_CONTAINING_NULL_AREN_T_ALLOWED(719, "Arguments containing NULL aren't allowed! "),

	/** 733*/
	I_O_PROBLEM_WHILE_UNZIPPING_FILE__(733, "I/O problem while unzipping file %0"),

	/** 735*/
	KISWB_SIGNATURE_INVALID(735, "KISWB signature invalid."),

	/** 736*/
	COULD_NOT_EXTRACT_KIS_WISSENSBASIS__(736, "Could not extract KIS Wissensbasis %0."),

	/** 737*/
	BINARY_SWE_CONTAINS_MORE_THAN_TWO_FILES(737, "binary SWE contains more than two files"),

	/** 738*/
	COULD_NOT_EXTRACT_OR_DELETE_BINARY_SWE__(738, "could not extract or delete binary SWE %0"),

	/** 742*/
	I_O_ERROR(742, "I/O error"),

	/** 743*/
	COULD_NOT_CREATE_MARKER_FILE(743, "Could not create marker file"),

	/** 748*/
	NOT_EXACTLY_ONE_CURRENT_JAR_VERSION(748, "Not exactly one current jar version."),

	/** 749*/
	TARGET_JAR_FILE_NOT_AVAILABLE(749, "Target jar file not available."),

	/** 750*/
	ERROR_DURING_FILE_COPYING(750, "error during file copying"),

	/** 752*/
	FILE_NAME__TOO_SHORT(752, "file name %0 too short"),

	/** 753*/
	NON_VERSIONED_FILE__FOUND_ALTHOUGH_VERSION_INFO_IS_MANDATORY(753, "non-versioned file %0 found although version info is mandatory"),

	/** 755*/
	FSCECU_IN_FSCTABLE_IS_NOT_PART_OF_SVTSOLL(755, "FSCECU in FSCTable is not part of SVTSoll."),

	/** 756*/
	NEITHER_BACKUP_NOR_BESTELL_INFO_AVAILABLE(756, "Neither backup nor bestellInfo available."),

	/** 760*/
	LIST_SIZES_MUST_BE_IDENTICAL(760, "List sizes must be identical"),

	/** 761*/
	NO_FSC_FOUND(761, "No FSC found."),

	/** 763*/
	BLACK_OR_WHITELIST_HAVE_TO_BE_SUPPLIED_EXCLUSIVELY(763, "Black- or whitelist have to be supplied exclusively."),

	/** 764*/
	IO_ERROR_DURING_BACKUP_READ(764, "IO Error during backup read"),

	/** 782*/
	BOOTLOADER__NOT_FOUND_IN_BASE_VARIANT_MAPPER(782, "Bootloader %0 not found in BaseVariantMapper"),

	/** 785*/
	__IS_NOT_A_DIRECTORY(785, "%0 is not a directory"),

	/** 786*/
	CAN_T_READ_DIRECTORY__(786, "can't read directory %0"),

	/** 787*/
	DSERVER_CONFIGURATION_FAILED(787, "DServer configuration failed"),

	/** 788*/
	DSERVER_CONFIGURATION_ADD_PROJECT_ROOT_FAILED(788, "DServer configuration: addProjectRoot failed"),

	/** 789*/
	DSERVER_CONFIGURATION_ADD_PROJECT_FAILED(789, "DServer configuration: addProject failed"),

	/** 790*/
	DSERVER_CONFIGURATION_INILIALIZE_FAILED(790, "DServer configuration: inilialize failed"),

	/** 795*/
	COULD_NOT_READ_FA2FP_MAPPING(795, "could not read FA2FP mapping"),

	/** 796*/
	NO_SGBMID_FOUND_FOR_FA2FP_ID__IN_PATH__OR__(796, "no SGBMID found for FA2FP Id %0 in path %1 or %2"),

	/** 797*/
	COULD_NOT_READ_CSEQ_FILE__(797, "could not read cseq file %0"),

	/** 798*/
	COULD_NOT_READ_FSEQ_FILE__(798, "could not read fseq file %0"),

	/** 799*/
	COULD_NOT_READ_SWESEQ_FILE__(799, "could not read sweseq file %0"),

	/** 801*/
	KEY_MUST_BE_A_STRING_NOT__(801, "key must be a String, not %0"),

	/** 802*/
	VALUE_MUST_BE_A_STRING_NOT__(802, "value must be a String, not %0"),

	/** 803*/
	DEALER_ID_NOT_SET(803, "Dealer ID not set"),

	/** 804*/
	PLANT_ID_NOT_SET(804, "Plant ID not set"),

	/** 805*/
	WRONG_NUMBER_FORMAT_FOR_DEALER_ID(805, "wrong number format for dealerID"),

	/** 806*/
	WRONG_NUMBER_FORMAT_FOR_PLANT_ID(806, "wrong number format for plantID"),

	/** 807*/
	DEALER_ID_AND_PLANT_ID_MUST_NOT_BOTH_BE_0(807, "Dealer ID and plant ID must not both be 0"),

	/** 808*/
	EXACTLY_ONE_OF_DEALER_ID_AND_PLANT_ID_MUST_BE_0(808, "Exactly one of Dealer ID and Plant ID must be 0"),

	/** 809*/
	COULD_NOT_CREATE_TEMPORARY_FILE_FOR_VEHICLE_WITH_VIN__(809, "Could not create temporary file for vehicle with VIN %0."),

	/** 810*/
	COULD_NOT_OPEN_FILE__(810, "Could not open file %0"),

	/** 813*/
	EXCEPTION_OCCURRED__(813, "Exception occurred: %0"),

	/** 816*/
	BUS_NAME_MUST_NOT_BE_ETHERNET_SINCE_GATEWAY_URL_IS_UNDEFINED_USE_OPEN_TARGET_SELECTOR_TARGET_STRING_GATEWAY_URL_INSTEAD_TO_ACCESS_VIA_ETHERNET(816, "BusName must not be Ethernet, since GatewayURL is undefined - use open(TargetSelector target, String gatewayURL) instead to access via Ethernet"),

	/** 839*/
	CAF_FILE_FOR_SGBMID__NOT_FOUND(839, "CAF file for SGBMID %0 not found"),
	/**
	 * The name holds two double-underscore markers, so getNumArgs() reports 2 for it, in step with
	 * the %0 and %1 in its explicit text. Because a message is passed, createMessage is not used
	 * for this constant. Its id 2291 sits outside the range of its neighbours, which matters only
	 * to code that depends on declaration order; valueOf(int) scans every constant and still finds
	 * it.
	 */
	FILE__FOR_SGBMID__NOT_FOUND(2291, "File %0 for SGBMID %1 not found"),

	/** 841*/
	COULD_NOT_GENERATE_SOLLVERBAUUNG(841, "Could not generate sollverbauung."),

	/** 846*/
	ECU_NOT_FOUND_IN_SVT(846, "ECU not found in SVT"),

	/** 847*/
	KIS_ERGEBNIS_NOT_OK__(847, "KIS Ergebnis NOT_OK %0"),

	/** 850*/
	COULD_NOT_ACCESS_CAF_FOR_SGBMID__(850, "could not access CAF for SGBMID %0"),

	/** 857*/
	FA_IS_NOT_VALID(857, "FA is not valid."),

	/** 858*/
	NO_FA2FP_KNOWN_FOR_ENTWICKLUNGSBAUREIHE__(858, "no FA2FP known for Entwicklungsbaureihe %0"),

	/** 859*/
	FA2FP_FILE_FOR_SGBMID__NOT_FOUND(859, "FA2FP file for SGBMID %0 not found"),

	/** 860*/
	COULD_NOT_READ_FA2FP_FILE_FOR_SGBMID__(860, "could not read FA2FP file for SGBMID %0"),

	/** 861*/
	DETECTED_MISMATCH_BETWEEN_SGBMID_IN_FA2FP_FILE_NAME__AND_SGBMID__IN_THAT_FILE(861, "detected mismatch between SGBMID in FA2FP file name (%0) and SGBMID in that file (%1)"),

	/** 862*/
	INVALID_FA(862, "Invalid FA."),

	/** 863*/
	KIS_ACCESS_FAILED_ERROR_CODE__(863, "KIS access failed, error code= %0"),

	/** 866*/
	FASOLL_IS_NOT_VALID(866, "FASoll is not valid."),

	/** 868*/
	KIS_RETURNED_AN_ERROR_ERROR_CODE__ERROR_TEXT__(868, "KIS returned an error, error code= %0, error text= %1"),

	/** 874*/
	COULD_NOT_OPEN_LOG_FILE(874, "could not open log file"),

	/** 875*/
	THRESHOLD__OUT_OF_RANGE(875, "threshold %0 out of range"),

	/** 897*/
	READING_FP_NOT_SUPPORTED_FOR_BN2000_WITHOUT_ONBOARD_VCM(897, "reading FP not supported for BN2000 without onboard VCM"),

	/** 899*/
	WRITING_FP_NOT_SUPPORTED_FOR_BN2000_WITHOUT_ONBOARD_VCM(899, "writing FP not supported for BN2000 without onboard VCM"),

	/** 902*/
	INVALID_ISTUFE_VERSION(902, "invalid IStufe version"),

	/** 903*/
	ISTUFE_MUST_NOT_BE_NULL(903, "IStufe must not be null"),

	/** 904*/
	FORMAT_OF_THE_ISTUFE_MUST_BE_ABCD_EF_GH_IJK(904, "format of the IStufe must be abcd-ef-gh-ijk"),

	/** 907*/
	MVT_MUST_NOT_BE_NULL(907, "MVT must not be null"),

	/** 908*/
	WRITING_SVT_NOT_SUPPORTED_FOR_BN2000_WITHOUT_ONBOARD_VCM(908, "writing SVT not supported for BN2000 without onboard VCM"),

	/** 912*/
	NOT_SUPPORTED_FOR_BN2000_WITHOUT_ONBOARD_VCM(912, "not supported for BN2000 without onboard VCM"),

	/** 917*/
	LOG_WRITING_FAILED(917, "log writing failed"),

	/** 920*/
	FOUND_HOLE_IN_INT2INT_MAP(920, "Found hole in int2int map."),

	/** 930*/
	WRONG_NUMBER_OF_TOKENS(930, "Wrong number of tokens"),

	/** 931*/
	NUMBER__INVALID(931, "number %0 invalid"),

	/** 940*/
	NOT_A_VALID_SGBMID_FILE_NAME__(940, "Not a valid SGBMID file name: %0"),

	/** 953*/
	FDL_MUST_NOT_BE_NULL_IN_CODING_MODE_FDL(953, "FDL must not be null in coding mode FDL"),

	/** 954*/
	ONLY_CODING_TRANSACTIONS_ALLOWED_IN_CODING_MODE_FDL(954, "Only coding transactions allowed in coding mode FDL"),

	/** 964*/
	SVK_IST_DOES_NOT_MATCH_EXPECTED_SGBMIDS__FOR__ECU__EXCPECTED__ACTUAL__(964, "SVK-Ist does not match expected SGBMIDs for ecu %0. Excpected (relevant process classes only): %1, Actual (relevant process classes only): %2, Missing SGBMID(s): %3, Surplus SGBMID(s): %4"),

	/** 1008*/
	INVALID_RETURN_CODE_OF_TASK__(1008, "Invalid return code of task: %0"),

	/** 1018*/
	HDDUPDATE_TAL_CONTAINS__IT_MAY_ONLY_CONTAIN_HDDUPDATE_CDDEPLOY_AND_FSCDEPLOY(1018, "HDDUpdate TAL contains %0; it may only contain HDDUpdate, CDDeploy and FSCDeploy"),

	/** 1019*/
	HDDUPDATE_TAL_CANNOT_BE_EXECUTED_WITH_EXECUTE_SYNC_ASYNC_USE_EXECUTE_HDDUPDATE_INSTEAD(1019, "HDDUpdate TAL cannot be executed with executeSync/Async. Use executeHDDUpdate instead"),

	/** 1022*/
	DATA_REQUIRED_FOR_MAPPING_COULD_NOT_BE_FOUND_RESULTING_IN_A_NULL_POINTER_EXCEPTION(1022, "Data required for mapping could not be found, resulting in a NullPointerException"),

	/** 1023*/
	PRG_REF_IS_EXPECTED_TO_HAVE_AT_LEAST_12_DIGITS(1023, "PrgRef is expected to have at least 12 digits"),

	/** 1024*/
	SNR_IS_EXPECTED_TO_HAVE_AT_LEAST_7_DIGITS(1024, "SNR is expected to have at least 7 digits"),

	/** 1025*/
	VERSION__IS_NO_SUPPORTED(1025, "version %0 is no supported"),

	/** 1026*/
	NUMBER__OUT_OF_RANGE_FROM__TO__(1026, "number %0 out of range [%1..%2]"),

	/** 1027*/
	__ATTRIBUTE_IN_AIFCONTENTS_IS_MANDATORY(1027, "%0 attribute in AIFContents is mandatory"),

	/** 1032*/
	VCM_CANCELED_SVTIST_GENERATION_AFTER_DEACTIVATION_OF_CLAMP_15(1032, "VCM canceled SVTIst generation after deactivation of clamp 15"),

	/** 1033*/
	VCM_CANCELED_SVTIST_GENERATION_AFTER_GENERAL_REJECT_FROM_TAS(1033, "VCM canceled SVTIst generation after general reject from TAS"),

	/** 1034*/
	DEVELOPMENT_INFO_NOT_READABLE_FOR_BN2000_ECUS(1034, "DevelopmentInfo not readable for BN2000 ECUs"),

	/** 1038*/
	NOT_EXACTLY_ONE_BOOTLOADER_IN_ECU_FOUND__(1038, "Not exactly one bootloader in ECU; found %0"),

	/** 1039*/
	ONLY_ONE_CAF_ALLOWED_FOR_BN2000_ECU(1039, "only one CAF allowed for BN2000 ECU"),

	/** 1040*/
	NO_MATCHING_CAF_FOUND_FOR_CODING_INDEX__CAF_MAIN_VERSION__AND_ECU__(1040),

	/** 1043*/
	CYCLIC_DEPENDENCY_BETWEEN_TASKS_DETECTED_CYCLIC_PATH__(1043, "Cyclic dependency between tasks. Detected cyclic path: %0"),

	/** 1047*/
	COULD_NOT_FIND_FA2FP_FILE(1047, "Could not find fa2fp file"),

	/** 1048*/
	SGBMID__IN_FA2FP_NOT_EQUAL_TO_EXPECTED_SGBMID__POSSIBLY_MANIPULATED(1048, "sgbmid %0 in FA2FP not equal to expected SGBMID %1 - possibly manipulated"),

	/** 1068*/
	TRYING_TO_GENERATE_NCD_FROM_FDL_BUT_INTERPRETATION_OF_FUNCTION_IS_NOT_PRESENT_IN_CAF(1068, "Trying to generate NCD from FDL, but interpretation of function is not present in CAF."),

	/** 1071*/
	GET_PARAM_VALUE_FAILED_PARAMETER__CANNOT_BE_ASSIGNED(1071, "getParamValue failed: Parameter %0 cannot be assigned"),

	/** 1074*/
	PROGRAMMING_PRE_CONDITIONS_NOT_READABLE_FOR_BN2000_ECUS(1074, "programming pre-conditions not readable for BN2000 ECUs"),

	/** 1102*/
	STATUS_CHECK_DELIVERED_WRONG_STATUS__(1102, "status check delivered wrong status %0"),

	/** 1111*/
	NO_MANIFEST_CONTAINED_WITHIN_KIS_FILE_THEREFORE_NO_SIGNATURE_CHECK_POSSIBLE(1111, "No manifest contained within KIS file;therefore no signature check possible!!"),

	/** 1112*/
	NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_GIVE_A_CORRECT_PATHTO_A_KIS_WB_ZIP_FILE(1112, "NULL Arguments aren't allowed. Please give a correct pathto a KIS WB zip file!"),

	/** 1116*/
	GIVEN_UNZIP_DESTINATION_FOLDER__IS_NOT_A_DIRECTORY_PLEASE_GIVE_A_CORECT_PATH_TO_A_FOLDER_TO_UNPACK_KIS_CONTEND(1116, "Given unzip destination folder %0 is not a directory! Please give a corect path to a folder to unpack KIS contend."),

	/** 1165*/
	APPLICATION_NUMBER__NOT_FOUND_IN_FCFN_MAPPING(1165, "Application number %0 not found in FCFN mapping"),

	/** 1168*/
	DECRYPTION_FAILED(1168, "Decryption failed."),

	/** 1170*/
	COULD_NOT_WRITE_FDL_TO_FILE(1170, "Could not write FDL to file."),

	/** 1175*/
	MUST_PROVIDE_COMPLETE_I_STUFE_FOR_TARGET_SELECTOR_CREATION_IF_NO_IDENT_PROJECT_IS_REQUESTED(1175, "Must provide complete I-Stufe for target selector creation if no IDENT project is requested"),

	/** 1176*/
	MUST_PROVIDE_VALID_I_STUFE_OR_BRV(1176, "Must provide valid I-Stufe or BRV"),

	/** 1177*/
	HWINSTALL_DE_INSTALL_NOT_ALLOWED_IN_FILTER_BUT_NECESSARY_AS_ECU_NEEDS_TO_BE_EXCHANGED_AS_PROGRAMMING_COUNTER_IS_EXHAUSTED(1177, "HWInstall/DeInstall not allowed in filter, but necessary as ECU needs to be exchanged as programming counter is exhausted."),

	/** 1180*/
	FSC_NOT_OK__(1180, "FSC not OK: %0"),

	/** 1181*/
	VERSION__IS_NOT_SUPPORTED(1181, "version %0 is not supported"),

	/** 1182*/
	NO_ERROR_CODE_FOUND_IN_EXCEPTION_STRING(1182, "no error code found in exception string"),

	/** 1183*/
	NO_VENDOR_CODE_FOUND_IN_EXCEPTION_STRING(1183, "no vendor code found in exception string"),

	/** 1184*/
	GENERATION_CANCELLED_WITHOUT_RESULT_AFTER_DEACTIVATION_OF_CLAMP_15(1184, "Generation cancelled without result after deactivation of clamp 15"),

	/** 1185*/
	GENERATION_CANCELLED_WITHOUT_RESULT_AFTER_GENERAL_REJECT_FROM_TAS(1185, "Generation cancelled without result after general reject from TAS"),

	/** 1186*/
	BUS_NAME_IN_CHANNEL_CONFIG_MUST_EITHER_BE__OR__BUT_NOT__(1186, "bus name in channel config must either be %0 or %1 but not %2"),

	/** 1187*/
	NO_BTLD_MAPPING_AVAILABLE_FOR_ECU_WITH_DIAGNOSTIC_ADDRESS_0X__(1187, "No BTLD mapping available for ECU with diagnostic address 0x%0."),

	/** 1192*/
	CODING_TYPE_FA_AND_FP_ARE_COMPULSORY_SINCE_THE_TAL_CONTAINS_CODING_TASKS(1192, "CodingType, FA and FP are compulsory since the TAL contains coding tasks"),

	/** 1193*/
	BLFLASH_TA_WITH_WRONG_PROCESS_CLASS__(1193, "BLFlashTA with wrong process class %0"),

	/** 1243*/
	PDX_CONTAINER__IS_INCONSISTENT_THE_FOLLOWING_FILES_ARE_MISSING__(1243, "PDX container %0 is inconsistent. The following files are missing: %1"),

	/** 1250*/
	SVTIST_GENERATION_FAILED_BECAUSE_OF_MISSING_EXECUTION_STATUS(1250, "SVTIst generation failed because of missing execution status"),

	/** 1254*/
	CANNOT_CONSTRUCT_STREAM_BECAUSE_HWNR_IS_NULL(1254, "cannot construct stream because HWNr is null"),

	/** 1255*/
	CANNOT_CONSTRUCT_STREAM_BECAUSE_HWREF_IS_NULL(1255, "cannot construct stream because HWRef is null"),

	/** 1256*/
	CANNOT_CONSTRUCT_STREAM_BECAUSE_PROGRAMM_REFERENZ_IS_NULL(1256, "cannot construct stream because Programm-Referenz is null"),

	/** 1257*/
	CANNOT_CONSTRUCT_STREAM_BECAUSE_ZBNR_IS_NULL(1257, "cannot construct stream because ZBNr is null"),

	/** 1258*/
	CANNOT_CREATE_STREAM_BECAUSE_MECU_HAS_NO_BN2000_DATA(1258, "cannot create stream because mecu has no BN2000 data"),

	/** 1259*/
	TRIED_TO_SET_BR_PRG_REF_FROM_NULL_PRG_REF(1259, "Tried to set BrPrgRef from null PrgRef."),

	/** 1270*/
	COULD_NOT_CREATE_JOB_BECAUSE_JOB_NAME_IS_NULL(1270, "could not create job because job name is null"),

	/** 1271*/
	COULD_NOT_CREATE_JOB__LOGICAL_LINK_IS_NOT_READY_FOR_COMMUNICATION(1271, "could not create job %0 logical link is not ready for communication"),

	/** 1272*/
	COULD_NOT_CREATE_JOB__SINCE_LOGICAL_LINK_IS_NULL(1272, "could not create job %0 since logical link is null"),

	/** 1273*/
	NOT_ENOUGH_POWER_FOR_PROGRAMMING(1273, "not enough power for programming"),

	/** 1274*/
	INTERNAL_PROGRAMMING_ERROR_TRIED_TO_ACCESS_BLID_WITHOUT_INITIALIZING_IT(1274, "internal programming error: tried to access BLID without initializing it "),

	/** 1282*/
	NO_KIS_AVAILABLE(1282, "No KIS available."),

	/** 1283*/
	KIS_ERROR__(1283, "KIS error: %0"),

	/** 1292*/
	FSC_IS_NULL_AND_CANNOT_BE_BACKUPED(1292, "FSC is null and cannot be backuped"),

	/** 1293*/
	BF_SNR_MUST_NOT_BE_NULL(1293, "BfSNR must not be null"),

	/** 1294*/
	INVALID_BYTE_FIELD_SIZE_OR_POSITION_FOR_BF_SNR(1294, "invalid byte field size or position for BfSNR"),

	/** 1296*/
	MORE_THAN_1_ZGB_VEHICLEINFORMATION_FOUND(1296, "more than 1 ZGB vehicleinformation found"),

	/** 1297*/
	NO_ZGB_VEHICLEINFORMATION_FOUND(1297, "No ZGB vehicleinformation found"),

	/** 1303*/
	UNABLE_TO_PARSE_CERTIFICATE_SERIAL_NUMBER_WITHIN_FSC_CLASSIC(1303, "Unable to parse certificate serial number within FSC classic"),

	/** 1310*/
	NO_MAPPING_FOUND_FOR_SERIES(1310, "No mapping found for series"),

	/** 1312*/
	THERE_MUST_BE_AT_LEAST_1_INSTALLED_I_STUFE_TO_PERFORM_IDENTIFICATION(1312, "There must be at least 1 installed I-Stufe to perform identification"),

	/** 1313*/
	NO_INSTALLED_I_STUFE_FOUND_FOR_BRV__(1313, "No installed I-Stufe found for brv %0"),

	/** 1314*/
	INTERNAL_ERROR_BUS_CONNECTIONS_UNKNOWN(1314, "internal error: bus connections unknown"),

	/** 1315*/
	INTERNAL_ERROR_BUS_NAME_UNKNOWN(1315, "internal error: bus name unknown"),

	/** 1318*/
	ERROR_DURING_MVT_CONVERSION_INVALID_FORMAT(1318, "Error during MVT conversion - invalid format."),

	/** 1323*/
	VALUE_FOR_PLANT_ID_OR_DEALER_ID_IS_OUT_OF_RANGE(1323, "value for PlantID or DealerID is out of range!"),

	/** 1326*/
	FINALIZE_VEHICLE_FOR_HDDUPDATE_EXECUTED_WITH_ERRORS(1326, "finalizeVehicleForHDDUpdate executed with errors"),

	/** 1327*/
	MILEAGE_FOR_FINGERPRINT_MUST_BE_GREATER_THAN_0_BUT_IS__(1327, "mileage for fingerprint must be greater than 0 but is %0"),

	/** 1328*/
	FINALIZE_VEHICLE_FLASH_FAILED(1328, "finalizeVehicleFlash failed"),

	/** 1333*/
	CANNOT_CONSTRUCT_STREAM_BECAUSE_NO_DATENSATZBEZ_WAS_FOUND_IN_DATENREF(1333, "cannot construct stream because no datensatzbez was found in datenref"),

	/** 1334*/
	CANNOT_CONSTRUCT_STREAM_BECAUSE_DATENSATZBEZ_HAS_INVALID_LENGTH(1334, "cannot construct stream because datensatzbez has invalid length"),

	/** 1340*/
	CAUGHT_EXCEPTION_WHILE_OPENING_READING_ZIP_FILE(1340, "Caught exception while opening/reading zip file."),

	/** 1341*/
	PDX_INFO_NICHT_GEFUNDEN(1341, "PDX-Info nicht gefunden"),

	/** 1342*/
	CAUGHT_EXCEPTION(1342, "Caught exception."),

	/** 1343*/
	ELEMENT_FILES_FILE_NOT_FOUND_IN_ABLOCK(1343, "Element FILES/FILE not found in ABlock"),

	/** 1344*/
	ABLOCK_NOT_FOUND(1344, "ABlock not found"),

	/** 1345*/
	ERROR_WHILE_PARSING_XML(1345, "error while parsing XML"),

	/** 1346*/
	CATALOG_DOES_NOT_CONTAIN_FILE__(1346, "catalog does not contain file %0"),

	/** 1347*/
	INCONSISTENT_CATALOG_FILE__IS_CONTAINED_SEVERAL_TIMES__(1347, "inconsistent catalog; file %0 is contained several times (%1)"),

	/** 1349*/
	ERROR_WHILE_SERIALIZING_CONTAINER_CATALOG(1349, "error while serializing container catalog"),

	/** 1352*/
	ERRORS__(1352, "Errors: %0"),

	/** 1353*/
	KEY_EXCHANGE_FAILED_DUE_TO_EXCEPTION(1353, "key exchange failed due to exception"),

	/** 1354*/
	FINGERPRINT_EXCHANGE_FAILED_DUE_TO_EXCEPTION(1354, "fingerprint exchange failed due to exception"),

	/** 1357*/
	CAF__DOES_NOT_SUPPORT_FP_VERSION__OF__MININUM_REQUIRED_IS__(1357, "CAF %0 does not support FA2FP version %1 for %2. Minimum required version is %3. Please use current PDX template!"),

	/** 1358*/
	FA_MUST_NOT_BE_NULL_WHEN_TRYING_TO_EXECUTE_A_TAL_CONTAINING_CODING_TRANSACTIONS(1358, "FA must not be null when trying to execute a TAL containing coding transactions"),

	/** 1359*/
	INVALID_CALL_FOR_READ_AUTH_KEY_LIST_PLEASE_CALL_INIT_METHOD_OF__FIRST(1359, "Invalid call for readAuthKeyList. Please call init() method of %0 first."),

	/** 1360*/
	INVALID_CALL_FOR_READ_AUTH_KEY_LIST_PLEASE_AUTHENTICATE_TESTER_FIRST(1360, "Invalid call for readAuthKeyList. Please authenticate Tester first."),

	/** 1361*/
	ERROR_ANALYSING__(1361, "Error analysing %0. "),

	/** 1362*/
	UNSOLVED_ENC_KEY_REF__GIVEN_IN_AUTHENTICATION_KEY_FILE(1362, "Unsolved encKeyRef=%0 given in AuthenticationKeyFile."),

	/** 1363*/
	INVALID_CALL_FOR_READ_NCDKEY_LIST_PLEASE_CALL_INIT_METHOD_OF__FIRST(1363, "Invalid call for readNCDKeyList. Please call init() method of %0 first."),

	/** 1364*/
	INVALID_CALL_FOR_READ_NCDKEY_LIST_PLEASE_AUTHENTICATE_TESTER_FIRST(1364, "Invalid call for readNCDKeyList. Please authenticate Tester first."),

	/** 1366*/
	UNSOLVED_ENC_KEY_REF__GIVEN_IN_NCD_KEY_FILE(1366, "Unsolved encKeyRef=%0 given in NCD Key File."),

	/** 1367*/
	FAILED_TO_CONCATENATE_LENGTH_OF_SIGNATURE_SIGNATURE(1367, "Failed to concatenate length of signature|signature! "),

	/** 1368*/
	WRONG_LIEFERANTEN_NR_LENGTH__PARSING_FSC_CLASSIG_NOT_POSSIBLE(1368, "Wrong 'Lieferanten Nr length' %0; parsing FSC classig not possible."),

	/** 1369*/
	WRONG_REGISTER_ID_LENGTH__(1369, "Wrong 'Register ID' length %0"),

	/** 1370*/
	WRONG_REGISTER_ID__(1370, "Wrong 'Register ID' %0"),

	/** 1371*/
	WRONG_INDIV_MERKM_TYPE__(1371, "Wrong 'Indiv.-Merkm.' type %0"),

	/** 1372*/
	ERROR_READING_GUELTIGKEITSGRUPPE(1372, "Error reading 'Gueltigkeitsgruppe'"),

	/** 1373*/
	UNABLE_TO_PARSE_FSC(1373, "Unable to parse FSC."),

	/** 1374*/
	COULD_NOT_INSTANTIATE_CLASS_LICENSE_VALIDATOR_PLEASE_CHECK_IF_ALL_SECURITY_FILES_ARE_ACCESSIBLE(1374, "Could not instantiate class LicenseValidator! Please check, if all security files are accessible!"),

	/** 1375*/
	INVALID_CALL_FOR__PLEASE_AUTHENTICATE_TESTER_FIRST(1375, "Invalid call for %0. Please authenticate Tester first."),

	/** 1376*/
	WRONG_TESTER_ID_LENGTH_LENGTH_MUST_BE__(1376, "Wrong Tester ID length! Length must be %0"),

	/** 1377*/
	THERE_ARE_NO_VALID_PARAMETERS_GIVEN_ONE_OF_THE_PARAMETERS_IS_A_NULL_POINTER_OR_CONTAINS_NO_CONTENT(1377, "There are no valid parameters given; one of the parameters is a null pointer or contains no content!"),

	/** 1378*/
	THE_FSC_CONTAINED_AS_PARAMETER_SEEMS_TO_BE_AN_FSC_SHORT_THERE_ARE_NO_SERIAL_NUMBER_INFORMATIONS_CONTAINED_THEREFORE_NO_SERIAL_NUMBERCHECK_WILL_BE_POSSIBLE(1378, "The FSC contained as parameter seems to be an FSC short; there are no serial number informations contained; therefore no serial numbercheck will be possible."),

	/** 1379*/
	ERROR_BUILDING_X509_CERTIFICATE_OF_BYTE_ARRAY(1379, "Error building X509 certificate of byte array."),

	/** 1380*/
	PLEASE_CALL_INIT_METHOD_OF__FIRST(1380, "Please call init() method of  %0 first."),

	/** 1381*/
	FSC_BYTE_ARRAY_OBJECT_IS_NULL_PLEASE_CALL_THIS_METHOD_WITH_AN_CORRECT_FSC_BYTE_ARRAY_OBJECT(1381, "FSC byte array object is NULL! Please call this method with an correct FSC byte array object."),

	/** 1382*/
	THE_FSC_CONTAINED_AS_PARAMETER_SEEMS_TO_BE_AN_FSC_SHORT_THERE_ARE_NO_SERIAL_NUMBER_INFORMATIONS_CONTAINED_THEREFORE_NO_SERIAL_NUMBERPARSING_WILL_BE_POSSIBLE(1382, "The FSC contained as parameter seems to be an FSC short; there are no serial number informations contained; therefore no serial numberparsing will be possible."),

	/** 1383*/
	UNABLE_TO_GET_CERTIFICATE_FOR_SERIAL_NUMBER__PLEASE_CHECK_IF_INITIALIZATION_OF_THIS_CLASS_WAS_DONE(1383, "Unable to get certificate for serial number %0. Please check, if initialization of this class was done."),

	/** 1384*/
	A_M_FSCS_CERTIFICATE_FOUND_BUT_ENCODING_FAILED(1384, "A M-FSCS certificate found, but encoding failed."),

	/** 1385*/
	SGBM_ID_OBJECT_IS_NULL_PLEASE_CALL_THIS_METHOD_WITH_AN_CORRECT_SGBM_ID_OBJECT(1385, "SGBM-ID object is NULL! Please call this method with an correct SGBM-ID object."),

	/** 1386*/
	SELECTED_AUTHENTICATION_LEVEL__IS_NOTSUPPORTED_AUTHENTICATION_FILE_NOT_IN_PDX_TEMPLATE_ONLY_MAXIMUM_AUTHENTICATION_LEVEL__IS_SUPPORTED(1386, "Selected authentication level %0 is notsupported; authentication file not in PDX template!Only maximum authentication level %1 is supported"),

	/** 1387*/
	SEED_IS_NULL_OR_LENGTH_IS_ZERO_0_BYTES_PLEASE_SEND_SEED_WITH__BYTE_LENGTH(1387, "SEED is NULL or length is zero (0 bytes). Please send SEED with %0 byte length!"),

	/** 1388*/
	WRONG_LENGTH_OF_SEED__BYTES_LENGTH_OF_SEED_HAS_TO_BE__BYTES(1388, "Wrong length of SEED (%0 bytes). Length of SEED has to be %1 bytes!"),

	/** 1389*/
	EXTENDED_AUTHENTICATION_VALUE_IS_NULL_OR_LENGTH_IS_ZERO_0_BYTES_PLEASE_SEND_EXTENDED_AUTHENTICATION_WITH__BYTE_LENGTH(1389, "Extended Authentication value is NULL or length is zero (0 bytes). Please send extended authentication with %0 Byte length!"),

	/** 1390*/
	WRONG_LENGTH_OF_EXTENDED_AUTHENTICATION_VALUE__BYTES_LENGTH_OF_EXTENDED_AUTHENTICATON_VALUE_MUSTO_BE__BYTES(1390, "Wrong length of extended authentication value (%0 bytes). Length of extended authenticaton value musto be %1 bytes!"),

	/** 1391*/
	INTERNAL_ERROR_COULDN_T_GET_DOCUMENT_FOR_AUTHENTICATION_LEVEL__(1391, "Internal error. Couldn't get Document for authentication level = %0."),

	/** 1392*/
	NO_ENTRY_IN_AUTHENTICATION_KEY_FILE_IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID__(1392, "No entry in AuthenticationKeyFile is valid for given Bootloader-Id. ID=%0"),

	/** 1393*/
	INTERNEL_ERROR_ERROR_READING_KEY_TYPE_FROM_STORED_STRUCTURE(1393, "Internel error. Error reading key-type from stored structure."),

	/** 1394*/
	FAILED_TO_CONCATENATE_TESTER_ID_SSECUSN_SEED_FOR_SEND_KEY(1394, "Failed to concatenate TesterID|SSECUSN|Seed for sendKey! "),

	/** 1396*/
	INVALID_CALL_FOR_SIGN_CHALLENGE_ECU_PLEASE_AUTHENTICATE_TESTER_FIRST(1396, "Invalid call for signChallengeECU. Please authenticate Tester first."),

	/** 1397*/
	INVALID_NCDENTRY_OBJECT_NOTHING_TO_SIGN_PLEASE_SEND_A_VALID_NCD_ARRAY(1397, "Invalid NCDEntry-Object. Nothing to sign. Please send a valid NCD Array!"),

	/** 1398*/
	INVALID_CONTENT_IN_NCD_ARRAY_PLEASE_SEND_A_NCD_ARRAY_WITH_NOT_NULL_CONTENT(1398, "Invalid content in NCD Array. Please send a NCD Array with not null content!"),

	/** 1399*/
	INTERNAL_ERROR_COULDN_T_GET_NCD_SIGN_KEY_ENCRYPTED_FROM__(1399, "Internal error. Couldn't get NCD sign key encrypted from %0 ."),

	/** 1400*/
	NO_ENTRY_IN__IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID__(1400, "No entry in %0 is valid for given Bootloader-Id. ID=%1"),

	/** 1401*/
	INTERNEL_ERROR_ERROR_READING_KEY_TYPE_FROM_GIVEN_XML_STRUCTURE(1401, "Internel error. Error reading key-type from given xml structure."),

	/** 1402*/
	FAILED_TO_CONCATENATE_NCD_ENTRIES_FOR_SIGNING(1402, "Failed to concatenate NCD Entries for signing. "),

	/** 1403*/
	INVALID_CALL_FOR_GET_TESTER_ID_PLEASE_INSTANTIATE__AND_CALL_INIT_METHOD_FIRST(1403, "Invalid call for getTesterID. Please instantiate %0 and call init() method first."),

	/** 1404*/
	INVALID_CALL_FOR_READ_TRANS_KEY_LIST_PLEASE_CALL_INIT_METHOD_OF__FIRST(1404, "Invalid call for readTransKeyList. Please call init() method of %0 first."),

	/** 1405*/
	INVALID_CALL_FOR_READING_TRANSPORT_KEYS_NO_VALID_LICENSE_GIVEN(1405, "Invalid call for reading Transport Keys. No valid license given."),

	/** 1406*/
	INVALID_CONTENT_OF_TRANSPORT_KEY_FILES(1406, "Invalid content of Transport Key Files. "),

	/** 1407*/
	UNSOLVED_ENC_KEY_REF_GIVEN_IN_TRANSPORT_KEY_FILES(1407, "Unsolved encKeyRef given in Transport Key Files."),

	/** 1409*/
	INVALID_CALL_FOR_INIT_PLEASE_AUTHENTICATE_TESTER_FIRST(1409, "Invalid call for init. Please authenticate Tester first."),

	/** 1410*/
	INVALID_PARAMETER_SEED_GET_FIRST_SEED_FROM_MSM(1410, "Invalid parameter SEED. Get first seed from MSM!"),

	/** 1411*/
	INVALID_PARAMETER_SEED_INVALID_LENGTH_OF_MSM_SEED__(1411, "Invalid parameter SEED. Invalid length of MSM seed (%0)!"),

	/** 1412*/
	INVALID_CALL_SIGNING_MSM_CHALLENGE_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST(1412, "Invalid call signing MSM Challenge. Please check Tester license validity first."),

	/** 1413*/
	LICENSE_KEY_IS_NOT_INITIALISED_OR_NOT_VALID(1413, "License Key is not initialised or not valid!"),

	/** 1414*/
	ERROR_BUILDING_RESPONSE_FOR_MSM(1414, "Error building response for MSM!"),

	/** 1415*/
	ERROR_ENCODING_TESTER_LICENSE_CERTIFICATE(1415, "Error encoding Tester License certificate!"),

	/** 1416*/
	NO_DATA_TO_BE_SIGNED_PLEASE_SEND_VCM_DATA_TO_BE_SIGNED(1416, "No Data to be signed. Please send VCM Data, to be signed!"),

	/** 1417*/
	INVALID_CALL_FOR_SIGN_VCMDATA_PLEASE_CALL_INIT_METHOD_OF__FIRST(1417, "Invalid call for signVCMData. Please call init() method of %0 first."),

	/** 1418*/
	INVALID_CALL_SIGNING_VCM_DATA_PLEASE_INITIALIZE_THIS_OBJECT_FIRST(1418, "Invalid call signing VCM data. Please initialize this object first."),

	/** 1419*/
	INTERNAL_ERROR_COULDN_T_NOT_GET_TRANSPORT_KEY_LIST__IS_PATH_TO_PDX_DATA_CORRECT(1419, "Internal error. Couldn't not get Transport key list %0. Is path to PDX data correct?"),

	/** 1420*/
	NO_ENTRY_IN_TRANSPORT_KEY_FILE__IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID__(1420, "No entry in transport key file %0 is valid for given Bootloader-Id. ID=%1"),

	/** 1421*/
	INTERNAL_ERROR_ERROR_READING_KEY_TYPE_FROM_STORED_STRUCTURE(1421, "Internal error. Error reading key-type from stored structure."),

	/** 1422*/
	INVALID_CALL_FOR_UPDATE_TRANSPORT_KEY_LIST_PLEASE_CALL_INIT_METHOD_OF__FIRST(1422, "Invalid call for updateTransportKeyList. Please call init() method of %0 first."),

	/** 1423*/
	INVALID_CALL_UPDATE_TRANSPORT_KEY_LIST_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST(1423, "Invalid call updateTransportKeyList. Please check Tester license validity first."),

	/** 1424*/
	GIVEN_CERTIFICATE_IS_NULL_OR_CONTAIN_NO_DATA(1424, "Given Certificate is NULL or contains no data!"),

	/** 1425*/
	LIST_OF_ECU_ELEMENTS_IS_NULL_PLEASE_GENERATE_ECULIST_TO_BE_UPDATED_FIRST(1425, "List of ECU elements is null! Please generate ECUList to be updated first!"),

	/** 1426*/
	ECU_LIST_HAS_TO_MANY_ENTRIES_MAX_ENTRIES_ARE__YOUR_ECU_LIST_HAS__ENTRIES(1426, "ECU List has to many entries. Max entries are %0! Your ECU List has %1 entries."),

	/** 1427*/
	MSM_CERTIFICATE_IS_NOT_VALID_PLEASE_CHECK_IF_YOU_HAVE_CHOOSEN_THE_CORRECT_CERTIFICATE_OR_IF_IS_REALLY_VALID(1427, "MSM Certificate is not valid! Please check, if you have choosen the correct certificate or if is really valid!"),

	/** 1428*/
	UNABLE_TO_USE_CERTIFICATE_INVALID_FORMAT(1428, "Unable to use Certificate. Invalid format?"),

	/** 1429*/
	INVALID_LENGTH_OF_DIAGNOSE_ADDRESS(1429, "Invalid length of diagnose address!"),

	/** 1430*/
	INTERNAL_ERROR_COULDN_T_GET_TRANSPORT_KEYS(1430, "Internal error. Couldn't get transport keys."),

	/** 1432*/
	WRONG_KEY_LENGTH_FOR_TRANSPORT_KEY(1432, "Wrong Key length for transport key"),

	/** 1433*/
	COULD_NOT_BUILD_DIAGNOSE_ADDRESS_TRANSPORT_KEY_BYTE_STREAM_TO_SIGN(1433, "Could not build [diagnose address | transport key] byte stream to sign!"),

	/** 1434*/
	COULD_NOT_ADD_KEY_ENTRIES_TO_DIAGNOSE_ADDRESS_TRANSPORT_KEY_BYTE_STREAM(1434, "Could not add key entries to [diagnose address | transport key] byte stream."),

	/** 1435*/
	SIGNING_OF_DIAGNOSE_ADDRESS_TRANSPORT_KEY_BYTE_STREAM_FAILED(1435, "Signing of [diagnose address | transport key] byte stream failed."),

	/** 1436*/
	BUILDING_RESPONSE_BYTE_STREAM_FAILD(1436, "Building response byte stream faild!"),

	/** 1437*/
	INVALID_CALL_FOR_VERIFY_CERTIFICATE_PLEASE_CALL_INIT_METHOD_OF__FIRST(1437, "Invalid call for verifyCertificate. Please call init() method of %0 first."),

	/** 1438*/
	INVALID_CALL_FOR_TESTING_CERTIFICATES_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST(1438, "Invalid call for testing certificates. Please check Tester license validity first."),

	/** 1439*/
	NO_DATA_TO_WORK_WITH_PLEASE_SEND_A_CERTIFICATE_TO_CHECK(1439, "No Data to work with! Please send a certificate to check!"),

	/** 1440*/
	UNABLE_TO_CHECK_CERTIFICATE_INVALID_FORMAT(1440, "Unable to check Certificate. Invalid format?"),

	/** 1441*/
	INVALID_CALL_FOR_VERIFY_VCMDATA_PLEASE_CALL_INIT_METHOD_OF__FIRST(1441, "Invalid call for verifyVCMData. Please call init() method of %0 first."),

	/** 1442*/
	INVALID_CALL_FOR_VERIFING_VCM_DATA_PLEASE_CALL_INIT_METHOD_FIRST(1442, "Invalid call for verifing VCM Data. Please call init method first."),

	/** 1443*/
	NO_DATA_TO_WORK_WITH_PLEASE_SEND_A_VCM_DATA_AND_OR_A_SIGNATURE_TO_VERIFY(1443, "No Data to work with! Please send a VCM Data and / or a signature to verify!"),

	/** 1446*/
	KIS_WAS_NOT_SUCCESSFULLY_INITIALISED_BE_SHURE_YOU_CALLED_INIT_METHODE_FIRST_AND_USING_A_CORRECT_ZD_FILE_CONTAININGA_VALID_KIS_CERTIFICATE(1446, "KIS was not successfully initialised; be shure you called init() methode first and using a correct ZD file containinga valid KIS certificate."),

	/** 1447*/
	INVALID_CALL_IF_VERIFING_KIS_DATA_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST(1447, "Invalid call if verifing KIS data. Please check Tester license validity first."),

	/** 1448*/
	NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_ENTER_A_CORRECT_FILE(1448, "NULL Arguments aren't allowed. Please enter a correct file!"),

	/** 1449*/
	FILE_OBJECTS_POINTS_NOT_TO_A_CORRECT_FILE__PLEASE_ENTER_A_CORRECT_FILE(1449, "File objects points not to a correct file (%0). Please enter a correct file!"),

	/** 1450*/
	DIGEST_ALGORITHM__NOT_SUPPORTED(1450, "Digest algorithm %0 not supported"),

	/** 1451*/
	KIS_WB_ZIP_FILE_WASN_T_FOUND_IN_PATH__PLEASE_GIVE_A_CORRECT_PATH_TO_A_KIS_WB_ZIP_FILE(1451, "KIS WB zip file wasn't found in path %0. Please give a correct path to a KIS WB zip file!"),

	/** 1452*/
	PATH_TO_KIS_WB__IS_A_DIRECTORY_PLEASE_GIVE_A_CORRECT_PATH_TO_A_KIS_WB_ZIP_FILE(1452, "Path to KIS WB %0 is a directory. Please give a correct path to a KIS WB zip file!"),

	/** 1453*/
	NULL_ARGUMENTS_AREN_T_ALLOWED_AT_LEAST_ONE_CERTIFICATE_MUST_BE_GIVEN_TO_VERIFY_JAR_FILE(1453, "NULL arguments aren't allowed. At least one certificate must be given to verify JAR file."),

	/** 1454*/
	INVALID_CALL_FOR_CRYPTO_ROUTINES_FOR_MSM__(1454, "Invalid call for crypto routines for MSM. %0"),

	/** 1455*/
	INVALID_CALL_XML_CRYPTO_OPERATIONEN__(1455, "Invalid call XML crypto operationen. %0"),

	/** 1456*/
	NULL_ARGUMENT_ISN_T_ALLOWED(1456, "NULL argument isn't allowed"),

	/** 1457*/
	INVALID_CALL_FOR_DECRYPT_WITH_SESSION_KEY__(1457, "Invalid call for decrypt with session key. %0"),

	/** 1458*/
	NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_CORRECT_PARAMETERS(1458, "NULL arguments aren't allowed, please call with correct parameters!"),

	/** 1459*/
	UNABLE_TO_FIND_A_SUITABLE_M_FSCS_CERTIFICATE_FOR_GIVEN_SERIAL_NUMBER__(1459, "Unable to find a suitable M-FSCS certificate for given serial number %0"),

	/** 1460*/
	PSD_Z_SEC_LIB_NOT_CORRECT_INITIALIZED_PLEASE_CALL_INIT_FIRST(1460, "PSdZ secLib not correct initialized. Please call init() first."),

	/** 1461*/
	DEVELOPER_SIGNED_CAF_SIGNED_CANNOT_BE_PROCESSED_REQUIRED_PSDZ_PROPERTY_IS_MISSING(1461, "Developer signed CAF cannot be processed - the required PSdZ property was not provided."),

	/** 1462*/
	CERTIFICATE_FOR_FINGERPRINT__NOT_FOUND(1462, "Certificate for Fingerprint %0 not found!"),

	/** 1463*/
	INVALID_CALL_VALIDATE_SESSION_KEY_REFERENCE__(1463, "Invalid call validate session key reference. %0"),

	/** 1464*/
	NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_A_NOT_NULL_ARGUMENT(1464, "NULL arguments aren't allowed, please call with a not NULL argument!"),

	/** 1465*/
	SESSION_KEY_LIST_IS_NULL_OR_CONTAINS_NO_SESSION_KEYS(1465, "Session key list is null or contains no session keys!"),

	/** 1466*/
	INVALID_CALL_FOR_KEY_REFERENCE_KEYS__(1466, "Invalid call for KeyReference-Keys. %0"),

	/** 1467*/
	NULL_ARGUMENTS_AREN_T_ALLOWED(1467, "NULL arguments aren't allowed!"),

	/** 1468*/
	UNABLE_TO_GET_SESSION_KEY_WITH_NAME__(1468, "Unable to get session key with name=%0"),

	/** 1469*/
	NO_VALID_XML_DOC_PLEASE_USE_A_VALID_DOM_DOCUMENT(1469, "No valid XML DOC! Please use a valid DOM Document."),

	/** 1470*/
	NO_PARAMETER_TO_LOOK_IN_DOM_DOC(1470, "No parameter to look in DOM doc."),

	/** 1471*/
	UNABLE_TO_GET_XML_ROOT_INVALID_STRUCTURE(1471, "Unable to get XML-Root. Invalid structure ?"),

	/** 1472*/
	MISSING_XML_TAG__(1472, "Missing XML-Tag %0."),

	/** 1473*/
	MISSING_XML_TAG_BL_ID(1473, "Missing XML-Tag BL_ID."),

	/** 1474*/
	MISSING_XML_TAG_KEY_DATA(1474, "Missing XML-Tag keyData."),

	/** 1475*/
	INVALID_BOOTLOADER_ID_FORMAT(1475, "Invalid Bootloader-ID Format!"),

	/** 1476*/
	INVALID_BOOTLOADER_ID_FOUND(1476, "Invalid Bootloader-ID found!"),

	/** 1477*/
	EMPTY_BOOTLOADER_LIST_IS_NOT_SUPPORTED(1477, "Empty Bootloader list is not supported."),

	/** 1478*/
	EMPTY_KEY_ENTRY_LIST_IS_NOT_SUPPORTED(1478, "Empty keyEntry list is not supported."),

	/** 1480*/
	SUBJECT__AND_ISSUER__FROM_ROOT_CERTIFICATE_DOESN_T_MATCH(1480, "Subject (%0) and Issuer (%1) from root certificate doesn't match."),

	/** 1481*/
	SUBJECT_OF_PARENT_CERTIFICATE__DOESN_T_MATCH_TO_ISSUER_OF_CLIENT_CERTIFICATE__(1481, "Subject of parent certificate (%0) doesn't match to Issuer of client certificate (%1)."),

	/** 1482*/
	COULDN_T_VERIFY_CLIENT_SIGNATURE_OF_CERTIFICATE__(1482, "Couldn't verify client signature of certificate %0"),

	/** 1483*/
	COULDN_T_USE_JCE_PROVIDER_TO_VERIFY_CERTIFICATE_SIGNATURE(1483, "Couldn't use JCE provider to verify certificate signature."),

	/** 1484*/
	COULDN_T_CHECK_CERTIFICATE_CHAIN(1484, "Couldn't check certificate chain."),

	/** 1485*/
	INVALID_KEY_USED_TO_CHECK_CERTIFICATE_SIGNATURE(1485, "Invalid key used to check certificate signature."),

	/** 1486*/
	UNABLE_TO_OBTAIN_CRYPTOGRAPHICAL_ALGORITHM_TO_CHECK_CERTIFICATE_SIGNATURE(1486, "Unable to obtain cryptographical algorithm to check certificate signature."),

	/** 1489*/
	NO_CERTIFICATES_FOUND_IN_TLD(1489, "No certificates found in TLD."),

	/** 1490*/
	WRONG_AMOUNT_OF_CERTIFICATES_IN_TLD__(1490, "Wrong amount of Certificates in TLD (%0)."),

	/** 1491*/
	IT_WAS_NOT_POSSIBLE_TO_READ_COMPLETE_CERTIFICATE_CHAIN_FROM__(1491, "It was not possible to read complete certificate chain from %0."),

	/** 1492*/
	ZD_FILE_NOT_FOUND__(1492, "ZD file not found. %0"),

	/** 1493*/
	ZD_FILE_IS_NOT_A_REAL_FILE__(1493, "ZD file is not a real file. %0"),

	/** 1494*/
	PEM_FILE__WAS_NOT_FOUND(1494, "PEM File %0 was not found! "),

	/** 1495*/
	COULD_NOT_READ_PEM_FILE__(1495, "Could not read PEM File %0!"),

	/** 1496*/
	ERROR_GENERATING_A_NEW_X509_CERTIFICATES(1496, "Error generating a new X509 Certificates. "),

	/** 1497*/
	ERROR_GENERATING_X509_CERTIFICATE_FROM_BYTE_ARRAY(1497, "Error generating X509 certificate from byte Array."),

	/** 1498*/
	ROOT_CERTIFICATE_IS_NOT_SELF_SIGNED_ISSUER_IS__SUBJECT_IS__(1498, "Root certificate is not self signed! Issuer is: %0 Subject is: %1"),

	/** 1499*/
	ERROR_CHECKING_CERTIFICATE_CHAIN_NO_CLIENT_CERTIFICATES_WERE_READ(1499, "Error checking Certificate chain. No client certificates were read"),

	/** 1500*/
	KEYREFERENCE_FILE_NOT_FOUND_AT__(1500, "Keyreference file not found at %0"),

	/** 1501*/
	ERROR_ANALYSING_KEYREFERENCE_FILE(1501, "Error analysing KeyreferenceFile."),

	/** 1502*/
	NO_SESSION_KEY_FOUND_FOR_TLD_ACCESS_TO_AUTH_AND_NCD_KEYS_AREN_T_ALLOWED(1502, "No session key found for TLD; access to auth and ncd keys aren't allowed"),

	/** 1503*/
	TESTER_LICENSE_FILE_NOT_FOUND__(1503, "Tester license file not found. %0"),

	/** 1504*/
	TESTER_LICENSE_FILE_IS_NOT_A_REAL_FILE__(1504, "Tester license file is not a real file. %0"),

	/** 1505*/
	TESTER_LICENSE_FILE__NOT_FOUND(1505, "Tester License file: %0 not found! "),

	/** 1506*/
	COULDN_T_READ__(1506, "Couldn't read %0! "),

	/** 1507*/
	COULDN_T_PARSE_PKCS_12_FORMAT_OF_TLD__(1507, "Couldn't parse PKCS#12 format of TLD %0."),

	/** 1508*/
	UNABLE_TO_DECRYPT_TLD__(1508, "Unable to decrypt TLD %0."),

	/** 1515*/
	ARGUMENT_IS_NULL_NOTHING_TO_DECRYPT(1515, "Argument is null; nothing to decrypt!"),

	/** 1516*/
	COULD_NOT_FIND_ELEMENT__(1516, "Could not find element %0 !"),

	/** 1517*/
	COULD_NOT_DECODE_ASN1_OBJECT_FROM_ENCRYPTED_DATA(1517, "Could not decode ASN1 Object from encrypted data. "),

	/** 1518*/
	COULD_NOT_PARSE_PKCS_7_STRUCTURE_FROM_DECODED_ASN1_OBJECT(1518, "Could not parse PKCS#7 structure from decoded ASN1 object. "),

	/** 1519*/
	COULD_NOT_DECODE_BASE64_ENCODEC_XML(1519, "Could not decode base64 encodec XML. "),

	/** 1520*/
	DECRYPTION_KEY__NOT_VALID(1520, "Decryption Key %0 not valid!"),

	/** 1521*/
	GENERAL_PKCS_7_EXCEPTION_COULD_NOT_GET_DECRYPTION_KEY(1521, "General PKCS#7 exception! Could not get decryption key!"),

	/** 1522*/
	CRYPTO_ALGORITHM__NOT_SUPPORTED(1522, "Crypto Algorithm %0 not supported!"),

	/** 1523*/
	TESTER_IS_NOT_IN_XML_RECEIVER_LIST_XML_DECRYPT_FAILED(1523, "Tester is not in XML receiver list. XML decrypt failed!"),

	/** 1524*/
	THERE_WAS_NO_CONTENT_IN_THE_ENCRYPTED_XML_FILE(1524, "There was no content in the encrypted XML file!"),

	/** 1525*/
	CRYPTO_ALGORITHM_SHA1WITH_RSA_NOT_SUPPORTED(1525, "Crypto Algorithm SHA1withRSA not supported!"),

	/** 1526*/
	CRYPTO_PROVIDER_IAIK_NOT_SUPPORTED(1526, "Crypto Provider IAIK not supported!"),

	/** 1527*/
	INVALID_KEY_ALGORITHM__NOT_SUPPORTED(1527, "Invalid Key (Algorithm: %0) not supported!"),

	/** 1528*/
	COULD_NOT_INIT_SIGNATURE_VERIFICATION_SESSION_WITH_DATA_TO_BE_VERIFIED(1528, "Could not init Signature Verification Session with data to be verified! "),

	/** 1529*/
	COULD_NOT_VERIFY_SIGNATURE_WITH_DATA_TO_BE_VERIFIED(1529, "Could not verify Signature with data to be verified! "),

	/** 1533*/
	XML_IS_NOT_VALID_THERE_IS_MORE_THAN_ONE_SIGNATURE_ELEMENT_IN_XML(1533, "XML is not valid! There is more than one signature element in XML!"),

	/** 1535*/
	INVALID_DIGEST_CALCULATED_DIGEST__DIGEST_VALUE_IN_XML__(1535, "Invalid digest. Calculated digest=%0, digest value in XML=%1"),

	/** 1536*/
	COULD_NOT_READ_FINGER_PRINT_OF_CERTIFICATE(1536, "Could not read finger print of certificate !"),

	/** 1537*/
	BUILDING_X509_CERTIFICATE_FOR_XML_VALIDATING_FAILED(1537, "Building X509 Certificate for XML Validating failed. "),

	/** 1538*/
	INVALID_VERIFIER_CERTIFICATE_FINGERPRINT_FOUND__UNABLE_TO_VERIFY_SIGNATURE(1538, "Invalid verifier certificate fingerprint found: %0; unable to verify signature"),

	/** 1542*/
	COULD_NOT_DECODE_BASE64_ENCODED_SIGNATURE_WITH_DATA_TO_BE_VERIFIED(1542, "Could not decode BASE64 encoded Signature with data to be verified! "),

	/** 1543*/
	SIGNATURE_IS_NOT_VALID(1543, "Signature is not valid!"),

	/** 1545*/
	INVALID_CALL_FOR_DECRYPT_VERIFY_XML_PLEASE_CALL_INIT_METHOD_OF__FIRST(1545, "Invalid call for decryptVerifyXML. Please call init() method of %0 first."),

	/** 1546*/
	__NO_VALID_LICENSE_GIVEN(1546, "%0No valid license given."),

	/** 1547*/
	XML_FILE__WAS_NOT_FOUND(1547, "XML File %0 was not found!"),

	/** 1548*/
	COULD_NOT_PARSE_XML_FILE__(1548, "Could not parse XML File %0"),

	/** 1551*/
	SIGNATURE_NOT_VALID(1551, "Signature not valid!!"),

	/** 1552*/
	UNABLE_TO_SET_JCE_IAIK_AS_PRIO_ONE_PROVIDER(1552, "Unable to set JCE IAIK as prio one provider."),

	/** 1553*/
	NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_A_CORRECT_KEY_TO_CHECK(1553, "NULL arguments aren't allowed; please call with a correct key to check."),

	/** 1554*/
	KEY_LENGTH__FOR_KEY_TYPE__IS_NOT_SUPPORTED(1554, "Key length %0 for key type %1 is not supported"),

	/** 1555*/
	INVALID_KEY_TYPE__COULDN_T_RETURN_A_VALID_ALGORITHM_NAME(1555, "Invalid key type %0! Couldn't return a valid algorithm name."),

	/** 1556*/
	NULL_ARGUMENTS_AREN_T_ALLOWED_NO_DATA_TO_ENCRYPT(1556, "NULL Arguments aren't allowed! No Data to encrypt!"),

	/** 1557*/
	UNSUFFICIENT_SUPPORT_OF_CRYPTO_ALGORITHM__(1557, "Unsufficient support of CryptoAlgorithm %0"),

	/** 1558*/
	UNSUFFICIENT_SUPPORT_OF__PROVIDER(1558, "Unsufficient support of %0-Provider."),

	/** 1559*/
	UNSUFFICIENT_SUPPORT_OF__DECRYPTION_OF_JCE_PROVIDER(1559, "Unsufficient support of %0-Decryption of JCE-Provider."),

	/** 1560*/
	KEY_MISMATCH_COULDN_T_DECRYPT_DATA_WITH_SELECTED_TESTER_KEY(1560, "Key mismatch. Couldn't decrypt data with selected tester key."),

	/** 1561*/
	ILLEGAL_BLOCK_SIZE_FOR_EN_AND_DECRYPTION(1561, "Illegal block size for en- and decryption."),

	/** 1562*/
	PADDING_IS_NOT_SUPPORTED_BY_THIS_CRYPTO_ALGORITHM(1562, "Padding is not supported by this crypto algorithm."),

	/** 1563*/
	UNSUFFICIENT_SUPPORT_PADDING(1563, "Unsufficient support Padding."),

	/** 1564*/
	COULDN_T_CONVERT_STRING_HEX_INTO_BYTE_ARRAY_CHECK_HEX_STRIN__IF_REALLY_A_HEX_STRING(1564, "Couldn't convert String-HEX into byte-Array.Check 'HexStrin = %0', if really a hex string!"),

	/** 1566*/
	COULD_NOT_INITIALIZE_CIPHER_OBJECT_WITH_GIVEN_ALGORITHM_ARAMETERS(1566, "Could not initialize Cipher Object with given algorithm arameters."),

	/** 1567*/
	WRONG_PADDING_FOR_THIS_CRYPTO_ALGORITHM(1567, "Wrong Padding for this crypto algorithm."),

	/** 1568*/
	INVALID_KEY_TYPE_COULDN_T_GENERATE_A_KEY_OUT_OF_IT(1568, "Invalid key type ! Couldn't generate a key out of it."),

	/** 1569*/
	NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_GIVE_AN_VALID_BYTE_ARRAY_TO_DECODE_A_KEY_OBJECT_FROM_THEM(1569, "Null arguments aren't allowed;please give an valid byte array to decode a key object from them "),

	/** 1570*/
	INVALID_KEY_TYPE_COULDN_T_GET_KEY_ALGORITHM_NAME_FROM_KEY_TYPE__(1570, "Invalid key type ! Couldn't get Key Algorithm Name from key type %0."),

	/** 1571*/
	INVALID_KEY_VALUE_COULDN_T_GENERATE_A__KEY_OUT_OF_IT(1571, "Invalid key value ! Couldn't generate a %0-Key out of it."),

	/** 1572*/
	HASH_ALGORITHM__NOT_SUPPORTED(1572, "Hash Algorithm %0 not supported! "),

	/** 1573*/
	PROVIDER__NOT_SUPPORTED(1573, "Provider %0 not supported! "),

	/** 1574*/
	INVALID_SIGNATURE_KEY_GIVEN(1574, "Invalid signature key given."),

	/** 1575*/
	UNSUFFICIENT_SUPPORT_OF_CRYPTO_ALGORITHM(1575, "Unsufficient support of CryptoAlgorithm. "),

	/** 1577*/
	KEY_MISMATCH_CHECK_IF_KEY_IS_SUITABLE(1577, "Key mismatch. Check, if key is suitable. "),

	/** 1580*/
	THERE_IS_NO_DATA_TO_SIGN_ONLY_A_DATA_ARRAY_WITH_CONTENT_CAN_BE_SIGNED(1580, "There is no data to sign. Only a data array with content can be signed!"),

	/** 1585*/
	FAILURE_CALCULATING_GEN_HMAC_RFC2104(1585, "Failure calculating genHMAC_RFC2104"),

	/** 1586*/
	SIGNING_ALGORITHM__NOT_SUPPORTED(1586, "Signing algorithm (%0) not supported. "),

	/** 1587*/
	CONFIGURATION_ERROR__MISSING(1587, "Configuration error. %0 missing."),

	/** 1588*/
	INVALID_SIGNING_KEY(1588, "Invalid signing key."),

	/** 1589*/
	ERROR_DURING_SIGN_PROCESS(1589, "Error during sign-process."),

	/** 1590*/
	ILLEGAL_PROCESSOR_WORD_LENGTH_WORD_LENGTH_MUST_BE_A_MULTIBLE_OF_8(1590, "Illegal processor word length; word length must be a multible of 8!"),

	/** 1591*/
	NOTHING_TO_HASH(1591, "Nothing to hash!"),

	/** 1592*/
	FAILD_TO_GENERATE_HASH_VALUE_FROM__WITH_ALGORTHM__(1592, "Faild to generate hash value from %0 with algorthm %1. "),

	/** 1593*/
	PARSER_NOT_CONFIGURED(1593, "Parser not configured!"),

	/** 1594*/
	COULD_NOT_TRANSFORM_XML_STRING_INTO_BYTE_ARRAY(1594, "Could not transform XML String into byte array!"),

	/** 1595*/
	FAILED_SERIALIZE_XML_TO_OUTPUT_STREAM__(1595, "Failed serialize XML to output stream %0"),

	/** 1597*/
	LENGTH__OF_RESULT_TO_LONG(1597, "Length (%0) of Result to long!"),

	/** 1598*/
	NULL_ARGUMENT_FOR_DOM_OBJECT_ISN_T_ALLOWED(1598, "NULL Argument for dom object isn't allowed!"),

	/** 1599*/
	FAILED_TO_SERIALIZE_XML_DOM_DOCUMENT_TO_BYTE_ARRAY(1599, "Failed to serialize XML dom document to byte array!"),

	/** 1600*/
	NULL_ARGUMENTS_ARE_NOT_ALLOWED(1600, "NULL arguments are not allowed!"),

	/** 1601*/
	INPUT_DOCUMENT__NOT_FOUND(1601, "Input document %0 not found."),

	/** 1602*/
	KEY_REFERENCE_FILE__WAS_NOT_FOUND(1602, "Key Reference File %0 was not found! "),

	/** 1603*/
	COULD_NOT_READ_KEY_REFERENCE_FILE__(1603, "Could not read Key Reference File %0! "),

	/** 1604*/
	COULD_NOT_PARSE__FILE(1604, "Could not parse %0 file! "),

	/** 1605*/
	GETTING_DOCUMENT_BUILDER_FAILD(1605, "Getting Document Builder faild."),

	/** 1606*/
	SAX_ERROR_PARSING_XML_DOCUMENT(1606, "SAX Error parsing XML document."),

	/** 1607*/
	I_O_ERROR_PARSING_XML_DOCUMENT(1607, "I/O Error parsing XML document."),

	/** 1608*/
	DETAIL_INFO_MUST_NOT_BE_NULL_FOR_ECU__(1608, "DetailInfo must not be null for ECU %0"),

	/** 1615*/
	NO_CONNECTION_TO_SLAVE(1615, "no connection to slave"),

	/** 1616*/
	UNEXPECTED_STATUS_AFTER_CALL_TO__EXPECTED__BUT_WAS__(1616, "unexpected status after call to %0. Expected %1 but was %2"),

	/** 1620*/
	NO_CONNECTION_TO_MASTER(1620, "no connection to master"),

	/** 1623*/
	COULD_NOT_ESTABLISH_MAIN_SERIES_NO_VALID_MAINSERIES_FOUND_IN_RESULT_OF_PERFORM_MAIN_SERIES_IDENTIFICATION(1623, "Could not establish main series -  no valid mainseries found in result of performMainSeriesIdentification"),

	/** 1627*/
	OLD_JOB_FILE_USED_COULD_NOT_PASS_CODING_SUCCESSFULL_FLAG(1627, "old job file used; could not pass CODING_SUCCESSFULL flag"),

	/** 1634*/
	ERROR_IN_PRE_POST_PROCESSOR(1634, "error in PrePostProcessor"),

	/** 1635*/
	ERROR_DURING_XML_PARSING_OF_TASK_EXTENSION_REGISTRY(1635, "error during XML parsing of TaskExtensionRegistry"),

	/** 1636*/
	PROGRAMMING_COUNTER_EXHAUSTED__(1636, "ProgrammingCounter exhausted: %0"),

	/** 1650*/
	ERROR_IN_PREPROCESSOR(1650, "error in preprocessor"),

	/** 1651*/
	NO_FLASHZIEL_ENTRY_FOUND_FOR__(1651, "no Flashziel entry found for %0"),

	/** 1652*/
	NONE_OF_THE_SGBMNUMBERS_IST__IS_CONTAINED_IN_THE_MAPPING_FOR_FLASHZIEL__THIS_FLASHZIEL_CONTAINS_MAPPINGS_ONLY_FOR__(1652, "none of the SGBMNumbers-Ist %0 is contained in the mapping for flashziel %1. This Flashziel contains Mappings only for %2"),

	/** 1653*/
	MORE_THAN_ONE_OF_THE_SGBMNUMBERS_IST__IS_CONTAINED_IN_THE_MAPPING_FOR_FLASHZIEL__THIS_FLASHZIEL_CONTAINS_MAPPINGS_FOR__(1653, "more than one of the SGBMNumbers-Ist %0 is contained in the mapping for flashziel %1. This Flashziel contains Mappings for %2"),

	/** 1654*/
	NO_UPDATER_FOUND_THIS_SHOULD_REALLY_NEVER_HAPPEN(1654, "No Updater found. This should really never happen."),

	/** 1655*/
	NO_UPDATER_FOUND_FOR_SGBMID_IST__(1655, "no Updater found for SGBMID-Ist %0"),

	/** 1659*/
	COULD_NOT_FIND_CERTIFICATE_FOR_APP__(1659, "could not find certificate for app id %0"),

	/** 1660*/
	ERROR_PROCESSING_XML_DATA(1660, "Error processing XML data"),

	/** 1664*/
	BTLD_ID__DIFFERS_FROM_ECU_BTLD_ID__(1664, "BTLD-ID %0 differs from ECU BTLD-ID %1"),

	/** 1686*/
	REQUEST_ECUVARIANT_NAME_FAILED_SINCE_VARIANT_IDENTIFICATION_DID_NOT_WORK_FOR__(1686, "requestECUVariantName failed since variant identification did not work for %0"),

	/** 1689*/
	KIS_START_FAILED__(1689, "KIS start failed: %0"),

	/** 1691*/
	PROGRAMMING_TARGET_IS_ALREADY_SELECTED(1691, "programming target is already selected"),

	/** 1692*/
	SELECT_PROGRAMMING_TARGET_FOR__FAILED_WITH_MCDERROR__(1692, "selectProgrammingTarget for %0 failed with MCDError %1"),

	/** 1693*/
	DESELECT_PROGRAMMING_TARGET_FOR__FAILED_WITH_MCDERROR__(1693, "deselectProgrammingTarget for %0 failed with MCDError %1"),

	/** 1694*/
	OPEN_ECUCONNECTION_FOR_LINK__FAILED_WITH_ERROR__(1694, "openECUConnection for link %0 failed with error %1"),

	/** 1695*/
	CLOSE_ECUCONNECTION_FAILED_WITH_MCDERROR__(1695, "closeECUConnection failed with MCDError %0"),

	/** 1696*/
	CLOSE_ECUCONNECTION_FAILED_FOR_LINK__WITH_MCDERROR__(1696, "closeECUConnection failed for link %0 with MCDError %1"),

	/** 1697*/
	IDENTIFY_AND_SELECT_ECUVARIANT_FAILED_FOR_LOGICAL_LINK__WITH_MCDERROR__(1697, "identifyAndSelectECUVariant failed for LogicalLink %0 with MCDError %1"),

	/** 1698*/
	CHECK_EXPECTED_CODING_DATA_LENGTH_FAILED_FOR_CODING_DATA_BLOCK_0X__EXPECTED__BYTES_GOT__BYTES(1698, "checkExpectedCodingDataLength failed for coding data block 0x%0 : expected %1 bytes, got %2 bytes"),

	/** 1700*/
	SET_TCPCOMMUNICATION_PARAMETERS_FAILED_WITH__(1700, "setTCPCommunicationParameters failed with %0"),

	/** 1704*/
	SET_JOB_REQUEST_PARAMETER_FAILED_PARAMETER__CANNOT_BE_ASSIGNED(1704, "setJobRequestParameter failed: Parameter %0 cannot be assigned"),

	/** 1705*/
	SET_JOB_REQUEST_PARAMETER_FAILED_PARAMETER__HAS_INVALID_DATA_TYPE__(1705, "setJobRequestParameter failed: Parameter %0 has invalid data type %1"),

	/** 1706*/
	SET_JOB_STRUCT_PARAMETER_FAILED_PARAMETER__CANNOT_BE_ASSIGNED(1706, "setJobStructParameter failed: Parameter %0 cannot be assigned"),

	/** 1707*/
	SET_JOB_STRUCT_PARAMETER_FAILED_PARAMETER__HAS_INVALID_DATA_TYPE__(1707, "setJobStructParameter failed: Parameter %0 has invalid data type %1"),

	/** 1710*/
	RETRIEVING_TCPCOMMUNICATION_PARAMETERS_FAILED_WITH_ERROR(1710, "Retrieving TCPCommunicationParameters failed with error"),

	/** 1712*/
	SERVICE__RETURNED_A_NEGATIVE_RESPONSE_WITH_RESPONSE_CODE__(1712, "Service %0 returned a negative response with response code %1"),

	/** 1713*/
	SERVICE__RETURNED_A_NEGATIVE_RESPONSE(1713, "Service %0 returned a negative response"),

	/** 1718*/
	CREATE_FINGERPRINT_FAILED_AS_NEITHER_PLANT_ID_NOR_DEALER_ID_IS_SET_IN_PROPERTIES(1718, "createFingerprint failed as neither 'PlantID' nor 'DealerID' is set in properties"),

	/** 1719*/
	CREATE_FINGERPRINT_FAILED_AS_PROGRAMMIER_GERAETE_SERIENNUMMER_IS_NOT_SET_IN_PROPERTIES(1719, "createFingerprint failed as 'ProgrammierGeraeteSeriennummer' is not set in properties"),

	/** 1725*/
	PROGRAMMING_STATE_NOT_READABLE_FOR_NON_BN2000_ECUS(1725, "ProgrammingState not readable for Non-BN2000 ECUs"),

	/** 1731*/
	CREATE_FINGERPRINT_FAILED_AS_TESTEREINSATZKENNUNG_IS_NOT_SET_IN_PROPERTIES(1731, "createFingerprint failed as 'Testereinsatzkennung' is not set in properties"),

	/** 1734*/
	ERROR_WHILE_PARSING_BRREF_XML_THERE_IS_NO_FA2FP_SGBMID_GIVEN_FOR_SERIES__NEITHER_AT_THE_SERIES_NOR_AT_THE_PARENT_BRV__(1734, "error while parsing brref.xml. There is no FA2FP-SGBMID given for series %0. Neither at the series nor at the parent BRV %1"),

	/** 1735*/
	COULD_NOT_CLOSE_THE_ZIP_FILE(1735, "could not close the ZipFile"),

	/** 1736*/
	COULD_NOT_EXTRACT_KIS_WISSENSBASIS__COULD_NOT_GET_EXCLUSIVE_ACCESS_TO_WB_FILES_IN__(1736, "Could not extract KIS Wissensbasis %0. Could not get exclusive access to WB-files in %1"),

	/** 1740*/
	IO_ERROR_ON_COPYING__TO__(1740, "IO-Error on copying %0 to %1"),

	/** 1741*/
	NO_MAPPING_FILES_FOUND(1741, "no mapping files found"),

	/** 1742*/
	UNEXPECTED_EXCEPTION_CATCHED_FOR_KIS_SIGNATURE_VERIFICATION(1742, "Unexpected exception catched for KIS signature verification."),

	/** 1743*/
	PRE_POST_PROCESSOR__RESULTED_IN_TASK_RETURN_CODE_STOP_EXEC(1743, "PrePostProcessor %0 resulted in TaskReturnCode.STOP_EXEC"),

	/** 1744*/
	COULD_NOT_PARSE_SGBMNUMBER_FROM_FILENAME__(1744, "could not parse SGBMNumber from filename %0"),

	/** 1747*/
	SVK_WITH_PROGRAMMING_DEPENDENCIES_CHECKED_SUCCESS_FOUND(1747, "svk with ProgrammingDependenciesChecked != success found"),

	/** 1749*/
	AN_ECU_OF_THE_SVT_IS_NULL(1749, "An ECU of the SVT is NULL."),

	/** 1750*/
	AN_ECU_OF_THE_SVT_HAS_NO_PRIMARY_DA(1750, "An ECU of the SVT has no primary DA."),

	/** 1751*/
	AN_ECU_OF_THE_SVT_HAS_NULL_AS_THE_PRIMARY_DA(1751, "An ECU of the SVT has NULL as the primary DA."),

	/** 1752*/
	TWO_ECUS_OF_THE_SVT_HAVE_THE_SAME_DA(1752, "Two ECUs of the SVT have the same DA."),

	/** 1753*/
	PREPARE_ECU_FOR_FLASH_RETURNED_EMTPY_SEED_THIS_WILL_PREVENT_THE_ECU__FROM_BEEING_AUTHENTICATED_BY_PSD_Z(1753, "PREPARE_ECU_FOR_FLASH returned emtpy seed. This will prevent the ECU %0 from beeing authenticated by PSdZ"),

	/** 1755*/
	PREPARE_ECU_FOR_FLASH_RETURNED_EMTPY_EXTENDED_AUTH_VALUE_THIS_WILL_PREVENT_THE_ECU__FROM_BEEING_AUTHENTICATED_BY_PSD_Z(1755, "PREPARE_ECU_FOR_FLASH returned emtpy ExtendedAuthValue. This will prevent the ECU %0 from beeing authenticated by PSdZ"),

	/** 1757*/
	WRONG_ROOT_CERTIFICATE_STATUS__(1757, "wrong root certificate status: %0"),

	/** 1760*/
	COULD_NOT_CREATE_FILE__(1760, "could not create file %0"),

	/** 1762*/
	REQUIRED_REPETITION_NOT_SUPPORTED_FOR_PARALLEL_MOST_FLASH_TASK_ON__(1762, "required repetition not supported for parallel MOST FlashTask on %0"),

	/** 1763*/
	COULD_NO_SAVE_BACKUP_DATA_BECAUSE_TAL_FOR_ID__IS_ALREADY_RELEASED(1763, "could no save backup data because TAL for id %0 is already released"),

	/** 1766*/
	CREATE_FINGERPRINT_FAILED_AS_PLANT_ID_OR_DEALER_ID_IS_INVALID_IN_PROPERTIES(1766, "createFingerprint failed as 'PlantID' or 'DealerID' is invalid in properties"),

	/** 1768*/
	TYPE_MISMATCH_ADDING__WHEN_LIST_ALREADY_CONTAINED__(1768, "Type mismatch: adding %0 when list already contained %1"),

	/** 1772*/
	TASK_COMPARISON_FAILED_DUE_TO_INVALID_OBJECTS(1772, "Task comparison failed due to invalid objects."),

	/** 1783*/
	THE_DSERVER_CONFIGURATION_SECTION__IS_NOT_ACTIVATED_FOR_CONFIGURATION_VIA_THE_PSDZ_API(1783, "The dserver configuration section %0; is not activated for configuration via the psdz-api "),

	/** 1784*/
	NOT_ALL_PREVIOUSLY_INSTALLED_FLSLS_ARE_CONTAIND_IN_THE_ECUS__SVK_MISSING_FLSLS__(1784, "not all previously installed FLSLs are containd in the ECUs (%0) SVK. Missing FLSLs: %1"),

	/** 1785*/
	OBJECT_OF_TYPE__IS_NOT_COMPARABLE_TO__(1785, "object of type %0 is not comparable to %1."),

	/** 1786*/
	SIMULATED_RESOURCE_OF_RECEIVER_RESOURCE_IS_NOT_OF_TYPE_SIMULATED_RECEIVER_RESOURCE(1786, "SimulatedResource of ReceiverResource is not of type SimulatedReceiverResource"),

	/** 1787*/
	ERROR_IN_ROUTINE_CONTROL_PROCESSING_APPLICATION_DATA_IDR(1787, "error in routine control Processing Application Data IDR"),

	/** 1790*/
	COULD_NOT_REQUEST_AVAILABLE_VEHICLES(1790, "could not request available vehicles"),

	/** 1792*/
	UNABLE_TO_LOAD__FROM_CLASSLOADER(1792, "Unable to load %0 from classloader"),

	/** 1793*/
	INVALID_RESOURCE_FILE__(1793, "Invalid resource file %0"),

	/** 1794*/
	INVALID_META_DATA_STRUCTUR(1794, "Invalid Meta Data structur?"),

	/** 1796*/
	INVALID_POSITION_ID(1796, "Invalid position id!"),

	/** 1797*/
	UNABLE_TO_LOAD_IMAGE_FROM_INPUT_STREAM_GIVEN_IMAGE_FORMAT_ISN_T_SUPPORTED_BY_JRE(1797, "Unable to load image from input stream; given image format isn't supported by jre!"),

	/** 1798*/
	ERROR_CONVERTING_RESOURCE_INPUT_STREAM_TO_AN_IMAGE(1798, "Error converting resource input stream to an image."),

	/** 1799*/
	INVALID_TLD_STRUCTUR(1799, "Invalid TLD structur?"),

	/** 1800*/
	ERROR_DURING_ENCODING_TLD_BASE64(1800, "Error during encoding tld base64."),

	/** 1801*/
	UNABLE_TO_DECRYPT_GIVEN_DATA(1801, "Unable to decrypt given data."),

	/** 1803*/
	COULD_NOT_INITIALIZE_SENDER_ADDRESS(1803, "could not initialize sender address"),

	/** 1807*/
	COULD_NOT_INSTANTIATE_CLASS__DUE_TO_SECURITY_EXCEPTION(1807, "could not instantiate class %0 due to SecurityException"),

	/** 1810*/
	COULD_NOT_PARSE_OVERVIEW_OF_VCM_DATA__(1810, "could not parse overview of VCM data: %0"),

	/** 1811*/
	COULD_NOT_PARSE_DATA_PARSED_OVERVIEW__(1811, "could not parse data. Reason: Not identifiable. Parsed overview: %0"),

	/** 1820*/
	REQUEST_ACCESS_GATEWAYS_FROM_ODX_FAILED_WITH_ERROR__(1820, "requestAccessGatewaysFromODX failed with error %0"),

	/** 1822*/
	TASK_PRIORITY_COMPARISON_FAILED_DUE_TO_INVALID_OBJECTS(1822, "Task priority comparison failed due to invalid objects."),

	/** 1824*/
	IP_GATEWAY__NOT_FOUND_IN_ODX(1824, "ip gateway %0 not found in odx"),

	/** 1825*/
	LIST_OF_IP_GATEWAYS_TO_SWITCH_TO__MODE_MUST_CONTAIN_THE_MASTER_GATEWAY__(1825, "list of ip gateways to switch to %1 mode must contain the master gateway %0"),

	/** 1826*/
	COULD_NOT_PARSE_MANUFACTURING_DATE__(1826, "Could not parse manufacturing date: %0"),

	/** 1827*/
	COULD_NOT_PARSE_LAST_PROGRAMMING_DATE__(1827, "Could not parse last programming date: %0"),

	/** 1832*/
	THE_ARGUMENT__DOES_NOT_MATCH_THE_PATTERN_FOR_I_STUFE(1832, "the argument %0 does not match the pattern for I-Stufe"),

	/** 1833*/
	TRIED_TO_LOAD_DEFAULT_INTERFACE_CHANNEL_CONFIG_BUT_FAILED(1833, "tried to load default interface channel config, but failed"),

	/** 1836*/
	WRITING_SVT_NOT_SUPPORTED_WITHOUT_ONBOARD_VCM(1836, "writing SVT not supported without onboard VCM"),

	/** 1837*/
	FSC_WITH_APPLICATION_ID__NEEDED_BUT_NOT_SUPPLIED(1837, "FSC with ApplicationID [%0] needed but not supplied"),

	/** 1838*/
	UNDEFINED_PORT_MAPPING_ALGORITHM__(1838, "undefined port mapping algorithm: %0"),

	/** 1846*/
	COULD_NOT_RETRIEVE_DIAG_ADDRESS_FOR_LOGICAL_LINK__FROM_ODX(1846, "could not retrieve DiagAddress for LogicalLink %0 from ODX"),

	/** 1847*/
	TRANSACTION_TYPE_NOT_ALLOWED_IN_IDBACKUP__(1847, "TransactionType not allowed in IDBackup %0"),

	/** 1848*/
	TRANSACTION_TYPE_NOT_ALLOWED_IN_IDRESTORE__(1848, "Transaction type not allowed in IDRestore %0"),

	/** 1849*/
	UNEXPECTED_TASK_RETURN_CODE__(1849, "Unexpected TaskReturnCode %0"),

	/** 1851*/
	NO_FA2FP_MAPPING_FOUND_FOR_SERIES__(1851, "No FA2FP mapping found for series %0"),

	/** 1852*/
	XPATH_EXPRESSION_IS_NOT_VALID__(1852, "XPath expression is not valid: %0"),

	/** 1859*/
	COULD_NOT_DETERMINE_GATEWAY_FOR_ECU__CANDIDATES_ARE__(1859, "Could not determine gateway for ecu %0 (candidates are %1)"),

	/** 1860*/
	NO_MODE_CHANGE_PRIORITY_DEFINED_FOR_MODE__(1860, "no mode change priority defined for mode %0"),

	/** 1861*/
	MODE_CHANGE_FROM__TO__NOT_SUPPORTED(1861, "Mode change from %0 to %1 not supported"),

	/** 1862*/
	NUMBER_OF_CHANNELS_NOT_DEFINIED_FOR_MODE__(1862, "number of channels not definied for mode %0"),

	/** 1863*/
	CONFIGURATION_VALUE__FOR_KEY__IS_NOT_AN_INTEGER(1863, "configuration value '%0' for key '%1' is not an integer"),

	/** 1865*/
	UNSUPPORTED_CODING_TYPE__(1865, "Unsupported CodingType %0"),

	/** 1867*/
	FDL_HAS_WRONG_IMPLEMENTATION_TYPE_EXPECTED_INSTANCE_OF__BUT_GOT__(1867, "FDL has wrong implementation type. Expected instance of %0 but got %1"),

	/** 1869*/
	EXPECTED_INPUT_OF_TYPE_JAVA_UTIL_MAP(1869, "Expected input of type java.util.Map"),

	/** 1871*/
	EXPRESSION__EVALUATED_TO_NON_HEX_VALUE__(1871, "Expression %0 evaluated to non hex value %1"),

	/** 1872*/
	COULD_NOT_EVALUATE_CAF_VALUE_FOR_EXPRESSION__HAS_NOT_BEEN_PRE_COMPUTED(1872, "Could not evaluate CAF. Value for expression %0 has not been pre computed."),

	/** 1873*/
	UNSUPPORTED_UNIT_SIZE__(1873, "Unsupported UnitSize %0"),

	/** 1874*/
	REQUEST_NCD_FAILED_WITHOUT_CONNECTION(1874, "requestNcd() failed without connection"),

	/** 1875*/
	EXECUTE_ASAM_JOB_FAILED_WITHOUT_CONNECTION(1875, "executeAsamJob() failed without connection"),

	/** 1878*/
	UNKNOWN_FACTORY_TYPE__(1878, "unknown factory type %0"),

	/** 1879*/
	CAF_FOR_SGBMID__NOT_FOUND(1879, "CAF for SGBMID %0 not found"),

	/** 1882*/
	__ATTRIBUTE_IN__IS_MANDATORY_IF_THE_PROCESSCLASS_OF_THE_BOOTLOADER_IS_BLUP_OR_FLUP(1882, "%0 attribute in %1 is mandatory if the processclass of the bootloader is BLUP or FLUP"),

	/** 1883*/
	ONLY_ONE_USED_CATEGORY_PER_TALLINE_ALLOWED(1883, "Only one used category per TALLine allowed"),

	/** 1887*/
	METHOD_INVOCATION_FAILED(1887, "method invocation failed"),

	/** 1888*/
	CORRUPT_PDX_CONTAINER_THERES_MORE_THAN_ONE_MAINSERIES_BUT_THE_FILENAME_OF_FSEQ_AND_CSEQ_EQUATES_ONLY_TO_THE_OLD_NORM__(1888, "Corrupt PDX-Container: theres more than one mainseries, but the filename of fseq and cseq equates only to the old norm: %0"),

	/** 1889*/
	CANNOT_PERFORM_CODING_WITHOUT_VALID_NCD(1889, "cannot perform coding without valid ncd"),

	/** 1890*/
	THERE_IS_MORE_THAN_ONE_MAINSERIES_IN_AN_ISTUFEN_CONTAINER(1890, "There is more than one mainseries in an istufen container"),

	/** 1900*/
	UNSUPPORTED_SWT_SERVICE__(1900, "unsupported swt service: %0"),

	/** 1901*/
	NO_FACTORY_CONFIGURED_FOR_TYPE__CHECK_THE_TAL(1901, "No task factory defined for Type %0. Check the TAL"),

	/** 1902*/
	COULD_NOT_DETERMINE_MASTER_GATEWAY__(1902, "Could not determine master gateway: %0"),

	/** 1905*/
	INVALID_TASK_EXTENSION_CONFIGURATION(1905, "Invalid task extension configuration"),

	/** 1906*/
	TASK_EXTENSION_CONFIGURATION_MISSING_IN_CONTAINER(1906, "task extension configuration missing in container - maybe the template is too old"),

	/** 1907*/
	CREATING_FILE_APPENDER_FAILED(1907, "creating file appender failed - maybe the file is not accessible"),

	/** 1908*/
	FOUND_PROJECT__WITH_INCOMPATIBLE_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__(1908, "Found project %0 with incompatible psdz job version %1 - minimum required version is %2. Please update PDX container to the latest template version and re-import!"),

	/** 1909*/
	FOUND_CONTAINER__WITH_INCOMPATIBLE_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__(1909, "Found container %0 with incompatible psdz job version %1 - minimum required version is %2. Please update PDX container to the latest template version and re-import!"),

	/** 1910*/
	HOST__OF_IP_GATEWAY_UNKNOWN(1910, "Host %0 unknown, cannot connect to gateway"),

	/** 1911*/
	IP_VERSION_OF_IP_GATEWAY__NOT_SUPPORTED(1911, "ip version of address %0 not support, only ipv4 addresses are supported when connecting to a vehicle"),

	/** 1912*/
	NO_ETHERNET_BUS_DEFINED_FOR_DIAG_ADDRESS__(1912, "no ethernet bus known for diag address %0"),

	/** 1913*/
	VEHICLE_RETURNED_INVALID_ISTUFE__(1913, "vehicle returned an invalid istufe %0"),

	/** 1921*/
	FAILED_FINALIZE_VEHICLE_GATEWAY_TABLE_DEPLOY(1921),

	/** 1922*/
	REQUESTED_OPERATION_IS_NOT_SUPPORT_BY_KIS(1922),

	/** 1923*/
	MULTIPLE_GATEWAY_TABLES_DEPLOYMENT(1923),

	/** 1924*/
	COULD_NOT_ENCODE_STRING_TO_BINARY(1924, "Could not encode given String in its binary format. "),

	/** 1925*/
	COULD_NOT_READ_GWTB_SEQ_FILE__(1925),

	/** 1927*/
	PROPERTIES_FOR_ECU__NOT_FOUND(1927),

	/** 1928*/
	INVALID_MAP2BASENAME_CONFIGURATION(1928, "Could not parse map2basename file."),

	/** 1929*/
	COULD_NOT_RETRIEVE_ECUID_FOR_SYSTEM_FUNCTION__(1929, "could not retrieve ECUIdentifier for SystemFunction %0"),

	/** 1930*/
	COULD_NOT_READ_BRREF_MAPPING(1930, "could not read brref.xml"),

	/** 1931*/
	__IS_NOT_A_SWDELETE_TA(1931, "%0 is not a SWDeleteTA"),

	/** 1932*/
	SGBMID__IS_NOT_AN_OPTIONAL_SOFTWARE(1932, "SGBMID %0 is not an optional software"),

	/** 1933*/
	WINDOWS_API_ACCESS_ERROR(1933, "Error on accessing Windows API via JNA."),

	/** 1934*/
	JNI_ERROR(1934, "Error during usage of JNI."),

	/** 1935*/
	UNKNOWN_CAFTYP__(1935, "%0 is not a valid CAF. Maybe the file is corrupt or invalid"),

	/** 1937*/
	COULD_NOT_READ_SWE_FILE__(1937, "could not read SWE file %0"),

	/** 1938*/
	PROCESS_CLASS_NOT_SUPPORTED_FOR_CVN_CALCULATION__(1938, "Process class %0 not supported for CVN calculation"),

	/** 1939*/
	SWE_FILE_HAVE_NO_CVN__(1939, "SWE file %0 have no CVN information inside"),

	/** 1940*/
	PROPERTIES_FILE_INVALID_FORMAT__(1940, "invalid format of properties file %0"),

	/** 1941*/
	VCM_BACKUP_NOT_RESOLVABLE(1941, "VCM backup partner could not be determined or does not contain valid data."),

	/** 1942*/
	CVN_CHECKSUM_TOO_BIG(1942, "CVN checksum from SWE has to big size"),

	/** 1943*/
	INVALID_CRC32_CHECKSUM_PARAMETER__(1943, "invalid CRC32 calculator parameter : %0"),

	/** 1944*/
	NO_OBD_RELEVANT_VALUES__(1944, "No OBD relevant values in given NCD :%0"),

	/** 1947*/
	ECU_RESPONSE_TOO_LESS_DATA__(1947, "Too less data in ECU: %0"),

	/** 1946*/
	ERROR_DURING_TAL_EXECUTION(1946, "There was an error during TAL execution, please check the log files."),

	/** 1949*/
	SWE_TO_BE_DELETED_NOT_FOUND_ON_ECU(1949, "SWE to be deleted could not be found on ECU."),

	/** 1950*/
	CAF_DECOMPRESS_FAILED(1950, "Error during decompressing CAF files."),

	/** 1961*/
	MSM_TSL_EMPTY(1961, "Got empty TSL from security library"),

	/** 1962*/
	NO_FSCSMS_BUT_SVT_REQUESTED(1962, "Though SVT includes FsCSMs to treat, no FsCSMs could be detected."),

	/** 1963*/
	BLUPS_FLUPS_DO_NOT_CONTAIN_IDENTICAL_CVN__(1963, "BLUP/FLUP files with CVN values do not contain identical CVN information for given SGBMID %0."),

	/** 1964*/
	NO_UPDATER_FOUND_FOR_SGBM_SOLL__(1964, "no Updater found for SGBM-Soll %0"),

	/** 1965*/
	SYSTEM_ERROR__(1965, "system error: %0"),

	/** 1966*/
	KIS_ERROR(1966, "There was a problem while PSdZ tried to access KIS"),

	/** 1967*/
	KIS_AL_TOO_OLD____(1967, "PSdZ needs a KIS AL with minimum version %0, but found a KIS AL with version %1. Please import a PDX container that contains a KIS AL with the minimum version or higher."),

	/** 1968*/
	TAL_PARSING_ERROR(1968, "There was a problem while parsing TAL."),

	/** 1969*/
	GENERIC_ERROR(1969, "There was an error, please check the log files."),

	/** 1970*/
	CONNECTION_OPEN_ERROR(1970, "There was an error while PSdZ tried to open a connection."),

	/** 1971*/
	FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__(1971, " Found old psdz job version %0 - minimum required version is %1. Please update your template/PDX container."),

	/** 1972*/
	TOPOLOGY_ERROR_NO_ECUS(1972, "There are no accessible ECUs in the topology."),

	/** 1973*/
	ACTIVATE_PROGRAMMING_MODE_FAILED__(1973, "Activate programming mode was not successful for: %0"),

	/** 1975*/
	PROBLEM_WHILE_CREATING_MCD_JOB__(1975, "There was a problem while creating MCD Job: %0"),

	/** 1976*/
	CAL_ID_TOO_BIG(1976, "The length of the CAL ID is too long. Maximal length is 32."),

	/** 1977*/
	COULD_NOT_PARSE_DATA_WITH_CAUSE_AND_PARSED_OVERVIEW____(1977, "Could not parse data. Reason: %0, parsed overview: %1"),

	/** 1981*/
	PROBLEM_WITH_ETHERNET_TOPOLOGY(1981, "There was a problem while PSdZ tried to determine the ethernet topology. PSdZ will fall back to switching all IP ECUs."),

	/** 1982*/
	ERROR_ON_PARSING_FA_FROM__LOGICAL_LINK__DATA_RECEIVED__(1982, "Error on parsing FA from: %0, logical link: %1, data received was: %2"),

	/** 1983*/
	SWE__DO_NOT_CONTAIN_CARB9CVN(1983, "SWE file(s) %0 does not contain element CARB9CVN."),

	/** 1994*/
	PROBLEM_WITH_ETHERNET_TOPOLOGY__(1994, "There was a problem while PSdZ tried to determine the ethernet topology: %0"),

	/** 1995*/
	TOPOLOGY_ERROR_NO_ECU_FOUND__(1995, "There is no ECU with diagAddress %0 in the topology."),

	/** 1997*/
	FILE__FOR_SGBMID__NOT_FOUND__(1997, "Could not find file %0 for SGBMID %1 neither in search path %2 nor in corresponding subdirectory"),

	/** 2009*/
	TSL_DISTRIBUTION_FAILED(2009, "TSL distribution failed due to an error:"),

	/** 2010*/
	FSCM_WITH_DIAGNOSTIC_ADDRESS__REPORTS_ERROR__(2010, "FsCSM with diagnostic address %0 reports error: %1"),

	/** 2011*/
	F30_KEY_EXCHANGE(2011, "(F30 key exchange)"),

	/** 2012*/
	F40_FINGERPRING_EXCHANGE(2012, "(F40 fingerprint exchange)"),

	/** 2013*/
	ERROR_FROM_MSM_FOR_F50(2013, "error from MSM for F50: "),

	/** 2014*/
	F50_DISTRIBUTE_VEHICLE_KEY(2014, "(F50 distribute vehicle key)"),

	/** 2015*/
	ERROR_FROM_MSM_FOR_F25(2015, "error from MSM for F25:"),

	/** 2016*/
	F25_CHECK_MSM_SYSTEM_INITIALISATION(2016, "(F25 check msm system initialisation)"),

	/** 2017*/
	F30_ERROR_CODE__SPECIFIC_ERROR_CODE__(2017, "error code: %0, specific error code: %1"),

	/** 2020*/
	BASISVARIANT__FROM_TALLINE_DOES_NOT_MATCH_WITH_BASISVARIANT__IN_FILE__(2020, "%0 in TALLine does not match with %1 in file %2. It seems that this file contains a wrong BasisVariant. This flash action cannot be successfully executed."),

	/** 2021*/
	SVTIST_CONTAINS_ALL_FROM_SVTSOLL__PLUS__SOME__MORE(2021, "SVK_ist for ECU %0_%1 contains the following software units not contained in SVK_soll: %2. SVK_soll is incomplete or ECU contains unexpected software units."),

	/** 2022*/
	INVALID_PROCESS_CLASSES__FOUND__(2022, "Invalid process classes %0 found. Only allowed process classes are: %1"),

	/** 2023*/
	PARALLEL_FLASH_MODE_TYPE_4_ENABLED_PARAMETER_NOT_AVAILABLE__(2023, "Parameter PARALLEL_FLASH_MODE_TYPE_4_ENABLED in Job GENERATE_ETHERNET_TOPOLOGY could not be set. Required job version is 5.0.6, actual job version is %0"),

	/** 2024*/
	INCONSISTENT_SW_STATUS__(2024, "Exception occured during TAL generation. Due to a TAL-Filter for the SG %0, the execution of the TALLine would lead to an inconsistent SW-State. The TALLine has been marked as NotExecutable"),

	/** 2027*/
	MSM_FSCSM_SYSTEM_COULD_NOT_BE__INITIALIZED__(2027, "MSM/FsCSM system could not be initialized due to an error in function %0. The following FsCSMs did not respond to F11: %1"),

	/** 2026*/
	BIT5_FOUND_FLEXRAY_ISO_TP_EXPECTED(2026, "Bit5 is found. This attribute is replaced by FlexrayIsoTP. Please change Bit5 to FlexrayIsoTP."),

	/** 2032*/
	FOLLOWING_ECUS_DID_NOT_RESPOND__(2032, "The following ECUs are missing from the TSL because they did not respond: %0"),

	/** 2033*/
	GOT_ERROR_RESULT_FROM_MSM_WHILE_WAITING_FOR_F310_TO_FINISH__(2033, "Got error result from MSM while waiting for F310 to finish: %0"),

	/** 2034*/
	ERROR_DURING_ROE_DEACTIVATION__(2034, "RoE deactivation during PrepareTALExecutionTask failed for the following ECUs: %0"),

	/** 2035*/
	ERROR_DURING_ROE_ACTIVATION__(2035, "RoE activation during FinalizeTALExecutionTask failed for the following ECUs: %0"),

	/** 2038*/
	TAL_SCHEMA_FILE_COULD_NOT_BE_PARSED_SUCCESSFULLY(2038, "The TAL schema file could not be parsed successfully."),

	/** 2039*/
	NO_VERSION_FOUND_IN_ACTUAL_TAL_SCHEMA_FILE(2039, "No version information found in actual tal schema."),

	/** 2040*/
	TAL_SCHEMA_FILE_MISSING_ON_CLASSPATH(2040, "TAL schema version could not be read because schema file could not be found on the classpath."),

	/** 2041*/
	SWTECU_DID_NOT_RESPOND_TO_SWT_STATUS_REQUEST__(2041, "Error during TAL generation. ECU %0 did not respond to SWT-Status-Request despite request-repetitions. Necessary FSC-Transactions can't be determined. Consequently no TALLine is created."),

	/** 2042*/
	ECU_STATUS_INFO_IN_SVT_IS_NOT_AVAILABLE_FOR_ECU__(2042, "ECU status information (ecuStatusInfo) in SVT is missing for: %0. Skipping SWT status request"),

	/** 2043*/
	NCD_NOT_FOUND_FOR_SGBMID__IN__MAP(2043, "Coding type is NCD_PROVIDED but no NCD has been provided for ECU %0 and SGBM-ID %1 in Map <SGBMID, NCD>."),

	/** 2044*/
	ODX_VERIFICATION_FOR_CONTAINER__FAILED_ODX_DATA_SEEMS_TO_BE_CORRUPT_(2044, "ODX Verification for container %0 failed. ODX data seems to be corrupt"),

	/** 2045*/
	PSDZ_INITIALIZATION_ERROR__(2045, "Initialization of PSdZ failed due to following reason: %0. All previously applied changes during the initialization process will be undone."),

	/** 2046*/
	PSDZ_HTTP_SERVER_START_ERROR(2046, "Could not start http server"),

	/** 2047*/
	PSDZ_HTTP_SERVER_STOP_ERROR(2047, "Could not stop http server"),

	/** 2048*/
	EXCEPTION_MAPPING_ERROR_FOR_SEC_LIB_CODE__AND_ERROR__(2048, "There is no corresponding PSdZ Error Code for SecLib Error Code: %0 with error message: %1"),

	/** 2049*/
	SEC_LIB_SERVICE_INITIATION_ERROR_FOR_SERVICE__AND_INTERFACE__(2049, "Sec Lib Service could not be initiated because the service: %0 which should implement the interface: %1 does not exist."),

	/** 2050*/
	SEC_LIB_SERVICE_FACTORY_INITIATION_ERROR(2050, "Sec Lib Service Factory could not be initiated."),

	/** 2051*/
	SEC_LIB_LICENSE_VALIDATOR_INITIATION_ERROR(2051, "Sec Lib License Validator could not be initiated. In case of Crypto mode following files must exist: (sec_security.lic, sec_certificates.pem, sec_keyreference.xml, sec_authl3.xml, sec_auth_l4.xml and sec_transkeys.xml) and following files must be encrypted: (sec_authl3.xml, sec_auth_l4.xml and sec_transkeys.xml). In case of Plain mode following files must exist in plain text: (sec_authl3.xml, sec_auth_l4.xml and sec_transkeys.xml)."),

	/** 2052*/
	INVALID_METHOD_CALL__(2052, "Method: %0 must not be called if authentication and transport Keys are in plaintext."),

	/** 2055*/
	UNKNOWN_CODING_VERSION__(2055, "Unknown coding version [%0]."),

	/** 2056*/
	BIT6_FOUND_CERT_ENABLED_EXPECTED(2056, "Bit6 found in SVT. This attribute is replaced by CertEnabled. Please change Bit6 to CertEnabled."),

	/** 2059*/
	EXPECTED_SIGNATURE_LENGTH__DIFFERS_FROM_ACTUALLY_SIGNATURE_LENGTH__(2059, "expected signature length %0 differs from actually calculated signature length %1"),

	/** 2060*/
	SEC_LIB_INITIATION_ERROR(2060, "Sec Lib could not be initiated."),

	/** 2061*/
	THE_KEYSTORE__COULD_NOT_BE_LOADED__(2061, "Failed to load keystore (path: %0): %1,"),

	/** 2062*/
	THE_KEYSTORE__COULD_NOT_BE_UNLOADED__(2062, "Failed to unload keystore (path: %0): %1,"),

	/** 2063*/
	SECURITY_BACKEND_AUTHORIZATION_FAILED_WITH_ERROR__(2063, "Authentication to security backend failed (ErrorCode %0). Please check the validity of your access data (Keystore or combination of user/password)."),

	/** 2064*/
	ERROR_AT_REQUEST_TO_SECURITY__BACKEND__(2064, "An error has occured at the request to %0. ErrorCode: %1."),

	/** 2065*/
	TIMEOUT_AT_SECURITY_BACKEND__REQUEST__(2065, "The request to the security backend (url: %0) could not be completed within the specified time (timeout: %1 ms)."),

	/** 2066*/
	FAILED_TO_FETCH_RESULT_OF_CERTIFICATE_FOR_ECU__WITH_FAILURE__(2066, "Failed to fetch result of certificate check for ECU %0: %1."),

	/** 2067*/
	FAILED_REQUEST_ECU_CERT_CHECKING__WITH_FAILURE__(2067, "Failed to request start of certificate check for ECU %0: %1."),

	/** 2068*/
	FAILED_READ_CERT_MEMORY_OBJECTS__FOR_ECU__WITH_FAILURE__(2068, "Failed to read certificate memory object of type %0 for ECU %1: %2."),

	/** 2069*/
	FAILED_TO_WRITE_CERT_OF_TYPE__FOR_ECU__WITH_FAILURE__(2069, "Failed to write certificate memory object of type %0 for ECU %1: %2."),

	/** 2070*/
	FAILED_TO_INIT_KEYSTORE__FOR_CERT_BASED_AUTHENTICATION__(2070, "Failed to init keystore (path: %0) for certificate based authentication to security backend: %1."),

	/** 2071*/
	FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__(2071, "Failed to generate request secure token calculation file: %0."),

	/** 2072*/
	FAILED_TO_READ_RESULT_OF_SECURE_CALCULATION_FROM_FILE__WTIH_ERROR__(2072, "Failed to read result of secure token calculation from file %0: %1."),

	/** 2073*/
	INVALID_CERT_MEMORY_OBJECT_TYPE__WITH_TYPE_TEXT__(2073, "Invalid certificate memory object type: %0:%1. Valid types are 0:CERTIFICATE, 3:ONLINE_CERTIFICATES_ECU, 1:BINDING."),

	/** 2074*/
	FAILED_TO_CREATE_JKS__WITH_ERROR__(2074, "Failed to create keystore (path: %0): %1."),

	/** 2075*/
	FAILED_TO_ADD_PRIVATE_KEY__TO_KEYSTORE__WITH_ERROR__(2075, "Failed to add private key with alias %0 to keystore (path: %1): %2."),

	/** 2076*/
	FAILED_TO_ADD_CERTIFICATE__TO_KEYSTORE__WITH_ERROR__(2076, "Failed to add certificate with alias %0 to keystore (path: %1): %2."),

	/** 2080*/
	FAILED_TO_CONVERT__JSON__(2080, "Failed to convert Json response from %0 to internal PSdZObject: %1"),

	/** 2082*/
	SVK_DOES_NOT_CONTAIN_A_MASTER_SGBMID__(2082, "No bootloader sgbmid found for diagnose address %0. Base variant could not be determined."),

	/** 2083*/
	NO_BASEVARIANTNAME_FOUND_FOR_BTLD__(2083, "No base variant found in blmap.xml for SGBMID %0."),

	/** 2084*/
	COLLECTION_OF_PIA_DATA_FAILED_WITH_EXCEPTION__(2084, "Collection of PIA Meta-Data for PIA-Master failed with Exception: %0."),

	/** 2085*/
	INVALID_CERT_MEMORY_OBJECT_INPUT_TYPE__WITH_TYPE_TEXT__(2085, "Invalid certificate memory object type: %0:%1. Valid types are 0:CERTIFICATE, 3:ONLINE_CERTIFICATES_ECU, 5:SEC_OC_KEYLIST."),

	/** 2086*/
	NO_SERIALIZED_CERTIFICATE_SUPPLIED_FOR_CERT_MEM_OBJ__(2086, "No serialized certificate supplied for certificate memory object: %0"),

	/** 2087*/
	ERROR_WHILE_TRYING_TO_INITIALIZE_RESOURCE_FOR_PARALLEL_EXECUTION_OF_TASKS__(2087, "The given topology does not contain the requested %0. The resource builder needed for the parallel execution of tasks can not be initialized. Please check your input parameters e.g. SVT (needed for topology generation), TAL, ECUIdentifier (List, Set, etc) for inconsistencies. "),

	/** 2088*/
	FAILED_TO_ADD_CERT_CHAIN_TO_KEYSTORE__WITH_ERROR__(2088, "Failed to add certificate chain to keystore (path: %0): %1"),

	/** 2089*/
	INVALID_KEY_ID__AND_OR_SIGNATURE_SCHEME__(2089, "Invalid key id %0 and/or signature scheme %1"),

	/** 2090*/
	FAILED_TO_SIGN_DATA(2090, "Failed to sign data."),

	/** 2091*/
	DATA_IN_FILE__ARE_NOT_PLAIN_MISSING_ENC_KEY_REF(2091, "Minimum one key in file %0 is not plain. The value of encKeyRef must not be missing."),

	/** 2092*/
	NO_KEYEXP_FOUND_IN_CAF_FOR_ID__(2092, "No key expression found in CAF for ID %0"),

	/** 2093*/
	FAILED_TO_LOAD_CERT_CHAIN_FROM_KEYSTORE__WITH_ERROR__(2093, "Failed to load certificate chain from keystore (path: %0): %1"),

	/** 2094*/
	CERT_CHAIN_NOT_FOUND_IN_KEY_STORE__(2094, "Client certificate with alias ‚%0‘ not found in key store."),

	/** 2095*/
	SECURITY_BACKEND_HTTP_ERROR_RESPONSE_BAD__REQUEST__(2095, "Security backend HTTP BAD REQUEST received, Error Code: %0 Error Msg: %1."),

	/** 2096*/
	SECURITY_BACKEND_HTTP_ERROR_RESPONSE_INTERNAL__ERROR__(2096, "Security backend HTTP INTERNAL ERROR received, Error Code: %0 Error Msg: %1."),

	/** 2097*/
	SECURITY_BACKEND_HTTP_ERROR_RESPONSE__FORBIDDEN__(2097, "Security backend HTTP FORBIDDEN received, Error Code: %0 Error Msg: %1."),

	/** 2098*/
	FAILED_TO_CONNECT_TO__SECURITY_BACKEND__(2098, "A connection to following Secure Backend: %0 could not be established. Error Code: %1."),

	/** 2103*/
	NO_CERTIFICATES_AVAILABLE(2103, "Connection to security backend could not be opened because of missing client certificate chain (key store)."),

	/** 2107*/
	__FILE_IS_MISSING_IN_PSDZDATA_DIRECTORY(2107, "%0 file is missing in psdzdata directory."),

	/** 2108*/
	CANNOT_SERIALIZE_OBJECT(2108, "Cannot serialize object to XML."),

	/** 2111*/
	FAILED_TO_READ__ECU__UID(2111, "Failed to read ecu uid for ECU %0: %1."),

	/** 2112*/
	FAILED_TO_READ_SECURE__ECU__MODE(2112, "Failed to read secure ecu mode for ECU %0: %1."),

	/** 2113*/
	FAILED_TO_WRITE__SECURE__TOKEN(2113, "Failed to write secure token(s) to ECU %0: %1."),

	/** 2114*/
	FAILED_TO_SWITCH_TO_SECURE_ECU__MODE__FIELD(2114, "Failed to switch ECU %0 to secure ecu mode FIELD: %1"),

	/** 2115*/
	THE_FOLLOWING_ECU_COULD_NOT_BE_READ_OR_DELETED__(2115, "The following ECU could not be read or deleted: %0."),

	/** 2116*/
	COULD_NOT_DETERMINE_UNAMBIGUOUS_CODING_STANDARD_FOR__WITH__(2116, "Could not determine unambiguous coding standard for %0 with CAFs %1."),

	/** 2117*/
	LIST_OF_SGBMIDS_FOR__CONTAINS_AT_LEAST_ONE_DEFAULT_CAFD__(2117, "List of SGBMIDs for ECU %0 contains at least one DEFAULT CAFD: %1."),

	/** 2118*/
	FAILED_TO_DELETE_SECURE_TOKEN______(2118, "Failed to delete secure token for FeatureID %0 in the following ECU: %1: %2."),

	/** 2119*/
	FAILED_TO_READ_SFA_SOFTWARE_VERSION____(2119, "Failed to read SFA software version in the following ECU %0: %1."),

	/** 2120*/
	FAILED_TO_DISCOVER_ALL_FEATURE_IDS____(2120, "Failed to discover all feature IDs: %0: %1"),

	/** 2121*/
	FAILED_TO_READ_SHORT_STATUS____(2121, "Failed to read short status in the following ECU %0: %1"),

	/** 2122*/
	FAILED_TO_READ_LONG_STATUS____(2122, "Failed to read long status in the following ECU %0: %1"),

	/** 2123*/
	FAILED_TO_READ_FEATURE_STATUS____(2123, "Failed to read feature status in the following ECU %0: %1"),

	/** 2124*/
	FAILED_TO_VERIFY_SECURE_TOKEN____(2124, "Failed to verify secure Token in the following ECU %0: %1"),

	/** 2125*/
	FAILED_TO_GENERATE_REQUEST_NCD_CALCULATION_FILE__(2125, "Failed to generate request NCD calculation file: %0."),

	/** 2126*/
	FAILED_TO_CLEAR_FEATURE______(2126, "Failed to clear feature %0 in the following ECU %1: %2"),

	/** 2127*/
	COULD_NOT_GENERATE_REQUEST_TO____(2127, "Could not generate request to %0: %1"),

	/** 2145*/
	FAILED_TO_READ_LCS____(2145, "Failed to read LCS in the following ECU %0: %1"),

	/** 2146*/
	FAILED_TO_SET_LCS____(2146, "Failed to set LCS in the following ECU %0: %1"),

	/** 2148*/
	COULD_NOT_RETRIEVE_RESULT_FOR__WITHIN_TIMOUT_OF__(2148, "Could not retrieve result for requestID: %0 within the given polling Timeout of %1 seconds."),

	/** 2149*/
	REQUEST_TO_SCB_FAILED_WITH__IN_COUNT__OF_MAX__WITH_URL__AND_TIMEOUT_OF__(2149, "Request to security backend failed with %0. Will repeat request to security backend. Performing retry %1 of %2 total retries with URL \"%3\" and timeout of %4 ms."),

	/** 2150*/
	NCD_CALC_NOT_POSSIBLE_WITH_DIRECTORY__NCD__CAFD__KEY__RECALC__BACKENDCALC__(2150, "NCD calculation neither in backend nor locally possible. NCD contained in directory %0: %1, CAFD contained in psdzdata: %2, signature key data contained in psdzdata: %3, NcdRecalculation: %4, BackendNcdCalculation: %5."),

	/** 2151*/
	SIG_CALC_NOT_POSSIBLE_IN_PSDZDATA_DIRECTORY__HASHALGORITHM__AND_BACKEND_SIGNATURE__(2151, "Signature calculation neither in backend nor locally possible. Signature key data contained in psdzdata: %0, hashalgorithm contained in psdzdata: %1, BackendSignature: %2."),

	/** 2152*/
	NO_BTLD_FOUND_FOR_SGBMID__(2152, "No BTLD-ID found for SGBMID %0 in expected SGBMIDs of respective TALLine."),

	/** 2153*/
	NO_HASHALGORITHM_FOUND_FOR_SGBMID__IN_FILE__(2153, "Could not find hash-algorithm for SGBMID %0 in file %1."),

	/** 2154*/
	__IS_NOT_A_SFADEPLOY_TA(2154, "%0 is not a SFADeployTA"),

	/** 2155*/
	SIG_CALC_NOT_POSSIBLE_IN_PSDZDATA_DIRECTORY__HASHALGORITHM__AND_BACKEND_SIGNATURE__BTLDID__(2155, "Signature calculation neither in backend nor locally possible. Signature key data contained in psdzdata: %0, hashalgorithm contained in psdzdata: %1, BackendSignature: %2, BTLD-ID: %3."),

	/** 2160*/
	__IS_NOT_A_ECUACTIVATE_TA(2160, "%0 is not a ECUActivateTA"),

	/** 2161*/
	__IS_NOT_A_ECUPOLL_TA(2161, "%0 is not a ECUPollTA"),

	/** 2162*/
	TIMEOUT_WHEN_SWITCHING_RSU_ECU__TO_REMOTE_UPDATE_SESSION(2162, "Timeout when switching RSU ECU %0 to remote update session."),

	/** 2163*/
	NEGATIVE_DIAGNOSTIC_RESPONSE_WHEN_SWITCHING_RSU_ECU__TO_REMOTE_UPDATE_SESSION(2163, "Negative diagnostic response when switching RSU ECU %0 to remote update session."),

	/** 2164*/
	TIMEOUT_WHEN_ACTIVATING_RSU_ECU__(2164, "Timeout when activating RSU ECU %0."),

	/** 2165*/
	NEGATIVE_DIAGNOSTIC_RESPONSE_WHEN_ACTIVATING_RSU_ECU__(2165, "Negative diagnostic response when switching RSU ECU %0 to remote update session"),

	/** 2166*/
	NEGATIVE_RSU_RESPONSE_CODE_WHEN_ACTIVATING_RSU_ECU__(2166, "Negative diagnostic response when activating RSU ECU %0."),

	/** 2167*/
	PROTOCOL_VERSION_OF_RSU_CLIENT__IS_NOT_SUPPORTED_BY_PSDZ(2167, "Protocol version of RSU client %0 is not supported by PSdZ."),

	/** 2168*/
	TASK_ID_ERROR_DURING_ACTIVATION_OF_RSU_ECU__(2168, "Task ID error during activation of RSU ECU %0."),

	/** 2169*/
	TIMEOUT_DURING_ACTIVATION_RESET_OF_RSU_ECU__(2169, "Timeout during activation reset of RSU ECU %0."),

	/** 2170*/
	NEGATIVE_DIAGNOSTIC_RESPONSE_DURING_ACTIVATION_RESET_OF_RSU_ECU__(2170, "Negative diagnostic response during activation reset of RSU ECU %0."),

	/** 2171*/
	ERROR_IN_MCD3_ACTIVATE_RSU_ECU_JOB_WITH_ECU__(2171, "Error in job MCD3_ActivateRsuEcu, which cannot be mapped to a specific errorCode/returnCode with RSU ECU %0."),

	/** 2173*/
	__IS_IN_UNEXPECTED_APPLICATION_STATE_AFTER_POLLING__(2173, "%0 is in unexpected application state after polling: %1."),

	/** 2174*/
	__IS_IN_A_NOT_ACCEPTED_SESSION_STATE_AFTER_POLLING__(2174, "%0 is in a not accepted session state after polling: %1."),

	/** 2175*/
	NO_RESPONSE_FROM_THE_FOLLOWING_RSU_ECU__(2175, "Maximum polling time expired. No response from the following RSU-ECU: %0."),

	/** 2176*/
	NCD_CALC_NOT_POSSIBLE_FOR_SGBMID__(2176, "NCD calculation neither in backend nor locally possible for SGBMID %0."),

	/** 2177*/
	FAILED_TO_READ_PUBLIC_KEY_FOR_KDS__WITH_ERROR__(2177, "Failed to read public key for KDSId %0 with error %1"),

	/** 2178*/
	FAILED_TO_GET_KDS_CLIENTS_FOR_REFURBISH_WITH_ERROR__(2178, "Failed get KDS clients with error %0"),

	/** 2179*/
	FAILED_TO_ACTIVATE_IPSEC_ON_ECU__WITH_ERROR__(2179, "Failed to activate IPSec on ecu %0 with error %1"),

	/** 2180*/
	FAILED_TO_DEACTIVATE_IPSEC_ON_ECU__WITH_ERROR__(2180, "Failed to deactivate IPSec on ecu %0 with error %1"),

	/** 2181*/
	FAILED_TO_LOCK_IPSEC_ON_ECU__WITH_ERROR__(2181, "Failed to lock IPSec on ecu %0 with error %1"),

	/** 2182*/
	FAILED_TO_PERFORM_REFURBISH_PROCESS_FOR_KDS__WITH_ERROR__(2182, "Failed perform refurbish pro-cess for KDS for KDSId %0 with error %1"),

	/** 2183*/
	FAILED_TO_PERFORM_CHANGE_OF_OPERATION_MODE_FOR_KDS__WITH_ERROR__(2183, "Failed perform change of operation mode for KDSId %0 with error %1"),

	/** 2184*/
	FAILED_TO_SWITCH_ON_COMPONENT_THEFT_PROTECTION_FOR_KDS__WITH_ERROR__(2184, "Failed to switch on component theft protection for KDSId %0 with error %1"),

	/** 2185*/
	FAILED_TO_PERFORM_QUICK_KDS_CHECK_FOR_KDS__WITH_ERROR__(2185, "Failed to perform quick check on component theft protection for KDSId %0 with error %1"),

	/** 2186*/
	NO_FILE_OR_DIRECTORY_FOUND_WHILE_FLASHING__(2186, "No file or directory with SWEs found while flashing. Error: %0"),

	/** 2187*/
	FAILED_TO_SET_SEC_OC_COUNTER_FOR__WITH_ERROR__(2187, "Failed to set SecOc Counter for Ecu: %0 with error %1"),

	/** 2188*/
	FAILED_TO_GET_SEC_OC_COUNTER_FOR__WITH_ERROR__(2188, "Failed to get SecOc Counter for Ecu: %0 with error %1"),

	/** 2189*/
	THE_LENGTH_OF_THE_FA_AS_BYTE_ARRAY__EXCEED_THE_MAXIMUM_PERMISSIBLE_LENGTH__FOR_THE_VCM_BACKUP(2189, "The length of the FA as byte array: [%0] exceeds the maximum permissible length: [ + %1 * 2 + ] for the VCM Backup."),

	/** 2190*/
	THE_LENGTH_OF_THE_FA_AS_BYTE_ARRAY__EXCEED_THE_MAXIMUM_PERMISSIBLE_LENGTH__FOR_THE_VCM_BACKUP_SP2021(2190, "The length of the FA as byte array: [%0] exceeds the maximum permissible length: [ + %1 * 3 + ] for the VCM Backup SP2021."),

	/** 2191*/
	FWL_FORMAT_ERROR(2191, "Failed to read FWL."),

	/** 2192*/
	UNSUPPORTED_CODING_VERSION__BUT_GOT__(2192, "ECU Type not supported for this action. Required: %0, Actual: %1."),

	/** 2193*/
	CODING_FUNCTION_MISMATCH(2193, "Functions in FWL do not match functions in CAF."),

	/** 2194*/
	FUNCTION_VALUE_AND_CODING_VALUE__NOT_FOUND(2194, "Missing function value and missing coding value for function %0 in FWL."),

	/** 2195*/
	CODING_VALUE__NOT_FOUND(2195, "Missing coding value for function %0 in FWL."),

	/** 2196*/
	CODING_VALUE__MISMATCH_IN_CAF__(2196, "Coding Value for function %0 in FWL does not match function data type range specified in CAF: %1."),

	/** 2197*/
	FAILED_TO_ADD_PSDZ_RESULT_OBJECT_WITH_ERROR__(2197, "Failed to add GenericPSdZResult with error: %0"),

	/** 2198*/
	TRANSACTION__NOT_ALLOWED_FOR_ECU__WITH_ADDRESS_0X__(2198, "transaction %0 not allowed for ECU %1 with address 0x%2"),

	/** 2199*/
	A_PROBLEM_OCCURED_DURING_CERTIFICATE_CREATION__(2199, "A problem occured during certificate creation: %0"),

	/** 2200*/
	NO_CAFD__FOUND_AND_NO_BOOTLOADER_AVAILABLE__(2200, "Could not find local CAFD for SGBMID: %0 and no Bootloader available for TA: %1"),

	/** 2201*/
	PSDZ_DID_NOT_RECEIVE_A_REQUEST_ID_FROM_THE_SECURITY_BACKEND(2201, "PSdZ did not receive a request id from the security backend. For details see log file."),

	/** 2202*/
	PROVIDED_INPUT_PARAMETER_TYPE__IS_NOT_SUPPORTED(2202, "The provided type of the input parameter: %0 is not supported."),

	/** 2203*/
	COULD_NOT_ACCESS_SECOC_MAPPING_FILE(2203, "Could not access SecOc mapping file"),

	/** 2204*/
	SECOC_MAPPING_FILE_HAS_INVALID_FORMAT(2204, "SecOc mapping file has invalid format"),

	/** 2205*/
	DETECTED_MISMATCH_BETWEEN_FA__AND_FP__SERIES(2205, "FA <-> FP: Detected mismatch between FA series: %0 and FP series: %1"),

	/** 2206*/
	CATEGORY_CRITERIA_PAIR_FROM_FP__COULD_NOT_BE_FOUND_IN_FA2FP_MAPPING(2206, "FP -> FA: The category criteria pair %0 from fp could not be found in fa2fp mapping"),

	/** 2207*/
	CODE_OF_FA_ELEMENT__IN_FA2FP_MAPPING_NOT_EQUAL_TO_TIME_CRITERIA_OF_FA__(2207, "FP -> FA: The code of FA element %0 in the fa2fp mapping is not equal to the time criteria of the FA %1"),

	/** 2208*/
	CODE_OF_FA_ELEMENT__IN_FA2FP_MAPPING_COULD_NOT_BE_FOUND_IN_SA_CODES_OF_FA__(2208, "FP -> FA: Code of FA element: %0 in the fa2fp mapping could not be found in SA codes of FA %1"),

	/** 2209*/
	CODE_OF_FA_ELEMENT__IN_FA2FP_MAPPING_COULD_NOT_BE_FOUND_IN_E_WORDS_OF_FA__(2209, "FP -> FA: Code of FA element: %0 in the fa2fp mapping could not be found in E words of FA %1"),

	/** 2210*/
	CODE_OF_FA_ELEMENT__IN_FA2FP_MAPPING_COULD_NOT_BE_FOUND_IN_K_WORDS_OF_FA__(2210, "FP -> FA: Code of FA element: %0 in the fa2fp mapping could not be found in K words of FA %1"),

	/** 2211*/
	TIME_CRITERIA__OF_FA_COULD_NOT_BE_FOUND_IN_FA2FP_MAPPING(2211, "FA -> FP: Time criteria %0 of FA could not be found in fa2fp mapping"),

	/** 2212*/
	CATEGORY_CRITERIA_PAIR__OF_TIME_CRITERIA_OF_FA2FP_MAPPING_COULD_NOT_BE_FOUND_IN_FP(2212, "FA -> FP: Category criteria pair of time criteria %0 of fa2fp mapping could not be found in FP"),

	/** 2213*/
	SA_CODE__OF_FA_COULD_NOT_BE_FOUND_IN_FA2FP_MAPPING(2213, "FA -> FP: SA code %0 of FA could not be found in fa2fp mapping"),

	/** 2214*/
	CATEGORY_CRITERIA_PAIR_OF_SA_CODE_OF_FA2FP_MAPPING__COULD_NOT_BE_FOUND_IN_FP(2214, "FA -> FP: Category criteria pair of sa code %0 of fa2fp mapping could not be found in FP"),

	/** 2215*/
	E_WORD__OF_FA_COULD_NOT_BE_FOUND_IN_FA2FP_MAPPING(2215, "FA -> FP: E word %0 of FA could not be found in fa2fp mapping"),

	/** 2216*/
	CATEGORY_CRITERIA_PAIR_OF_E_WORD_OF_FA2FP_MAPPING__COULD_NOT_BE_FOUND_IN_FP(2216, "FA -> FP: Category criteria pair of e word %0 of fa2fp mapping could not be found in FP"),

	/** 2217*/
	K_WORD__OF_FA_COULD_NOT_BE_FOUND_IN_FA2FP_MAPPING(2217, "FA -> FP: K word %0 of FA could not be found in fa2fp mapping"),

	/** 2218*/
	CATEGORY_CRITERIA_PAIR_OF_K_WORD_OF_FA2FP_MAPPING__COULD_NOT_BE_FOUND_IN_FP(2218, "FA -> FP: Category criteria pair of k word %0 of fa2fp mapping could not be found in FP"),

	/** 2219*/
	TYPE_KEY__FROM_FA_DOES_NOT_MATCH_WITH_POSSIBLE_TYPE_KEYS_FROM_FP(2219, "FP -> FA: Type key %0 from FA does not match with possible type keys from FP"),

	/** 2220*/
	EVALUATED_ENUM__INVALID(2220, "The evaluated enum: %0 is not valid."),

	/** 2221*/
	COULD_NOT_VERIFY_FP_AGAINST_FA(2221, "FP <-> FA: Could not verify FP against FA. Could not map FP back to FA."),

	/** 2222*/
	PARAMETER__WITH_CODING_VALUE__NOT_IN_NCD(2222, "The evaluated parameter %0 with Coding-value %1 is not contained in given NCD."),

	/** 2223*/
	PARAMETER__WITH_CODING_VALUE__NOT_SET_BUT_IN_NCD(2223, "The parameter %0 with Coding-value %1 is not set/evaluated but contained in given NCD."),

	/** 2224*/
	VPC_NOT_AVAILABLE(2224, "No VPC available for redundancy check. Please check if FP is given."),

	/** 2225*/
	COULD_NOT_PARSE_BOOLEAN_EXPRESSION__(2225, "Could not parse boolean Expression: %0"),

	/** 2226*/
	UNKNOWN_RESPONSE_OF_PROGRAMMING_COUNTER__(2226, "Unknown response of programming counter: %0"),

	/** 2227*/
	ERROR_AT_REQUEST_TO_SECURITY__BACKEND__WITH_MESSAGE__(2227, "An error has occured at the request to %0. ErrorCode: %1. ErrorMessage: %2"),

	/** 2228*/
	ERROR_NO_KEYSTORE_LOADED(2228, "The Key Store is not initialized yet and thus is null"),

	/** 2229*/
	ERROR_NO_TRUSTSTORE_LOADED(2229, "The Trust Store is not initialized yet and thus is null"),

	/** 2252*/
	ERROR_NEITHER_KEYSTORE_NOR_TRUSTSTORE_LOADED(2252, "Neihter the Key Store nor the Trust Store are initialized yet and thus both are null"),

	/** 2230*/
	THE_KEYSTORE__COULD_NOT_BE_IMPORTED(2230, "Failed to import keystore: %0"),

	/** 2231*/
	THE_TRUSTSTORE__COULD_NOT_BE_IMPORTED(2231, "Failed to import truststore: %0"),

	/** 2232*/
	MIRROR_PROTOCOL_WRONG_PROGRAMMING_TOKEN_LENGTH_INPUT_EXPECTED__BUT_ACTUAL__(2232, "The length of the input for the programming token differ from the expected input length. Expected length: %0. Actual length: %1"),

	/** 2233*/
	__IS_NOT_A_ECUMIRRORDEPLOY_TA(2233, "%0 is not a ECUMirrorDeployTA"),

	/** 2234*/
	ERROR_ECU__NOT_CONTAINED_IN_SVT__(2234, "ECU %0 at %1 could not be processed, it is not contained in the SVT"),

	/** 2235*/
	MIRROR_PROTOCOL_PROGRAMMING_TOKEN_REQUEST_INVALID_BYTE_ARRAY_FOUND_FOR_ECU__(2235, "Required programming token as bytes could not be found for given ECU: %0"),

	/** 2236*/
	MIRROR_PROTOCOL_PROGRAMMING_TOKEN_REQUEST_CREATION_FAILED_WITH_EXCEPTION__(2236, "Creation of a programming token sign request failed with following exception: %0."),

	/** 2237*/
	MIRROR_PROTOCOL_PROGRAMMING_TOKEN_PROCESSING_RESPONSE_FAILED_WITH_EXCEPTION__(2237, "Processing of a programming token sign response failed with following exception: %0."),

	/** 2238*/
	MIRROR_PROTOCOL_PROGRAMMING_TOKEN_PROCESSING_RESPONSE_MISSING_UNSIGNED_TOKEN_FOR_BTLD__(2238, "Processing of a programming token sign response failed because no unsigend programming token could be found for btld: %0"),

	/** 2243*/
	MIRROR_PROTOCOL_PROGRAMMING_TOKEN_PROCESSING_RESPONSE_MISSING_SIGNED_TOKEN_FOR_BTLD__(2243, "Processing of a programming token sign response failed because no signed programming token could be extracted for btld: %0"),

	/** 2239*/
	MIRROR_PROTOCOL_PROGRAMMING_TOKEN_PROCESSING_RESPONSE_INVALID_XML__(2239, "No programming token could be extracted from the response file: %0"),

	/** 2240*/
	MIRROR_PROTOCOL_PROGRAMMING_TOKEN_REQUEST_NO_TOKEN_TO_SIGN(2240, "Creation of a programming token sign request failed because no programming token to sign were found."),

	/** 2241*/
	MIRROR_PROTOCOL_PROGRAMMING_TOKEN_REQUEST_NO_BTLD_FOUND_FOR_GIVEN_ECU__(2241, "Required btld for programming token request could not be found for given ECU: %0"),

	/** 2242*/
	MIRROR_PROTOCOL_PROGRAMMING_TOKEN_REQUEST_HASH_GENERATION_FOR_GIVEN_ECU__FAILED_WITH_EXCEPTION__(2242, "Hash generation for programming token request failed for given ECU: %0 with following exception: %1"),

	/** 2244*/
	MIRROR_PROTOCOL_PROGRAMMING_TOKEN_EITHER_EMPTY__OR_UNSIGNED__(2244, "Programming token is either empty or unsigned: empty: %0, unsigned: %1"),

	/** 2288*/
	MIRROR_PROTOCOL_PREPARATION_FOR_ECU__FAILED_WITH_RETURN_CODE__(2288, "Mirror Protocol preparation failed for given ECU: %0 with return code: %1"),

	/** 2289*/
	MIRROR_PROTOCOL_ECU_MIRROR_FLASH_FOR_ECU__FAILED_WITH_RETURN_CODE__(2289, "Mirror Protocol ecu mirror flash failed for given ECU: %0 with return code: %1"),

	/** 2290*/
	MIRROR_PROTOCOL_FINALIZATION_ERROR_FOR_ECU__FAILED_WITH_RETURN_CODE__(2290, "Mirror Protocol finalization failed for given ECU: %0 with return code: %1"),

	/** 2245*/
	KIS_TOO_OLD_NO_ANLIEFERTEIL(2245, "KIS-AL is too old. Anlieferteil not available"),

	/** 2246*/
	FAILED_TO_ACTIVATE_ECU_AUTH_ON_ECU__WITH_ERROR__(2246, "Failed to activate EcuAuth on ecu %0 with error %1"),

	/** 2247*/
	FAILED_TO_DEACTIVATE_ECU_AUTH_ON_ECU__WITH_ERROR__(2247, "Failed to deactivate EcuAuth on ecu %0 with error %1"),

	/** 2248*/
	FAILED_TO_LOCK_ECU_AUTH_ON_ECU__WITH_ERROR__(2248, "Failed to lock EcuAuth on ecu %0 with error %1"),

	/** 2249*/
	COULD_NOT_DETERMINE_ECU_IDENTIFIER_FOR_SYSTEM_FUNCTION__(2249, "Could not determine ECUIdentifier for SystemFunction %0"),

	/** 2250*/
	SFA_TOKENS_WITH_FEATURE_ID__NEEDED_BUT_NOT_SUPPLIED(2250, "SFA-Tokens with FeatureID [%0] needed but not supplied."),

	/** 2251*/
	SFA_SOLLSTAND_NOT_AVAILABLE(2251, "SFA-Sollstand is not available. The generated TAL will contain neither Write nor Delete Transactions"),

	/** 2253*/
	COULD_NOT_READ_BAT_HAF_SWITCH_1_STATUS(2253, "Could not read BAT-HAF switch 1 status."),

	/** 2254*/
	BAT_ECU_NOT_CONTAINED_IN_SVT(2254, "No BAT ecu contained in SVT."),

	/** 2258*/
	RESET_COULD_NOT_BE_STARTED_BECAUSE_MASTER_GATEWAY_ECU_COULD_NOT_BE_DETERMINED(2258, "Reset could not be started because the MasterGatewayEcu could not be determined"),

	/** 2256*/
	FAILED_TO_RESET_ECU__WITH_ERROR__(2256, "Failed to reset the following ECU %0 with error %1"),

	/** 2257*/
	NO_ECUS_FOUND_TO_RESET(2257, "The list of ECUs to reset is empty."),

	/** 2255*/
	UDS_PROTOCOL_FALLBACK_FOR_ECU__NOT_ALLOWED(2255, "UDS protocol fallback for ecu %0 not allowed."),

	/** 2259*/
	RESPONSE_SENT_FROM_SECURITY_BACKEND_IS_EMPTY(2259, "Response sent from Security-Backend is empty."),

	/** 2277*/
	COULD_NOT_FIND_SIGNATURE_FOR_SWE__AND_ACTIVE_BOOTLOADER__(2277, "Could not find signature for swe %0 and active bootloader: %1"),

	/** 2278*/
	COULD_NOT_FIND_SIGNATURE_FILE_FOR_SWE__(2278, "Could not find signature file for swe %0"),

	/** 2279*/
	COULD_NOT_PROCESS_SIGNATURE_FILE__(2279, "Could not process signature file %0"),

	/** 2280*/
	FAILED_TO_ENRICH_ECUS__WITH_BASE_VARIANT(2280, "Failed to enrich following ecus %0 with base variant, because they were not present in given SVT"),

	/** 2281*/
	FAILED_TO_GET_URI_FOR_HTTP_SERVER_NULL_POINTER(2281, "Failed to get the URI for the HTTP-Server due to a NullPointerException. This can happen when the HTTP-Server was not started before the URI was tried to be fetched"),

	/** 2282*/
	EWORDS_BLOCK_LENGTH__IS_INVALID(2282, "Ewords block length %0 is invalid"),

	/** 2283*/
	HOWORDS_BLOCK_LENGTH__IS_INVALID(2283, "HOwords block length %0 is invalid"),

	/** 2284*/
	SAWORDS_BLOCK_LENGTH__IS_INVALID(2284, "SAwords block length %0 is invalid"),

	/** 2285*/
	KIS_WB_NOT_UNPACKED(2285, "KIS-WB could not be unpacked"),

	/** 2286*/
	OPERATION__NOT_SUPPORTED_BY__(2286, "The operation %0 is not supported by %1."),

	/** 2287*/
	TALFILTER_PREVENTED_REQUIRED_BLFLASH_TA_FOR_ECU__(2287, "More than one BTLD in SVKist for ECU: [%0]. Active bootloader can not be clearly determined, thus a bootloader update is required but was prevented due to a talfilter."),

	/** 2130706432*/
	MCD_ERROR(2130706432, null);


	
	/**
	 * The double underscore is the marker shared by createMessage and getNumArgs: in a constant
	 * name, each non-overlapping "__" stands for one argument slot. Changing this value changes
	 * both the derived messages and the argument counts together. A single underscore between
	 * words is never taken for a slot, because indexOf searches for both characters in a row.
	 */
	private static final String ARG_PLACEHOLDER = "__";

	/**
	 * Numeric code returned by getId and matched by valueOf(int). It is set once, in whichever
	 * constructor built the constant. Values here run from -1, used by the fallback constant, up
	 * to the large value given to MCD_ERROR.
	 */
	private final int mId;

	/**
	 * Message template holding %0, %1 … positions. It is either the literal string passed in,
	 * which may be null, or the text derived from the constant name. Nothing in this enum replaces
	 * the tokens with real values; it only stores and returns the text.
	 */
	private final String mMessage;
	
	/**
	 * Id-only constructor, used by the constants declared with a single argument, such as
	 * MULTIPLE_GATEWAY_TABLES_DEPLOYMENT(1923) and PROPERTIES_FOR_ECU__NOT_FOUND(1927). Their
	 * message text is built from the constant name, so renaming such a constant also changes what
	 * getMessage returns.
	 */
	PSdZErrorCodes(int pId) {
		// The id is stored first, but createMessage does not read it, so swapping these two
		// assignments would give the same result.
		this.mId = pId;
		// name() works inside an enum constructor because the constant's name is handed to the
		// Enum superclass before this body runs, so the derived text always belongs to the
		// constant being built. For PROPERTIES_FOR_ECU__NOT_FOUND this stores "properties for ecu
		// %0 not found"; for FAILED_FINALIZE_VEHICLE_GATEWAY_TABLE_DEPLOY, which has no marker, it
		// stores "failed finalize vehicle gateway table deploy".
		this.mMessage = createMessage(name());
	}
	
	/**
	 * Constructor for constants with an explicit message. The text is stored exactly as given,
	 * with its spelling, casing and any null kept. Nothing here compares the %N tokens in it with
	 * the markers in the constant name.
	 */
	PSdZErrorCodes(int pId, String pMessage) {
		// No check here rejects an id already used by another constant. valueOf(int) returns the
		// first match it meets, so ids are expected to be distinct.
		this.mId = pId;
		// Stored unchanged; unlike the id-only path, no lower-casing or underscore handling is
		// applied to this text.
		this.mMessage = pMessage;
	}
	
	/**
	 * Turns a constant name into a lower-case message. Each "__" becomes " %n ", with n counting
	 * up from 0, the remaining single underscores become spaces, and the ends are trimmed. It is
	 * static and package-private, so its result depends only on its argument. Worked example:
	 * NO_MATCHING_CAF_FOUND_FOR_CODING_INDEX__CAF_MAIN_VERSION__AND_ECU__ produces "no matching
	 * caf found for coding index %0 caf main version %1 and ecu %2".
	 */
	static String createMessage(String pName) {
		// Collects the literal pieces and the placeholder tokens in order. Underscores are kept in
		// the pieces at this stage and only replaced once, at the end.
		StringBuilder result = new StringBuilder();
		// Number to give the next placeholder token. It always equals the count of markers already
		// consumed, so the first marker becomes %0.
		int numArgs = 0;
		// Start of the part of the name not yet copied. After the loop it points just past the
		// last marker, or stays 0 if the name had none.
		int from = 0;
		// Holds each indexOf result; -1 means no further marker and ends the loop.
		int placeHolderPos;
		// Each search starts at the end of the previous marker. A run of four underscores is
		// therefore read as two adjacent markers and gives two tokens, so "A____B" becomes "a %0
		// %1 b". A run of three gives one marker followed by a leftover single underscore, which
		// later turns into a space.
		while ((placeHolderPos = pName.indexOf(ARG_PLACEHOLDER, from)) != -1) {
			// Each token is padded with a space on both sides so it stays apart from the words
			// around it. For PROPERTIES_FOR_ECU__NOT_FOUND, the first pass appends
			// "PROPERTIES_FOR_ECU" and then " %0 ". For a name that begins with a marker, the
			// substring is empty and only the padded token is added.
			result.append(pName.substring(from, placeHolderPos)).append(" %").append(numArgs).append(" ");
			// Skips both characters of the marker so that neither is copied into the text or found
			// again by the next search.
			from = placeHolderPos + ARG_PLACEHOLDER.length();
			// Incremented after the token is appended, so numbering starts at 0 and the last
			// token's number is one less than the number of markers.
			numArgs++;
		}
		// Copies whatever follows the last marker. A name ending in "__", such as
		// COULD_NOT_READ_GWTB_SEQ_FILE__, leaves from equal to the length, so nothing is added and
		// the text is "could not read gwtb seq file %0". A name with no marker copies whole from
		// position 0.
		if (from < pName.length()) {
			// The tail is copied with its underscores still in it; the replace below turns them
			// into spaces with the rest of the text.
			result.append(pName.substring(from));
		}
		// Three steps, applied in order. replace turns each remaining underscore into a space.
		// toLowerCase lowers every letter of the copied words; the digits in the tokens are
		// unaffected. trim removes the padding left by a leading or trailing marker. Example:
		// "__IS_X" builds " %0 IS_X" and ends as "%0 is x". trim only touches the ends, so spaces
		// inside, such as those beside a leftover underscore, are not merged.
		return result.toString().replace('_', ' ').toLowerCase().trim();
	}
	
	/**
	 * This method returns the id of an enum.
	 */
	@Override
	public int getId() {
		// Returns the id set at construction. For the fallback constant this is -1, which
		// valueOf(int) maps back to that same constant.
		return this.mId;
	}

	/**
	 * This method returns the message of an enum.
	 */
	@Override
	public String getMessage() {
		// Returns the stored template with its %N tokens still in place. For UNKNOWN_PSDZ_CODE and
		// MCD_ERROR this is null, because their constructors were given null.
		return this.mMessage;
	}
	
	/**
	 * Overloads the compiler-generated valueOf(String), which looks up by constant name and throws
	 * IllegalArgumentException for an unknown name. This version looks up by id and never throws:
	 * it returns UNKNOWN_PSDZ_CODE instead. Example: valueOf(1923) gives
	 * MULTIPLE_GATEWAY_TABLES_DEPLOYMENT, while valueOf(5) gives UNKNOWN_PSDZ_CODE, since no
	 * constant has id 5.
	 */
	public static PSdZErrorCodes valueOf(int pId) {
		// A linear scan in declaration order over the array returned by values(), which is a new
		// copy on every call. Each lookup therefore takes time in proportion to the number of
		// constants. The first constant with a matching id wins, so the unsorted declaration order
		// does not stop a match from being found.
		for (PSdZErrorCodes value : values()) 
			if(value.getId() == pId) 
				return value;
		// Reached only when no id matched. valueOf(-1) also returns UNKNOWN_PSDZ_CODE, through a
		// real match, so a caller cannot tell an unknown id from -1 by the result alone.
		return UNKNOWN_PSDZ_CODE;
	}
	
	/**
	 * Counts argument slots from the constant name, not from the message; each non-overlapping
	 * "__" counts once. PROPERTIES_FOR_ECU__NOT_FOUND gives 1, FILE__FOR_SGBMID__NOT_FOUND gives
	 * 2, and a name with no marker gives 0. The count is worked out afresh on every call.
	 */
	public int getNumArgs() {
		// Starts at zero, so names without any marker report no arguments.
		int numArgs = 0;
		// i serves as both the search position and the loop variable. The condition stores the
		// indexOf result in i and stops on -1, which is why the loop has no update clause. Trace
		// FAILED_TO_DELETE_SECURE_TOKEN______: its six trailing underscores are found at three
		// successive positions, giving 3, in step with the %0, %1 and %2 in its text.
		for (int i = 0; (i = this.name().indexOf(ARG_PLACEHOLDER, i)) != -1;) {
			// Jumps past both characters, so the same marker is not counted twice and pairs inside
			// a longer run are not counted twice either. A run of three underscores therefore
			// counts once, the same as in createMessage.
			i += ARG_PLACEHOLDER.length();
			// One increment for each marker found, matching the one token createMessage emits for
			// each marker.
			numArgs++;
		}
		// For constants built with the id-only constructor, this equals the highest token number
		// in the derived message plus one. For constants with an explicit message, it depends only
		// on the name and not on the %N tokens written in the text.
		return numArgs;
	}

}
