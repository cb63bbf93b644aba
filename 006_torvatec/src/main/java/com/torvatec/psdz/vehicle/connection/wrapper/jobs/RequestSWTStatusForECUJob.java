/*
 * Asks one ECU for its software status by running an ASAM job on a pooled link and turns the
 * response into an SWTECU. getSWTSatus sets the request parameters, executes and checks the job,
 * then hands the wrapper to buildSWTECUFromJobResponseParameters, which reads the VIN and the flat
 * SLR string and, for the newer job variant with a high enough LH number, a signature status per
 * application. The SLR string is taken apart by nested StringTokenizers: '#' splits the ECU
 * fields, '$' splits the applications, ':' splits each application's attributes and '|' splits the
 * FSC bytes. The link pool is fetched from the registry once, in the constructor, using the
 * connection's session data.
 */
package com.torvatec.psdz.vehicle.connection.wrapper.jobs;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.FSCSCertStatus;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.LHNumber;
import com.torvatec.psdz.api.data.swt.RootCertStatus;
import com.torvatec.psdz.api.data.swt.SWSigStatus;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.swt.SWTLibVersion;
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.psdz.api.data.swt.SWTVersion;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.internal.Header;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = RequestSWTStatusForECUJob.class)
public class RequestSWTStatusForECUJob {

	private static final String ASAM_JOB_NAME = "SWT_REQUEST_STATUS_FOR_ECU";

	private static final Logger sLogger = LoggerFactory.create();

	private final ConnectionInternal mConnection;

	private final LinkPoolInternalBCI mLinkPool;

	private static final String FSC_DATA_SEPARATOR = "|";

	private static final String SWTAPPLICATION_SEPARATOR = "$";

	private static final String SWTECU_ATTRIBUTE_SEPARATOR = "#";

	private static final String SWTAPPLICATION_ATTIBUTE_SEPARATOR = ":";

	public RequestSWTStatusForECUJob(final ConnectionInternal pConnection) {
		this.mConnection = pConnection;
		this.mLinkPool = Registry.getInstance().get(LinkPoolInternalBCI.class,
				this.mConnection.getConnectionSessionData());
	}

	/**
	 * Consumes the next token and turns each '|'-separated piece into a byte, so "3|7" gives {3,
	 * 7}; a piece outside -128..127 or not numeric makes Byte.parseByte throw
	 * NumberFormatException.
	 */
	private static byte[] buildFSCDatenFromStr(final StringTokenizer pStatusTokenizer) {
		String fscString = pStatusTokenizer.nextToken();
		StringTokenizer fscTokenizer = new StringTokenizer(fscString, FSC_DATA_SEPARATOR);
		byte[] fsc = new byte[fscTokenizer.countTokens()];
		int i = 0;
		while (fscTokenizer.hasMoreTokens()) {
			String digit = fscTokenizer.nextToken();
			fsc[i++] = Byte.parseByte(digit);
		}
		return fsc;
	}

	/**
	 * Reads the attributes in fixed order: cert status, FSCS status, type, application number,
	 * upgrade index and backup flag, which is six tokens; the caller has already ensured at least
	 * six exist.
	 */
	private static SWTApplication buildSWTApplicationFromStr(
			final Map<SWTApplicationID, SWSigStatus> pSWSigSatusMap, final int pNumberOfTokens,
			final StringTokenizer pStatusTokenizer) {
		SWTApplication swtApp = new SWTApplication();
		swtApp.setFSCSCertStatus(FSCSCertStatus.parse(pStatusTokenizer.nextToken()));
		swtApp.setFSCSStatus(FSCSStatus.parse(pStatusTokenizer.nextToken()));
		swtApp.setSWTType(SWTType.parse(pStatusTokenizer.nextToken()));
		int appNo = Integer.parseInt(pStatusTokenizer.nextToken());
		int upgrIdx = Integer.parseInt(pStatusTokenizer.nextToken());
		SWTApplicationID swtAppID = new SWTApplicationID(appNo, upgrIdx);
		swtApp.setSWTApplicationID(swtAppID);
		// Any positive number counts as backup possible; zero or a negative value does not.
		boolean backupPossible = Integer.parseInt(pStatusTokenizer.nextToken()) > 0;
		swtApp.setBackupPossible(backupPossible);
		// FSC data is read only when exactly seven tokens exist, so "c:f:t:5:2:1" has no FSC,
		// while "c:f:t:5:2:1:3|7" sets FSC {3, 7}; tokens beyond a seventh are ignored and so is
		// the FSC.
		if (pNumberOfTokens == 7) {
			byte[] fsc = buildFSCDatenFromStr(pStatusTokenizer);
			swtApp.setFSC(fsc);
		}
		// A null map (older job variant or LH number below seven) or an ID without an entry leaves
		// the signature status unset.
		if (pSWSigSatusMap != null && pSWSigSatusMap.get(swtAppID) != null) {
			swtApp.setSWSigStatus(pSWSigSatusMap.get(swtAppID));
		}
		return swtApp;
	}

