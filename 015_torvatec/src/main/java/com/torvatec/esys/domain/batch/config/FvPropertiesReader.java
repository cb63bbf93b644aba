package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.batch.fv.FunctionGroup;
import com.torvatec.esys.domain.batch.fv.FvProperties;
import com.torvatec.esys.domain.vcm.IntegrationLevels;

import java.io.File;

/**
 * Reader for Functional Verification properties from a batch config file.
 * 
 */
public class FvPropertiesReader extends BatchConfigFileDecorator {

	/**
	 * Passed to the connection, TAL and CERT sub-readers, which read the same file.
	 */
	private final IBatchConfigFile component;

	// TAL, VCM, CERT, SFA execution enabled flag
	boolean executeVcm = false;
	boolean executeTal = false;
	boolean executeCert = false;
	boolean executeSfa = false;

	// common files for all services
	File faFile = null;
	/**
	 * Package-private so FvPropertiesChecker can read the flags and files directly. Each file
	 * stays null when its property is absent, and the checker turns that into C750 for groups that
	 * need it.
	 */
	File svtFile = null;
	private final FvDataVcm vcmData = new FvDataVcm();
	private final FvDataSfa sfaData = new FvDataSfa();
	private final FvDataCert certData = new FvDataCert();
	/**
	 * Stays null unless TAL is enabled and its reader has run.
	 */
	private TalData talData = null;

	/**
	 * Read on every call, whatever the flags.
	 */
	private ConnectionProperties connection = null;

	/**
	 * Constructor
	 */
	public FvPropertiesReader(IBatchConfigFile component) {
		super(component);
		this.component = component;
	}

	// Override method
	// ===============================================================

	@Override
	public void read() throws EsysException {
		// The file must be loaded before its properties are read. Verification runs last, so the
		// checker sees every value read.
		super.read();
		readProperties();
		verifyProperties();
	}

	// Internal method
	// ===============================================================

	/**
	 * Read properties from the batch configuration file.
	 * 
	 * @throws EsysException
	 */
	private void readProperties() throws EsysException {
		// Flags come first, because each later group reader returns early when its flag is false.
		readFunctionsGroupProperties();
		readConnectionProperties();
		readCommonProperties();
		readVcmProperties();
		readTalExecutionProperties();
		readCertExecutionProperties();
		readSfaProperties();
	}

	/**
	 * Verify properties for FVs which are enabled.
	 * 
	 * @throws EsysException
	 */
	private void verifyProperties() throws EsysException {
		FvPropertiesChecker checker = new FvPropertiesChecker(this);
		if (!checker.verifyProperties()) {
			// All failures go into one exception, and read fails as a whole even if only one group
			// is wrong.
			throw new EsysException("C_DEF", new Object[] { checker.getFailures() });
		}
	}

	/**
	 * Read properties which are common for all FVs. FA, SVT
	 */
	private void readCommonProperties() {
		// FA - vehicle order
		String fa = getProperty("FA");
		if (fa != null) {
			faFile = new File(fa);
		}

		// SVT - vehicle configuration
		String svt = getProperty("SVT");
		if (svt != null) {
			svtFile = new File(svt);
		}

	}

	/**
	 * Read connection properties.
	 * 
	 * @throws EsysException
	 */
	private void readConnectionProperties() throws EsysException {
		ConnectionPropertiesReader connectionPropertiesReader = new ConnectionPropertiesReader(component);
		connectionPropertiesReader.read();
		connection = connectionPropertiesReader.getConnectionProperties();
	}

	/**
	 * Read flags whether service is enable for a FV. Found in properties file.
	 * 
	 * @throws EsysException
	 */
	private void readFunctionsGroupProperties() throws EsysException {

		// read only flags for function execution
		executeVcm = getPropertyAsFlag(FunctionGroup.VCM.getPropertyName(), false);
		executeTal = getPropertyAsFlag(FunctionGroup.TAL.getPropertyName(), false);
		executeCert = getPropertyAsFlag(FunctionGroup.CERT.getPropertyName(), false);
		executeSfa = getPropertyAsFlag(FunctionGroup.SFA.getPropertyName(), false);
	}

