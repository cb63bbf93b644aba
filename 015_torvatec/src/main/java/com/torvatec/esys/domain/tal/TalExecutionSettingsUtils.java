/*
 * Builds, updates, stores and logs TalExecutionSettings objects. A settings object starts either
 * from application properties (readFromProperties) or from fixed values (createDefaultSettings).
 * updateTalSettings then lays the parameters of a TalData object over it.
 * writeSettingsToProperties saves a subset back under the same keys that readFromProperties reads.
 * Gateway and ECU address lists move between settings and text as comma-separated hexadecimal
 * offsets through convertHexAddresses and convertToHexAddresses, which all four paths share.
 */
package com.torvatec.esys.domain.tal;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.batch.config.TalData;
import com.torvatec.esys.domain.batch.config.TalExecutionPropertiesReader;
import com.torvatec.esys.domain.batch.config.TalExecutionPropertiesReader.ParameterType;
import com.torvatec.esys.domain.tal.TalExecutionSettings.ModifyTalType;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

public class TalExecutionSettingsUtils {
	private static final Logger LOGGER = Logger.getLogger(TalExecutionSettingsUtils.class);

	private TalExecutionSettingsUtils() {
		/*
		 * empty private constructor to hide implicit public constructor
		 */
	}

	/**
	 * Each setting comes from its own property key. Fields with no key here, such as coding type,
	 * VIN or mileage, keep whatever a new TalExecutionSettings holds, so a later updateTalSettings
	 * call is where they get values.
	 */
	public static TalExecutionSettings readFromProperties() {
		LOGGER.log(Log.DEEP_TRACE, "Reading the TAL execution parameters from the application properties started");

		TalExecutionSettings settings = new TalExecutionSettings();

		// The property is phrased negatively, so true here turns the check off.
		// writeSettingsToProperties inverts it again, so a write followed by a read gives back the
		// same setting.
		settings.setProgrammingCounter(!PropertyManager.getPropertyAsBoolean("TalExecution.param.doNotCheckProgCounter"));
		settings.setParallel(PropertyManager.getPropertyAsBooleanDefaultTrue("TalExecution.param.parallelProgramming"));
		settings.setRoEdisabled(PropertyManager.getPropertyAsBooleanDefaultTrue("TalExecution.deactivateRoE"));
		// 1 is passed as the default for repeatOnError. This matches the value that
		// createDefaultSettings uses.
		settings.setReply(PropertyManager.getPropertyAsInt("TalExecution.param.repeatOnError", 1));
		settings.setModifyTal(PropertyManager.getPropertyAsBooleanDefaultTrue("TalExecution.param.modifyTAL"));

		String defaultModifyTaltype = "merge";
		String typeString = PropertyManager.getProperty("TalExecution.param.modifyTAL.type", defaultModifyTaltype);
		ModifyTalType type;
		// valueOf matches enum constant names exactly, including case. For example, "Merge" or a
		// null value throws. The exception goes to the error handler, and the "merge" constant is
		// used instead.
		try {
			type = ModifyTalType.valueOf(typeString);
		} catch (Exception ex) {
			EsysFactory.createErrorHandler().handle(ex);
			LOGGER.log(Log.INFO, "Using default \"" + defaultModifyTaltype + "\" for property \"TalExecution.param.modifyTAL.type\".");
			type = ModifyTalType.valueOf(defaultModifyTaltype);
		}

		settings.setModifyTalType(type);
		settings.setProgrammingModeSwitchActive(PropertyManager.getPropertyAsBooleanDefaultTrue("TalExecution.param.ModeSwitchProgramming"));
		// A null or empty property gives an empty gateway list. A malformed entry throws
		// NumberFormatException, which is not caught here.
		settings.setGatewaysToSwitchProgramming(convertHexAddresses(PropertyManager.getProperty("TalExecution.param.gWsToSwitchToProgrammingMode")));
		settings.setDeactivateHttp(PropertyManager.getPropertyAsBoolean("TalExecution.param.deactivateHttp"));
		// Like the programming counter, this flag is stored inverted. noFlaMode=true disables FLA
		// mode.
		settings.setFlaMode(!PropertyManager.getPropertyAsBoolean("TalExecution.param.noFlaMode"));
		settings.setOptimizableBtldUpdate(PropertyManager.getPropertyAsBoolean("TalExecution.param.optimizableBtldFlash"));
		settings.setExpectedSgbmidCheck(PropertyManager.getPropertyAsBooleanDefaultTrue("TalExecution.doExpectedSgbmidCheck"));
		settings.setUseLocalNcd(PropertyManager.getPropertyAsBoolean("TalExecution.param.use.local.ncd"));

		LOGGER.log(Log.DEEP_TRACE, "Reading the TAL execution parameters from the application properties finished");

		return settings;
	}

