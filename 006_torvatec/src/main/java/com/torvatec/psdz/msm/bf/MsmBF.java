package com.torvatec.psdz.msm.bf;

import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.dspar.MSMError;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.FsCSMTslData;
import com.torvatec.psdz.api.data.msm.FsCSMVersion;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMResultF40;
import com.torvatec.psdz.api.data.msm.MSMVersion;
import com.torvatec.psdz.api.data.msm.SecurityFunction;
import com.torvatec.psdz.api.data.msm.TSLState;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZCommonCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.exceptions.ExceptionHandler;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.core.common.data.ecu.DiagAddresses;
import com.torvatec.psdz.core.common.data.ecu.ECUs;
import com.torvatec.psdz.msm.ba.MsmAuthenticationBA;
import com.torvatec.psdz.msm.ba.MsmF25BA;
import com.torvatec.psdz.msm.ba.MsmF30AndF40BA;
import com.torvatec.psdz.msm.ba.MsmF50BA;
import com.torvatec.psdz.msm.ba.MsmUpdateTslBA;
import com.torvatec.psdz.msm.bci.MsmBCI;
import com.torvatec.psdz.msm.data.FsCsmF11Result;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.vehicle.connection.bci.MsmJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.data.JobVersion;
import com.torvatec.psdz.vehicle.connection.data.MsmResultF25;
import com.torvatec.psdz.vehicle.connection.data.MsmResultF50;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.MsmJobsResultCode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

/**
 * Building block - entrance for the MSM functions, delegating to the MSM
 * business activities of the current connection session.
 *
 */
@Immutable
public class MsmBF implements MsmBCI {

    private static final Logger sLogger = LoggerFactory.create();

    /** Lowest job template version with the MSM jobs. */
    private static final Version PSDZ48_JOB_VERSION = new Version(4, 7, 6);

    private final SadBCI mSadBCI;

    private final OdxAccessBCI mOdxAccessBCI;

    private final MsmJobsBCI mVehicleConnectionBCI;

    private final MsmUpdateTslBA mUpdateTslBA;

    private final MsmF30AndF40BA mMsmF30F40BA;
    private final MsmF25BA mMsmF25BA;
    private final MsmF50BA mMsmF50BA;

    private final MsmAuthenticationBA mMsmAuthenticationBA;

    /**
     * Every collaborator is fetched once from the registry for this connection session. An
     * instance therefore stays bound to that session.
     */
    public MsmBF(ConnectionSessionData pConnectionSessionData) {

        this.mOdxAccessBCI = Registry.getInstance().get(OdxAccessBCI.class, pConnectionSessionData);
        this.mVehicleConnectionBCI = Registry.getInstance().get(MsmJobsBCI.class, pConnectionSessionData);
        this.mSadBCI = Registry.getInstance().get(SadBCI.class, pConnectionSessionData);
        this.mUpdateTslBA = Registry.getInstance().get(MsmUpdateTslBA.class, pConnectionSessionData);
        this.mMsmAuthenticationBA = Registry.getInstance().get(MsmAuthenticationBA.class, pConnectionSessionData);
        this.mMsmF30F40BA = Registry.getInstance().get(MsmF30AndF40BA.class, pConnectionSessionData);
        this.mMsmF25BA = Registry.getInstance().get(MsmF25BA.class, pConnectionSessionData);
        this.mMsmF50BA = Registry.getInstance().get(MsmF50BA.class, pConnectionSessionData);
    }

    @Override
    public void authentication() {
        sLogger.debug("Starting authentication at MSM");
        TAResult result = mMsmAuthenticationBA.authenticate();
        // The authentication result is logged only. A negative result does not stop the caller.
        sLogger.debug("End authentication at MSM with result (note that PSdZ will ignore any negative result at this point): " + result);
    }

    @Override
    public void endAuthentication(boolean pClearDiagnosticTroubleCodes) {
        sLogger.debug("Will call finalize at MSM, reset DTC :" + pClearDiagnosticTroubleCodes);
        mMsmAuthenticationBA.endAuthentication(pClearDiagnosticTroubleCodes);
        sLogger.debug("End of finalize at MSM");
    }

