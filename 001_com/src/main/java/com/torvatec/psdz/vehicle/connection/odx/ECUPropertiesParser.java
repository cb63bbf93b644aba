/*
 * Builds an ECUProperties for one ECU from its ODX com parameters, looked up by name in an
 * MCDRequestParameters set. parse stores the parameter set and fills the result in order: first
 * the detail-info flags, then the diagnostic and connected buses, then the numeric and boolean
 * settings. Four extra settings are read only for non-KWP ECUs. Every read goes through
 * readComParamValue, which turns uint8, uint16 and uint32 parameters into a long and returns -1
 * for anything else. For required settings an MCDException becomes an IllegalStateException.
 * Optional settings fire a warning event and fall back to a default.
 */
package com.torvatec.psdz.vehicle.connection.odx;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.RequestParameterParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Parse of {@link ECUProperties} defines from a set of
 * {@link MCDRequestParameters}
 */
public class ECUPropertiesParser implements RequestParameterParser<ECUProperties> {
	/**
	 * Com parameter names as passed to getItemByName; each must match the name in the ODX data
	 * exactly.
	 */
	private static final String IDR_USECASE = "IDR_USECASE";
	private static final String IS_FLEXRAY_ISOTP = "IS_FLEXRAY_ISOTP";
	private static final String IS_CERT_ENABLED = "IS_CERT_ENABLED";
	private static final String HTTP_ENABLED = "HTTP_ENABLED";
	private static final String MAX_BLOCKSIZE_GW_PROGMODE = "MAX_BLOCKSIZE_GW_PROGMODE";
	private static final String TL_BLOCKSIZE_MAX = "TL_BLOCKSIZE_MAX";
	private static final String MAX_BLOCKSIZE_GW_APPMODE = "MAX_BLOCKSIZE_GW_APPMODE";
	private static final String MAX_BLOCKSIZE_APPMODE = "MAX_BLOCKSIZE_APPMODE";
	private static final String MODE_CHANGE = "MODE_CHANGE";
	private static final String MODE_CHANGE_PARAMETER = "MODE_CHANGE_PARAMETER";
	private static final String MODE_CHANGE_CODING = "MODE_CHANGE_CODING";
	private static final String CODING = "CODING";
	private static final String TA_POSTPROC = "TA_POSTPROC";
	private static final String TA_PREPROC = "TA_PREPROC";
	private static final String INDIVIDUAL_DATA = "INDIVIDUAL_DATA";
	private static final String BUS_SPEED = "BUS_SPEED";
	private static final String FLASH_WRITE_SPEED = "FLASH_WRITE_SPEED";
	private static final String ECU_RESET_MODE = "ECU_RESET_MODE";
	private static final Logger LOGGER = LoggerFactory.create();

	/**
	 * Copy of the caller's buses, used to translate the numeric ids in the BUS parameter into
	 * BusName values.
	 */
	private final BusName[] mAvailableBuses;
	private final ECUIdentifier mECUId;
	private final EventManagerInternal mEventManager;
	private final boolean mKWPECU;
	/**
	 * Single result object; every call to parse writes into and returns this same instance.
	 */
	private final ECUProperties mResult = new ECUProperties();
	// Only initialized during parsing!
	private MCDRequestParameters mEcuParameters;

	/**
	 * Builds a ECUPropertiesParser for the given ECU and available buses, uses the
	 * registered EventManager for warnings
	 * 
	 * @param pAvailableBuses buses used to resolve the bus ids
	 * @param pECUId          the ECU whose parameters are parsed
	 * @param pKWPECU         whether the ECU is a KWP ECU
	 */
	public ECUPropertiesParser(final BusName[] pAvailableBuses, final ECUIdentifier pECUId, final boolean pKWPECU) {
		// Cloned so later changes to the caller's array do not alter bus resolution; a null array
		// fails here with a NullPointerException.
		this.mAvailableBuses = pAvailableBuses.clone();
		// The event manager is fetched once here, so it must be registered before the parser is
		// created.
		mEventManager = Registry.getInstance().get(EventManagerInternal.class);
		this.mECUId = pECUId;
		this.mKWPECU = pKWPECU;
	}

	/**
	 * Reads the requested value as boolean according to the {@link #getValue(String)} method.
	 */
	private boolean getBoolean(final String pName) {
		return getValue(pName) != 0;
	}

