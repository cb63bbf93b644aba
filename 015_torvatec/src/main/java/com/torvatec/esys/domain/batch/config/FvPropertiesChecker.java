package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.StringUtils;
import com.torvatec.esys.domain.batch.fv.FunctionGroup;
import com.torvatec.esys.domain.batch.fv.FvProperties;
import com.torvatec.esys.domain.cert.CertUtils;
import com.torvatec.esys.domain.vcm.IntegrationLevels;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufenTriple;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Verifies properties values for functional verification properties read using
 * the FvPropertiesReader.
 * 
 */
class FvPropertiesChecker {

	private final Logger logger = Logger.getLogger(FvPropertiesChecker.class);

	private final FvPropertiesReader fvPropertiesReader;
	/**
	 * Collects every failure message of one run and is never cleared. The reader therefore creates
	 * a new checker for each verification.
	 */
	private final StringBuilder checkerFailures = new StringBuilder();

	/**
	 * Constructor.
	 * 
	 * @param fvPropertiesReader
	 */
	FvPropertiesChecker(FvPropertiesReader fvPropertiesReader) {
		this.fvPropertiesReader = fvPropertiesReader;
	}

	/**
	 * Verify properties values for functional verification properties that are
	 * set to {@code true}.
	 * 
	 * @return {@code true} if verification is ok else {@code false}.
	 */
	public boolean verifyProperties() {

		// Every enabled group is checked without stopping at the first failure, so the caller gets
		// all problems at once. A group whose flag is false adds nothing.
		verifyVcmProperties();
		verifyTalProperties();
		verifyCertProperties();
		verifySfaProperties();

		// verification ok if no failures
		return checkerFailures.length() == 0;
	}

	/**
	 * Get the verification failure messages in one string.
	 * 
	 * @return failed messages.
	 */
	public String getFailures() {
		return checkerFailures.toString();
	}

	// ===============================================================
	// = Internal methods
	// ===============================================================

	/** Verify properties for VCM */
	private void verifyVcmProperties() {
		if (!fvPropertiesReader.executeVcm) {
			return;
		}

		// Each enabled group checks SVT and FA again, so one missing file gives one message per
		// enabled group.
		verifyFile(fvPropertiesReader.getSvtFile(), "SVT", FunctionGroup.VCM);
		verifyFile(fvPropertiesReader.getFaFile(), "FA", FunctionGroup.VCM);
		// The reader sets iStufen only when VCM is enabled, and the flag check above ensures that
		// case.
		verifyIStufenTriple(fvPropertiesReader.getVcmData().getiStufen(), FunctionGroup.VCM);

	}

	/** Verify properties for TAL */
	private void verifyTalProperties() {
		if (!fvPropertiesReader.executeTal) {
			return;
		}
		verifyFile(fvPropertiesReader.getSvtFile(), "SVT", FunctionGroup.TAL);
		verifyFile(fvPropertiesReader.getFaFile(), "FA", FunctionGroup.TAL);
		// The reader sets talData only when TAL is enabled, and the flag check above ensures that
		// case.
		verifyFile(fvPropertiesReader.getTalData().getTalFile(), "TAL", FunctionGroup.TAL);

	}

	/** Verify properties for CERT */
	private void verifyCertProperties() {
		if (!fvPropertiesReader.executeCert) {
			return;
		}
		verifyFile(fvPropertiesReader.getSvtFile(), "SVT", FunctionGroup.CERT);
		verifyVin(fvPropertiesReader.getCertData().getVin(), FunctionGroup.CERT);
		verifyCertSubTagNames();
		// NOTE: check only if property is set, value could not be verify
		if (fvPropertiesReader.getCertData().getOptionalData().getCbbURLs().isEmpty()) {
			// if property is not set use URLs list from Esys.properties
			logger.log(Log.DEEP_TRACE,
					"Config parameter CERT_SERVER_URL_LIST is not set. Used CbbURLs from Esys.properties");
			// With no configured URL list, the global property is the fallback and is written back
			// into the cert data, so later users of it see the list. With neither source set, C656
			// is reported.
			List<String> urlListFromProperty = CertUtils.getURLListFromProperty();
			if (urlListFromProperty == null || urlListFromProperty.isEmpty()) {
				addFailure("C656", "CERT_SERVER_URL_LIST", FunctionGroup.CERT);
			} else {
				fvPropertiesReader.getCertData().getOptionalData().setCbbURLs(urlListFromProperty);
			}
		}

	}