    @Override
    public MSMResultF11 executeF11ReadStatus() throws PSdZRuntimeException {

        // if the job version does not support this job, an exception is thrown
        JobVersion currentJobVersion = this.mOdxAccessBCI.getJobVersion();
        // Unsupported template version: callers of this public entry get an exception, not a
        // result object.
        if (!isPSdZ48JobVersion(currentJobVersion)) {
            sLogger.debug("exiting msm_F11_readStatus due to missing support for current job version: "
                + currentJobVersion.toString());
            throw new PSdZRuntimeException(PSdZCommonCodes.MSM_TEMPLATE_DOES_NOT_SUPPORT_FUNCTION,
                    new ExecutionContext(ContextCategory.TSL), currentJobVersion.toString(),
                    "F11 read status");
        }

        MSMResultF11 resultF11 = this.mVehicleConnectionBCI.executeF11readStatusOnMSM();
        sLogger.info("got result from F11: " + resultF11);

        return resultF11;
    }

    private MSMResultF11 msm_F11_readStatusFromCSMs(Collection<DiagAddress> pCsmECUAddrs,
                                                    StandardSVT pSVT) {

        // if the job version does not support this special job, nothing is to be done:
        // no exception will be thrown!
        JobVersion currentJobVersion = this.mOdxAccessBCI.getJobVersion();
        // Unlike executeF11ReadStatus, an unsupported template version gives a predefined result
        // here instead of an exception. executeFsCSMF11 and calculateAndStoreTSL depend on this.
        if (!isPSdZ48JobVersion(currentJobVersion)) {
            sLogger.debug("exiting msm_F11_readStatusFromCSMs due to missing support for current job version: "
                    + currentJobVersion.toString());
            return ReturnObjectFactory.createF11JobVersionNotSupported();
        }

        // The copy is needed because the lookup takes a List and the input is any Collection.
        List<DiagAddress> csmECUAddrList = new ArrayList<>(pCsmECUAddrs);
        List<ECUIdentifier> f11fsCSMs = ECUs.getECUIdentifierByAddrs(csmECUAddrList, pSVT);
        List<ECUIdentifier> f11InstalledECUs = ECUs.getECUIdentifierByECUList(pSVT.getECUs());

        return this.mVehicleConnectionBCI.executeF11readStatusOnCSM(f11fsCSMs, f11InstalledECUs);
    }