	/**
	 * These defaults differ from the property path in two ways. modifyTalType is overwrite here,
	 * while the property fallback is merge. Coding type is set here but never read from
	 * properties. FLA mode, optimizable bootloader update and the expected-SGBMID check are left
	 * as a new TalExecutionSettings holds them.
	 */
	public static TalExecutionSettings createDefaultSettings() {
		TalExecutionSettings settings = new TalExecutionSettings();

		settings.setParallel(true);
		settings.setReply(1);
		settings.setProgrammingCounter(true);
		settings.setProgrammingModeSwitchActive(true);
		settings.setGatewaysToSwitchProgramming(new ArrayList<>());
		settings.setCodingType(CodingType.FA);
		settings.setRoEdisabled(true);
		settings.setDeactivateHttp(false);
		settings.setModifyTal(true);
		settings.setModifyTalType(ModifyTalType.overwrite);
		settings.setUseLocalNcd(false);

		return settings;
	}

	/**
	 * Each conditional block changes a field only when the TalData contains that parameter, so
	 * values from properties or defaults survive otherwise. The calls after the blocks are the
	 * exception: they write their fields every time. The settings object must therefore already be
	 * initialised before this call.
	 */
	public static void updateTalSettings(TalExecutionSettings settings, TalData data) throws EsysException {
		if (data.containsParameter(ParameterType.PARALLEL_PROGRAMMING)) {
			settings.setParallel(data.getParallelProgramming());
		}

		if (data.containsParameter(ParameterType.REPEATS_ON_ERROR)) {
			settings.setReply(data.getRepeatsOnError());
		}

		if (data.containsParameter(ParameterType.CHECK_PROGRAMMING_COUNTER)) {
			settings.setProgrammingCounter(data.getCheckProgrammingCounter());
		}

		if (data.containsParameter(ParameterType.MODE_SWITCH_PROGRAMMING)) {
			settings.setProgrammingModeSwitchActive(data.getModeSwitchProgramming());
		}

		if (data.containsParameter(ParameterType.MODE_SWITCH_PROGRAMMING_GATEWAYS)) {
			settings.setGatewaysToSwitchProgramming(convertHexAddresses(data.getGatewayList()));
		}

		if (data.containsParameter(ParameterType.ROE_DEACTIVATION)) {
			settings.setRoEdisabled(data.getRoEDeactivated());
		}

		if (data.containsParameter(ParameterType.HTTP_DEACTIVATION)) {
			settings.setDeactivateHttp(data.getHttpDeactivated());
		}

		if (data.containsParameter(ParameterType.CODING_TYPE)) {
			settings.setCodingType(data.getCodingType());
		}

		// The NCD_LIST parameter controls two fields together: the secure connection type and the
		// SGBMID-to-NCD map are both taken from the data.
		if (data.containsParameter(TalExecutionPropertiesReader.ParameterType.NCD_LIST)) {
			settings.setSwlSecConnectionType(data.getSwlSecConnectionType());
			settings.setSgbmidToNcdMap(data.getSgbmidToNcdMap());
		}

		if (data.containsParameter(ParameterType.FILL_INSTALLED_ECU_LIST)) {
			settings.setModifyTal(data.getFillInstalledEcuList());
		}

		if (data.containsParameter(ParameterType.FILL_INSTALLED_ECU_LIST_MODE)) {
			settings.setModifyTalType(data.getFillInstalledEcuListMode());
		}

		if (data.containsParameter(ParameterType.MILEAGE)) {
			settings.setGWSZ(data.getMileage());
		}

		if (data.containsParameter(ParameterType.OPTIMIZABLE_BOOTLOADER_FLASH)) {
			settings.setOptimizableBtldUpdate(data.getOptimizeBtldFlash());
		}

		// Unlike the blocks above, this resets useLocalNcd to false when the data lacks the
		// parameter. A value read from properties is lost in that case. The expected-SGBMID check
		// and the token list on the next lines are likewise always overwritten.
		setCodingUseLocalNcdParam(settings, data);
		setEcuToPreventUdsFallbackParam(settings, data);
		settings.setExpectedSgbmidCheck(data.isExpSgbmidCheckActivated());
		settings.setProgrammingTokenList(data.getProgrammingTokenList());
	}