	/** Verify properties for SFA */
	private void verifySfaProperties() {
		if (!fvPropertiesReader.executeSfa) {
			return;
		}
		// For SFA, SVT and FA are optional and checked only when given. For VCM, TAL and CERT a
		// null file gives C750.
		if (fvPropertiesReader.getSvtFile() != null) {
			verifyFile(fvPropertiesReader.getSvtFile(), "SVT", FunctionGroup.SFA);
		}
		if (fvPropertiesReader.getFaFile() != null) {
			verifyFile(fvPropertiesReader.getFaFile(), "FA", FunctionGroup.SFA);
		}
		verifySfaSubTagNames();
		// The token-set files are required, so a null file gives C750.
		verifyFile(fvPropertiesReader.getSfaData().getFileTokensetEng(), "SFA_TOKENSET_ENG", FunctionGroup.SFA);
		verifyFile(fvPropertiesReader.getSfaData().getFileTokensetPlant(), "SFA_TOKENSET_PLANT", FunctionGroup.SFA);

	}

	/**
	 * Verify File, if not exists fail.
	 * 
	 * @param file
	 * @param property
	 * @param functionGroup
	 */
	private void verifyFile(File file, String property, FunctionGroup functionGroup) {
		// A null file means the property was absent, and C750 names both the property and the
		// group. A given file is only checked for existence.
		if (file == null) {
			addFailure("C750", property, functionGroup.getPropertyName());
		} else if (!file.exists()) {
			// This message carries only the absolute path, not the property name.
			addFailure("C1003", file.getAbsolutePath());
		}
	}

	/**
	 * Verify VIN length and format.
	 * 
	 * @param vin
	 * @param functionGroup
	 */
	private void verifyVin(String vin, FunctionGroup functionGroup) {
		if (vin == null) {
			// An invalid VIN adds two messages: the raw value through C_DEF, then C870 naming the
			// property.
			addFailure("C750", "CERT_VIN", functionGroup);
		} else {
			VinlongFormat vinlongFormat = new VinlongFormat();
			if (!vinlongFormat.isValid(vin)) {
				addFailure("C_DEF", "CERT_VIN - " + vin);
				addFailure("C870", "CERT_VIN", functionGroup);
			}
		}
	}

	/**
	 * Verify IStufen and IStufenTriple
	 * 
	 * @param iStufen
	 * @param functionGroup
	 */
	private void verifyIStufenTriple(IntegrationLevels iStufen, FunctionGroup functionGroup) {
		// All three levels must be set. If any one is missing, a single C751 names all three.
		if (iStufen.getShipment() == null || iStufen.getLast() == null || iStufen.getCurrent() == null) {
			addFailure("C751", "ISTUFE_CURRENT,ISTUFE_LAST,ISTUFE_SHIPMENT", functionGroup.getPropertyName());
		} else {

			// verify IStufenTriple
			try {
				// The object is built only to validate the triple and is then discarded. Any
				// exception from the constructor counts as invalid.
				new IStufenTriple(IStufe.valueOf(iStufen.getShipment()), IStufe.valueOf(iStufen.getLast()), IStufe.valueOf(iStufen.getCurrent()));
			} catch (Exception e) {
				addFailure("C_DEF", "SHIPMENT - " + iStufen.getShipment() + ", LAST - " + iStufen.getLast()
						+ ", CURRENT - " + iStufen.getCurrent());
				addFailure("P001");
			}

		}
	}