	/**
	 * Builds the lookup used by buildSWTApplicationFromStr, keyed by application number and
	 * upgrade index; the uint32 values from the response are narrowed to int, and a later entry
	 * with an equal key replaces an earlier one.
	 */
	private static Map<SWTApplicationID, SWSigStatus> convertSWSigStatusesResponseToMap(
			final MCDResponseParameters pSWSigStatusListResParameters) throws MCDException {
		Map<SWTApplicationID, SWSigStatus> swSigSatusMap = new HashMap<>();
		long numberOfInstalledApps = pSWSigStatusListResParameters.getCount();
		for (long currIndex = 0; currIndex < numberOfInstalledApps; currIndex++) {
			MCDResponseParameters mcdResponseParamtersTupel = pSWSigStatusListResParameters.getItemByIndex(currIndex)
					.getParameters();
			int appNo = (int) mcdResponseParamtersTupel.getItemByName("SWID_AN").getValue().getUint32();
			int upgradeIndex = (int) mcdResponseParamtersTupel.getItemByName("SWID_UI").getValue().getUint32();
			String swSigstatusStr = mcdResponseParamtersTupel.getItemByName("SW_SIG_STATUS").getValue()
					.getUnicode2string();
			SWTApplicationID swtAppID = new SWTApplicationID(appNo, upgradeIndex);
			swSigSatusMap.put(swtAppID, SWSigStatus.parse(swSigstatusStr));
		}
		return swSigSatusMap;
	}

