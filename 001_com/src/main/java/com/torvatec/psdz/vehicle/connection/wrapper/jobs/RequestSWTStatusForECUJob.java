package com.torvatec.psdz.vehicle.connection.wrapper.jobs;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.FSCSCertStatus;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.LHNumber;
import com.torvatec.psdz.api.data.swt.RootCertStatus;
import com.torvatec.psdz.api.data.swt.SWSigStatus;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.swt.SWTLibVersion;
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.psdz.api.data.swt.SWTVersion;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.internal.Header;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.bci.to.RequestSWTStatusCTO;
import com.torvatec.psdz.vehicle.connection.bci.to.RequestSWTStatusResult;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = RequestSWTStatusForECUJob.class)
public class RequestSWTStatusForECUJob {

    private static final String ASAM_JOB_NAME = "SWT_REQUEST_STATUS_FOR_ECU";

    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Nesting from outer to inner: "#" splits ECU attributes, "$" splits applications, ":" splits
     * application attributes, "|" splits FSC bytes.
     */
    private static final String SWTECU_ATTRIBUTE_SEPARATOR = "#";

    private static final String SWTAPPLICATION_SEPARATOR = "$";

    private static final String SWTAPPLICATION_ATTIBUTE_SEPARATOR = ":";

    private static final String FSC_DATA_SEPARATOR = "|";

    private final ConnectionInternal mConnection;

    private final LinkPoolInternalBCI mLinkPool;

    public RequestSWTStatusForECUJob(ConnectionInternal pConnection) {
        mConnection = pConnection;
        // The link pool is looked up per connection session, so links come from the pool for this
        // connection.
        mLinkPool = Registry.getInstance().get(LinkPoolInternalBCI.class, mConnection.getConnectionSessionData());
    }

    /**
     * Consumes the next attribute token and splits it on "|" into signed bytes, e.g. "1|2|3" gives
     * {1, 2, 3}. Each part must be a decimal from -128 to 127, or Byte.parseByte throws
     * NumberFormatException.
     */
    private static byte[] buildFSCDatenFromStr(StringTokenizer statusTokenizer) {

        String fscString = statusTokenizer.nextToken();

        StringTokenizer fscTokenizer = new StringTokenizer(fscString, FSC_DATA_SEPARATOR);

        // StringTokenizer skips empty parts, so "1||2" yields a two-byte array rather than three.
        byte[] fsc = new byte[fscTokenizer.countTokens()];

        int i = 0;
        while (fscTokenizer.hasMoreTokens()) {
            String digit = fscTokenizer.nextToken();
            fsc[i++] = Byte.parseByte(digit);
        }

        return fsc;
    }

    /**
     * Precondition: at least 6 tokens remain, read in fixed order: FSCS cert status, FSCS status,
     * SWT type, application number, upgrade index, backup flag, then optional FSC. E.g.
     * "c:s:t:5:2:1" gives ID (5, 2) with backup possible.
     */
    private static SWTApplication buildSWTApplicationFromStr(Map<SWTApplicationID, SWSigStatus> pSWSigSatusMap,
            int pNumberOfTokens, StringTokenizer pStatusTokenizer) {

        SWTApplication swtApp = new SWTApplication();

        swtApp.setFSCSCertStatus(FSCSCertStatus.parse(pStatusTokenizer.nextToken()));

        swtApp.setFSCSStatus(FSCSStatus.parse(pStatusTokenizer.nextToken()));

        swtApp.setSWTType(SWTType.parse(pStatusTokenizer.nextToken()));

        swtApp.setSWTActionType(SWTActionType.TYPE_RETURN_STATUS);

        int appNo = Integer.parseInt(pStatusTokenizer.nextToken());
        int upgrIdx = Integer.parseInt(pStatusTokenizer.nextToken());
        SWTApplicationID swtAppID = new SWTApplicationID(appNo, upgrIdx);

        swtApp.setSWTApplicationID(swtAppID);

        // Any positive number means backup is possible; 0 and negative values mean it is not.
        boolean backupPossible = Integer.parseInt(pStatusTokenizer.nextToken()) > 0;

        swtApp.setBackupPossible(backupPossible);

        // create fsc data byte array
        if (pNumberOfTokens == 7) {

            // Only exactly 7 attribute tokens read FSC data; with 8 or more, the FSC token and
            // everything after the backup flag are ignored.
            byte[] fsc = buildFSCDatenFromStr(pStatusTokenizer);
            swtApp.setFSC(fsc);
        }

        // try to set SWSigStatus
        if (pSWSigSatusMap != null && pSWSigSatusMap.get(swtAppID) != null) {

            // Applications without an entry in the map, or every application when the map is null,
            // keep the SWSigStatus SWTApplication starts with.
            swtApp.setSWSigStatus(pSWSigSatusMap.get(swtAppID));
        }

        return swtApp;
    }