	/**
	 * Read the VCM parameters, istufen
	 */
	private void readVcmProperties() {
		if (!executeVcm) {
			return;
		}

		String shipmentIStufe = getProperty("ISTUFE_SHIPMENT");
		String lastIStufe = getProperty("ISTUFE_LAST");
		String currentIStufe = getProperty("ISTUFE_CURRENT");
		// Missing levels are passed on as null, and the checker reports them as C751.
		getVcmData().setIStufen(new IntegrationLevels(shipmentIStufe, lastIStufe, currentIStufe));
	}

	/**
	 * Read TAL execution properties
	 * 
	 * @throws EsysException
	 */
	private void readTalExecutionProperties() throws EsysException {
		if (!executeTal) {
			return;
		}
		TalExecutionPropertiesReader talexecPropertiesReader = new TalExecutionPropertiesReader(component);
		talexecPropertiesReader.read();
		talData = talexecPropertiesReader.getData();
	}

	/**
	 * Read CERT execution properties
	 * 
	 * @throws EsysException
	 */
	private void readCertExecutionProperties() throws EsysException {
		if (!executeCert) {
			return;
		}
		// A missing VIN is stored as is, and the checker reports it as C750.
		certData.setVin(getProperty("CERT_VIN"));
		readCertSubTagProperties();

		// read optional properties
		CertExecutionPropertiesReader certexecPropertiesReader = new CertExecutionPropertiesReader(component);
		certexecPropertiesReader.read();
		// The checker may later fill an empty URL list in this data from the global property.
		certData.setOptionalData(certexecPropertiesReader.getCertData());
	}

	/**
	 * Read SubTags names of commands used for CERT functional verification.
	 */
	private void readCertSubTagProperties() {
		// Each name is stored under its enum key even when the file lacks it, so the checker can
		// report it.
		certData.addSubTag(FvProperties.FvCertSubTagName.READ_SEC_MEM_OBJECTS_1,
				getProperty(FvProperties.FvCertSubTagName.READ_SEC_MEM_OBJECTS_1.toString()));
		certData.addSubTag(FvProperties.FvCertSubTagName.READ_SEC_MEM_OBJECTS_2,
				getProperty(FvProperties.FvCertSubTagName.READ_SEC_MEM_OBJECTS_2.toString()));
		certData.addSubTag(FvProperties.FvCertSubTagName.WRITE_SEC_MEM_OBJECTS_1,
				getProperty(FvProperties.FvCertSubTagName.WRITE_SEC_MEM_OBJECTS_1.toString()));
		certData.addSubTag(FvProperties.FvCertSubTagName.WRITE_SEC_MEM_OBJECTS_2,
				getProperty(FvProperties.FvCertSubTagName.WRITE_SEC_MEM_OBJECTS_2.toString()));

	}

	/**
	 * Read SFA properties
	 * 
	 * @throws EsysException
	 */
	private void readSfaProperties() throws EsysException {

		if (!executeSfa) {
			return;
		}

		String tokensetEng = getProperty("SFA_TOKENSET_ENG");
		if (tokensetEng != null) {
			sfaData.setFileTokensetEng(new File(tokensetEng));
		}
		String tokensetPlant = getProperty("SFA_TOKENSET_PLANT");
		if (tokensetPlant != null) {
			sfaData.setFileTokensetPlant(new File(tokensetPlant));
		}

		// Required property for SFA
		readSfaSubTagProperties();

		// Blacklist and whitelist are optional, and the checker does not look at them.
		String blacklistPath = getProperty("SFA_BLACKLIST");
		sfaData.getOptionalData().setBlacklistFile(getFileFromName(blacklistPath));
		String whitelistPath = getProperty("SFA_WHITELIST");
		sfaData.getOptionalData().setWhitelistFile(getFileFromName(whitelistPath));
	}