	/**
	 * Reads the requested value as boolean according to the
	 * {@link #getValue(String, long)} method.
	 */
	private boolean getBoolean(final String pName, final boolean pDefault) {
		// The boolean default is encoded as 1 or 0, so a failed read with default true yields 1
		// and therefore true.
		return getValue(pName, pDefault ? 1 : 0) != 0;
	}

	/**
	 * Reads the requested value from the com parameters.
	 * 
	 * @param pName
	 * @return long which is read or -1 if the parameter is missing or of an unsupported type
	 */
	private long getValue(final String pName) {
		try {
			return readComParamValue(pName);
		} catch (MCDException e) {
			// Wrapping the checked exception makes a required parameter that cannot be read abort
			// parse.
			throw new IllegalStateException("Com parameter could not be read", e);
		}
	}

	/**
	 * Reads the requested value from the com parameters.
	 * 
	 * @param pName
	 * @param pDefault
	 * @return long either the read value or default if reading fails with an MCDException
	 */
	private long getValue(final String pName, final long pDefault) {
		try {
			return readComParamValue(pName);

		} catch (MCDException mcdException) {
			// The warning carries the parameter name, the current event id and this ECU's id, so
			// the problem is reported per ECU while parsing goes on.
			final PSdZWarnEvent warning = new PSdZWarnEvent(VehicleSpecificationImpl.class, mcdException,
					PSdZEventCodes.COULD_NOT_READ_COM_PARAM__MAYBE_THE_TEMPLATE_IS_TOO_OLD,
					mEventManager.getCurrentEventID(), pName);
			warning.setEcuId(mECUId);
			mEventManager.firePSdZEvent(warning);
		}
		// Reached only after an MCDException; an absent parameter or one of an unsupported type
		// returns -1 from the try block instead of this default.
		return pDefault;
	}

	@Override
	public ECUProperties parse(final MCDRequestParameters pEcuParameters) {
		// Must be stored before any read, because every read method works on this field.
		this.mEcuParameters = pEcuParameters;
		// Detail info and buses use required reads, so a failure here throws and leaves the shared
		// result only partly filled.
		parseEcuDetailInfo();
		parseBuses(mECUId);
		mResult.setDiagAddress(mECUId.getDiagAddress());
		mResult.setFlashWriteSpeed(getValue(FLASH_WRITE_SPEED));
		mResult.setBusSpeed(getValue(BUS_SPEED));
		mResult.setHasIndividualData(getBoolean(INDIVIDUAL_DATA));
		mResult.setPreprocessorsBitmask(getValue(TA_PREPROC, 0));
		mResult.setPostprocessorsBitmask(getValue(TA_POSTPROC, 0));
		mResult.setCodingPriority(getValue(CODING));
		mResult.setIDRSupport(getValue(INDIVIDUAL_DATA));
		// The narrowing cast keeps the low 32 bits: -1 and values up to Integer.MAX_VALUE pass
		// unchanged, while a uint32 value above that range turns negative.
		mResult.setModeChangeProgrammingPriority((int) getValue(MODE_CHANGE, 0));
		mResult.setModeChangeParameter((int) getValue(MODE_CHANGE_PARAMETER, 0));
		mResult.setModeChangeCodingPriority((int) getValue(MODE_CHANGE_CODING, 0));
		mResult.setMaxBlockSize((int) getValue(MAX_BLOCKSIZE_GW_APPMODE, 0));
		mResult.setMaxBlockSize_Legacy((int) getValue(MAX_BLOCKSIZE_APPMODE, 0));
		mResult.setMaxBlockSizeInProgrammingMode((int) getValue(MAX_BLOCKSIZE_GW_PROGMODE, 0));
		mResult.setMaxBlockSizeInProgrammingMode_Legacy((int) getValue(TL_BLOCKSIZE_MAX, 0));
		mResult.setHttpEnabled(getBoolean(HTTP_ENABLED, false));
		mResult.setSupportsOptimizedBtldUpdate(getBoolean("SUPPORTS_OPTIMIZED_BTLD_UPDATE", false));
		// For KWP ECUs these four parameters are not read and their fields are not set here.
		if (!mKWPECU) {
			mResult.setIsFlexrayISOTP(getBoolean(IS_FLEXRAY_ISOTP, false));
			mResult.setIsCertEnabled(getBoolean(IS_CERT_ENABLED, false));
			mResult.setIDRUseCase(getValue(IDR_USECASE, 0));
			mResult.setResetMode((int) getValue(ECU_RESET_MODE, 0));
		}
		LOGGER.debug("The following params of " + mECUId + " have been parsed from ODX-Bedatung: " + mResult.toString());
		return mResult;
	}