	/**
	 * Expects exactly four '#' fields: root cert status, an ignored field, the ECU signature
	 * status and the application list. StringTokenizer skips empty tokens, so "a##b" counts as two
	 * fields, not three.
	 */
	private static SWTECU parseSWTECU(final String pFlatRepresentation, final String pVIN,
			final Map<SWTApplicationID, SWSigStatus> pSWSigSatusMap) {
		SWTECU swtECU = new SWTECU();
		swtECU.setVIN(pVIN);
		StringTokenizer rootTokenizer = new StringTokenizer(pFlatRepresentation, SWTECU_ATTRIBUTE_SEPARATOR);
		int numberOfTokens = rootTokenizer.countTokens();
		if (numberOfTokens != 4) {
			throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.WRONG_NUMBER_OF_TOKENS);
		}
		swtECU.setRootCertStatus(RootCertStatus.parse(rootTokenizer.nextToken()));
		// second field is not evaluated
		rootTokenizer.nextToken();
		swtECU.setSWSigStatus(SWSigStatus.parse(rootTokenizer.nextToken()));
		String statusListString = rootTokenizer.nextToken();
		// An empty application list yields an SWTECU with no applications and no error.
		StringTokenizer statusListTokenizer = new StringTokenizer(statusListString, SWTAPPLICATION_SEPARATOR);
		while (statusListTokenizer.hasMoreTokens()) {
			String statusString = statusListTokenizer.nextToken();
			StringTokenizer statusTokenizer = new StringTokenizer(statusString, SWTAPPLICATION_ATTIBUTE_SEPARATOR);
			numberOfTokens = statusTokenizer.countTokens();
			// Fewer than six ':' attributes fails the whole parse; six or more are accepted.
			if (numberOfTokens < 6) {
				throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.WRONG_NUMBER_OF_TOKENS);
			}
			SWTApplication swtApp = buildSWTApplicationFromStr(pSWSigSatusMap, numberOfTokens, statusTokenizer);
			swtECU.getSWTApplications().add(swtApp);
		}
		return swtECU;
	}

	/**
	 * The VIN and SLR values are read as Strings, so a response value of another type would fail
	 * the cast.
	 */
	private static SWTECU buildSWTECUFromJobResponseParameters(final ECUIdentifier pECU,
			final LegacyJobWrapper pMCDJob_SWT_REQUEST_STATUS_FOR_ECU, final boolean pIsPSdZ48Job) throws MCDException {
		String vin = (String) pMCDJob_SWT_REQUEST_STATUS_FOR_ECU.getResponseParameterValue("VIN");
		String slrString = (String) pMCDJob_SWT_REQUEST_STATUS_FOR_ECU.getResponseParameterValue("SLR");
		SWTECU swtECU;
		if (pIsPSdZ48Job) {
			String lhNumber = (String) pMCDJob_SWT_REQUEST_STATUS_FOR_ECU.getResponseParameterValue("LH_NUMBER");
			String swtLibVersion = (String) pMCDJob_SWT_REQUEST_STATUS_FOR_ECU.getResponseParameterValue("SWT_LIB_VERSION");
			SWTVersion swtVersion = new SWTVersion(LHNumber.createLHNumberFromString(lhNumber),
					SWTLibVersion.createSWTLibVersionFromString(swtLibVersion));
			// Only at or above LH number seven is the signature status list read and the SWT
			// version stored on the ECU; below that, and for the older job variant, the version
			// stays unset.
			if (swtVersion.getLHnumber().compareTo(LHNumber.LH_NUMBER_IS_SEVEN) >= 0) {
				MCDResponseParameters swSigStatusRespParas = pMCDJob_SWT_REQUEST_STATUS_FOR_ECU
						.getResponseParameters().getItemByName("SWT_APP_SIG_STATUS_LIST").getParameters();
				Map<SWTApplicationID, SWSigStatus> swSigSatusMap = convertSWSigStatusesResponseToMap(
						swSigStatusRespParas);
				swtECU = parseSWTECU(slrString, vin, swSigSatusMap);
				swtECU.setSWTVersion(swtVersion);
			} else {
				swtECU = parseSWTECU(slrString, vin, null);
			}
		} else {
			swtECU = parseSWTECU(slrString, vin, null);
		}
		// An invalid VIN only produces a warning; the result is still returned with that VIN.
		if (!Header.isValidVIN(vin)) {
			sLogger.warn("VIN \"" + vin + "\" provided by " + pECU.getBaseVariant() + " is invalid");
		}
		swtECU.setECUIdentifier(pECU);
		return swtECU;

	}

	/**
	 * Returns the parsed status of the ECU; pSWID may be null to send -1 for both the application
	 * number and the upgrade index.
	 */
	public SWTECU getSWTSatus(final ECUIdentifier pECU, final SWTApplicationID pSWID, final boolean pPeriodicalCheck,
			final boolean pFSCGetEnabled, final boolean pIsPSdZ48Job) throws PSdZMCDErrorException {
		LegacyJobWrapper jobWrapper = new LegacyJobWrapper(mConnection, pECU, ContextCategory.VEHICLE);
		try {
			// The link is opened before prepare, since the job is prepared on that link.
			Link mcdLogicalLink = this.mLinkPool.openLink(pECU, true);
			jobWrapper.prepare(mcdLogicalLink, ASAM_JOB_NAME);
			jobWrapper.setJobRequestParameter("APN", pSWID == null ? -1 : pSWID.getApplicationNumber());
			jobWrapper.setJobRequestParameter("UI", pSWID == null ? -1 : pSWID.getUpgradeIndex());
			jobWrapper.setJobRequestParameter("PERIODC", pPeriodicalCheck ? 1 : 0);
			// The FSC flag is sent as an optional parameter and only for the newer job variant.
			if (pIsPSdZ48Job) {
				jobWrapper.setOptionalJobRequestParameter("IS_GET_FSC_ENABLED", pFSCGetEnabled);
			}
			jobWrapper.execute();
			// Throws on a failed job before any response parameter is parsed.
			jobWrapper.terminateOnError();
			return buildSWTECUFromJobResponseParameters(pECU, jobWrapper, pIsPSdZ48Job);
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		} finally {
			// Closing in finally releases the wrapper on success and on every exception path.
			jobWrapper.close();
		}
	}
}