    /**
     * The method executes the SecurityFunction F25(SignalKeyStorageAndVerification) of the MSM.
     * In particular, the method will only consider the FsCSMs given in @param pCsmECUAddrs
     * that are applicable for F25 according to pMsmF11.
     * The method will operate as follows:
     * If the MSM returns a TSLState with value None, no TSL can be found and hence
     * the method will return a F25SignalKeyVerificationResult with the error code "no TSL".
     * If the MSM returns a TSLState with value Invalid, the TSL is invalid and hence
     * the method will return a F25SignalKeyVerificationResult with the error code "TSL invalid".
     * Otherwise, the provided FsCSMs are checked and F25 will be executed on those FsCSMs.
     * The checked FsCSMs will be transformed into ECUIdentifier.
     * If there are no FsCSMs to treat, the method will return a F25SignalKeyVerificationResult
     * that was not executed, see "F25EmptyFsCSMListResult", or, if the SVTSoll contains FsCSMs,
     * an error result naming the missing FsCSMs.
     * Exceptions during the execution of F25 are rethrown as runtime exceptions after
     * the F11 has been executed to protocol the current state of the MSM.
     * Finally, the method will return a F25SignalKeyVerificationResult containing the result of the execution
     * in particular the F25 results set by the MSM. See the description in F25SignalKeyVerificationResult.
     *
     * @param pMsmF11     retrieved before and containing the description of the current TSL stored by the MSM
     * @param pCsmECUAddrs containing the FsCSMs to be treated
     * @param pSVT        Soll
     * @return result of the F25 execution
     */
    @Override
    public F25SignalKeyVerificationResult executeF25CheckMsmSystemInitialisation(
            MSMResultF11 pMsmF11, Collection<DiagAddress> pCsmECUAddrs, StandardSVT pSVT) {
        // if the TSL is faulty/invalid/missing, nothing can be really done here
        // no exception will be thrown!

        // check no TSL
        if (TSLState.None.equals(pMsmF11.getMsmTslState())) {
            // The TSL state is checked before any FsCSM lookup or vehicle job, and the result is a
            // result object, not an exception. None and Invalid each map to their own event code.
            return ReturnObjectFactory
                .createF25MsmErrorReturnObject(PSdZEventCodes.MSM_NO_TSL);
        }

        // check invalid TSL
        if (TSLState.Invalid.equals(pMsmF11.getMsmTslState())) {
            return ReturnObjectFactory
                .createF25MsmErrorReturnObject(PSdZEventCodes.MSM_TSL_INVALID);
        }

        // check the given the list of fsCSMs against the supported fsCSMs of the MSMResultF11
        List<DiagAddress> csmECUList = new ArrayList<DiagAddress>(pCsmECUAddrs);
        List<DiagAddress> checkedFsCSMs = checkProvidedFsCSMs(pMsmF11, SecurityFunction.F25,
            csmECUList);
        List<ECUIdentifier> f25fsCSMs = ECUs.getECUIdentifierByAddrs(checkedFsCSMs, pSVT);
        List<ECUIdentifier> f25InstalledECUs = ECUs.getECUIdentifierByECUList(pSVT.getECUs());

        // if the set of fsCSMs evaluated for F25 is empty, there are no FsCSMs to treat
        if (f25fsCSMs.isEmpty()) {
            // The error result lists the addresses of the FsCSMs of the SVTSoll only.
            Set<DiagAddress> missingFsCSMs = ECUs.getDiagAddresses(ECUs.getFsCSMs(pSVT));

            // if the SVTSoll does NOT contain FsCSMs either, F25 simply ends
            if (missingFsCSMs.isEmpty()) {
                sLogger.debug("ending F25 since there are no FsCSMs to treat");
                return ReturnObjectFactory.createF25EmptyFsCSMListResult();
            }

            // otherwise, NO FsCSMs could have been detected though SVTSoll contained them
            sLogger.warn("ending F25 since no FsCSMs to treat could have been detected though SVTSoll contained: " + missingFsCSMs.toString());

            return ReturnObjectFactory.createF25ErrorMissingFsCSMsInSVTSoll(missingFsCSMs);
        }

        // otherwise execute F25 on the provided fsCSMs
        try {
            sLogger.debug("calling executeF25ReadEndInspectionResult");

            MsmResultF25 resultOfVehicleConnection = this.mMsmF25BA.executeF25WithReauthentication(f25fsCSMs,
                f25InstalledECUs, pMsmF11);

            // Computed only after F25 succeeded. These are SVT FsCSMs that the F11 result does not
            // report at all.
            Set<DiagAddress> missingCsm = getMissingCsmsFromF11(pSVT, pMsmF11);
            F25SignalKeyVerificationResult result = new F25SignalKeyVerificationResult(
                    resultOfVehicleConnection.getMSMReturnValue(), resultOfVehicleConnection.getResultMap(), missingCsm);

            sLogger.info("finished F25 with result: " + result.toString());
            return result;
        } catch (Exception exception) {
            reactToException(exception);
            // not reached, reactToException rethrows the exception
            return null;
        }
    }

    /**
     * The method will operate as follows:
     * If the job version does not support this function, an exception is thrown.
     * Before executing this job, a function executeF11 will be called to retrieve
     * the MSM version. If the MSM has version ELEVEN, the method will abort
     * its execution and return an empty list that represents "no errors".
     * Otherwise the F40 fingerprint job is executed on the given FsCSMs.
     * Exceptions during the execution of F40 are rethrown as runtime exceptions after
     * the F11 has been executed to protocol the current state of the MSM.
     *
     * @param pLog          logger
     * @param pCsmEcuAddrs  all fsCSMs which are part of SVTSoll
     * @return              result of the F40 execution
     */
    @Override
    public MSMResultF40 executeF40CheckFingerprints(Logger pLog, Collection<DiagAddress> pCsmEcuAddrs) {
        // if the job version does not support this job, an exception is thrown
        JobVersion currentJobVersion = this.mOdxAccessBCI.getJobVersion();
        if (!isPSdZ48JobVersion(currentJobVersion)) {
            throw new PSdZRuntimeException(PSdZCommonCodes.MSM_TEMPLATE_DOES_NOT_SUPPORT_FUNCTION,
                    new ExecutionContext(ContextCategory.TSL), currentJobVersion.toString(), "executeF40CheckFingerprints");
        }

        // Check the MSM version: for an MSM with version ELEVEN the job will NOT be executed
        // and the function will return an empty list to denote that
        // "no errors occurred during the check of all fingerprints"
        MSMResultF11 msmResultF11 = executeF11ReadStatus();
        // An MSM of version ELEVEN skips F40 entirely and reports MSM_NO_ERROR with an empty error
        // list, which callers read as "all fingerprints fine".
        if (msmResultF11.getMsmVersion().equals(MSMVersion.ELEVEN)) {
            sLogger.debug("exiting executeF40CheckFingerprints due to missing support for this function for MSM with version: "
                            + msmResultF11.getMsmVersion().toString());

            List<MSMError> emptyList = new ArrayList<>();
            return new MSMResultF40(MSMResult.MSM_NO_ERROR, emptyList);
        }

        sLogger.debug("calling executeF40Fingerprint - job version: " + currentJobVersion.toString());

        List<DiagAddress> csmECUAddrsList = new ArrayList<>(pCsmEcuAddrs);
        try {
            return this.mMsmF30F40BA.executeF40FingerprintJobWithRepeat(csmECUAddrsList);
        } catch (Exception e) {
            reactToException(e);
            // not reached, reactToException rethrows the exception
            return null;
        }
    }

