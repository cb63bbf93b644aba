/*
 * Maps each command-line option of the batch tool to the class that carries it out, and builds
 * that command for a parsed option. batchActionFromCmdlineOption turns an argument such as
 * "-readNcd" into a constant by exact, case-sensitive comparison with the dash-prefixed option of
 * every constant. createCommand then calls the public constructor taking (BatchAction, String[],
 * BatchLogic) on the constant's class and passes the constant itself in. Several commands have a
 * deprecated lowercase spelling beside a camel-case one with the same class, so both spellings
 * build the same kind of command but reach it through different constants.
 */
package com.torvatec.esys.domain.batch;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.cmd.AnflashCommand;
import com.torvatec.esys.domain.batch.cmd.AuthenticationCodingCommand;
import com.torvatec.esys.domain.batch.cmd.BackendCheckSigningPermissionCommand;
import com.torvatec.esys.domain.batch.cmd.BatchCommand;
import com.torvatec.esys.domain.batch.cmd.CertActivateIPsecCommand;
import com.torvatec.esys.domain.batch.cmd.CertCheckCommand;
import com.torvatec.esys.domain.batch.cmd.CertDeactivateIPsecCommand;
import com.torvatec.esys.domain.batch.cmd.CertExecCommand;
import com.torvatec.esys.domain.batch.cmd.CertGenerateCSRCommand;
import com.torvatec.esys.domain.batch.cmd.CertGetCbbResponseFromRequestCommand;
import com.torvatec.esys.domain.batch.cmd.CertLockIPsecCommand;
import com.torvatec.esys.domain.batch.cmd.CertReadCommand;
import com.torvatec.esys.domain.batch.cmd.CertSetSecOcCommand;
import com.torvatec.esys.domain.batch.cmd.CertWriteBindingsCommand;
import com.torvatec.esys.domain.batch.cmd.ClosePsdzConnection;
import com.torvatec.esys.domain.batch.cmd.ConvertOrderXmlCommand;
import com.torvatec.esys.domain.batch.cmd.CreateCustomerNcdCommand;
import com.torvatec.esys.domain.batch.cmd.CvnCalculationCommand;
import com.torvatec.esys.domain.batch.cmd.CvnCompareCommand;
import com.torvatec.esys.domain.batch.cmd.ExecuteFvCommand;
import com.torvatec.esys.domain.batch.cmd.ExecuteSwtCommand;
import com.torvatec.esys.domain.batch.cmd.Fwl2NcdCommand;
import com.torvatec.esys.domain.batch.cmd.GenerateNcdCommand;
import com.torvatec.esys.domain.batch.cmd.GenerateTestNcdsCommand;
import com.torvatec.esys.domain.batch.cmd.GetBrvCommand;
import com.torvatec.esys.domain.batch.cmd.HelpCommand;
import com.torvatec.esys.domain.batch.cmd.ImportSwlSecCertCommand;
import com.torvatec.esys.domain.batch.cmd.OpenPsdzConnection;
import com.torvatec.esys.domain.batch.cmd.PdxGenerateContainerCommand;
import com.torvatec.esys.domain.batch.cmd.PdxImportCommand;
import com.torvatec.esys.domain.batch.cmd.PdxMergeContainerCommand;
import com.torvatec.esys.domain.batch.cmd.PdxUpdateContainerCommand;
import com.torvatec.esys.domain.batch.cmd.PrintVersionCommand;
import com.torvatec.esys.domain.batch.cmd.ProxyReadStatusCommand;
import com.torvatec.esys.domain.batch.cmd.ProxyRemoveCommand;
import com.torvatec.esys.domain.batch.cmd.ProxySetCommand;
import com.torvatec.esys.domain.batch.cmd.ReadFaCommand;
import com.torvatec.esys.domain.batch.cmd.ReadNcdCommand;
import com.torvatec.esys.domain.batch.cmd.ReadSvtCommand;
import com.torvatec.esys.domain.batch.cmd.SecureEcuModeCreateRequestCommand;
import com.torvatec.esys.domain.batch.cmd.SecureEcuModeSwitchModeFieldCommand;
import com.torvatec.esys.domain.batch.cmd.SecureEcuModeSwitchModeOfflineCommand;
import com.torvatec.esys.domain.batch.cmd.SecureEcuModeSwitchModeOnlineCommand;
import com.torvatec.esys.domain.batch.cmd.ServerCheckRunningCommand;
import com.torvatec.esys.domain.batch.cmd.ServerRequestCommand;
import com.torvatec.esys.domain.batch.cmd.ServerStartCommand;
import com.torvatec.esys.domain.batch.cmd.ServerStopCommand;
import com.torvatec.esys.domain.batch.cmd.SfaClearSecureFeatureCommand;
import com.torvatec.esys.domain.batch.cmd.SfaCreateRequestNewestPackageCommand;
import com.torvatec.esys.domain.batch.cmd.SfaCreateRequestPackageForOrderCommand;
import com.torvatec.esys.domain.batch.cmd.SfaDeleteSecureTokenCommand;
import com.torvatec.esys.domain.batch.cmd.SfaDiscoverAllFeatureStatusCommand;
import com.torvatec.esys.domain.batch.cmd.SfaGetResponseFromRequestCommand;
import com.torvatec.esys.domain.batch.cmd.SfaReadLcsCommand;
import com.torvatec.esys.domain.batch.cmd.SfaReadShortFeatureStatusCommand;
import com.torvatec.esys.domain.batch.cmd.SfaReadSoftwareVersionCommand;
import com.torvatec.esys.domain.batch.cmd.SfaSetLcsCommand;
import com.torvatec.esys.domain.batch.cmd.SfaVerifySecureTokensCommand;
import com.torvatec.esys.domain.batch.cmd.SfaVerifySecureTokensVehicleCommand;
import com.torvatec.esys.domain.batch.cmd.SfaWriteLcsTokenCommand;
import com.torvatec.esys.domain.batch.cmd.SfaWriteNewestPackageOnlineCommand;
import com.torvatec.esys.domain.batch.cmd.SfaWritePackageForOrderOnlineCommand;
import com.torvatec.esys.domain.batch.cmd.SfaWriteSecureTokenCommand;
import com.torvatec.esys.domain.batch.cmd.SignNcdCommand;
import com.torvatec.esys.domain.batch.cmd.SwtStatusCommand;
import com.torvatec.esys.domain.batch.cmd.TalAbortCommand;
import com.torvatec.esys.domain.batch.cmd.TalCalculationCommand;
import com.torvatec.esys.domain.batch.cmd.TalExecCommand;
import com.torvatec.esys.domain.batch.cmd.TslStatusCommand;
import com.torvatec.esys.domain.batch.cmd.TslUpdateCommand;
import com.torvatec.esys.domain.batch.cmd.VcmReadBackupCommand;
import com.torvatec.esys.domain.batch.cmd.VcmReadMasterCommand;
import com.torvatec.esys.domain.batch.cmd.VcmWriteBackupCommand;
import com.torvatec.esys.domain.batch.cmd.VcmWriteMasterCommand;
import com.torvatec.esys.domain.batch.cmd.VinReadBackupCommand;
import com.torvatec.esys.domain.batch.cmd.VinReadMasterCommand;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public enum BatchAction {
	/**
	 * The only constant with no command class, so createCommand returns null for it; the lookup
	 * still returns it for the argument "-unknown".
	 */
	UNKNOWN("unknown", null),
	TAL_FILE("talexecution", TalExecCommand.class),
	CS_TALABORT("aborttalexecution", TalAbortCommand.class),
	PDX_IMPORT("pdximport", PdxImportCommand.class),
	PDX_GENERATE_CONTAINER("pdxcontainer", PdxGenerateContainerCommand.class),
	PDX_MERGECONTAINER("mergepdxcontainer", PdxMergeContainerCommand.class),
	PDX_UPDATECONTAINER("pdxupdate", PdxUpdateContainerCommand.class),
	/**
	 * Deprecated spelling of GENERATE_NCD: "-generatencd" and "-generateNcd" both build a
	 * GenerateNcdCommand, but the constant handed to its constructor differs, so the spelling used
	 * stays visible to the command.
	 */
	@Deprecated
	GENERATE_NCD_DEPRECATED("generatencd", GenerateNcdCommand.class),
	GENERATE_NCD("generateNcd", GenerateNcdCommand.class),
	CVN_CALCULATION("cvncalculation", CvnCalculationCommand.class),
	SWT_ACTION("swtaction", ExecuteSwtCommand.class),
	SWT_STATUS("swtstatus", SwtStatusCommand.class),
	TSL_STATUS("tslstatus", TslStatusCommand.class),
	UPDATE_TSL("updatetsl", TslUpdateCommand.class),
        GET_BRV("getbrv", GetBrvCommand.class),
	READ_FA("readfa", ReadFaCommand.class),
	READ_SVT("readsvt", ReadSvtCommand.class),
	/**
	 * Same pattern as the deprecated NCD generation pair: "-readncd" selects this constant and
	 * "-readNcd" selects READ_NCD, and both create a ReadNcdCommand.
	 */
	@Deprecated
	READ_NCD_DEPRECATED("readncd", ReadNcdCommand.class),
	READ_NCD("readNcd", ReadNcdCommand.class),
	CONVERT_ORDERXML("convertorderxml", ConvertOrderXmlCommand.class),
	/**
	 * Matching is case-sensitive, which is the only thing that keeps "-fwl2ncd" and "-fwl2Ncd"
	 * apart as two constants.
	 */
	@Deprecated
	FWL_TO_NCD_DEPRECATED("fwl2ncd", Fwl2NcdCommand.class),
	FWL_TO_NCD("fwl2Ncd", Fwl2NcdCommand.class),
	GENERATE_NCD_TEST_DATA("generateTestNcds", GenerateTestNcdsCommand.class),
	CS_REQUESTSERVER("server", ServerRequestCommand.class),
	CS_STARTSERVER("startserver", ServerStartCommand.class),
	CS_STOPSERVER("stop", ServerStopCommand.class),
	CS_CONNECT("openconnection", OpenPsdzConnection.class),
	CS_DISCONNECT("closeconnection", ClosePsdzConnection.class),
	CS_CHECK_SERVER_RUNNING("check", ServerCheckRunningCommand.class),
	CS_AUTH_CODING_SWL_SEC("authenticationCoding", AuthenticationCodingCommand.class),
	CS_SET_PROXY("setProxy", ProxySetCommand.class),
	CS_REMOVE_PROXY("removeProxy", ProxyRemoveCommand.class),
	READ_STATUS_PROXY("readStatusProxy", ProxyReadStatusCommand.class),
	TAL_CALCULATION("talcalculation", TalCalculationCommand.class),
	CVN_COMPARE("comparecvn", CvnCompareCommand.class),
	VCM_WRITE_MASTER("writeVcmMaster", VcmWriteMasterCommand.class),
	VCM_READ_MASTER("readVcmMaster", VcmReadMasterCommand.class),
	VCM_WRITE_BACKUP("writeVcmBackup", VcmWriteBackupCommand.class),
	VCM_READ_BACKUP("readVcmBackup", VcmReadBackupCommand.class),
	VIN_READ_MASTER("readVinFromMaster", VinReadMasterCommand.class),
	VIN_READ_BACKUP("readVinFromBackup", VinReadBackupCommand.class),
	CERT_READ_CERT("readCERT", CertReadCommand.class),
	CERT_GENERATE_CSR("generateCSR", CertGenerateCSRCommand.class),
	CERT_WRITE_BINDINGS("writeBindings", CertWriteBindingsCommand.class),
	CERT_CHECK_CERT("checkCERT", CertCheckCommand.class),
	CERT_CERTEXECUTION("certexecution", CertExecCommand.class),
	CERT_GET_RESPONSE_FROM_REQUEST("getCbbResponseFromRequest", CertGetCbbResponseFromRequestCommand.class),
	CERT_SET_SECOC_COUNTER("setSecOCCounter", CertSetSecOcCommand.class),
	CERT_ACTIVATE_IPSEC("activateIPsec", CertActivateIPsecCommand.class),
	CERT_DEACTIVATE_IPSEC("deactivateIPsec", CertDeactivateIPsecCommand.class),
	CERT_LOCK_IPSEC("lockIPsec", CertLockIPsecCommand.class),
	SECURE_ECU_MODE_SWITCH_MODE_FIELD("switchEcuModeField", SecureEcuModeSwitchModeFieldCommand.class),
	SECURE_ECU_MODE_SWITCH_OFFLINE("switchEcuMode", SecureEcuModeSwitchModeOfflineCommand.class),
	SECURE_ECU_MODE_SWITCH_ONLINE("switchEcuModeOnline", SecureEcuModeSwitchModeOnlineCommand.class),
	SECURE_ECU_MODE_CREATE_REQUEST("createRequestEcuMode", SecureEcuModeCreateRequestCommand.class),
	SFA_CREATE_REQUEST_NEWEST_PACKAGE("createRequestNewestPackage", SfaCreateRequestNewestPackageCommand.class),
	SFA_CREATE_REQUEST_PACKAGE_FOR_ORDER("createRequestPackageForOrder", SfaCreateRequestPackageForOrderCommand.class),
	SFA_WRITE_SECURE_TOKEN("writeSecureTokens", SfaWriteSecureTokenCommand.class),
	SFA_READ_SOFTWARE_VERSION("readSoftwareVersion", SfaReadSoftwareVersionCommand.class),
	SFA_VERIFY_SECURE_TOKENS("verifySecureTokens", SfaVerifySecureTokensCommand.class),
	SFA_VERIFY_SECURE_TOKENS_VEHICLE("verifySecureTokensVehicle", SfaVerifySecureTokensVehicleCommand.class),
	SFA_DISCOVER_ALL_FEATURE_STATUS("discoverAllFeatureStatus", SfaDiscoverAllFeatureStatusCommand.class),
	SFA_READ_SHORT_FEATURE_STATUS("readShortStatus", SfaReadShortFeatureStatusCommand.class),
	SFA_CLEAR_SECURE_FEATURE("clearSecureToken", SfaClearSecureFeatureCommand.class),
	SFA_DELETE_SECURE_FEATURE("deleteSecureToken", SfaDeleteSecureTokenCommand.class),
	SFA_GET_RESPONSE_FROM_REQUEST("getResponseFromRequest", SfaGetResponseFromRequestCommand.class),
	SFA_WRITE_NEWEST_PACKAGE_ONLINE("writeNewestPackageOnline", SfaWriteNewestPackageOnlineCommand.class),
	SFA_WRITE_PACKAGE_FOR_ORDER_ONLINE("writePackageForOrderOnline", SfaWritePackageForOrderOnlineCommand.class),
	SFA_READ_LCS("readLcs", SfaReadLcsCommand.class),
	SFA_SET_LCS("setLcs", SfaSetLcsCommand.class),
	SFA_WRITE_LCS_TOKEN("writeLcsToken", SfaWriteLcsTokenCommand.class),
	FV_EXECUTEFV("executeFv", ExecuteFvCommand.class),
	ANFLASH("anflash", AnflashCommand.class),
	CHECK_SIGNING_PERMISSIONS_SWL_SEC("backendCheckSigning", BackendCheckSigningPermissionCommand.class),
	/**
	 * Deprecated spelling "-ncdsign" beside "-signNcd"; note the word order differs as well as the
	 * case, yet both map to SignNcdCommand.
	 */
	@Deprecated
	SECURE_CODING_NCD_SIGN_DEPRECATED("ncdsign", SignNcdCommand.class),
	SIGN_NCD("signNcd", SignNcdCommand.class),
	CREATE_CUSTOMER_NCD("createCustomerNcd", CreateCustomerNcdCommand.class),
	IMPORT_SWL_SEC_CERT("importSwlSecCertificate", ImportSwlSecCertCommand.class),
	/**
	 * The option text is "?", so the argument that selects help is "-?".
	 */
	HELP("?", HelpCommand.class),
	VERSION("version", PrintVersionCommand.class);
	
	/**
	 * Option text without the leading dash; the dash is added only during lookup.
	 */
	private final String cmdLineOption;
	/**
	 * Null only for UNKNOWN; every other constant names a class. It is set once, in the
	 * constructor.
	 */
	private Class<? extends BatchCommand> commandClass = null;
		
	BatchAction(String cmdLineOption, Class<? extends BatchCommand> commandClass) {
		this.cmdLineOption = cmdLineOption;
		this.commandClass = commandClass;
	}
	
	/**
	 * Returns the bare option, for example "talexecution" for TAL_FILE, not "-talexecution".
	 */
	public final String getCmdLineOption() {
		return cmdLineOption;
	}
	
	/**
	 * Creates a new command on every call. It returns null when no command class is set, so a
	 * caller must check for null after passing UNKNOWN. Any failure to build the command surfaces
	 * either as the EsysException the command's constructor threw or as a RuntimeException naming
	 * the class.
	 */
	public final BatchCommand createCommand(String[] args, BatchLogic logic) throws EsysException {
			BatchCommand retVal = null;
			if(null != commandClass) {
				try {
					// getConstructor finds only a public constructor with exactly these three
					// parameter types; a command class without one makes it throw
					// NoSuchMethodException, which the general catch below wraps.
					Constructor<? extends BatchCommand> constructor = commandClass.getConstructor(BatchAction.class, String[].class, BatchLogic.class);
					// Passing this lets the command know which constant, and so which spelling,
					// created it.
					retVal = constructor.newInstance(this, args, logic);
				} catch (InvocationTargetException e) {
					// InvocationTargetException wraps whatever the constructor threw. An
					// EsysException is unwrapped and rethrown so callers receive the declared
					// checked exception rather than a reflection wrapper.
					if(e.getCause() instanceof EsysException) {
						throw (EsysException)e.getCause();
					} else {
						// Any other failure inside the constructor, checked or unchecked, becomes
						// an unchecked exception carrying the class name, with the
						// InvocationTargetException kept as the cause.
						throw new RuntimeException("Cant create "+commandClass.getName(), e);	
					}
				} catch (Exception e) {
					throw new RuntimeException("Cant create "+commandClass.getName(), e);
				}
			}
			return retVal;
	}
		
	/**
	 * Scans all constants in declaration order and returns the first whose dash-prefixed option
	 * equals the argument, or null when none does. For example "-readNcd" gives READ_NCD,
	 * "-readncd" gives READ_NCD_DEPRECATED, and "readNcd" without the dash gives null. A null
	 * argument also gives null, since equals(null) is false.
	 */
	public static final BatchAction batchActionFromCmdlineOption(String option) {
		BatchAction action = null;
			for (BatchAction value : BatchAction.values()) {
				// The argument must include the leading dash, because the comparison is against
				// "-" plus the stored option.
				String definedOption = "-" + value.getCmdLineOption();
				if (definedOption.equals(option)) {
					action = value;
					// Stops at the first match, so if two constants ever shared an option text,
					// the one declared earlier would win.
					break;
				}
			}
			return action;
	}
}