	/**
	 * Verify XML SubTag names used for CERT functional verification. Check: that
	 * network alias are set, are not empty, correct format. Check: that all SubTags
	 * included in one request are not equal to each other.
	 */
	private void verifyCertSubTagNames() {
		Map<FvProperties.FvCertSubTagName, String> tagMap = fvPropertiesReader.getCertData().getSubTagNames();
		Map<String, List<String>> commandGroups = new HashMap<>();
		// Iterates the enum rather than the map, so a name missing from the file is reported as
		// well.
		for (FvProperties.FvCertSubTagName property : FvProperties.FvCertSubTagName.values()) {
			String value = tagMap.get(property);
			if (value == null) {
				addFailure("C750", property.toString(), FunctionGroup.CERT);
			} else {
				if (value.length() == 0) {
					addFailure("C754", property.toString(), FunctionGroup.CERT);
				} else if (hasInvalidCharacters(value)) {
					addFailure("C753", property.toString(), FunctionGroup.CERT);
				}
			}
			// The value is added even when null or invalid, so the duplicate check sees every name
			// given for its command.
			addSubTagNameToCmdMap(commandGroups, property.getCommand().toString(), value);
		}
		checkForDuplicatedTagNames(commandGroups);

	}

	/**
	 * Add the value to the map.
	 * 
	 * @param commandGroups
	 * @param cmd
	 * @param value
	 */
	private void addSubTagNameToCmdMap(Map<String, List<String>> commandGroups, String cmd, String value) {
		// Names are grouped by the command's string form. Equal names only fail within one
		// command; two different commands may share a name.
		if (commandGroups.containsKey(cmd)) {
			commandGroups.get(cmd).add(value);
		} else {
			List<String> valueList = new ArrayList<>();
			valueList.add(value);
			commandGroups.put(cmd, valueList);
		}
	}

	/**
	 * Verify XML SubTag names used for SFA functional verification. Check: that
	 * network alias are set, are not empty, correct format. Check: that all SubTags
	 * included in one request are not equal to each other.
	 */
	private void verifySfaSubTagNames() {
		Map<FvProperties.FvSfaSubTagName, String> tagMap = fvPropertiesReader.getSfaData().getSubTagNames();
		Map<String, List<String>> commandGroups = new HashMap<>();
		for (FvProperties.FvSfaSubTagName property : FvProperties.FvSfaSubTagName.values()) {
			String value = tagMap.get(property);
			if (value == null) {
				addFailure("C750", property.toString(), FunctionGroup.SFA);
			} else {
				if (value.length() == 0) {
					addFailure("C754", property.toString(), FunctionGroup.SFA);
				} else if (hasInvalidCharacters(value)) {
					addFailure("C753", property.toString(), FunctionGroup.SFA);
				}
			}

			addSubTagNameToCmdMap(commandGroups, property.getCommand().toString(), value);
		}
		checkForDuplicatedTagNames(commandGroups);

	}

	/**
	 * Check that all SubTagNames included in requests for one Command are not equal
	 * to each other.
	 * 
	 * @param commandGroups
	 * 
	 */
	private void checkForDuplicatedTagNames(Map<String, List<String>> commandGroups) {
		for (Map.Entry<String, List<String>> entry : commandGroups.entrySet()) {
			checkForDuplicatedTagNamesForOneCommand(entry.getKey(), entry.getValue());
		}
	}

	private void checkForDuplicatedTagNamesForOneCommand(String command, List<String> values) {
		// One C755 is added per command, however many duplicates it has.
		if (!StringUtils.areAllUnique(values)) {
			addFailure("C755", command);
		}
	}

	/**
	 * Check whether the value contains a forbidden character: German umlauts,
	 * '\u00df', '/', ';' or '@'.
	 * 
	 * @param value
	 * @return {@code true} if a forbidden character is found.
	 */
	private boolean hasInvalidCharacters(String value) {
		// The whole string must consist of allowed characters, so "tag1" passes while "a/b" or
		// "x@y" fails. "\\;" is an escaped semicolon in the regex. An empty string would match,
		// but callers report it as C754 before getting here.
		return !value.matches("[^\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df/\\;@]*");
	}

	/**
	 * Adds an failure message to to failure list.
	 * 
	 * @param msgKey key to message source
	 * @param param  message params
	 */
	private void addFailure(final String msgKey, Object... param) {
		// failure between failures
		if (checkerFailures.length() != 0) {
			// A newline goes only between entries, so the result has no leading or trailing
			// newline. Each entry starts with a separator line.
			checkerFailures.append("\n");
		}
		checkerFailures.append("============================================");
		checkerFailures.append("\n");
		checkerFailures.append(Messages.getString(msgKey, param, 3));
	}

}
