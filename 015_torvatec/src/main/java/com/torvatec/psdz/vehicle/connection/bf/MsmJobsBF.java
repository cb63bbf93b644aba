/*
 * Runs diagnostic jobs against the MSM system function through ASAM MCD job wrappers and turns
 * their responses into result objects. Ten of the twelve job methods follow one pattern. Each
 * opens a link to SystemFunction.MSM from the link pool and builds a LegacyJobWrapper on that
 * link's ECU identifier in the TSL context. It then prepares the named job, fills request
 * parameters, executes and reads the response, and finally closes the wrapper and returns the
 * link. The F11-from-CSM and F25 jobs instead use a multi-ECU wrapper from the factory, with no
 * link, and send the bus name plus two structured ECU lists. Every MCDException is rethrown as a
 * PSdZ MCD error carrying the wrapper's context.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMVersion;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.DiagAddresses;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.bci.MsmJobsBCI;
import com.torvatec.psdz.vehicle.connection.data.MSMResultF30Data;
import com.torvatec.psdz.vehicle.connection.data.MSMResultF40Data;
import com.torvatec.psdz.vehicle.connection.data.MsmResultF25;
import com.torvatec.psdz.vehicle.connection.data.MsmResultF310;
import com.torvatec.psdz.vehicle.connection.data.MsmResultF50;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.SystemFunctionLink;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.MsmResponseParser;

import java.util.Collection;
import java.util.List;

import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

/**
 * MsmJobsBF wraps the different MSM jobs and maps them to BF-API calls
 */

@Immutable
public class MsmJobsBF implements MsmJobsBCI {
    public static final Logger S_LOGGER = LoggerFactory.create();
    // job names MSM
    private static final String AUTH_ECU_FOR_TSL = "AUTH_ECU_FOR_TSL";
    private static final String CHECK_F310_TSL = "CHECK_F310_TSL";
    private static final String STORE_F310_TSL = "STORE_F310_TSL";
    private static final String TSL_PREPARE_ECU = "TSL_PREPARE_ECU";
    private static final String TSL_FINALIZE_ECU = "TSL_FINALIZE_ECU";
    private static final String TSL_GET_CERT = "TSL_GET_CERT";
    private static final String CHECK_F40_FINGERPRINT = "CHECK_F40_FINGERPRINT";
    private static final String EXECUTE_F50_DEPLOY_SIGNAL_KEY = "EXECUTE_F50_DEPLOY_SIGNAL_KEY";
    private static final String EXECUTE_F25_SIGNAL_KEY_VERIFICATION = "EXECUTE_F25_SIGNAL_KEY_VERIFICATION";
    // MSM jobs
    private static final String DEPLOY_F30_KEY = "DEPLOY_F30_KEY";
    private static final String READ_F11_DATA_FROM_CSM = "READ_F11_DATA_FROM_CSM";
    private static final String READ_F11_DATA_FROM_MSM = "READ_F11_DATA_FROM_MSM";

    /**
     * Collaborators are set once in the constructor and never reassigned; each job method takes
     * its own link and wrapper, so calls share no per-job state.
     */
    private final ConnectionInternal mConnection;
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
    private final LinkPoolInternalBCI mLinkPool;

    /**
     * The link pool is looked up in the Registry keyed by this connection's session data, so links
     * opened here belong to that session's pool.
     */
    public MsmJobsBF(ConnectionInternal pConnection, JobWrapperFactoryInternalBCI pJobWrapperFactory) {
        this.mConnection = pConnection;
        this.mJobWrapperFactory = pJobWrapperFactory;
        this.mLinkPool =
            Registry.getInstance().get(LinkPoolInternalBCI.class, pConnection.getConnectionSessionData());
    }

    /**
     * Converts the addresses to one byte array through DiagAddresses and stores it as a flat byte
     * field in FSCSM_ECU_LIST; used by the F30, F40 and F50 link jobs, whereas the multi-ECU jobs
     * send a structured list instead.
     */
    private static void setJobRequestParamFsCMSsByDiagAddrs(Collection<DiagAddress> pCsmEcus,
            MCDRequestParameters pMCDRequestParameters) throws MCDException {
        byte[] das = DiagAddresses.convertToByteArray(pCsmEcus);

        MCDRequestParameter fsCSMParam = pMCDRequestParameters.getItemByName("FSCSM_ECU_LIST"); // fsCSMECUs
        MCDValue fsCSMValue = fsCSMParam.createValue();
        fsCSMValue.setBytefield(das);
    }

