/*
 * Drives first-generation coding through diagnostic jobs: vehicle-wide prepare and finalize jobs
 * over a list of installed ECUs, and per-ECU jobs that request a seed, authenticate with a key,
 * write NCD coding data, read the coding proof stamp and finalize. Per-ECU jobs run through
 * LegacyJobWrapper on a logical link; requestCPSfromECU opens and returns its own link through the
 * link pool, while the other per-ECU methods use the caller's link and never close it. MCD
 * failures are turned into PSdZ exceptions that carry the wrapper's execution context. The seed
 * request can only run once the SAD component holds a tester ID.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.bci.Coding1JobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.data.FinalizeCodingResult;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.List;

import org.apache.log4j.Logger;

public class Coding1Jobs implements Coding1JobsBCI {
    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Used only by the two vehicle-wide jobs, which address several ECUs through one wrapper.
     */
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    /**
     * Passed to every LegacyJobWrapper, and also asked for the master gateway access bus that the
     * vehicle-wide jobs send as BUSNAME.
     */
    private final ConnectionInternal mConnection;

    /**
     * Used only by requestCPSfromECU, the single method here that opens and closes a link itself.
     */
    private final LinkPoolBCI mLinkPool;

    /**
     * Source of the tester ID that the seed request must send.
     */
    private final SadBCI mSad;

    public Coding1Jobs(final JobWrapperFactoryInternalBCI pJobWrapperFactory,
            final ConnectionInternal pConnection, final LinkPoolBCI pLinkPool, final SadBCI pSad) {
        this.mJobWrapperFactory = pJobWrapperFactory;
        this.mConnection = pConnection;
        this.mLinkPool = pLinkPool;
        this.mSad = pSad;
    }

    @Override
    public TAResult authenticateECUforCoding(Link pMCDLogicalLink, byte[] pKey, ECUIdentifier pECUIdentifier) {
        S_LOGGER.trace("authenticateECUforCoding started");
        // The wrapper is tagged with the authentication programming status and the CD_DEPLOY
        // category; the caller's link stays open after the job is closed.
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(this.mConnection, pECUIdentifier,
                PSdZProgrammingStatus.authenticateECUforCoding, TACategories.CD_DEPLOY);

        try {
            jobWrapper.prepare(pMCDLogicalLink, "AUTH_ECU_FOR_CODING");
            jobWrapper.setJobRequestParameter("KEY", pKey);
            // terminateOnError is not called, so an error reported by the job comes back inside
            // the returned TAResult rather than as an exception.
            jobWrapper.execute();

            return jobWrapper.getJobResult();
        } catch (MCDException e) {
            // Only MCD failures are converted here; the context comes from the wrapper so the
            // exception names the ECU and job.
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
            S_LOGGER.trace("authenticateECUforCoding finished");
        }
    }

    @Override
    public void finalizeVehicleCoding(final List<ECUIdentifier> pInstalledECUList) {
        S_LOGGER.trace("finalizeVehicleCoding started");
        // One wrapper covers all ECUs in the list, so no ECU identifier is passed to the factory.
        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapperForMultipleEcus("FINALIZE_VEHICLE_CODING");
        try {
            // BUSNAME is the string form of the master gateway access bus; IEL is the installed
            // ECU list converted by ParameterConversions.
            job.setRequestParameter("BUSNAME", this.mConnection.getMasterGatewayAccessBus().toString());
            job.setRequestParameter("IEF", Boolean.TRUE);
            job.setRequestParameter("IEL", ParameterConversions.fromEcuIdentifiers(pInstalledECUList));
            // No result is returned; the job result is only checked by terminateOnError.
            job.execute().terminateOnError();
        } finally {
            job.close();
            S_LOGGER.trace("finalizeVehicleCoding finished");
        }
    }

    @Override
    public void prepareVehicleForCoding(final List<ECUIdentifier> pInstalledECUList) {
        S_LOGGER.trace("prepareVehicleforCoding started");
        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapperForMultipleEcus("PREPARE_VEHICLE_FOR_CODING");
        try {
            job.setRequestParameter("BUSNAME", this.mConnection.getMasterGatewayAccessBus().toString());
            job.setRequestParameter("IEF", Boolean.TRUE);
            // This flag, fixed to FALSE, is the only request parameter that prepare sets and
            // finalizeVehicleCoding does not.
            job.setRequestParameter("ENABLE_TEMPORARY_ROE_DEACTIVATION", Boolean.FALSE);
            job.setRequestParameter("IEL", ParameterConversions.fromEcuIdentifiers(pInstalledECUList));
            job.execute().terminateOnError();
        } finally {
            job.close();
            S_LOGGER.trace("prepareVehicleforCoding finished");
        }
    }

    @Override
    public byte[] requestCPSfromECU(final ECUIdentifier pECUIdentifier) {
        S_LOGGER.trace("requestCPSfromECU started for " + pECUIdentifier.getBaseVariant());
        final byte[] retVal;
        Link logicalLink = null;
        // The wrapper is built with the VEHICLE context category instead of a programming status,
        // since this is a read job rather than a coding step.
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(this.mConnection, pECUIdentifier, ContextCategory.VEHICLE);
        try {
            // If openLink throws, logicalLink stays null and the finally block skips returning it
            // to the pool.
            logicalLink = this.mLinkPool.openLink(pECUIdentifier, true);
            jobWrapper.prepare(logicalLink, "READ_CPS_FROM_ECU");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            // The DATA response is cast to byte[]; a value of any other type ends in a
            // ClassCastException.
            retVal = (byte[]) jobWrapper.getResponseParameterValue("DATA");
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
            // The wrapper is closed before its link is handed back to the pool.
            if (logicalLink != null)
                this.mLinkPool.close(logicalLink);
            S_LOGGER.trace("requestCPSfromECU finished for " + pECUIdentifier.getBaseVariant());
        }
        return retVal;
    }

    @Override
    public TAResult switchToCodingSessionAndRequestSeedForAuthentication(final Link pLink,
            final ECUIdentifier pECUIdentifier, final ECUPreparationResultWrapper pPrepResult) {
        S_LOGGER.trace("prepareECUforCoding started");
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(this.mConnection, pECUIdentifier,
                PSdZProgrammingStatus.prepareECUforCoding, TACategories.CD_DEPLOY);
        try {
            jobWrapper.prepare(pLink, "PREPARE_ECU_FOR_CODING");
            // The seed type is fixed; callers cannot choose another one.
            jobWrapper.setJobRequestParameter("SEEDTYPE", "requestSeed_01");

            // Ist die TesterId NULL, wurde vorher kein
            // AUTHENTICATE_USER_SSECURITY durchgeführt
            byte[] testerId = this.mSad.getTesterID();
            // The check runs before execute, so no request reaches the ECU without a tester ID.
            if (testerId == null) {
                throw new PSdZStateException(PSdZErrorCodes.TESTER_ID_FROM_AU_SSECURITY_IS_NULL,
                        new ExecutionContext(ContextCategory.SETUP, pECUIdentifier));
            }

            jobWrapper.setJobRequestParameter("TESTERID", testerId);
            jobWrapper.execute();
            jobWrapper.terminateOnError();

            // SEED and EAV are written into the caller's pPrepResult, which is the real output of
            // this method; the returned TAResult carries no data.
            byte[] seed = (byte[]) jobWrapper.getResponseParameterValue("SEED");
            pPrepResult.setSeed(seed);
            byte[] extendedAuthValue = (byte[]) jobWrapper.getResponseParameterValue("EAV");
            pPrepResult.setExtendedAuthValue(extendedAuthValue);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } catch (Exception e) {
            throw new PSdZCommunicationException(PSdZErrorCodes.EXCEPTION_OCCURRED__, jobWrapper.getContext(), e,
                    new Object[] { e.toString() });
        } finally {
            jobWrapper.close();
            S_LOGGER.trace("prepareECUforCoding finished");
        }
        // SUCCESS is reached only when the job passed terminateOnError and both response values
        // were read without an exception.
        return new TAResult(TAReturnCode.SUCCESS);
    }

    @Override
    public FinalizeCodingResult finalizeECUCoding(final Link pMCDLogicalLink, final ECUIdentifier pECUIdentifier,
            final byte[] pCPS, final byte[] pChangeIndex, final boolean pCodingSuccessfull) {
        S_LOGGER.trace("finalizeECUCoding started");
        // The result is created before the job runs, so it can be returned even when no reset wait
        // time could be read.
        FinalizeCodingResult result = new FinalizeCodingResult();
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(this.mConnection, pECUIdentifier,
                PSdZProgrammingStatus.finalizeECUCoding, TACategories.CD_DEPLOY);
        try {
            jobWrapper.prepare(pMCDLogicalLink, "FINALIZE_ECU_CODING");
            jobWrapper.setJobRequestParameter("CPS", pCPS);
            byte[] changeIndex = new byte[pChangeIndex.length];
            System.arraycopy(pChangeIndex, 0, changeIndex, 0, pChangeIndex.length);
            // The success flag is sent as the int 1 or 0, whereas Coding2Jobs and Coding3Jobs send
            // it as a Boolean.
            jobWrapper.setJobRequestParameter("CS", pCodingSuccessfull ? 1 : 0);
            jobWrapper.setJobRequestParameter("CHANGE_IDX", pChangeIndex);
            jobWrapper.execute();
            // Nested handling: if terminateOnError fails, the wait time is set to 10000, which the
            // log calls 10 seconds; if only the RESET_WAITTIME read fails, no wait time is set and
            // the failure is just logged. MCD failures from prepare, the parameter setters or
            // execute reach the outer catch and are rethrown.
            try {
                jobWrapper.terminateOnError();
                try {
                    // The response is cast to Long and stored unchanged, in the same unit as the
                    // 10000 fallback below.
                    Long waitResetTime = (Long) jobWrapper.getResponseParameterValue("RESET_WAITTIME");
                    result.setResetWaitTime(waitResetTime);
                } catch (MCDException e) {
                    S_LOGGER.info("Old job library in use. Proceeding without waiting for reset in kernel.");
                }
            } catch (MCDException e) {
                S_LOGGER.info("Wait time could not be determined. Setting wait time to default of 10 seconds.");
                result.setResetWaitTime(10000L);
            }
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
            S_LOGGER.trace("finalizeECUCoding finished");
        }
        return result;
    }

    @Override
    public TAResult executeCDDeploy(final CDDeployTA pTA, final Link pLogicalLink,
            final ECUIdentifier pECUIdentifier) {
        final String baseVariant = pECUIdentifier.getBaseVariant();
        S_LOGGER.debug("executeCDDeploy started for " + baseVariant);
        // The SGBMID is read only so that it can appear in the log lines.
        SGBMID sweUnit = pTA.getSGBMID();
        TAResult taResult;
        try {
            S_LOGGER.debug("executeCDDeploy: performECUCoding started for " + baseVariant + ", SWE="
                    + sweUnit.toString());
            // Coding is delegated to performECUCoding on the caller's link; this method adds
            // logging and the CANCEL mapping.
            taResult = performECUCoding(pLogicalLink, pTA.getNCD(), pECUIdentifier);
            S_LOGGER.debug("executeCDDeploy: performECUCoding finished (result: " + taResult + ") for " + baseVariant
                    + ", SWE=" + sweUnit.toString());
        } catch (PSdZRuntimeException e) {
            final String message = "executeCDDeploy for " + baseVariant + " has error in performECUCoding (result: "
                    + TAReturnCode.CANCEL + "): " + e;
            // A PSdZRuntimeException becomes a CANCEL result that carries the exception, so the
            // caller gets a result instead of a throw; other exception types propagate unchanged.
            taResult = new TAResult(TAReturnCode.CANCEL, e);
            S_LOGGER.warn(message);
        }
        S_LOGGER.debug("executeCDDeploy finished (result: " + taResult + ") for " + baseVariant);
        return taResult;
    }

    private TAResult performECUCoding(final Link pMCDLogicalLink, final NCD pNCD,
            final ECUIdentifier pECUIdentifier) {
        S_LOGGER.trace("performECUCoding started with NCD: \n" + pNCD.getAsMotorolaSString());
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(this.mConnection, pECUIdentifier,
                PSdZProgrammingStatus.performECUCoding, TACategories.CD_DEPLOY);

        try {
            jobWrapper.prepare(pMCDLogicalLink, "PERFORM_ECU_CODING");
            // The signature block address and signature are sent as their own parameters, separate
            // from the NCDENTRIES records.
            jobWrapper.setJobRequestParameter("SBA", pNCD.getSignatureBlockAddress());
            jobWrapper.setJobRequestParameter("SD", pNCD.getSignature());
            List<NCD.Coding1NcdEntry> userData = pNCD.getUserDataCoding1();
            MCDRequestParameter ncdEntriesParam = jobWrapper.getRequestParameters().getItemByName("NCDENTRIES");

            // blocknumber of the signature block is not needed in this array of
            // CD blocks, because the signature block has already been set above.
            // It is therefore decremented.
            int numberNcdEntries = userData.size();
            // This count loop has to use exactly the same skip rules as the fill loop below. For
            // example, five entries with one at the signature address and one not writable give 5
            // - 2 = 3 records; an entry matching both rules is subtracted only once.
            for (NCD.Coding1NcdEntry ncdEntry : userData) {
                int blockAddress = ncdEntry.getBlockAddress();
                if (blockAddress == pNCD.getSignatureBlockAddress() || !ncdEntry.isWritable()) {
                    numberNcdEntries -= 1;
                }
            }
            // Keeps the count passed to addParameters from being negative.
            if (numberNcdEntries < 0) {
                numberNcdEntries = 0;
            }
            // The records are allocated here before any is filled, so the count must equal the
            // number of entries the next loop writes.
            ncdEntriesParam.addParameters(numberNcdEntries);
            MCDRequestParameters ncdEntryParams = ncdEntriesParam.getParameters();

            // Counts only entries that are actually written, so record indices stay dense: in the
            // example above, the three kept entries fill records 0, 1 and 2.
            int mcdEntryCounter = 0;
            for (NCD.Coding1NcdEntry ncdEntry : userData) {
                int blockAddress = ncdEntry.getBlockAddress();
                byte[] ncdData = ncdEntry.getUserData();

                // skip signature block as block address was already used:
                if (blockAddress == pNCD.getSignatureBlockAddress()) {
                    continue;
                }

                // skip blocks that are not writable:
                if (!ncdEntry.isWritable()) {
                    continue;
                }
                // If the skip rules ever differed from the count loop, this index could run past
                // the allocated records or leave records at the end unfilled.
                MCDRequestParameter record = ncdEntryParams.getItemByIndex(mcdEntryCounter);
                mcdEntryCounter += 1;

                MCDRequestParameter blockAddressParam = record.getParameters().getItemByName("NCDEBA");
                // Each record gets the block address as an int32 in NCDEBA and that block's user
                // data as a byte field in NCDED.
                blockAddressParam.createValue().setInt32(blockAddress);

                MCDRequestParameter codingDataParam = record.getParameters().getItemByName("NCDED");
                codingDataParam.createValue().setBytefield(ncdData);
            }

            jobWrapper.execute();
            // The job result is returned without terminateOnError; executeCDDeploy passes it on to
            // its caller unchanged.
            return jobWrapper.getJobResult();
        } catch (MCDException e) {
            // Unlike the other methods, MCD failures here are wrapped in
            // PSdZCommunicationException directly instead of going through MCDErrorHandling.
            throw new PSdZCommunicationException(PSdZErrorCodes.EXCEPTION_OCCURRED__, jobWrapper.getContext(), e,
                    new Object[] { e.toString() });
        } finally {
            jobWrapper.close();
            S_LOGGER.trace("performECUCoding finished");
        }
    }
}