    /**
     * The method will operate as follows:
     * Firstly, check TSLState of MSM. In case there is no TSL or an invalid TSL
     * suspend the method by returning a predefined F50 status objects and no VIT result.
     * Otherwise, extract all FsCSMs to be treated by F50 according to F11.
     * If there are none, the method will stop its execution
     * and return a F50SignalKeyDeployResult to be interpreted as no F50 was executed.
     * Then, the method will execute the job code.
     * Exceptions during the execution of F50 are rethrown as runtime exceptions after
     * the F11 has been executed to protocol the current state of the MSM.
     * Finally, the method will return the result.
     *
     * @param pResultF11 retrieved before and containing the description of the current TSL stored by the MSM
     * @return a F50 object containing the VIT result of this method and an object
     * representing the status code of the execution of this method
     */
    @Override
    public F50SignalKeyDeployResult executeF50DistributeVehicleKey(MSMResultF11 pResultF11) {

        // if the TSL is faulty/invalid/missing, nothing can be really done here
        // no exception will be thrown!
        // check no TSL
        if (TSLState.None.equals(pResultF11.getMsmTslState())) {
            // As with F25, a missing or invalid TSL ends the call before any vehicle job and
            // without an exception.
            return ReturnObjectFactory
                    .createF50MsmErrorReturnObject(PSdZEventCodes.MSM_NO_TSL);
        }

        // check invalid TSL
        if (TSLState.Invalid.equals(pResultF11.getMsmTslState())) {
            return ReturnObjectFactory
                    .createF50MsmErrorReturnObject(PSdZEventCodes.MSM_TSL_INVALID);
        }

        // F50 takes its FsCSMs only from F11. There is no caller-supplied list and no bypass for
        // an old MSM.
        List<DiagAddress> f50fsCSMs = pResultF11.extractCSMsToTreat(SecurityFunction.F50);

        // if the set of FsCSMs is empty, there are no FsCSMs to treat
        if (f50fsCSMs.isEmpty()) {
            sLogger.debug("ending F50 since there are no FsCSMs to treat");
            return ReturnObjectFactory.createF50EmptyFsCSMListResult();
        }

        try {
            sLogger.debug("calling executeF50SignalKeyDeploy");
            MsmResultF50 resultOfReauthJobCall = this.mMsmF50BA.executeF50WithReauthentication(f50fsCSMs, pResultF11);

            final F50SignalKeyDeployResult result = resultOfReauthJobCall.getmResult();
            sLogger.info("finished F50 with result: " + result);
            return result;
        } catch (Exception exception) {
            reactToException(exception);
            // not reached, reactToException rethrows the exception
            return null;
        }

    }

    /**
     * Runs only on a failure path. It reads F11 once more so the MSM state gets logged, then
     * rethrows the original exception. Any Throwable from that F11 is swallowed on purpose,
     * including the template-version exception from executeF11ReadStatus, so the caller always
     * sees the first failure and never the logging one. This method never returns normally, which
     * is why callers write "return null" after it.
     */
    private void reactToException(Exception exception) {
        try {
            sLogger.debug("Reacting to an exception while handling the MSM, will try to execute the F11 to protocol the current state.");
            executeF11ReadStatus();
            sLogger.debug("Reacted to an exception while handling the MSM, finished execution of the F11 to protocol the current state.");
        } catch (Throwable t) {
            // ignore this, the original exception is rethrown below
        }
        // This call must stay outside the try block. Moved inside, the catch-all above would
        // swallow the original exception too.
        ExceptionHandler.rethrowAsRuntimeException(exception);
    }

