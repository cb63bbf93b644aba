/*
 * Prepares the control units on one bus for a transfer-list run by reading every unit's active
 * diagnostic session over a functional link, then moving each unit that needs it back into a plain
 * default session. executeLogic opens the bus's functional UDS link, sends one session read and
 * hands the result to the private handler. The handler returns whether programming may continue,
 * and that answer is stored in mContinueProgramming. addResponseParameters and addOutputParameters
 * publish the stored answer as ContinueFlag 1 or 0, so they must run after executeLogic. Each
 * diagnostic service in the handler is retried while it times out, up to three attempts, and any
 * negative response or lasting timeout makes the handler return false.
 */
package com.torvatec.psdz.jobs.common;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractFunctionalAddressingJob;
import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.Appender;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MCD3_PrepareTALExecution extends AbstractFunctionalAddressingJob {

    /**
     * Converts the value from getResetTime into the milliseconds that Thread.sleep expects; a
     * reported 5 becomes a 5000 ms wait.
     */
    static final int MILLISECONDS_PER_SECOND = 1000;

    /**
     * Assigned only when the handler returns normally. An MCDException in executeLogic leaves it
     * at its previous value, which is false on a fresh instance, so ContinueFlag then reports 0.
     */
    private boolean mContinueProgramming;

    @Override
    protected JobErrorCode executeLogic() {

        JobErrorCode erg = JobErrorCode.NO_ERROR;
        MCDLogicalLink functionalLogicalLinkUDS = null;
        boolean functionalLogicalLinkOldState = false;

        try {
            new AbstractJob.ResponseWrapper();

            // The functional link name is the fixed prefix joined to the bus name, so a bus named
            // X uses link PROG_UDS_DF_X.
            functionalLogicalLinkUDS = mProject.createLogicalLinkByName("PROG_UDS_DF_" + mBusName);

            // 772: link is already open
            functionalLogicalLinkOldState = functionalLogicalLinkUDS.getState() == 772;

            // The earlier state is remembered so that the finally block closes the link only when
            // this job opened it, and leaves an already open link open.
            if (!functionalLogicalLinkOldState) {
                openLogicalLink(functionalLogicalLinkUDS);
            }

            // read data by identifier with active diag sess request to all ECUs

            mContext = "service " + ServiceNames.RDBI_PLAIN.getLongName();
            // One functional request reaches all units at once. Units that stay silent are queried
            // again one by one inside the handler.
            MCDResult result = mUDSServices.readDataByIdentifierActDiagSess(functionalLogicalLinkUDS);

            // exceptionhandler
            mContinueProgramming = exceptionHandlerPrepareTALExecution(result);

        } catch (MCDException mcd) {
            erg = JobErrorCode.EXCEPTION;
            // A failure anywhere in the body, including in the handler, turns the whole job result
            // into EXCEPTION.
            setErrorDescriptionAndSeverity(mcd);
        } finally {
            try {
                // The null check covers a createLogicalLinkByName call that threw before any link
                // existed.
                if (functionalLogicalLinkUDS != null && !functionalLogicalLinkOldState) {
                    closeLogicalLink(functionalLogicalLinkUDS);
                }
            } catch (MCDException mcd) {
                // A failure while closing also sets EXCEPTION, even when the body itself
                // succeeded.
                erg = JobErrorCode.EXCEPTION;
                setErrorDescriptionAndSeverity(mcd);
            }
        }

        return erg;
    }

    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {

        super.readRequestParameters(pRequestParameters);
    }

    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        super.addResponseParameters(pResponse);

        MCDResponseParameter continueFlag = pResponse.getResponseParameters().getItemByName("ContinueFlag");
        MCDValue value = mJobApi.createValue(11);
        // Encodes the handler's decision as 1 when programming may continue and 0 otherwise.
        value.setUint32(mContinueProgramming == true ? 1 : 0);
        continueFlag.setValue(value);
    }

    @Override
    protected void readInputParameters(Map pInputParameters) {

        super.readInputParameters(pInputParameters);
    }

    @Override
    protected void addOutputParameters(Map pOutputParameters) {

        super.addOutputParameters(pOutputParameters);
        // Puts the same 1 or 0 into the output map that the response parameter receives.
        pOutputParameters.put("ContinueFlag", new Integer(mContinueProgramming ? 1 : 0));
    }

    /**
     * Holds one unit's session, its subsession and its short name between collection and handling.
     * The subsession is null when extracting it threw.
     */
    private static class ECUResponse {

        private String mSession;
        private String mSubSession;
        private String mShortName;

        public ECUResponse(String pSession, String pSubSession, String pShortName) {

            mSession = pSession;
            mSubSession = pSubSession;
            mShortName = pShortName;
        }

        public String getShortName() {

            return mShortName;
        }

        public String getSubSession() {

            return mSubSession;
        }

        public String getSession() {

            return mSession;
        }
    }

    // Exceptionhandler

    private boolean exceptionHandlerPrepareTALExecution(MCDResult pResult) throws MCDException {

        MCDLogicalLink logicalLink = null;
        MCDResponses responses = null;
        MCDResponse response = null;

        // Gathers every unit that needs session handling. Units from the functional read and units
        // that had to be queried physically end up in this one list.
        List ecuResponses = new ArrayList();

        responses = pResult.getResponses();
        // loop on all received responses
        List responseList = filterUnexpectedResponses(responses);
        int n = responseList.size();
        for (int i = 0; i < n; i++) {
            response = (MCDResponse) responseList.get(i);

            // if a negative response comes, the control has to be canceled
            if (isNegativeResponse(response)) {
                fireNegativeResponseOnFunctionalServiceEvent(pResult, extractDiagAddressFromResponse(response));
                return false;
            } else {
                // store all responses in ecuResponses which are not in the defaultSession
                // with Bootloader or FlashMode deactivated. For those ECUs
                // no further action is needed
                if (!sessionTest(response, "defaultSession")
                        || (!subSessionTest(response, "Bootloader") && !subSessionTest(response, "FlashMode deactivated"))) {
                    // A response is kept unless it shows defaultSession with subsession Bootloader
                    // or FlashMode deactivated. For example, defaultSession with FlashMode
                    // activated is kept, and extendedDiagnosticSession is kept whatever its
                    // subsession.
                    String session = extractSessionFromResponse(response);
                    String subSession = null;
                    try {
                        // A failed subsession extraction is tolerated and leaves null. Such a unit
                        // then matches only the branches below that test the session alone, namely
                        // codingSession, SWTAction and programmingSession.
                        subSession = extractSubSessionFromResponse(response);
                    } catch (MCDException e) {
                    }

                    String shortName = getShortNameFromResponse(response);
                    ecuResponses.add(new ECUResponse(session, subSession, shortName));
                }
            }
        }

        //////////////////////////////////////////////////////////
        // All non-responding ECUs are queried again physically
        // and their sessions are stored for further handling
        //////////////////////////////////////////////////////////
        List nonRespEcuShortNames = getNonRespondingECUShortNames(responses);

        // Each unit missing from the functional responses gets its own link and a physical session
        // read.
        for (int i = 0; i < nonRespEcuShortNames.size(); i++) {

            logicalLink = mProject.createLogicalLinkByName((String) nonRespEcuShortNames.get(i));

            openLogicalLink(logicalLink);

            int repeatCounter = 0;
            MCDResult directResult = null;

            // repeatCounter goes 0→1→2→3 across timeouts, so there are at most three attempts
            // before the loop stops.
            do {
                mContext = "service " + ServiceNames.RDBI_ADS.getLongName();
                directResult = mUDSServices.readDataByIdentifierActDiagSess(logicalLink);
                analyseResult(directResult, logicalLink);
            } while (hasTimeout(directResult) && (++repeatCounter < 3));

            // A timeout on the third attempt, or a negative reply, closes this unit's link and
            // aborts the whole preparation.
            if (hasTimeout(directResult)
                    || isNegativeResponse(directResult.getResponses().getItemByIndex(0L)) == true) {
                closeLogicalLink(logicalLink);
                return false;
            }

            closeLogicalLink(logicalLink);

            // Unlike the functional responses, these units are added without the default-session
            // filter. A unit in defaultSession with Bootloader therefore matches no branch below,
            // and its link is simply opened and closed.
            MCDResponse directResponse = directResult.getResponses().getItemByIndex(0L);
            String session = extractSessionFromResponse(directResponse);
            String subSession = null;
            try {
                subSession = extractSubSessionFromResponse(directResponse);
            } catch (MCDException e) {
            }

            String shortName = getShortNameFromResponse(directResponse);
            ecuResponses.add(new ECUResponse(session, subSession, shortName));
        }

        // loop on all received responses which are not in default session
        for (int i = 0; i < ecuResponses.size(); i++) {
            // Each collected unit is handled on its own physical link, and the session/subsession
            // pair chooses the recovery sequence.
            ECUResponse ecuResponse = (ECUResponse) ecuResponses.get(i);

            String session = ecuResponse.getSession();

            String subSession = ecuResponse.getSubSession();

            logicalLink = mProject.createLogicalLinkByName(ecuResponse.getShortName());
            openLogicalLink(logicalLink);

            // ECUs in FlashModeActivated and in ExtendedDiagSess...must
            // be reset
            if (session.equals("defaultSession") && "FlashMode activated".equals(subSession)) {
                // defaultSession with FlashMode activated needs the three-step path through
                // extendedDiagnosticSession, which is done in the helper.
                if (!defaultSessionFlashModeActivated(logicalLink)) {
                    closeLogicalLink(logicalLink);
                    return false;
                }
            } else if (session.equals("extendedDiagnosticSession")
                    && "FlashMode activated".equals(subSession)) {

                // An extended session with flash mode active must have flash mode deactivated
                // before the switch to defaultSession, so the routine runs first.
                int repeatCounter = 0;
                MCDResult result;
                do {
                    mContext = "service " + ServiceNames.RC_DAFM_DFM;
                    result = mUDSServices.routineControlDeactivateFlashMode(logicalLink);
                    analyseResult(result, logicalLink);
                } while (hasTimeout(result) && (++repeatCounter < 3));

                if (hasTimeout(result)
                        || isNegativeResponse(result.getResponses().getItemByIndex(0L)) != false) {
                    closeLogicalLink(logicalLink);
                    return false;
                }

                // The counter is reset so that the session switch gets its own three attempts.
                repeatCounter = 0;
                do {
                    mContext = "service " + ServiceNames.DSC_DS.getLongName();
                    result = mUDSServices.diagnosticSessionControl(logicalLink, "defaultSession");
                    analyseResult(result, logicalLink);
                } while (hasTimeout(result) && (++repeatCounter < 3));

                if (hasTimeout(result)
                        || isNegativeResponse(result.getResponses().getItemByIndex(0L)) != false) {
                    closeLogicalLink(logicalLink);
                    return false;
                }
            } else if ((session.equals("extendedDiagnosticSession") && "ExtendedSessionStarted"
                    .equals(subSession))
                    || (session.equals("extendedDiagnosticSession") && "ExtendedSessionDTCOff_1"
                    .equals(subSession))
                    || (session.equals("extendedDiagnosticSession") && "ExtendedSessionDTCOff_2"
                    .equals(subSession))
                    || (session.equals("extendedDiagnosticSession") && "ExtendedSessionNDCDisabled"
                    .equals(subSession))
                    || (session.equals("codingSession") || session.equals("SWTAction"))) {
                // the new diagnostic session is defaultSession
                int repeatCounter = 0;
                // For these extended subsessions, and for coding or SWTAction sessions, a single
                // switch to defaultSession is enough.
                MCDResult result;

                do {
                    mContext = "service " + ServiceNames.DSC_DS.getLongName();
                    result = mUDSServices.diagnosticSessionControl(logicalLink, "defaultSession");
                    analyseResult(result, logicalLink);
                } while (hasTimeout(result) && (++repeatCounter < 3));

                if (hasTimeout(result)
                        || isNegativeResponse(result.getResponses().getItemByIndex(0L)) != false) {
                    closeLogicalLink(logicalLink);
                    return false;
                }
            } else if (session.equals("programmingSession")) {

                ///////////////////////////////////////////////////////////
                // the flash timing parameters deliver the reset time;
                // the current ECU is then reset physically by ECU-Reset
                ///////////////////////////////////////////////////////////

                int repeatCounter = 0;
                // A unit in programmingSession is reset instead of switched. The flash timing
                // parameters read first tell whether the unit waits for itself and how long the
                // reset takes.
                MCDResult result;
                do {
                    mContext = "service " + ServiceNames.RDBI_FTP.getLongName();
                    result = mUDSServices.readDataByIdentifierFlashTimingParameter(logicalLink);
                    analyseResult(result, logicalLink);
                } while (hasTimeout(result) && (++repeatCounter < 3));

                if (hasTimeout(result)
                        || isNegativeResponse(result.getResponses().getItemByIndex(0L))) {
                    closeLogicalLink(logicalLink);
                    return false;
                }

                MCDResponse posResponse = result.getResponses().getItemByIndex(0L);

                boolean isSelfWaitingECU = mUDSServices.isSelfWaitingECU(posResponse);
                long resetTime = 0;
                if (!isSelfWaitingECU) {
                    // Only units that do not signal response pending need a manual wait. Their
                    // reset time is scaled to milliseconds, for example 2 becomes 2000.
                    resetTime = mUDSServices.getResetTime(posResponse) * MILLISECONDS_PER_SECOND;
                    mLog.log(Appender.TRACE, "wait manually for " + resetTime + "ms after reset");
                } else {
                    mLog.log(Appender.TRACE, "ECU waits for itself with response pending");
                }

                // ECU-Reset
                mUDSServices.ecuReset(logicalLink, "hardReset");

                // An interrupt ends the wait early, and the session is then read again right away.
                try {
                    if (!isSelfWaitingECU)
                        Thread.sleep(resetTime);
                } catch (InterruptedException e) {
                }

                repeatCounter = 0;
                do {
                    mContext = "service " + ServiceNames.RDBI_ADS.getLongName();
                    result = mUDSServices.readDataByIdentifierActDiagSess(logicalLink);
                    analyseResult(result, logicalLink);
                } while (hasTimeout(result) && (++repeatCounter < 3));

                // A unit still in programmingSession after the reset counts as a failure, just as
                // a timeout or a negative reply does.
                if (hasTimeout(result)
                        || isNegativeResponse(result.getResponses().getItemByIndex(0L))
                        || sessionTest(result.getResponses().getItemByIndex(0L),
                        "programmingSession")) {
                    closeLogicalLink(logicalLink);
                    return false;
                }

                // If the reset left the unit in defaultSession with FlashMode activated, the
                // helper's sequence is run as well. The && means the helper is called only in that
                // case.
                if (sessionAndSubSessionTest(result.getResponses().getItemByIndex(0L),
                        "defaultSession", "FlashMode activated")
                        && !defaultSessionFlashModeActivated(logicalLink)) {
                    closeLogicalLink(logicalLink);
                    return false;
                }

            }

            // On the success path each unit's link is closed here, and every early return closes
            // it before leaving.
            closeLogicalLink(logicalLink);
        }

        // Reached only when every unit was handled with no negative response and no lasting
        // timeout.
        return true;
    }

    /**
     * Moves a unit from defaultSession with active flash mode into a ready default session in
     * three steps: switch to extendedDiagnosticSession, deactivate flash mode, then switch to
     * defaultSession. Each step gets up to three attempts while it times out. The helper returns
     * false at the first failing step without closing the link, so the caller must close it.
     */
    private boolean defaultSessionFlashModeActivated(MCDLogicalLink pLogicalLink) throws MCDException {
        // get from state FlashModeActiv in
        // DefaultSession must be changed into ready (default) session
        // via extended diagnostic session

        MCDResult result;

        int repeatCounter = 0;
        do {
            mContext = "service " + ServiceNames.DSC_ES.getLongName();
            result = mUDSServices.diagnosticSessionControl(pLogicalLink,
                    "extendedDiagnosticSession");
            analyseResult(result, pLogicalLink);
        } while (hasTimeout(result) && (++repeatCounter < 3));

        if (hasTimeout(result)
                || isNegativeResponse(result.getResponses().getItemByIndex(0L)) != false) {
            return false;
        }

        repeatCounter = 0;
        do {
            mContext = "service " + ServiceNames.RC_DAFM_DFM.getLongName();
            result = mUDSServices.routineControlDeactivateFlashMode(pLogicalLink);
            analyseResult(result, pLogicalLink);
        } while (hasTimeout(result) && (++repeatCounter < 3));

        if (hasTimeout(result)
                || isNegativeResponse(result.getResponses().getItemByIndex(0L)) != false) {
            return false;
        }

        repeatCounter = 0;
        do {
            mContext = "service " + ServiceNames.DSC_DS.getLongName();
            result = mUDSServices.diagnosticSessionControl(pLogicalLink, "defaultSession");
            analyseResult(result, pLogicalLink);
        } while (hasTimeout(result) && (++repeatCounter < 3));

        if (hasTimeout(result)
                || isNegativeResponse(result.getResponses().getItemByIndex(0L)) != false) {
            return false;
        }

        return true;
    }
}