    private static Map<SWTApplicationID, SWSigStatus> convertSWSigStatusesResponseToMap(
            MCDResponseParameters swSigStatusListResParameters) throws MCDException {

        // for each tupel response parameter extract swsig status
        Map<SWTApplicationID, SWSigStatus> swSigSatusMap = new HashMap<SWTApplicationID, SWSigStatus>();

        long numberOfInstalledApps = swSigStatusListResParameters.getCount();
        // The long index matches getCount and getItemByIndex. Values above Integer.MAX_VALUE wrap
        // to negative numbers in the int casts below.
        for (long currIndex = 0; currIndex < numberOfInstalledApps; ++currIndex) {
            // parse one tupel in response structure
            MCDResponseParameters mcdResponseParamtersTupel = swSigStatusListResParameters.getItemByIndex(currIndex)
                    .getParameters();
            // get app number
            int appNo = (int) mcdResponseParamtersTupel.getItemByName("SWID_AN").getValue().getUint32();

            // get upgrade Index
            int upgradeIndex = (int) mcdResponseParamtersTupel.getItemByName("SWID_UI").getValue().getUint32();

            // get sw sig status string
            String swSigstatusStr = mcdResponseParamtersTupel.getItemByName("SW_SIG_STATUS").getValue()
                    .getUnicode2string();

            // fill SWSig status map
            SWTApplicationID swtAppID = new SWTApplicationID(appNo, upgradeIndex);
            // put replaces an earlier entry for an equal ID, so the last tuple wins.
            swSigSatusMap.put(swtAppID, SWSigStatus.parse(swSigstatusStr));
        }

        return swSigSatusMap;
    }

    private static SWTECU parseSWTECU(String pFlatRepresentation, String pVIN,
            Map<SWTApplicationID, SWSigStatus> pSWSigSatusMap, ECUIdentifier pEcuIdentifier) {

        SWTECU swtECU = new SWTECU();

        // set vin in swtECU
        swtECU.setVIN(pVIN);

        // setup Tokenizer with Separator #

        StringTokenizer rootTokenizer = new StringTokenizer(pFlatRepresentation, SWTECU_ATTRIBUTE_SEPARATOR);

        // early exit if less than 3 tokens available
        int numberOfTokens = rootTokenizer.countTokens();
        // Empty fields are skipped by StringTokenizer, so "A##C" counts as 2 tokens and is
        // rejected here instead of yielding an empty error code.
        if (numberOfTokens < 3) {

            throw new PSdZSystemException(PSdZErrorCodes.WRONG_NUMBER_OF_TOKENS);
        }

        // set root Cert status in swtECU
        swtECU.setRootCertStatus(RootCertStatus.parse(rootTokenizer.nextToken()));

        // skip error code
        rootTokenizer.nextToken();

        // set swtSigStatus in swtECU
        swtECU.setSWSigStatus(SWSigStatus.parse(rootTokenizer.nextToken()));

        // the application list is only present if all 4 tokens are available
        if (numberOfTokens == 4) {

            // parse each app
            String statusListString = rootTokenizer.nextToken();

            // Example of a full value: "ROOT#ERR#SIG#c:s:t:5:2:1$c:s:t:6:0:0:1|2", where the
            // second application carries FSC bytes {1, 2}.
            StringTokenizer statusListTokenizer = new StringTokenizer(statusListString, SWTAPPLICATION_SEPARATOR);
            // as long as there are more tokens create a new SWTApplication
            while (statusListTokenizer.hasMoreTokens()) {
                // get each of 6 or 7 status tokens
                // if 6 -> no FSC data
                // if 7 -> FSC delivered
                String statusString = statusListTokenizer.nextToken();

                StringTokenizer statusTokenizer = new StringTokenizer(statusString, SWTAPPLICATION_ATTIBUTE_SEPARATOR);
                // Reusing the variable is harmless because the ECU-level count was already
                // compared with 4 above.
                numberOfTokens = statusTokenizer.countTokens();

                // early exit if less than 6 tokens available
                if (numberOfTokens < 6) {
                    throw new PSdZSystemException(PSdZErrorCodes.WRONG_NUMBER_OF_TOKENS);
                }

                SWTApplication swtApp = buildSWTApplicationFromStr(pSWSigSatusMap, numberOfTokens, statusTokenizer);
                swtECU.getSWTApplications().add(swtApp);
            }

        } else {

            // Reached when there are 3 tokens or 5 or more; the application list is left empty
            // rather than failing.
            S_LOGGER.error("Request SWTStatus response did not contain RC_GFSS_FSCS status. Filling SWTECU for "
                    + pEcuIdentifier + " with empty List<SWTApplications>.");
        }

        return swtECU;
    }