    /**
     * This method will operate according to a straightforward pattern:
     * If the job version does not support this function, an exception is thrown.
     * Then, it will detect whether this is running at an old MSM, by executing F11.
     * In case the MSM is an old one (version UNKNOWN), F11 is executed on the FsCSMs
     * of the SVTSoll and only the FsCSMs applicable for an old MSM are used
     * (see filterFsCSMsForOldMSMInitialization); the others are ignored.
     * Otherwise (aka MSM is a new one), the input FsCSMs are checked against
     * the FsCSMs supported for F30 according to F11.
     * Then, the method will execute the job code.
     * Exceptions during the execution of F30 are rethrown as runtime exceptions after
     * the F11 has been executed to protocol the current state of the MSM.
     * Finally, the method will return the result.
     *
     * @param pCsmEcuAddrs all fsCSMs which are part of SVTSoll
     * @param pSVTSoll     SVTSoll in the form of a StandardSVT of PSdZ
     * @return F30 result splitted by fsCSM diagnostic address
     */
    @Override
    public Map<DiagAddress, MsmJobsResultCode> executeF30(Collection<DiagAddress> pCsmEcuAddrs, StandardSVT pSVTSoll) {
        // if the job version does not support this job, an exception is thrown
        JobVersion currentJobVersion = this.mOdxAccessBCI.getJobVersion();
        if (!isPSdZ48JobVersion(currentJobVersion)) {
            throw new PSdZRuntimeException(PSdZCommonCodes.MSM_TEMPLATE_DOES_NOT_SUPPORT_FUNCTION,
                    new ExecutionContext(ContextCategory.TSL), currentJobVersion.toString(), "executeF30");
        }

        // Check if the MSM is a new one or an old one
        MSMResultF11 msmResultF11 = executeF11ReadStatus();

        // Both sets are reassigned in the old-MSM branch. For a new MSM, ignoredF30FsCSMs stays
        // empty and is logged as such.
        Collection<DiagAddress> applicableF30FsCSMs = new HashSet<DiagAddress>();
        Collection<DiagAddress> ignoredF30FsCSMs = new HashSet<DiagAddress>();

        // Rules for old MSM
        // The F11 result should be interpreted according the rules for this particular function
        MSMVersion msmVersion = msmResultF11.getMsmVersion();
        // An old MSM gets a second F11, addressed to the SVTSoll's FsCSMs, because the MSM's own
        // F11 cannot say which FsCSMs support F30.
        if (msmVersion.equals(MSMVersion.UNKNOWN)) {
            sLogger.info("executing F30 for an old MSM. Hence, all new FsCSMs without F30 support will be ignored.");

            // pure F11 at ECU level is executed to collect the necessary information on the FsCSMs
            FsCsmF11Result fsCSMF11Result = executeFsCSMF11(pSVTSoll);

            applicableF30FsCSMs = filterFsCSMsForOldMSMInitialization(pCsmEcuAddrs, fsCSMF11Result);
            // FsCSMs that were submitted but are not applicable go into the ignored set, which is
            // used only for the log below.
            ignoredF30FsCSMs = DiagAddresses.getDivergentAddresses(pCsmEcuAddrs, applicableF30FsCSMs);

            // FsCSMs that did not answer F11 are only warned about. They were already left out of
            // the filtered result.
            Set<DiagAddress> missingFsCSMs = fsCSMF11Result.getMissingCsms();
            if (!missingFsCSMs.isEmpty()) {
                sLogger.warn("the following FsCSMs did not answer to the physical addressing via F11 in the context of F30 execution for old MSM: "
                                + missingFsCSMs);
            }

        } else {
            // Check and get a list of applicable FsCSM for F30
            List<DiagAddress> pCsmEcuList = new ArrayList<DiagAddress>(pCsmEcuAddrs);
            // Here an empty input means every FsCSM that F11 marks for F30.
            applicableF30FsCSMs = checkProvidedFsCSMs(msmResultF11, SecurityFunction.F30, pCsmEcuList);
        }

        // Call the BA job
        try {
            sLogger.info("the following FsCSMs will be ignored for F30 execution: " + ignoredF30FsCSMs
                            + ". Thus, the input FsCSMs for F30 are: " + applicableF30FsCSMs);
            Map<DiagAddress, MsmJobsResultCode> result = this.mMsmF30F40BA.executeF30WithRepeat(applicableF30FsCSMs);
            sLogger.debug("F30 ended with result: " + result);
            return result;
        } catch (Exception exception) {
            reactToException(exception);
            // not reached, reactToException rethrows the exception
            return null;
        }
    }