	/**
	 * The first resolved bus is the diagnostic bus and the rest are connected buses, e.g. [A, B,
	 * C] gives diagnostic A and connected [B, C].
	 */
	private void parseBuses(final ECUIdentifier pFor) {
		List<BusName> diagnosticPlusConectedBusses;
		try {
			diagnosticPlusConectedBusses = resolveBuses();
		} catch (MCDException e) {
			throw new IllegalStateException(
					"Buses for ECU " + pFor + " could not be properly resolved: " + e.getMessage(), e);
		}
		BusName diagnostic = BusName.BUSNAME_UNKNOWN;
		List<BusName> connected = new ArrayList<>();
		// With no BUS entries the diagnostic bus stays BUSNAME_UNKNOWN and the connected list is
		// empty.
		if (!diagnosticPlusConectedBusses.isEmpty()) {
			diagnostic = diagnosticPlusConectedBusses.get(0);
			if (diagnosticPlusConectedBusses.size() > 1) {
				for (int i = 1; i < diagnosticPlusConectedBusses.size(); ++i) {
					connected.add(diagnosticPlusConectedBusses.get(i));
				}
			} else {
				// A single bus, e.g. [A], is both the diagnostic bus and the only connected bus.
				connected.add(diagnostic);
			}
		}
		mResult.setDiagnosticBusName(diagnostic);
		mResult.setConnectedBuses(connected);
	}

	private void parseEcuDetailInfo() {
		// Each flag uses a required read: a read error throws, and any non-zero value sets the
		// flag.
		final boolean isISO14229Enabled = getBoolean("ISO14229");
		final boolean isFlashEnabled = getBoolean("PROGRAMMING");
		final boolean isCodingEnabled = getBoolean(CODING);
		final boolean isNGSCEnabled = getBoolean("NGSC");
		final boolean isSecurityEnabled = getBoolean("SECURITY");

		final boolean isSWTEnabled = getBoolean("SWT");
		final boolean isDiffProgEnabled = getBoolean("DIFF_PROGRAMMING");
		final boolean isActiveNotifyEnabled = getBoolean("ACTIVE_SIGNALING");

		final ECUDetailInfo ecuDetailInfo = new ECUDetailInfo(isISO14229Enabled, isFlashEnabled, isCodingEnabled,
				isNGSCEnabled, isSecurityEnabled, isSWTEnabled, isDiffProgEnabled, isActiveNotifyEnabled);
		mResult.setECUDetailInfo(ecuDetailInfo);
	}

	private long readComParamValue(final String pComParamName) throws MCDException {
		long result = -1;
		// Null until parse sets it; without a parameter set every name reads as -1.
		if (mEcuParameters != null) {
			MCDRequestParameter comParam = mEcuParameters.getItemByName(pComParamName);
			if (comParam != null) {
				MCDValue comParamValue = comParam.getValue();
				// data type codes: 10 = uint16, 11 = uint32, 13 = uint8
				switch (comParamValue.getDataType()) {
				case 10:
					result = comParamValue.getUint16();
					break;
				case 11:
					result = comParamValue.getUint32();
					break;
				case 13:
					result = comParamValue.getUint8();
					break;
				// Any other data type leaves the result at -1.
				default:
					break;
				}
			}
		}
		return result;
	}

	private List<BusName> resolveBuses() throws MCDException {
		List<BusName> result = new ArrayList<>();
		// Relies on parse having stored a non-null parameter set.
		MCDRequestParameter busComParam = mEcuParameters.getItemByName("BUS");
		if (busComParam != null) {
			// Each byte of the BUS field is one bus id, taken in order, and parseBuses treats the
			// first one as the diagnostic bus.
			for (byte currBus : busComParam.getValue().getBytefield()) {
				int busId = (int) currBus;
				// Java bytes are signed, so ids 128 to 254 arrive as -128 to -2 and are shifted
				// back, e.g. -128 + 256 = 128; a byte of -1 is kept as -1.
				if (busId < 0 && busId != -1) {
					busId = 256 + busId;
				}
				// getBusName resolves the id against the buses given to the constructor.
				result.add(BusName.getBusName(mAvailableBuses, busId));
			}
		}
		return result;
	}

}