	/**
	 * Read SubTags names of commands used for SFA functional verification.
	 */
	private void readSfaSubTagProperties() {
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.CLEAR_FEATURE_ENG,
				getProperty(FvProperties.FvSfaSubTagName.CLEAR_FEATURE_ENG.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.CLEAR_FEATURE_PLANT,
				getProperty(FvProperties.FvSfaSubTagName.CLEAR_FEATURE_PLANT.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.FETCH_TOKEN_OFFLINE_1,
				getProperty(FvProperties.FvSfaSubTagName.FETCH_TOKEN_OFFLINE_1.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.FETCH_TOKEN_OFFLINE_2,
				getProperty(FvProperties.FvSfaSubTagName.FETCH_TOKEN_OFFLINE_2.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.READ_ECU_MODE_1,
				getProperty(FvProperties.FvSfaSubTagName.READ_ECU_MODE_1.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.READ_ECU_MODE_2,
				getProperty(FvProperties.FvSfaSubTagName.READ_ECU_MODE_2.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.READ_ECU_MODE_3,
				getProperty(FvProperties.FvSfaSubTagName.READ_ECU_MODE_3.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.READ_ECU_MODE_4,
				getProperty(FvProperties.FvSfaSubTagName.READ_ECU_MODE_4.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.READ_ECU_MODE_5,
				getProperty(FvProperties.FvSfaSubTagName.READ_ECU_MODE_5.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.READ_ECU_UID_1,
				getProperty(FvProperties.FvSfaSubTagName.READ_ECU_UID_1.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.READ_ECU_UID_2,
				getProperty(FvProperties.FvSfaSubTagName.READ_ECU_UID_2.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.REQUEST_TOKEN_OFFLINE_1,
				getProperty(FvProperties.FvSfaSubTagName.REQUEST_TOKEN_OFFLINE_1.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.REQUEST_TOKEN_OFFLINE_2,
				getProperty(FvProperties.FvSfaSubTagName.REQUEST_TOKEN_OFFLINE_2.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.SWITCH_ECU_MODE_FIELD_1,
				getProperty(FvProperties.FvSfaSubTagName.SWITCH_ECU_MODE_FIELD_1.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.SWITCH_ECU_MODE_FIELD_2,
				getProperty(FvProperties.FvSfaSubTagName.SWITCH_ECU_MODE_FIELD_2.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.SWITCH_ECU_MODE_FIELD_3,
				getProperty(FvProperties.FvSfaSubTagName.SWITCH_ECU_MODE_FIELD_3.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.WRITE_SECURE_TOKEN_1,
				getProperty(FvProperties.FvSfaSubTagName.WRITE_SECURE_TOKEN_1.toString()));
		sfaData.addSubTag(FvProperties.FvSfaSubTagName.WRITE_SECURE_TOKEN_2,
				getProperty(FvProperties.FvSfaSubTagName.WRITE_SECURE_TOKEN_2.toString()));

	}

	/**
	 * Return connection properties.
	 * 
	 * @return
	 */
	public final ConnectionProperties getConnectionProperties() {
		return connection;
	}

	/**
	 * Get VCM enabled flag.
	 * 
	 * @return
	 */
	public boolean isVcmEnabled() {
		return executeVcm;
	}

	/**
	 * Get CERT enabled flag.
	 * 
	 * @return
	 */
	public boolean isCertEnabled() {
		return executeCert;
	}

	/**
	 * Get SFA enabled flag.
	 * 
	 * @return
	 */
	public boolean isSfaEnabled() {
		return executeSfa;
	}

	/**
	 * Get TAL enabled flag.
	 * 
	 * @return
	 */
	public boolean isTalEnabled() {
		return executeTal;
	}

	/**
	 * File from FA property
	 * 
	 * @return
	 */
	public File getFaFile() {
		return faFile;
	}

	/**
	 * File from SVT property
	 * 
	 * @return
	 */
	public File getSvtFile() {
		return svtFile;
	}

	/**
	 * Return VCM data (IStufen) from Batch configuration.
	 * 
	 * @return FvDataVcm
	 */
	public FvDataVcm getVcmData() {
		return vcmData;
	}

	/**
	 * Return TAL execution data.
	 * 
	 * @return
	 */
	public TalData getTalData() {
		return talData;
	}

	/**
	 * Value of used CERT specific variables.
	 * 
	 * @return
	 */
	public FvDataCert getCertData() {
		return certData;
	}

	public FvDataSfa getSfaData() {
		return sfaData;
	}
}