    /**
     * This method will operate according to a straightforward pattern:
     * Firstly, it will execute F11 to determine the MSMVersion; if F11 fails,
     * the version is assumed to be UNKNOWN.
     * Then F310 is finished for this MSM version.
     *
     * @return the MSM result of finishing F310
     */
    @Override
    public MSMResult finishF310() {

        // Only a PSdZRuntimeException from F11 maps the version to UNKNOWN. This includes the one
        // thrown for an unsupported template version. Other exceptions leave the method directly,
        // before F310 runs.
        MSMVersion msmVersion = null;
        try {
            MSMResultF11 msmResultF11 = executeF11ReadStatus();
            msmVersion = msmResultF11.getMsmVersion();
        } catch (PSdZRuntimeException pe) {
            // in this case we assume that the version is unknown...
            msmVersion = MSMVersion.UNKNOWN;
        }

        // Call the BA Job
        try {
            sLogger.debug("finish F310 for msm version " + msmVersion);
            MSMResult result = this.mUpdateTslBA.finishF310(msmVersion);
            sLogger.debug("F310 finished with result " + result);

            return result;

        } catch (Exception exception) {
            reactToException(exception);

            // not reached, reactToException rethrows the exception
            return null;
        }
    }

    /**
     * Determines the FsCSMs to treat for the given security function.
     * For an old MSM the submitted FsCSMs are used unchecked; otherwise only the submitted
     * FsCSMs supported according to F11 are used, or all supported ones if none were submitted.
     *
     * @param pMSMResultF11  result of F11
     * @param pFunction      security function to be executed
     * @param pSubmittedCSMs submitted FsCSMs, may be null or empty
     * @return the FsCSMs to treat
     */
    private static List<DiagAddress> checkProvidedFsCSMs(MSMResultF11 pMSMResultF11, SecurityFunction pFunction,
                                                         List<DiagAddress> pSubmittedCSMs) {

        // If MSM is the old one then
        // use the submitted FsCSMs without any check
        if (pMSMResultF11.getMsmVersion().equals(MSMVersion.UNKNOWN)) {
            sLogger.debug("F11 returned old MSM version, using the following list of FsCSMs instead: "
                            + pSubmittedCSMs);
            return pSubmittedCSMs;
        }

        // otherwise the F11 result should be interpreted according the rules for this particular function
        List<DiagAddress> fsCSMsToTreat = pMSMResultF11.extractCSMsToTreat(pFunction);

        // check the given the list of fsCSMs against the supported fsCSMs
        if (pSubmittedCSMs == null || pSubmittedCSMs.isEmpty()) {
            sLogger.debug("no specific fsCSMs provided, using applicable fsCSMs determined by F11 instead: "
                            + fsCSMsToTreat);
            return fsCSMsToTreat;
        }

        // the new MSM uses the input list as filter
        if (fsCSMsToTreat.containsAll(pSubmittedCSMs)) {
            sLogger.debug("only provided fsCSMs will be treated: " + pSubmittedCSMs);
            return pSubmittedCSMs;
        }

        // otherwise, split the provided fsCSMs into supported and unsupported ones
        List<DiagAddress> erroneousCsmECUs = new ArrayList<DiagAddress>();
        List<DiagAddress> validCsmECUs = new ArrayList<DiagAddress>();
        for (DiagAddress tempElem : pSubmittedCSMs) {
            if (fsCSMsToTreat.contains(tempElem)) {
                validCsmECUs.add(tempElem);
            } else {
                erroneousCsmECUs.add(tempElem);
            }
        }

        sLogger.warn("failed in verifying provided fsCSMs, using applicable fsCSMs determined by F11 instead. MSMResult was: " + pMSMResultF11.toString() + ". The incorrect fsCSMs were: " + erroneousCsmECUs.toString());
        sLogger.debug("only the following subset of fsCSMs will be treated:" + validCsmECUs.toString());
        return validCsmECUs;
    }