    /**
     * Parsing throws PSdZSystemException when SLR has fewer than 3 ECU tokens or an application
     * has fewer than 6 attributes.
     */
    private static SWTECU buildSWTECUFromJobResponseParameters(ECUIdentifier pECU, LegacyJobWrapper jobWrapper)
            throws MCDException {

        SWTECU swtECU;

        // get vin as string
        String vin = (String) jobWrapper.getResponseParameterValue("VIN");

        // get the RC_GFSS_FSCS parameter as string
        String slrString = (String) jobWrapper.getResponseParameterValue("SLR");

        // get string of LHNumber and LIB version
        String lhNumber = (String) jobWrapper.getResponseParameterValue("LH_NUMBER");
        String swtLibVersion = (String) jobWrapper.getResponseParameterValue("SWT_LIB_VERSION");

        // create swt version from string
        SWTVersion swtVersion = new SWTVersion(LHNumber.createLHNumberFromString(lhNumber),
                SWTLibVersion.createSWTLibVersionFromString(swtLibVersion));

        // Check if swt version created from response string is greater or equals
        // to lh number 7
        if (swtVersion.getLHnumber().compareTo(LHNumber.LH_NUMBER_IS_SEVEN) >= 0) {

            // evaluate response part containing sw sig status response from one or more
            // tupel parameters
            MCDResponseParameters swSigStatusRespParas = jobWrapper.getResponseParameters()
                    .getItemByName("SWT_APP_SIG_STATUS_LIST").getParameters();

            // responses are evaluated and composed to map
            Map<SWTApplicationID, SWSigStatus> swSigSatusMap = convertSWSigStatusesResponseToMap(swSigStatusRespParas);

            // build a swtECU from the response string and response
            // structures
            swtECU = parseSWTECU(slrString, vin, swSigSatusMap, pECU);

            // set swtversion in SWTECU
            swtECU.setSWTVersion(swtVersion);

        } else {

            // build a swtECU from the response string
            swtECU = parseSWTECU(slrString, vin, null, pECU);
        }

        // message in case VIN is not valid
        if (!Header.isValidVIN(vin)) {

            // An invalid VIN is only logged; it is still stored in the returned SWTECU.
            S_LOGGER.warn("VIN \"" + vin + "\" provided by " + pECU.getBaseVariant() + " is invalid");
        }

        // Set on both paths, whereas SWTVersion is only set when the LH number is at least seven.
        swtECU.setECUIdentifier(pECU);
        return swtECU;
    }