    /**
     * Grows the list container by one entry per identifier, then writes identifier i into the
     * nested parameters of entry i; for example, two identifiers fill entries 0 and 1. Used for
     * both FSCSM_ECU_LIST and IEL.
     */
    private static void setJobRequestParamFsCSMsByECUIdentifier(List<ECUIdentifier> pCsmEcuIds,
            MCDRequestParameter pMCDRequestParameter) throws MCDException {
        pMCDRequestParameter.addParameters(pCsmEcuIds.size());
        MCDRequestParameters fsCSMs = pMCDRequestParameter.getParameters();
        for (int i = 0; i < fsCSMs.getCount(); i++) {
            MCDRequestParameter tempFsCSM = fsCSMs.getItemByIndex(i);
            ParameterUtil.setEcuIdentifier(tempFsCSM.getParameters(), pCsmEcuIds.get(i));
        }
    }

    /**
     * The MSM version is turned into an int by MsmResponseParser and sent as an unsigned 32-bit
     * MODUL_VERSION; shared by the check and store TSL jobs.
     */
    private static void setJobRequestParamMSMVersion(MSMVersion pMSMVersion, MCDRequestParameters pMCDRequestParameters)
            throws MCDException {
        MCDRequestParameter modulVersionParam = pMCDRequestParameters.getItemByName("MODUL_VERSION"); // modulVersion
        MCDValue modulVersionValue = modulVersionParam.createValue();
        int msmVersionAsInt = MsmResponseParser.transformMSMVersionToInt(pMSMVersion);
        modulVersionValue.setUint32(msmVersionAsInt);
    }

    /**
     * The TSL bytes go into the TSL parameter as a byte field, as given.
     */
    private static void setJobRequestParamTSL(byte[] pTSL, MCDRequestParameters pMCDRequestParameters)
            throws MCDException {
        MCDRequestParameter tslParam = pMCDRequestParameters.getItemByName("TSL"); // tsl
        MCDValue tslValue = tslParam.createValue();
        tslValue.setBytefield(pTSL);
    }

    @Override
    public TAResult executeAuthenticateAtMsm(byte[] pSignedChallenge) {
        SystemFunctionLink linkToMSM = mLinkPool.openLink(SystemFunction.MSM);
        LegacyJobWrapper tempJobWrapper =
            new LegacyJobWrapper(mConnection, linkToMSM.getECUIdentifier(), ContextCategory.TSL);
        try {
            tempJobWrapper.prepare(linkToMSM, AUTH_ECU_FOR_TSL);
            tempJobWrapper.setJobRequestParameter("KEY", pSignedChallenge); // auth_ecu_for_tsl(in)
            tempJobWrapper.execute();
            return tempJobWrapper.getJobResult();
        }
        catch (MCDException e) {
            // Only MCDException is converted; other runtime exceptions pass through unchanged, and
            // the finally block still releases wrapper and link.
            throw MCDErrorHandling.createPSdZMCDErrorException(e, tempJobWrapper.getContext());
        }
        finally {
            // The wrapper, prepared on this link, is closed before the link goes back to the pool;
            // the return value is already computed when this runs.
            tempJobWrapper.close();
            mLinkPool.close(linkToMSM);
        }
    }