    /**
     * This method is called on old MSM. It computes the FsCSMs of the F11 result
     * that are applicable for the initialization:
     * - FsCSMs whose version is UNKNOWN
     * - FsCSMs whose version is 10 and which support F30
     * All other FsCSMs are ignored. Note that pSubmittedCSMs is not used for the calculation.
     *
     * @param pSubmittedCSMs         list of FsCSMs to be used for the F30 execution
     * @param pFsCSMF11Result retrieved before
     * @return a list of DiagAddress of filtered FsCSMs
     */
    private static Collection<DiagAddress> filterFsCSMsForOldMSMInitialization(Collection<DiagAddress> pSubmittedCSMs, FsCsmF11Result pFsCSMF11Result) {

        Collection<DiagAddress> applicableFsCSMs = new ArrayList<DiagAddress>();

        Map<DiagAddress, FsCSMTslData> fsCSMTslData = pFsCSMF11Result.getCsmResultF11().getFsCSMTslData();

        // The result is built only from the F11 map, never from pSubmittedCSMs, so it can hold
        // addresses outside the submitted set. Its order follows the map's iteration order.
        for (Map.Entry<DiagAddress, FsCSMTslData> entry : fsCSMTslData.entrySet()) {

            FsCSMTslData currTslData = entry.getValue();
            FsCSMVersion currFsCSMVersion = currTslData.getmVersion();
            boolean currFsCSMsupportsF30 = currTslData.isF30();

            // UNKNOWN FsCSMs are taken whatever their F30 flag says. TEN FsCSMs are taken only
            // with F30 support. Example: {A: UNKNOWN, no F30; B: TEN, F30; C: TEN, no F30} gives
            // [A, B]. Any other version is dropped.
            if (currFsCSMVersion == FsCSMVersion.UNKNOWN
                || (currFsCSMVersion == FsCSMVersion.TEN && currFsCSMsupportsF30)) {
                applicableFsCSMs.add(entry.getKey());
            }

        }

        return applicableFsCSMs;
    }

    /**
     * Provides a predefined return value for F25
     * that can be used when the MSMVersion is insufficient
     *
     * @return F25SignalKeyVerificationResult
     */
    @Override
    public F25SignalKeyVerificationResult getF25ReturnObjectForMsmNotSupported() {
        return ReturnObjectFactory.createF25MsmFunctionNotSupported();
    }

    /**
     * Provides a predefined return value for F50
     * that can be used when the MsmVersion is insufficient
     *
     * @return F50SignalKeyDeployResult
     */
    @Override
    public F50SignalKeyDeployResult getF50ReturnObjectForMsmNotSupported() {
        return ReturnObjectFactory.createF50MsmFunctionNotSupported();
    }

    /**
     * Get the difference set of FsCSMs read from the SVT Soll (from parameter pSVTSoll)
     * and the FsCSMs reported from the F11 request. By that the missing FsCSMs can be determined
     */
    private static Set<DiagAddress> getMissingCsmsFromF11(StandardSVT pSVTSoll, @Nullable MSMResultF11 pF11Result) {
        Collection<ECU> csmEcusInSVT = ECUs.getFsCSMs(pSVTSoll);
        Set<DiagAddress> csmDiagAddressesInSvt = ECUs.getDiagAddresses(csmEcusInSVT);
        // With a null F11 result, every FsCSM of the SVTSoll counts as missing. The address set
        // from getDiagAddresses is changed in place.
        if (pF11Result != null) {
            csmDiagAddressesInSvt.removeAll(pF11Result.getAllFsCSMs());
        }
        return csmDiagAddressesInSvt;
    }

    @Override
    public FsCsmF11Result executeFsCSMF11(StandardSVT pSVTSoll) {
        Collection<ECU> fsCSMsFromSVT = ECUs.getFsCSMs(pSVTSoll);
        Set<DiagAddress> fsCSMAddrs = ECUs.getDiagAddresses(fsCSMsFromSVT);
        // only the FsCSMs of the SVTSoll are queried
        MSMResultF11 csmResultF11 = msm_F11_readStatusFromCSMs(fsCSMAddrs, pSVTSoll);
        // Missing FsCSMs are computed even from the predefined "job version not supported" result.
        Set<DiagAddress> missingCsms = getMissingCsmsFromF11(pSVTSoll, csmResultF11);
        FsCsmF11Result result = new FsCsmF11Result(csmResultF11, missingCsms);
        sLogger.debug("executeFsCSMF11 called with result: " + result);
        return result;
    }