    /**
     * Reads the SWT status of an ECU.
     *
     * @param pECU             ECU address
     * @param pSWID            app id
     * @param pPeriodicalCheck true if called periodically.
     * @param pFSCGetEnabled   true, if FSC information can be delivered
     * @return response object containing the parsed SWT ECU
     * @throws PSdZMCDErrorException if the MCD job fails
     */
    public RequestSWTStatusCTO getSWTStatus(ECUIdentifier pECU, SWTApplicationID pSWID, boolean pPeriodicalCheck,
            boolean pFSCGetEnabled) throws PSdZMCDErrorException {

        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(mConnection, pECU, ContextCategory.VEHICLE);

        Link mcdLogicalLink;
        try {
            // logical link for request
            mcdLogicalLink = mLinkPool.openLink(pECU, true);

            // prepare job for call
            jobWrapper.prepare(mcdLogicalLink, ASAM_JOB_NAME);

            // set request parameters for job
            // set optional ids to -1 if null is supplied
            jobWrapper.setJobRequestParameter("APN", pSWID == null ? -1 : pSWID.getApplicationNumber());
            // A null pSWID sends -1 for both APN and UI.
            jobWrapper.setJobRequestParameter("UI", pSWID == null ? -1 : pSWID.getUpgradeIndex());
            jobWrapper.setJobRequestParameter("PERIODC", pPeriodicalCheck ? 1 : 0);

            jobWrapper.setOptionalJobRequestParameter("IS_GET_FSC_ENABLED", pFSCGetEnabled);

            // execute asam job wrapped into prepare and finalize class
            jobWrapper.execute();

            // Response values are read only after this returns.
            jobWrapper.terminateOnError();

            // cast And return value
            SWTECU swtECU = buildSWTECUFromJobResponseParameters(pECU, jobWrapper);

            return new RequestSWTStatusCTO(RequestSWTStatusResult.SUCCESSFULL, swtECU);

        } catch (MCDException e) {
            // Only MCDException is converted here. PSdZSystemException and NumberFormatException
            // from parsing reach the caller unwrapped.
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            // Runs on success and failure alike; the result has already been built from the
            // response before the job is closed.
            jobWrapper.close();
        }
    }

    /**
     * Reads the SWT status of one ECU as the raw status string.
     *
     * @param pECU             the ECU to request the SWT status
     * @param pSWID            the application ID
     * @param pPeriodicalCheck can be {@code true} if called periodically
     * @param pFSCGetEnabled   true if FSC data can be delivered
     * @return byte[] containing SWT status string
     * @throws PSdZMCDErrorException if the MCD job fails
     */
    public byte[] getSWTStatusAsByteArray(ECUIdentifier pECU, SWTApplicationID pSWID, boolean pPeriodicalCheck,
            boolean pFSCGetEnabled) throws PSdZMCDErrorException {

        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(mConnection, pECU, ContextCategory.VEHICLE);

        Link mcdLogicalLink;
        try {
            // logical link for request
            mcdLogicalLink = mLinkPool.openLink(pECU, false);

            // prepare job for call
            jobWrapper.prepare(mcdLogicalLink, ASAM_JOB_NAME);

            // set request parameters for job
            // set optional ids to -1 if null is supplied
            jobWrapper.setJobRequestParameter("APN", pSWID == null ? -1 : pSWID.getApplicationNumber());
            jobWrapper.setJobRequestParameter("UI", pSWID == null ? -1 : pSWID.getUpgradeIndex());
            jobWrapper.setJobRequestParameter("PERIODC", pPeriodicalCheck ? 1 : 0);

            jobWrapper.setOptionalJobRequestParameter("IS_GET_FSC_ENABLED", pFSCGetEnabled);

            // execute asam job wrapped into prepare and finalize class
            jobWrapper.execute();

            jobWrapper.terminateOnError();

            // cast And return value
            // get the RC_GFSS_FSCS parameter as string
            String slrString = (String) jobWrapper.getResponseParameterValue("SLR");

            // The bytes follow the JVM default charset, so the same status string can encode
            // differently on other platforms. A null SLR value throws NullPointerException here.
            return slrString.getBytes(Charset.defaultCharset());

        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
        }
    }
}