	/**
	 * The local NCD path is set only when both the use flag and the path parameter are present.
	 * Otherwise the previous path stays in the settings.
	 */
	private static void setCodingUseLocalNcdParam(TalExecutionSettings settings, TalData data) {
		if (data.containsParameter(ParameterType.CODING_USE_LOCAL_NCD)) {
			settings.setUseLocalNcd(data.isCodingNcdLocal());
			if (data.containsParameter(ParameterType.PATH_LOCAL_NCD)) {
				settings.setLocalNcdPath(data.getLocalNcdPath());
			}
		} else {
			settings.setUseLocalNcd(false);
		}
	}

	/**
	 * The literal value "all" makes this method parse the TAL file named in the data and collect
	 * the diagnostic address of every ECU in its installed ("ist") list. Any other value is read
	 * as a hex list. The HashSet drops duplicate addresses. A TAL that cannot be read raises
	 * EsysException.
	 */
	private static void setEcuToPreventUdsFallbackParam(TalExecutionSettings settings, TalData data) throws EsysException {
		if (data.containsParameter(ParameterType.ECUS_TO_PREVENT_UDS_FALLBACK)) {
			if ("all".equals(data.getECUsToPreventUDSFallback())) {
				HashSet<DiagAddress> set = new HashSet<>();
				for (ECUIdentifier ecu : TalFileUtils.parseTAL(data.getTalFile()).getInstalledECUList_ist()) {
					set.add(ecu.getDiagAddress());
				}

				settings.setECUsToPreventUDSFallback(set);
			} else {
				settings.setECUsToPreventUDSFallback(new HashSet<>(convertHexAddresses(data.getECUsToPreventUDSFallback())));
			}
		}
	}

	/**
	 * Only the keys below are written. FLA mode, the expected-SGBMID check and coding type are not
	 * stored, so readFromProperties falls back to its defaults for them.
	 */
	public static void writeSettingsToProperties(TalExecutionSettings settings) {
		PropertyManager.setProperty("TalExecution.param.doNotCheckProgCounter", Boolean.toString(!settings.isProgrammingCounter()));
		PropertyManager.setProperty("TalExecution.param.parallelProgramming", Boolean.toString(settings.isParallel()));
		PropertyManager.setProperty("TalExecution.deactivateRoE", Boolean.toString(settings.isRoEdisabled()));
		// Concatenating with an empty string turns the int into decimal text that getPropertyAsInt
		// can read back.
		PropertyManager.setProperty("TalExecution.param.repeatOnError", "" + settings.getReply());
		PropertyManager.setProperty("TalExecution.param.modifyTAL", Boolean.toString(settings.isModifyTal()));
		PropertyManager.setProperty("TalExecution.param.modifyTAL.type", settings.getModifyTalType().toString());
		PropertyManager.setProperty("TalExecution.param.ModeSwitchProgramming", Boolean.toString(settings.isProgrammingModeSwitchActive()));
		PropertyManager.setProperty("TalExecution.param.gWsToSwitchToProgrammingMode", convertToHexAddresses(settings.getGatewaysToSwitchProgramming()));
		PropertyManager.setProperty("TalExecution.param.deactivateHttp", Boolean.toString(settings.isDeactivateHttp()));
		PropertyManager.setProperty("TalExecution.param.optimizableBtldFlash", Boolean.toString(settings.isOptimizableBtldUpdate()));
		PropertyManager.setProperty("TalExecution.param.use.local.ncd", Boolean.toString(settings.isUseLocalNcd()));
	}