    /**
     * Calculate and store the TSL.
     *
     * @param pMsmVersion      the version of the MSM, retrieved before via F11
     * @param pMsmCertificate  the certificate of the MSM as essential input for TSL construction
     * @param pFsCsmResultF11  result of executeFsCsmF11
     * @param pSVTSoll         Soll
     */
    @Override
    public void calculateAndStoreTSL(MSMVersion pMsmVersion, byte[] pMsmCertificate,
                                     FsCsmF11Result pFsCsmResultF11, StandardSVT pSVTSoll) {

        Collection<ECU> fsCSMsFromSVT = ECUs.getFsCSMs(pSVTSoll);
        Set<DiagAddress> fsCSMAddrs = ECUs.getDiagAddresses(fsCSMsFromSVT);

        byte[] tsl = null;

        if (pMsmVersion.equals(MSMVersion.ELEVEN)) {
            // use new MSM
            sLogger.debug("calculateAndStoreTSL called using new MSM version "
                    + pMsmVersion.toString() + ", determining TSL parameters via F11: " + pFsCsmResultF11);

            // For a new MSM, FsCSMs that did not answer F11 are taken out of the address set
            // before the TSL is built from the F11 data.
            fsCSMAddrs.removeAll(pFsCsmResultF11.getMissingCsms());

            tsl = this.mSadBCI.createTSLOnCSMResult(pMsmVersion, pMsmCertificate,
                    fsCSMAddrs, pFsCsmResultF11.getCsmResultF11(), fsCSMsFromSVT);

        } else {
            sLogger.debug("F310 (calculateAndStoreTSL) called using old MSM version "
                    + pMsmVersion.toString() + ". Hence, all new FsCSMs without F30 support will "
                            + "be ignored. Determining TSL parameters via SVTSoll and default parameters for remaining FsCSMs");

            // For an old MSM, the TSL input comes from the F11 filter, and the matching ECUs are
            // looked up in the SVTSoll. Filtered addresses missing from the SVTSoll cannot give an
            // ECU.
            Collection<DiagAddress> applicableF310FsCSMs = filterFsCSMsForOldMSMInitialization(fsCSMAddrs,
                    pFsCsmResultF11);

            Collection<DiagAddress> ignoredF310FsCSMs = DiagAddresses
                    .getDivergentAddresses(fsCSMAddrs, applicableF310FsCSMs);

            Set<DiagAddress> missingFsCSMs = pFsCsmResultF11.getMissingCsms();
            if (!missingFsCSMs.isEmpty()) {
                sLogger.warn("the following FsCSMs did not answer to the physical addressing via F11 in the context of F30 execution for old MSM: "
                                + missingFsCSMs);
            }

            List<ECU> fsCSMsForF310Execution = ECUs.getECUsByAddrs(applicableF310FsCSMs, pSVTSoll);

            sLogger.info("the following FsCSMs will be ignored for F310 (calculateAndStoreTSL) execution: "
                            + ignoredF310FsCSMs + ". Thus, the input FsCSMs for F310 are: "
                    + applicableF310FsCSMs);

            tsl = this.mSadBCI.createTSLOnDefaultValues(pMsmVersion, pMsmCertificate, fsCSMsForF310Execution);
        }

        // A null or zero-length TSL stops here with a system error, so updateTsl is never called
        // without content.
        if (tsl == null || tsl.length == 0) {
            throw new PSdZRuntimeException(PSdZErrorCodes.MSM_TSL_EMPTY);
        }

        try {
            this.mUpdateTslBA.updateTsl(tsl, pMsmVersion);
        } catch (Exception exception) {
            // reactToException rethrows, so an updateTsl failure still reaches the caller, after
            // F11 has logged the MSM state.
            reactToException(exception);
        }

    }

    private static boolean isPSdZ48JobVersion(JobVersion pJobVersion) {
        return pJobVersion.getVersion().compareTo(PSDZ48_JOB_VERSION) >= 0;
    }
}