    @Override
    public MSMResultF11 executeF11readStatusOnCSM(List<ECUIdentifier> pCsmEcuIds,
            List<ECUIdentifier> pInstalledEcuIds) {
        // Needs no MSM link: the factory wrapper addresses several ECUs, and the request carries
        // the gateway bus name plus the CSM list and the installed-ECU list, both filled by the
        // same structured-list helper.
        JobWrapperFactory.JobWrapper jobWrapper = mJobWrapperFactory.createJobWrapperForMultipleEcus(READ_F11_DATA_FROM_CSM);

        try {
            MCDRequestParameters tempJobParameters = jobWrapper.getRequestParameters();
            setJobRequestParamBusName(tempJobParameters);
            MCDRequestParameter fsCsmContainer = tempJobParameters.getItemByName("FSCSM_ECU_LIST");
            setJobRequestParamFsCSMsByECUIdentifier(pCsmEcuIds, fsCsmContainer); // fsCSMECUList
            MCDRequestParameter installedEcuListContainer = tempJobParameters.getItemByName("IEL");
            setJobRequestParamFsCSMsByECUIdentifier(pInstalledEcuIds, installedEcuListContainer); // installedECUList

            // terminateOnError is called on the value execute returns before the response is read
            // and handed to the CSM-specific F11 parser.
            jobWrapper.execute().terminateOnError(); // read_f11_data_from_csm
            MCDResponse jobResponse = jobWrapper.getResponse();
            MSMResultF11 resultF11 = MsmResponseParser.processJobResponseF11CSM(jobResponse);
            return resultF11;
        }
        catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        }
        finally {
            jobWrapper.close();
        }
    }

    @Override
    public MSMResultF11 executeF11readStatusOnMSM() {
        SystemFunctionLink linkToMSM = mLinkPool.openLink(SystemFunction.MSM);
        LegacyJobWrapper tempJobWrapper =
            new LegacyJobWrapper(mConnection, linkToMSM.getECUIdentifier(), ContextCategory.TSL);
        try {
            tempJobWrapper.prepare(linkToMSM, READ_F11_DATA_FROM_MSM);
            tempJobWrapper.execute();
            tempJobWrapper.terminateOnError(); // read_f11_data_from_msm
            MCDResponse jobResponse = tempJobWrapper.getResponse();
            MSMResultF11 resultF11 = MsmResponseParser.processJobResponseF11MSM(jobResponse);
            return resultF11;
        }
        catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, tempJobWrapper.getContext());
        }
        finally {
            tempJobWrapper.close();
            mLinkPool.close(linkToMSM);
        }
    }

    @Override
    public MsmResultF25 executeF25signalKeyVerification(List<ECUIdentifier> pCsmEcuIds,
            List<ECUIdentifier> pInstalledEcuIds, MSMResultF11 pMSMResultF11) {

        JobWrapperFactory.JobWrapper jobWrapper = mJobWrapperFactory.createJobWrapperForMultipleEcus(EXECUTE_F25_SIGNAL_KEY_VERIFICATION);

        try {
            MCDRequestParameters tempJobParameters = jobWrapper.getRequestParameters();
            setJobRequestParamBusName(tempJobParameters);
            MCDRequestParameter fsCsmContainer = tempJobParameters.getItemByName("FSCSM_ECU_LIST");
            setJobRequestParamFsCSMsByECUIdentifier(pCsmEcuIds, fsCsmContainer);
            MCDRequestParameter installedEcuListContainer = tempJobParameters.getItemByName("IEL");
            setJobRequestParamFsCSMsByECUIdentifier(pInstalledEcuIds, installedEcuListContainer);

            jobWrapper.execute(); // execute_f25_signal_key_verification

            MsmResultF25 resultF25 = MsmResponseParser.processJobResponseF25(jobWrapper, pMSMResultF11);
            return resultF25;
        }
        catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        }
        finally {
            jobWrapper.close();
        }

    }

    @Override
    public MSMResultF30Data executeF30DeployKey(Collection<DiagAddress> pCsmEcuAddrs) {
        SystemFunctionLink linkToMSM = mLinkPool.openLink(SystemFunction.MSM);
        LegacyJobWrapper tempJobWrapper =
            new LegacyJobWrapper(mConnection, linkToMSM.getECUIdentifier(), ContextCategory.TSL);

        try {
            tempJobWrapper.prepare(linkToMSM, DEPLOY_F30_KEY);
            MCDRequestParameters tempJobParameters = tempJobWrapper.getRequestParameters();
            setJobRequestParamFsCMSsByDiagAddrs(pCsmEcuAddrs, tempJobParameters);

            tempJobWrapper.execute();
            MCDResponse jobResponse = tempJobWrapper.getResponse();
            MSMResultF30Data resultF30 = MsmResponseParser.processJobResponseF30(jobResponse, tempJobWrapper);

            return resultF30;
        }
        catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, tempJobWrapper.getContext());
        }
        finally {
            tempJobWrapper.close();
            mLinkPool.close(linkToMSM);
        }
    }

    @Override
    public MSMResult executeF310CheckTSL(MSMVersion pMSMVersion) {
        SystemFunctionLink linkToMSM = mLinkPool.openLink(SystemFunction.MSM);
        LegacyJobWrapper tempJobWrapper =
            new LegacyJobWrapper(mConnection, linkToMSM.getECUIdentifier(), ContextCategory.TSL);

        try {
            tempJobWrapper.prepare(linkToMSM, CHECK_F310_TSL);

            MCDRequestParameters tempJobParameters = tempJobWrapper.getRequestParameters();
            setJobRequestParamMSMVersion(pMSMVersion, tempJobParameters);

            tempJobWrapper.execute();
            tempJobWrapper.terminateOnError(); // check_f310_tsl

            MCDResponse jobResponse = tempJobWrapper.getResponse();
            MSMResult msmResult = MsmResponseParser.processJobResponseF310CheckTSL(jobResponse);
            return msmResult;
        }
        catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, tempJobWrapper.getContext());
        }
        finally {
            tempJobWrapper.close();
            mLinkPool.close(linkToMSM);
        }
    }

    @Override
    public MsmResultF310 executeF310StoreTSL(byte[] pTSL, MSMVersion pMSMVersion) {
        SystemFunctionLink linkToMSM = mLinkPool.openLink(SystemFunction.MSM);
        LegacyJobWrapper tempJobWrapper =
            new LegacyJobWrapper(mConnection, linkToMSM.getECUIdentifier(), ContextCategory.TSL);
        try {
            tempJobWrapper.prepare(linkToMSM, STORE_F310_TSL);

            MCDRequestParameters tempJobParameters = tempJobWrapper.getRequestParameters();
            setJobRequestParamTSL(pTSL, tempJobParameters); // tsl
            setJobRequestParamMSMVersion(pMSMVersion, tempJobParameters); // modulVersion

            tempJobWrapper.execute();
            return MsmResponseParser.processJobResponseF310StoreTSL(tempJobWrapper); // store_f310_tsl
        }
        catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, tempJobWrapper.getContext());
        }
        finally {
            tempJobWrapper.close();
            mLinkPool.close(linkToMSM);
        }
    }

    @Override
    public MSMResultF40Data executeF40Fingerprint(List<DiagAddress> pCsmEcuAddrs) {
        SystemFunctionLink linkToMSM = mLinkPool.openLink(SystemFunction.MSM);
        LegacyJobWrapper tempJobWrapper =
            new LegacyJobWrapper(mConnection, linkToMSM.getECUIdentifier(), ContextCategory.TSL);

        try {
            tempJobWrapper.prepare(linkToMSM, CHECK_F40_FINGERPRINT);

            MCDRequestParameters tempJobParameters = tempJobWrapper.getRequestParameters();
            setJobRequestParamFsCMSsByDiagAddrs(pCsmEcuAddrs, tempJobParameters); // fsCSMECUs

            tempJobWrapper.execute();
            MCDResponse jobResponse = tempJobWrapper.getResponse();
            MSMResultF40Data resultF40 =
                MsmResponseParser.processJobResponseF40(jobResponse, linkToMSM.getECUIdentifier(), tempJobWrapper);
            return resultF40;
        }
        catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, tempJobWrapper.getContext());
        }
        finally {
            tempJobWrapper.close();
            mLinkPool.close(linkToMSM);
        }
    }

    @Override
    public MsmResultF50 executeF50SignalKeyDeploy(List<DiagAddress> pCsmEcuAddrs, MSMResultF11 pMSMResultF11) {
        SystemFunctionLink linkToMSM = mLinkPool.openLink(SystemFunction.MSM);
        LegacyJobWrapper tempJobWrapper =
            new LegacyJobWrapper(mConnection, linkToMSM.getECUIdentifier(), ContextCategory.TSL);

        try {
            tempJobWrapper.prepare(linkToMSM, EXECUTE_F50_DEPLOY_SIGNAL_KEY);

            MCDRequestParameters tempJobParameters = tempJobWrapper.getRequestParameters();
            setJobRequestParamFsCMSsByDiagAddrs(pCsmEcuAddrs, tempJobParameters); // fsCSMECUs

            tempJobWrapper.execute(); // execute_f50_deploy_signal_key
            MsmResultF50 resultF50 = MsmResponseParser.processJobResponseF50(tempJobWrapper, pMSMResultF11);
            return resultF50;
        }
        catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, tempJobWrapper.getContext());
        }
        finally {
            tempJobWrapper.close();
            mLinkPool.close(linkToMSM);
        }
    }

    @Override
    public void executeTslFinalizeAtMsm(boolean pClearDiagnosticTroubleCodes) {
        SystemFunctionLink linkToMSM = mLinkPool.openLink(SystemFunction.MSM);
        LegacyJobWrapper tempJobWrapper =
            new LegacyJobWrapper(mConnection, linkToMSM.getECUIdentifier(), ContextCategory.TSL);

        try {
            tempJobWrapper.prepare(linkToMSM, TSL_FINALIZE_ECU);
            tempJobWrapper.setJobRequestParameter("CLEAR_DTC", pClearDiagnosticTroubleCodes ? 1L : 0L); // clearDTC

            tempJobWrapper.execute();
            tempJobWrapper.terminateOnError(); // tsl_finalize_ecu
        }
        catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, tempJobWrapper.getContext());
        }
        finally {
            tempJobWrapper.close();
            mLinkPool.close(linkToMSM);
        }
    }

    @Override
    public Seed executeTslPrepareEcu(byte[] pTesterID) {
        SystemFunctionLink linkToMSM = mLinkPool.openLink(SystemFunction.MSM);
        if (pTesterID == null) {
            ExecutionContext context = new ExecutionContext(ContextCategory.SETUP, linkToMSM.getECUIdentifier());
            mLinkPool.close(linkToMSM);
            throw new PSdZStateException(PSdZErrorCodes.TESTER_ID_FROM_AU_SSECURITY_IS_NULL, context);
        }

        LegacyJobWrapper tempJobWrapper =
            new LegacyJobWrapper(mConnection, linkToMSM.getECUIdentifier(), ContextCategory.TSL);

        try {
            tempJobWrapper.prepare(linkToMSM, TSL_PREPARE_ECU);

            // SEEDTYPE is a fixed string and TESTERID the caller's bytes; after terminateOnError,
            // the SEED response value is cast to byte[] and wrapped in a Seed.
            tempJobWrapper.setJobRequestParameter("SEEDTYPE", "requestSeed_03");
            tempJobWrapper.setJobRequestParameter("TESTERID", pTesterID);

            tempJobWrapper.execute();
            tempJobWrapper.terminateOnError();

            byte[] seed = (byte[])tempJobWrapper.getResponseParameterValue("SEED");

            return new Seed(seed);
        }
        catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, tempJobWrapper.getContext());
        }
        finally {
            tempJobWrapper.close();
            mLinkPool.close(linkToMSM);
        }
    }

    @Override
    public byte[] readMsmCertificate() {
        SystemFunctionLink linkToMSM = mLinkPool.openLink(SystemFunction.MSM);
        LegacyJobWrapper tempJobWrapper =
            new LegacyJobWrapper(mConnection, linkToMSM.getECUIdentifier(), ContextCategory.TSL);

        try {
            tempJobWrapper.prepare(linkToMSM, TSL_GET_CERT);
            tempJobWrapper.execute();
            tempJobWrapper.terminateOnError();
            return (byte[])tempJobWrapper.getResponseParameterValue("TSLCERT");
        }
        catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, tempJobWrapper.getContext());
        }
        finally {
            tempJobWrapper.close();
            mLinkPool.close(linkToMSM);
        }
    }

    /**
     * Writes the string form of the connection's master gateway access bus into BUSNAME; it is an
     * instance method because it reads mConnection, and only the two multi-ECU jobs call it.
     */
    private void setJobRequestParamBusName(MCDRequestParameters pMCDRequestParameters) throws MCDException {
        MCDRequestParameter busNameParam = pMCDRequestParameters.getItemByName("BUSNAME"); // busName
        MCDValue busNameValue = busNameParam.createValue();
        busNameValue.setValueAsString(mConnection.getMasterGatewayAccessBus().toString());
    }

    @SuppressWarnings("unused")
    private void setJobRequestParamComParamsDefault(MCDRequestParameters pMCDRequestParameters) throws MCDException {
        ParameterUtil.setJobParamDefaultComParams(pMCDRequestParameters, mConnection);
    }

}