	/**
	 * The whole dump is skipped unless debug logging is on, which avoids building the strings and
	 * hex lists for nothing. The modify-TAL type and the local NCD path are printed only when
	 * their enabling flag is true.
	 */
	public static void logSettings(TalExecutionSettings settings) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Optimizable bootloader flash enabled " + Boolean.toString(settings.isOptimizableBtldUpdate()));
			LOGGER.debug("Parallel Programming enabled " + Boolean.toString(settings.isParallel()));

			LOGGER.debug("Error repeat:" + settings.getReply());
			LOGGER.debug("Fla Mode enabled " + Boolean.toString(settings.isFlaMode()));
			LOGGER.debug("Check Programming Counter enabled " + Boolean.toString(settings.isProgrammingCounter()));
			LOGGER.debug("ResponseOnEvent (RoE) disabled " + Boolean.toString(settings.isRoEdisabled()));
			LOGGER.debug("DeactivateHTTP: " + Boolean.toString(settings.isDeactivateHttp()));
			LOGGER.debug("VIN: " + settings.getVin());
			LOGGER.debug("Modify TAL: " + settings.isModifyTal());
			LOGGER.debug("ExpectedSgbmid Verification: " + Boolean.toString(settings.isExpectedSgbmidCheckEnabled()));
			LOGGER.debug("Mileage: " + settings.getGWSZ());
			LOGGER.debug("Programming Mode Switch active: " + Boolean.toString(settings.isProgrammingModeSwitchActive()));
			LOGGER.debug("Gateways To Switch Programming: " + convertToHexAddresses(settings.getGatewaysToSwitchProgramming()));
			LOGGER.debug("Gateways NOT To Switch Programming: " + convertToHexAddresses(settings.getECUsNotToSwitchToProgrammingMode()));
			LOGGER.debug("ECUs to prevent UDS-Fallback: " + convertToHexAddresses(settings.getECUsToPreventUDSFallback()));

			if (settings.isModifyTal())
				LOGGER.debug("Modify TAL type: " + settings.getModifyTalType().toString());

			LOGGER.debug("UseLocalNcd enabled: " + Boolean.toString(settings.isUseLocalNcd()));
			if (settings.isUseLocalNcd()) LOGGER.debug("Local ncd path: " + settings.getLocalNcdPath());

			LOGGER.debug("CodingType: " + settings.getCodingType());
			LOGGER.debug("SecureCodingConfig: " + settings.getSecureCodingConfigCto());
			LOGGER.debug("ProgrammingTokenList: " + (settings.getProgrammingTokenList().isEmpty() ? "empty" : "not empty"));
		}
	}

	/**
	 * Joins the getOffsetAsHex text of each address with commas. A null collection returns null,
	 * and an empty one returns an empty string.
	 */
	static String convertToHexAddresses(Collection<DiagAddress> list) {
		if (list == null) return null;
		StringBuilder commaSepatated = new StringBuilder();
		for (DiagAddress adr : list) {
			commaSepatated.append(adr.getOffsetAsHex()).append(",");
		}
		// The loop appends a comma after every entry. This removes the last one and only runs when
		// at least one address was appended.
		if (commaSepatated.length() > 0) {
			commaSepatated.setLength(commaSepatated.length() - 1);
		}
		return commaSepatated.toString();
	}

	/**
	 * Example: "10, 40" splits into "10" and " 40". After trimming, these parse in base 16 to 16
	 * and 64. String.split drops trailing empty strings, so "10,40," gives the same result. An
	 * empty middle entry such as "10,,40" throws NumberFormatException.
	 */
	static List<DiagAddress> convertHexAddresses(String commaSeparated) {
		List<DiagAddress> addersses = new ArrayList<>();
		if (commaSeparated != null && !commaSeparated.isEmpty()) {
			String[] values = commaSeparated.split(",");
			for (String diaghex : values) {
				diaghex = diaghex.trim();
				DiagAddress diagAdress = new DiagAddress(Integer.parseInt(diaghex, 16));
				addersses.add(diagAdress);
			}
		}
		return addersses;
	}
}
