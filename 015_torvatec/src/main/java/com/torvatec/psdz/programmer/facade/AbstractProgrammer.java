/*
 * Implements the programmer operations shared by concrete programmers: single- and multi-ECU jobs,
 * FSC and ID backup, restore and delete, SWT status requests, and the MSM sequences (F11, F25,
 * F30, F40, F50, F310) that build the TSL and distribute keys. The constructor fetches
 * collaborators from the registry, mostly keyed by the connection's session data. Public
 * operations usually lock the programming target, open a link, work, then close the link and
 * unlock in nested finally blocks, so the unlock still runs when closing throws. The IDR
 * list-entry cache, keyed by link short name, is filled by requestApplicationDataList and
 * performECUIDDelete and emptied by resetCaches.
 */
package com.torvatec.psdz.programmer.facade;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.ReturnCode;
import com.torvatec.psdz.api.data.ReturnValue;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.SVKVersion;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.dspar.MSMError;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.MSMF310Result;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMResultF40;
import com.torvatec.psdz.api.data.msm.MSMVersion;
import com.torvatec.psdz.api.data.msm.MsmFunctionResult;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.FSCBackupTA;
import com.torvatec.psdz.api.data.tal.IDBackupLightTA;
import com.torvatec.psdz.api.data.tal.IDRestoreLightTA;
import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.backupdata.ApplicationBackupData;
import com.torvatec.psdz.backupdata.ApplicationData;
import com.torvatec.psdz.backupdata.ApplicationMemoryObject;
import com.torvatec.psdz.backupdata.idr.IDRListEntryCache;
import com.torvatec.psdz.backupdata.idr.ListEntryResult;
import com.torvatec.psdz.backupdata.idr.StatusOfEntry;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.collections.Maps;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.DiagAddresses;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.log.spec.LogInternal;
import com.torvatec.psdz.msm.bci.MsmBCI;
import com.torvatec.psdz.msm.data.FsCsmF11Result;
import com.torvatec.psdz.msm.data.MsmInternalF310Result;
import com.torvatec.psdz.programmer.MsmExceptionMessageBuilder;
import com.torvatec.psdz.programmer.behavior.ConnectionBA;
import com.torvatec.psdz.programmer.behavior.LinkPoolBA;
import com.torvatec.psdz.programmer.behavior.SecurityBA;
import com.torvatec.psdz.programmer.behavior.impl.LinkPoolBAImpl;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.tal.SVTDiff;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.authentication.ExtendedAuthValue;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.bci.DServerBCI;
import com.torvatec.psdz.vehicle.connection.bci.MsmJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.SwtJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.to.RequestSWTStatusCTO;
import com.torvatec.psdz.vehicle.connection.bci.to.RequestSWTStatusResult;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenRawType;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationJobsBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory.JobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.SystemFunctionLink;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.EcuIdentifierComposer;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.EcuIdentifierListComposer;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.MsmJobsResultCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.RequestParameterComposer;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.SecureTokenRawTypeComposer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Subclasses supply only the light ID backup and restore; every other operation, including the
 * mapping of exceptions to TAResult codes, is implemented here.
 */
public abstract class AbstractProgrammer implements Programmer {
   private static final Logger S_LOGGER = LoggerFactory.create();
   // Logger for PSdZ monitoring only.
   private static final Logger S_PSDZ_MONITOR_LOGGER = PSdZMonitorLogger.getLogger();
   // Used to fire warning events
   protected final EventManagerInternal mEventManagerInternal = Registry.getInstance()
      .get(EventManagerInternal.class);
   /**
    * Fetched as LinkPoolBAImpl for this connection's session; every open and close of an ECU,
    * multi-ECU or system-function link in this class delegates to it, and it is protected so
    * subclasses can open links the same way.
    */
   protected final LinkPoolBA mLinkPoolBA;

   private final ConnectionInternal mConnectionInternal;
   private final DServerBCI mDServer;
   private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
   /**
    * Created per programmer instance, so cached list entries are never shared between connections;
    * entries are keyed by a link's short name, and delete lookups add the memory object
    * identifier.
    */
   private final IDRListEntryCache mIDRListEntryCache;
   private final SadBCI mSadBCI;
   private final MsmBCI mMsmBCI;
   private final MsmJobsBCI mMsmJobsBCI;
   private final ConnectionBA mConnectionBA;
   private final SecurityBA mSecurityBA;
   /**
    * Holds the outcome of each IDRestoreTA passed to executeIDRestore, keyed by the TA's equals
    * and hashCode; a TA that is executed again overwrites its earlier state.
    */
   private final Map<IDRestoreTA, TAReturnCode> mIdrRestoreStates = new HashMap<>();

   /**
    * Package-private, so only subclasses in this package can call it. The null check runs before
    * any registry lookup dereferences the connection. SadBCI is the only collaborator fetched
    * without session data; the others are per connection.
    */
   AbstractProgrammer(ConnectionInternal pConnectionInternal) {
      super();
      Precondition.notNull(pConnectionInternal, "Connection");
      this.mConnectionInternal = pConnectionInternal;

      this.mSadBCI = Registry.getInstance().get(SadBCI.class);
      this.mMsmBCI = Registry.getInstance().get(MsmBCI.class,
                                                pConnectionInternal.getConnectionSessionData());
      this.mMsmJobsBCI = Registry.getInstance().get(MsmJobsBCI.class,
                                                    pConnectionInternal.getConnectionSessionData());
      this.mDServer = Registry.getInstance().get(DServerBCI.class,
                                                 pConnectionInternal.getConnectionSessionData());

      this.mLinkPoolBA = Registry.getInstance().get(LinkPoolBAImpl.class,
                                                    pConnectionInternal.getConnectionSessionData());
      // The returned instance is discarded; only the lookup itself happens here.
      Registry.getInstance().get(LogInternal.class);
      this.mIDRListEntryCache = new IDRListEntryCache();
      this.mJobWrapperFactory = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class,
                                                           pConnectionInternal.getConnectionSessionData());
      mConnectionBA = Registry.getInstance().get(ConnectionBA.class,
                                                 pConnectionInternal.getConnectionSessionData());
      mSecurityBA = Registry.getInstance().get(SecurityBA.class,
                                               pConnectionInternal.getConnectionSessionData());
   }

   /**
    * Checks the results of F30, F40, F50 and F25 and throws if any of them reports an error.
    * Different error can occur:
    * <br>
    * <ul>
    * <li>If <code>pKeyExchangeErrors</code> is not empty then an error occured
    * during the key exchange</li>
    * <li>If <code>pFingerprintExchangeErrors</code> is not empty then an error
    * occured during the fingerprint exchange execution</li>
    * <li>If f50result or f25Result is not null and contains an error then an error
    * occured during the F50 or F25 execution</li>
    * </ul>
    *
    * @param link
    *              MSM link used for the error context
    * @param pKeyExchangeErrors
    *              error descriptions from F30 for each fsCSM
    * @param pFingerprintExchangeErrors
    *              error descriptions from F40 for each fsCSM
    * @param f50result
    *              F50 result, may be null
    * @param f25Result
    *              F25 result, may be null
    */
   @SuppressWarnings("unchecked")
   private static void msmAnalyseTSLUpdate(SystemFunctionLink link,
                                           Map<DiagAddress, MsmJobsResultCode> pKeyExchangeErrors,
                                           Map<DiagAddress, String> pFingerprintExchangeErrors,
                                           MsmFunctionResult f50result,
                                           F25SignalKeyVerificationResult f25Result) {
      // Both maps are iterated directly further down, so callers must pass non-null maps even when
      // they hold no errors; the shown callers pass maps from executeF30 and
      // performTSLFingerprintExchange.
      boolean f30OrF40hasError = !Maps.isEmpty(pKeyExchangeErrors) ||
         !Maps.isEmpty(pFingerprintExchangeErrors);
      //@formatter:off
      boolean f50HasError = f50result != null && f50result.containsError();
      boolean f25HasError = f25Result != null && f25Result.containsError();
      // @formatter:on
      boolean hasError = f30OrF40hasError | f50HasError | f25HasError;
      if (hasError) {
         MsmExceptionMessageBuilder messageBuilder = new MsmExceptionMessageBuilder(AbstractProgrammer.class);
         for (Entry<DiagAddress, MsmJobsResultCode> diagAddressResultCode : pKeyExchangeErrors.entrySet()) {
            MsmJobsResultCode jobsResultCode = diagAddressResultCode.getValue();
            // A null result code for an fsCSM still produces an F30 message, with empty strings
            // for both placeholders.
            String firstResult = jobsResultCode != null ? jobsResultCode.getFirstResult() : "";
            String secondResult = jobsResultCode != null ? jobsResultCode.getSecondResult() : "";
            messageBuilder.addMessage(diagAddressResultCode.getKey(),
                                      PSdZErrorCodes.F30_ERROR_CODE__SPECIFIC_ERROR_CODE__,
                                      new Object[] {
                                         firstResult, secondResult
                                      },
                                      PSdZErrorCodes.F30_KEY_EXCHANGE);
         }
         for (Entry<DiagAddress, String> diagAddressError : pFingerprintExchangeErrors.entrySet()) {
            messageBuilder.addMessage(diagAddressError.getKey(),
                                      diagAddressError.getValue(),
                                      PSdZErrorCodes.F40_FINGERPRING_EXCHANGE);
         }
         // For F50, the MSM-level return value is reported only when it is not OK, and then each
         // fsCSM error message is added separately under its diag address.
         if (f50result != null) {
            ReturnValue msmReturnValue = f50result.getMSMReturnValue();
            if (!msmReturnValue.getReturnCode().equals(ReturnCode.OK)) {
               messageBuilder.addMessage(PSdZErrorCodes.ERROR_FROM_MSM_FOR_F50,
                                         msmReturnValue);
            }
            for (DiagAddress addr : f50result.getFsCsmErrorMessages(null).keySet()) {
               messageBuilder.addMessage(addr,
                                         f50result.getFsCsmErrorMessages(null).get(addr),
                                         PSdZErrorCodes.F50_DISTRIBUTE_VEHICLE_KEY);
            }
         }
         // F25 is handled like F50, and in addition each fsCSM that F25 reports as missing from
         // the TSL becomes an event-coded message.
         if (f25Result != null) {
            ReturnValue msmReturnValue = f25Result.getMSMReturnValue();
            if (!msmReturnValue.getReturnCode().equals(ReturnCode.OK)) {
               messageBuilder.addMessage(PSdZErrorCodes.ERROR_FROM_MSM_FOR_F25,
                                         msmReturnValue);
            }
            for (DiagAddress addr : f25Result.getFsCsmErrorMessages(null).keySet()) {
               messageBuilder.addMessage(addr,
                                         f25Result.getFsCsmErrorMessages(null).get(addr),
                                         PSdZErrorCodes.F25_CHECK_MSM_SYSTEM_INITIALISATION);
            }
            for (DiagAddress diagAddress : f25Result.getFsCSMMissingFromTSL()) {
               messageBuilder.addMessage(PSdZEventCodes.FS_CSM_FROM_SVT_MISSING__,
                                         diagAddress);
            }
         }
         // A single exception carries every collected message, in TSL context with the MSM link's
         // ECU identifier, so the link must be non-null whenever errors exist.
         throw new PSdZCommunicationException(PSdZErrorCodes.ERRORS__,
                                              new ExecutionContext(ContextCategory.TSL,
                                                                   link.getECUIdentifier()),
                                              messageBuilder.getMessage());
      }
   }

   @Override
   public void closeECUConnection(Link pLogicalLink) {
      // Called from finally blocks with whatever link was opened, which is still null when opening
      // failed before the assignment.
      mLinkPoolBA.closeECUConnection(pLogicalLink);
   }

   /**
    * The programming target is locked and unlocked here only when pIsAPICall is true; otherwise
    * the caller must hold the lock. Output parameters go to the monitor log only on success, since
    * any exception leaves the method from inside the try.
    */
   @Override
   public Map<String, Object> executeASAMJob(ECUIdentifier pECUIdentifier, String pJobID,
                                             Map<String, ?> pInputParameter, boolean pIsAPICall) {
      S_LOGGER.trace(new StringBuilder("executeASAMJob started for ").append(pECUIdentifier.getBaseVariant())
         .append(", Job=").append(pJobID).toString());

      ExecutionContext ec = new ExecutionContext(ContextCategory.VEHICLE, pECUIdentifier);
      if (pIsAPICall) {
         lockProgrammingTarget();
      }

      JobWrapper jobWrapper = null;
      Map<String, Object> outputParameter;
      try {
         jobWrapper = mJobWrapperFactory.createJobWrapper(pECUIdentifier, pJobID);
         // A null input map runs the job without setting request parameters.
         if (pInputParameter != null) {
            jobWrapper.setJobRequestParameters(pInputParameter);
         }
         jobWrapper.execute();
         // Must follow execute; on an error it throws instead of letting the error response reach
         // getResponseParameterMap.
         jobWrapper.terminateOnError(); // raises specific exceptions on error
         outputParameter = jobWrapper.getResponseParameterMap();
         // The job wrapper converts MCD errors into PSdZ exceptions itself.
      } finally {
         // The unlock sits in an inner finally so a failing close cannot leave the programming
         // target locked.
         try {
            if (jobWrapper != null) {
               jobWrapper.close();
            }
         } finally {
            if (pIsAPICall) {
               unlockProgrammingTarget();
            }
         }
         S_LOGGER.trace(new StringBuilder("executeASAMJob finished for ").append(pECUIdentifier.getBaseVariant())
            .append(", ASAMJob=").append(pJobID).toString());
      }
      S_PSDZ_MONITOR_LOGGER.info(new StringBuilder("Job=").append(pJobID)
         .append(" returned following parameters: ").append(outputParameter).toString());
      return outputParameter;
   }

   /**
    * Same locking and cleanup as executeASAMJob, but the caller's map is split by value type
    * before being applied, and checked MCDException is converted into the runtime MCD error
    * exception.
    */
   @Override
   public Map<String, Object> executeAsamJobForMultipleEcus(String pJobID, Map<String, ?> pInputParameterMap,
                                                            boolean pIsAPICall) {
      S_LOGGER.trace(new StringBuilder("executeAsamJobForMultipleEcus started for Job=").append(pJobID).toString());

      if (pIsAPICall) {
         lockProgrammingTarget();
      }
      JobWrapper jobWrapper = null;
      Map<String, Object> outputParameter;
      try {
         jobWrapper = mJobWrapperFactory.createJobWrapperForMultipleEcus(pJobID);
         // pInputParameterMap must not be null here, because processInputParameterMap calls
         // entrySet on it directly.
         processInputParameterMap(pInputParameterMap, jobWrapper);
         // the master gateway access bus is used as bus name
         jobWrapper.setRequestParameter("BUSNAME", mConnectionInternal.getMasterGatewayAccessBus());
         // BUSNAME is set from the connection's master gateway access bus after the caller's
         // parameters have been applied.
         jobWrapper.execute();
         jobWrapper.terminateOnError(); // raises specific exceptions on error
         outputParameter = jobWrapper.getResponseParameterMap();
      } catch (MCDException e) {
         throw MCDErrorHandling.createPSdZMCDErrorException(e);
      } finally {
         try {
            if (jobWrapper != null) {
               jobWrapper.close();
            }
         } finally {
            if (pIsAPICall) {
               unlockProgrammingTarget();
            }
         }
         S_LOGGER.trace(new StringBuilder("executeAsamJobforMultipleEcus finished for Job=").append(pJobID).toString());
      }
      S_PSDZ_MONITOR_LOGGER.info(new StringBuilder("Job=").append(pJobID)
         .append(" returned following parameters: ").append(outputParameter).toString());
      return outputParameter;
   }

   /**
    * List values and ECUIdentifier values each get their own composer-based setRequestParameter
    * call; all other values are gathered and passed in one setJobRequestParameters call, which is
    * skipped when nothing remains. Example: a map holding a List of ECUIdentifier, one
    * ECUIdentifier and two strings yields two composer calls and one batched call carrying the two
    * strings.
    */
   @SuppressWarnings("unchecked")
   private static void processInputParameterMap(Map<String, ?> pInputParameterMap,
                                                JobWrapper jobWrapper) throws MCDException {
      // All unhandled parameters are handed over with a single call of
      // setJobRequestParameters().
      Map<String, Object> normalReqParameter = new HashMap<>();
      for (Map.Entry<String, ?> parameter : pInputParameterMap.entrySet()) {
         Object value = parameter.getValue();
         if (value instanceof List) {
            processListParameter(jobWrapper, (Map.Entry<String, List>) parameter);
         } else if (value instanceof List) {
            processListParameter(jobWrapper, (Map.Entry<String, List>) parameter);
         } else if (value instanceof ECUIdentifier) {
            processEcuIdentifier(jobWrapper, (Map.Entry<String, ECUIdentifier>) parameter);
         } else {
            normalReqParameter.put(parameter.getKey(),
                                   parameter.getValue());
         }
      }
      if (!normalReqParameter.isEmpty()) {
         jobWrapper.setJobRequestParameters(normalReqParameter);
      }
   }

   // Processing for: List<ECUIdentifier>, List<SecureTokenRawType>
   private static void processListParameter(JobWrapper jobWrapper,
                                            Entry<String, List> parameter) {
      S_LOGGER.debug("Start processing List parameter for PSdZ-Job request.");
      List entry = parameter.getValue();
      RequestParameterComposer composer = null;
      S_LOGGER.debug("Start obtaining belonging RequestParameterComposer for input parameter.");
      if (entry.get(0) instanceof ECUIdentifier) {
         // Conversion from PSdZ-List<ECUIdentifier> to the job's list parameter
         composer = new EcuIdentifierListComposer(entry);
         S_LOGGER.debug("Use EcuIdentifierListComposer for processing input parameter.");
      } else if (entry.get(0) instanceof SecureTokenRawType) {
         // Conversion from PSdZ-List<SecureTokenRawType> to the job's list parameter
         composer = new SecureTokenRawTypeComposer(entry);
         S_LOGGER.debug("Use SecureTokenRawTypeComposer for processing input parameter.");
      }
      S_LOGGER.debug("Finished obtaining belonging RequestParameterComposer for input parameter.");
      if (composer != null) {
         jobWrapper.setRequestParameter(parameter.getKey(),
                                        composer);
         S_LOGGER.info(new StringBuilder("Request parameter for key: [").append(parameter.getKey())
            .append("] updated.").toString());
         S_LOGGER.debug("Finished processing List parameter for PSdZ-Job request.");
      } else {
         String parameterType = entry.get(0).getClass().getName();
         S_LOGGER.error(new StringBuilder("No belonging RequestParameterComposer could be found for type: [")
            .append(parameterType).append("]").toString());
         throw new PSdZArgumentException(PSdZErrorCodes.PROVIDED_INPUT_PARAMETER_TYPE__IS_NOT_SUPPORTED,
                                         new Object[] { parameterType });
      }
   }

   // Processing for: ECUIdentifier
   private static void processEcuIdentifier(JobWrapper pJobWrapper,
                                            Entry<String, ECUIdentifier> pEntry) {
      S_LOGGER.debug("Start obtaining belonging RequestParameterComposer for input parameter.");
      RequestParameterComposer composer = new EcuIdentifierComposer(pEntry.getValue());
      pJobWrapper.setRequestParameter(pEntry.getKey(), composer);
      S_LOGGER.info(new StringBuilder("Request parameter for key: [").append(pEntry.getKey())
         .append("] updated.").toString());
   }

   /**
    * Reads the SWT status through the internal variant, so no lock is taken and no link is opened
    * here, with periodical check off and FSC retrieval on. Every application whose ID matches is
    * processed, so with several matches the last one wins; with no match nothing is set and
    * SUCCESS is still returned.
    */
   @Override
   public TAResult executeFSCBackup(FSCBackupTA pFSCBackupTA, ECUIdentifier pEcuId) {

      // read SWT status
      RequestSWTStatusCTO requestSWTStatusCTO = requestSWTStatusForECUInternal(pEcuId,
                                                                               pFSCBackupTA.getApplicationID(),
                                                                               false,
                                                                               true);

      SWTECU swtECU = requestSWTStatusCTO.getSWTECU();

      SWTApplicationID swtAppID = pFSCBackupTA.getApplicationID();
      List<SWTApplication> swtApps = swtECU.getSWTApplications();
      for (SWTApplication swtApp : swtApps) {
         if (swtAppID.equals(swtApp.getSWTApplicationID())) {
            byte[] fsc = swtApp.getFSC();

            // A null FSC cannot be backed up, so the TA fails with a state exception instead of
            // storing null.
            if (fsc == null) {
               throw new PSdZStateException(PSdZErrorCodes.FSC_IS_NULL_AND_CANNOT_BE_BACKUPED,
                                            new ExecutionContext(ContextCategory.VEHICLE, pEcuId));
            } else {
               // copy FSC to avoid side effects
               byte[] fscCopy = new byte[fsc.length];
               System.arraycopy(fsc, 0, fscCopy, 0, fsc.length);
               pFSCBackupTA.setFSC(fscCopy);

               // also copy FSCCert
               byte[] fscCert = swtApp.getFSCCert();
               // The certificate is optional: a null or zero-length certificate leaves the TA's
               // certificate untouched.
               if (fscCert != null && fscCert.length > 0) {
                  byte[] fscCertCopy = new byte[fscCert.length];
                  System.arraycopy(fscCert, 0, fscCertCopy, 0, fscCert.length);
                  pFSCBackupTA.setFSCCert(fscCertCopy);
               }
            }
         }
      }

      return new TAResult(TAReturnCode.SUCCESS);
   }

   /**
    * Only communication exceptions become REPEAT; any other exception propagates. The TAResult
    * from performECUIDBackup is discarded, because it only ever returns SUCCESS or throws.
    */
   @Override
   public TAResult executeIDBackup(ECUIdentifier pEcuId, File pTempDir) {
      try {
         performECUIDBackup(pEcuId, pTempDir);
      } catch (PSdZCommunicationException e) {
         return new TAResult(TAReturnCode.REPEAT,
                             e);
      }
      return new TAResult(TAReturnCode.SUCCESS);
   }

   /**
    * Any runtime exception from the subclass's light backup becomes REPEAT, a wider catch than
    * executeIDBackup's.
    */
   @Override
   public TAResult executeIDBackupLight(IDBackupLightTA pIDBackupLightTA, Link pLogicalLink,
                                        ECUIdentifier pEcuId) {
      try {
         return performECUIDBackupLight(pLogicalLink, pIDBackupLightTA, pEcuId);
      } catch (PSdZRuntimeException e) {
         return new TAResult(TAReturnCode.REPEAT,
                             e);
      }
   }

   @Override
   public TAResult executeIDRestoreLight(IDRestoreLightTA pIDRestoreLightTA, Link pLogicalLink,
                                         ECUIdentifier pECUIdentifier) {
      // errors during the restore lead to CANCEL
      try {
         // Unlike the light backup, a failed light restore is not retried: the exception is
         // wrapped with CANCEL.
         return performECUIDRestoreLight(pLogicalLink, pIDRestoreLightTA, pECUIdentifier);
      } catch (PSdZRuntimeException e) {
         return new TAResult(TAReturnCode.CANCEL,
                             e);
      }
   }

   /**
    * Any runtime exception during the delete becomes REPEAT; success requires performECUIDDelete
    * to return without throwing.
    */
   @Override
   public TAResult executeIDDelete(com.torvatec.psdz.api.data.tal.IDDeleteTA pIDDeleteTA, Link pLink, ECUIdentifier pECUIdentifier) {
      try {
         performECUIDDelete(pLink, pIDDeleteTA, pECUIdentifier);
         return new TAResult(TAReturnCode.SUCCESS);
      } catch (PSdZRuntimeException e) {
         return new TAResult(TAReturnCode.REPEAT, e);
      }
   }

   /**
    * Looks up the list entry of the TA's memory object (cached per link); when the entry asks for
    * download pre-processing, runs PROCESS_APPLICATION_DATA for it. Failures throw
    * PSdZCommunicationException.
    */
   void performECUIDDelete(Link pLink, com.torvatec.psdz.api.data.tal.IDDeleteTA pIDDeleteTA, ECUIdentifier pEcuIdentifier) {
      S_LOGGER.trace("performECUIDDelete started");
      try {
         byte[] memObjId = pIDDeleteTA.getMemoryObjectIdentifier();
         // A cached entry for this link and memory object skips the ECU request; on a miss the
         // entry is read with REQUEST_LISTENTRY_BY_OBJECT_ID and cached for later deletes on the
         // same link.
         ListEntryResult listEntryResult = mIDRListEntryCache.get(pLink.getShortName(), memObjId);
         if (listEntryResult == null) {
            JobWrapper request = mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "REQUEST_LISTENTRY_BY_OBJECT_ID");
            request.setOptionalRequestParameter("CONTROL_ID", memObjId);
            TAResult executed = request.execute();
            if (executed.getTAReturnCode() != TAReturnCode.SUCCESS) {
               throw new PSdZCommunicationException(PSdZErrorCodes.ERROR_IN_ROUTINE_CONTROL_REQUEST_LIST_ENTRY,
                  new ExecutionContext(ContextCategory.VEHICLE, pEcuIdentifier));
            }
            listEntryResult = createListEntryResult(request);
            mIDRListEntryCache.put(pLink.getShortName(), listEntryResult);
         }
         // A download pre-processing time of 65535 or more skips the processing step. Below that,
         // the time times 100 becomes MAX_EXECUTION_TIME: a cached time of 20 gives 2000.
         if (listEntryResult.getDownloadPreProcessingTime() < 65535) {
            JobWrapper process = mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "PROCESS_APPLICATION_DATA");
            process.setOptionalRequestParameter("DATA_PROCESSING_TYPE",
               com.torvatec.psdz.jobs.ApplicationDataProcessingType.DOWNLOAD_PRE_PROCESSING.getName());
            // A fixed AFID of 48 is sent, whatever address format identifier the list entry itself
            // reports.
            process.setOptionalRequestParameter("MEMORY_OBJ_IDENTIFIER_AFID", Integer.valueOf(48));
            process.setOptionalRequestParameter("APPLICATION_SPECIFIC_PARAMETER", listEntryResult.getApplicationSpecificParameter());
            process.setOptionalRequestParameter("CONTROL_ID", memObjId);
            process.setOptionalRequestParameter("MAX_EXECUTION_TIME", Integer.valueOf(listEntryResult.getDownloadPreProcessingTime() * 100));
            TAResult executed = process.execute();
            // A job that executes successfully can still fail here when its POS_RESP_MESSAGE is
            // "NOK".
            if (executed.getTAReturnCode() != TAReturnCode.SUCCESS || isResponseNOK(process)) {
               throw new PSdZCommunicationException(PSdZErrorCodes.ERROR_IN_ROUTINE_CONTROL_PROCESSING_APPLICATION_DATA_IDR,
                  new ExecutionContext(ContextCategory.VEHICLE, pEcuIdentifier));
            }
         }
      } catch (MCDException e) {
         // Checked MCD exceptions become the runtime MCD error exception, tagged with the ECU's
         // diag offset and base variant.
         throw MCDErrorHandling.createPSdZMCDErrorException(e, pEcuIdentifier.getDiagAddress().getOffsetAsInt(),
            pEcuIdentifier.getBaseVariant());
      }
      S_LOGGER.trace("performECUIDDelete finished");
   }

   /**
    * Stores the outcome in mIdrRestoreStates before returning. Only communication exceptions are
    * turned into REPEAT and recorded; any other exception leaves the map unchanged and propagates.
    */
   @Override
   public TAResult executeIDRestore(IDRestoreTA pTA, ECUIdentifier pEcuId)
      throws MCDException {
      try {
         TAResult result = performECUIDRestore(pTA, pEcuId);
         mIdrRestoreStates.put(pTA, result.getTAReturnCode());
         return result;

      } catch (PSdZCommunicationException e) {
         // mark pTA for repeat in mIdrRestoreStates
         mIdrRestoreStates.put(pTA, TAReturnCode.REPEAT);
         return new TAResult(TAReturnCode.REPEAT,
                             e);
      }
   }

   @Override
   public DServerBCI getDServer() {
      return mDServer;
   }

   @Override
   public void lockProgrammingTarget() {
      mConnectionBA.lockProgrammingTarget();
   }

   /**
    * Authenticates, polls F310 to its end and ends authentication with false. If finishF310
    * throws, endAuthentication is skipped, but the link is still closed and the target unlocked.
    */
   @Override
   public MSMResult msm_F310_checkStoreTSL() {
      SystemFunctionLink link = null;
      try {
         lockProgrammingTarget();
         link = openSystemFunction(SystemFunction.MSM);
         getMsmBCI().authentication();
         MSMResult msmResult = getMsmBCI().finishF310();
         getMsmBCI().endAuthentication(false);
         return msmResult;
      } finally {
         try {
            closeECUConnection(link);
         } finally {
            unlockProgrammingTarget();
         }
      }
   }

   @Override
   public void msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprint(StandardSVT pSVTSoll) {
      SystemFunctionLink link = null;
      try {
         lockProgrammingTarget();
         link = openSystemFunction(SystemFunction.MSM);
         getMsmBCI().authentication();

         // removeAll is called on this list later, so the list returned for the target SVT must be
         // modifiable.
         List<DiagAddress> fsCSMList = DiagAddresses.getFsCSMAddrsFromSVT(pSVTSoll);

         Map<DiagAddress, MsmJobsResultCode> keyExchangeErrors = getMsmBCI()
            .executeF30(fsCSMList, pSVTSoll);

         // fsCSMs that failed the key exchange are left out of F40. Example: with fsCSMs A, B, C
         // and only B failing F30, F40 runs on A and C.
         fsCSMList.removeAll(keyExchangeErrors.keySet());

         Map<DiagAddress, String> fingerprintExchangeErrors = performTSLFingerprintExchange(fsCSMList);

         // Authentication ends before the analysis, so the MSM session is closed even when the
         // analysis throws.
         getMsmBCI().endAuthentication(true);

         // F50 and F25 are not run in this sequence, so nulls are passed and only F30 and F40
         // errors can trigger the exception.
         msmAnalyseTSLUpdate(link,
                             keyExchangeErrors,
                             fingerprintExchangeErrors,
                             null,
                             null);

      } finally {
         try {
            closeECUConnection(link);
         } finally {
            unlockProgrammingTarget();
         }
      }
   }

   /**
    * Runs the F310 start with MSM certificate verification switched on, inside the usual lock, MSM
    * link and cleanup bracket.
    */
   @Override
   public void msm_F310_generateAndStoreTSL(StandardSVT pSVTSoll) {
      SystemFunctionLink msmSystemFunctionLink = null;
      try {
         lockProgrammingTarget();
         msmSystemFunctionLink = openSystemFunction(SystemFunction.MSM);
         msmStartF310(pSVTSoll, msmSystemFunctionLink, true);
      } finally {
         try {
            closeECUConnection(msmSystemFunctionLink);
         } finally {
            unlockProgrammingTarget();
         }
      }
   }

   /**
    * Runs F11 on the MSM and the fsCSMs, throws a security exception if any fsCSM is missing, then
    * authenticates, reads the MSM certificate, optionally verifies it, and calculates and stores
    * the TSL. The returned result holds only the MSM version and the F310 result built from F11;
    * authentication is still open on return.
    */
   @SuppressWarnings("unchecked")
   private MsmInternalF310Result msmStartF310(StandardSVT pSVTSoll,
                                              SystemFunctionLink pMSMLink,
                                              boolean pCheckMsmCertificate) {
      MSMVersion msmVersion = MSMVersion.UNKNOWN;
      FsCsmF11Result fsCsmF11Result = null;

      // execute F11 and F310 fetch MSM certificate
      msmVersion = getMsmBCI().executeF11ReadStatus().getMsmVersion();
      fsCsmF11Result = getMsmBCI().executeFsCSMF11(pSVTSoll);
      Set<DiagAddress> missingFsCSMs = fsCsmF11Result.getMissingCsms();
      MSMF310Result msmF310Result = new MSMF310Result(fsCsmF11Result.getMissingCsms());
      if (msmF310Result.containsError()) {
         // The warning is logged only when fsCSMs are missing and the MSM is not version ELEVEN,
         // but the exception below is thrown for every version.
         if (!missingFsCSMs.isEmpty() &&
             !msmVersion.equals(MSMVersion.ELEVEN)) {
            S_LOGGER.warn(new StringBuilder("the following FsCSMs did not answer to the physical addressing via F11 in the context of F310 execution for old MSM: ")
               .append(missingFsCSMs)
               .toString());
         }
         PSdZErrorCodes errorCode = PSdZErrorCodes.MSM_FSCSM_SYSTEM_COULD_NOT_BE__INITIALIZED__;
         Set<DiagAddress> fscsmsWithoutRespond = msmF310Result.getFsCSMMissingFromTSL();
         // Each non-responding fsCSM is listed as "0x" followed by its hex offset, so an offset of
         // 1A appears as 0x1A.
         Set<String> notRespondingDiagAddressesInHex = new HashSet<>();
         for (DiagAddress diagAddress : fscsmsWithoutRespond) {
            notRespondingDiagAddressesInHex.add(new StringBuilder("0x")
               .append(diagAddress.getOffsetAsHex())
               .toString());
         }
         throw new PSdZSecurityException(errorCode,
                                         new Object[] { "F310",
                                                        notRespondingDiagAddressesInHex });
      }
      MsmInternalF310Result result = new MsmInternalF310Result(msmVersion, msmF310Result);

      // Authentication begun here is not ended in this method;
      // msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys ends it after F30, F40 and the
      // optional F50 and F25.
      getMsmBCI().authentication();
      byte[] msmCertificate = getMsmJobsBCI().readMsmCertificate();

      // The batch update passes false and msm_F310_generateAndStoreTSL passes true; a failed
      // verification aborts before any TSL is calculated.
      if (pCheckMsmCertificate) {
         boolean verified = getSadBCI().verifyVehicleCertificate(msmCertificate);
         if (!verified) {
            throw new PSdZCommunicationException(PSdZErrorCodes.VERIFICATION_OF_CERTIFICATE_FAILED,
                                                 new ExecutionContext(ContextCategory.VEHICLE,
                                                                      pMSMLink.getECUIdentifier()));
         }
      }
      getMsmBCI().calculateAndStoreTSL(msmVersion,
                                       msmCertificate,
                                       fsCsmF11Result,
                                       pSVTSoll);
      return result;
   }

   /**
    * Runs F310, waits for it to finish, then F30 and F40 on the selected fsCSMs, and for MSM
    * version ELEVEN also F50 and F25, all within one authentication. All errors are collected and
    * raised together by msmAnalyseTSLUpdate.
    */
   @SuppressWarnings("unchecked")
   @Override
   public void msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(boolean pComplete,
                                                                   SVT pSVTIst, SVT pSVTSoll) {
      S_LOGGER.trace("tslUpdate started");
      SystemFunctionLink msmSystemFunctionLink = null;
      // Set only after authentication has ended normally; while it is false, the finally block
      // sends CONTROL_END_SECURITY_ACCESS to close the security access on the MSM.
      boolean correctFlow = false;
      try {
         // lockProgrammingTarget prevents collisions
         lockProgrammingTarget();
         msmSystemFunctionLink = openSystemFunction(SystemFunction.MSM);
         MsmInternalF310Result resultF310 = msmStartF310(pSVTSoll,
                                                         msmSystemFunctionLink,
                                                         false);
         // fsCSMs that F310 reported as missing from the TSL are removed from the F30 and F40
         // targets below.
         Set<DiagAddress> missingFsCSMsFromTSL = resultF310.getMSMResult().getFsCSMMissingFromTSL();
         MSMResult resultF310PollingForFinish = getMsmBCI().finishF310();

         // Anything other than MSM_NO_ERROR aborts before keys are distributed; the finally block
         // then ends security access because correctFlow is still false.
         if (!resultF310PollingForFinish.equals(MSMResult.MSM_NO_ERROR)) {
            throw new PSdZCommunicationException(PSdZErrorCodes.GOT_ERROR_RESULT_FROM_MSM_WHILE_WAITING_FOR_F310_TO_FINISH__,
                                                 new ExecutionContext(ContextCategory.TSL,
                                                                      msmSystemFunctionLink.getECUIdentifier()),
                                                 resultF310PollingForFinish.getDescription());
         }

         Set<DiagAddress> fsCsmDiagAdrs = extractCsmsForF30(pComplete,
                                                            pSVTIst,
                                                            pSVTSoll);

         fsCsmDiagAdrs.removeAll(missingFsCSMsFromTSL);
         // returns the FsCSMs which reported a problem (if any)
         Map<DiagAddress, MsmJobsResultCode> keyExchangeErrors = getMsmBCI()
            .executeF30(fsCsmDiagAdrs, pSVTSoll);

         // Now F40.
         // returns the FsCSMs which reported a problem (if any)
         Map<DiagAddress, String> fingerprintExchangeErrors = performTSLFingerprintExchange(fsCsmDiagAdrs);

         F50SignalKeyDeployResult result = null;
         F25SignalKeyVerificationResult f25Result = null;
         //execute F50 in the same session/authentication as F30, if MSM supports it
         if (resultF310.getMsmVersion().equals(MSMVersion.ELEVEN)) {
            MSMResultF11 resultF11 = getMsmBCI().executeF11ReadStatus();
            result = getMsmBCI().executeF50DistributeVehicleKey(resultF11);
            // Execute F25 with empty fsCSMNegativeAnswers
            f25Result = getMsmBCI()
               .executeF25CheckMsmSystemInitialisation(resultF11,
                                                       Collections.<DiagAddress> emptyList(),
                                                       pSVTSoll);
         }
         getMsmBCI().endAuthentication(true);
         // Set before the analysis, so an exception from msmAnalyseTSLUpdate does not send a
         // second end of security access.
         correctFlow = true;

         msmAnalyseTSLUpdate(msmSystemFunctionLink,
                             keyExchangeErrors,
                             fingerprintExchangeErrors,
                             result,
                             f25Result);

      } finally {
         if (!correctFlow) {
            try {
               // Any exception from this cleanup job is swallowed so it cannot replace the
               // exception that is already propagating.
               JobWrapper job = mJobWrapperFactory.createJobWrapper(SystemFunction.MSM,
                                                                    "CONTROL_END_SECURITY_ACCESS");
               job.execute();
            } catch (Exception e) {
               // ignore
            }
         }
         try {
            closeECUConnection(msmSystemFunctionLink);
         } finally {
            unlockProgrammingTarget();
         }
         S_LOGGER.trace("tslUpdate finished");
      }
   }

   /**
    * Selects the ECUs, by their first diag address, that take part in F30. In a complete update
    * every security-enabled ECU of the target SVT is chosen. Otherwise an ECU is chosen if it is
    * security-enabled in the actual SVT and either changed, or is no longer in the target SVT
    * while its SVK read was answered, or if it gains a bootloader in the target SVT. The set
    * removes duplicates when an ECU meets several rules.
    */
   private static Set<DiagAddress> extractCsmsForF30(boolean pComplete,
                                                     SVT pSVTIst, SVT pSVTSoll) {
      Set<DiagAddress> diagAdrs = new HashSet<>();
      // if a complete flow is executed then just collect all FsCSMs
      if (!pComplete) {
         // collect security enabled ECUs that changed or are no longer in the target SVT,
         // plus ECUs that get a new bootloader
         for (ECU ecu : pSVTIst.getECUs()) {
            if (ecu.isSecurityEnabled() &&
                ecu.getStatusInfo() != null &&
                (ecu.getStatusInfo().isECUChanged() ||
                 (!ecu.getStatusInfo().isInSVTSoll() && ecu.getStatusInfo().isSVKReadAnswered()))) {
               diagAdrs.add(ecu.getDiagAddresses().get(0));
            }
         }
         for (ECU ecu : pSVTSoll.getECUs()) {
            SVTDiff diff = new SVTDiff(pSVTIst, pSVTSoll);
            if (ecu.isSecurityEnabled()) {

               List<SGBMID> ids = diff.getSGBMIDs(ecu);
               for (int j = 0, m = ids.size(); j < m; j++) {
                  SGBMID id = ids.get(j);
                  // Only bootloader process-class IDs count: an ID present in the target SVT but
                  // absent from the actual SVT selects the ECU, and the break stops after the
                  // first such ID.
                  if (id.getProcessClass() == ProcessClass.PC_BTLD) {
                     if (diff.isInSVTSoll(ecu, id) &&
                         !diff.isInSVTIst(ecu, id)) {
                        diagAdrs.add(ecu.getDiagAddresses().get(0));
                        break;
                     }
                  }
               }
            }
         }
      } else { // complete update scenario
         for (ECU ecu : pSVTSoll.getECUs()) {
            if (ecu.isSecurityEnabled()) {
               diagAdrs.add(ecu.getDiagAddresses().get(0));
            }
         }
      }
      return diagAdrs;
   }

   /**
    * Reads the MSM status over an MSM link while holding the lock; the result is returned only
    * after the link is closed and the target unlocked.
    */
   @Override
   public MSMResultF11 msm_F11_readStatus() {
      SystemFunctionLink link = null;
      MSMResultF11 result;
      try {
         lockProgrammingTarget();
         link = openSystemFunction(SystemFunction.MSM);
         result = getMsmBCI().executeF11ReadStatus();
      } finally {
         try {
            closeECUConnection(link);
         } finally {
            unlockProgrammingTarget();
         }
      }
      return result;
   }

   /**
    * Unlike the other MSM operations, no MSM link is opened here; only the lock is taken. An
    * UNKNOWN MSM version returns the not-supported F25 object without running F25, and the finally
    * still unlocks.
    */
   @Override
   public F25SignalKeyVerificationResult msm_F25_checkMsmSystemInitialisation(List<DiagAddress> csmECUs,
                                                                              StandardSVT pSVTSoll) {
      try {
         lockProgrammingTarget();
         MSMResultF11 msmF11 = getMsmBCI().executeF11ReadStatus();
         if (msmF11.getMsmVersion() == MSMVersion.UNKNOWN) {
            return getMsmBCI().getF25ReturnObjectForMsmNotSupported();
         }
         F25SignalKeyVerificationResult result = getMsmBCI()
            .executeF25CheckMsmSystemInitialisation(msmF11, csmECUs, pSVTSoll);
         S_LOGGER.info(new StringBuilder("F25 executed with result: ").append(result).toString());
         return result;
      } finally {
         unlockProgrammingTarget();
      }
   }

   /**
    * An UNKNOWN MSM version returns the not-supported F50 object before authenticating; the return
    * still passes through the finally, which closes the link and unlocks.
    */
   @Override
   public F50SignalKeyDeployResult msm_F50_distributeVehicleKey() {
      SystemFunctionLink link = null;
      F50SignalKeyDeployResult result;
      try {
         lockProgrammingTarget();
         link = openSystemFunction(SystemFunction.MSM);
         MSMResultF11 msmF11 = getMsmBCI().executeF11ReadStatus();
         if (msmF11.getMsmVersion() == MSMVersion.UNKNOWN) {
            return getMsmBCI().getF50ReturnObjectForMsmNotSupported();
         }
         getMsmBCI().authentication();
         result = getMsmBCI().executeF50DistributeVehicleKey(msmF11);
         // Ends authentication with false, as in the F310 check and unlike the F30 and F40 flows,
         // which pass true.
         getMsmBCI().endAuthentication(false);
      } finally {
         try {
            closeECUConnection(link);
         } finally {
            unlockProgrammingTarget();
         }
         S_LOGGER.trace("msm_F50_distributeVehicleKey finished");
      }

      return result;
   }

   @Override
   public Link openECUConnection(ECUIdentifier pECUIdentifier) {
      // Defaults to running variant identification on open.
      return openECUConnection(pECUIdentifier, true);
   }

   @Override
   public Link openECUConnection(ECUIdentifier pECUIdentifier, boolean pDoVariantIdentification) {
      return mLinkPoolBA.openECUConnection(pECUIdentifier, pDoVariantIdentification);
   }

   /**
    * Delegates to the link pool; callers must close the returned link themselves.
    */
   Link openMultipleEcuConnection() throws MCDException {
      return mLinkPoolBA.openMultipleEcuConnection();
   }

   /**
    * Protected so subclasses can open the MSM or other system-function links through the same
    * pool.
    */
   protected SystemFunctionLink openSystemFunction(SystemFunction pToOpen) {
      return mLinkPoolBA.openSystemFunction(pToOpen);
   }

   /**
    * Runs IDR_BACKUP into the given directory. A missing FAILED_MEMORY_OBJECT_IDS response counts
    * as an empty list; any failed ID is logged and a communication exception is thrown, which
    * executeIDBackup turns into REPEAT.
    */
   TAResult performECUIDBackup(ECUIdentifier pEcuId, File backupDirectory) {
      S_LOGGER.trace("performECUIDBackup started");
      JobWrapper jobWrapper = mJobWrapperFactory.createJobWrapper(pEcuId, "IDR_BACKUP");
      jobWrapper.setRequestParameter("BACKUP_DIRECTORY", backupDirectory);
      jobWrapper.execute()
         .terminateOnError();
      List<byte[]> failedMoiIds = jobWrapper.getResponseParameter("FAILED_MEMORY_OBJECT_IDS",
                                                                  ParameterConversions.asFailedMemoryObjectIds(),
                                                                  java.util.Collections.<byte[]> emptyList());
      if (failedMoiIds != null && !failedMoiIds.isEmpty()) {
         List<String> failedMoisAsString = new ArrayList<>();
         for (byte[] entry : failedMoiIds) {
            // Each identifier is logged as a decimal array, so bytes 1 and 2 appear as [1, 2].
            String asString = Arrays.toString(entry);
            failedMoisAsString.add(asString);
         }
         S_LOGGER.info(new StringBuilder("ECU: ").append(pEcuId.toString())
            .append(" could not be read or deleted for following MOIs:")
            .append(failedMoisAsString.toString()).toString());
         throw new PSdZCommunicationException(PSdZErrorCodes.THE_FOLLOWING_ECU_COULD_NOT_BE_READ_OR_DELETED__,
                                              pEcuId.toString());
      } else {
         S_LOGGER.info("All ECUs could be read AND deleted!");
      }
      S_LOGGER.trace("performECUIDBackup finished");
      return new TAResult(TAReturnCode.SUCCESS);
   }

   /**
    * Any runtime exception thrown here is turned into REPEAT by executeIDBackupLight.
    */
   protected abstract TAResult performECUIDBackupLight(Link pLogicalLink,
                                                       IDBackupLightTA pIDBackupLightTA,
                                                       ECUIdentifier pEcuId);

   /**
    * Returns FAILED without contacting the ECU when the TA or its load-from-file path is null.
    * Otherwise it collects the saved file name of every memory object stored for this ECU in the
    * backup file and runs IDR_RESTORE with them; failed memory objects raise a communication
    * exception, which executeIDRestore records as REPEAT.
    */
   TAResult performECUIDRestore(IDRestoreTA pIDRestoreTA, ECUIdentifier pEcuId)
      throws PSdZRuntimeException {
      S_LOGGER.trace("performECUIDRestore started");
      TAResult success = new TAResult(TAReturnCode.FAILED);

      if (pIDRestoreTA != null &&
          pIDRestoreTA.getLoadFromFile() != null) {
         File backupFile = new File(pIDRestoreTA.getLoadFromFile());
         ApplicationBackupData applicationBackupData = ApplicationBackupData.readAppBackup(backupFile,
                                                                                           true);

         List<String> savedToFileList = new ArrayList<>();

         S_LOGGER.trace("Loop over all ApplicationData in applicationBackupData to find memoryObjects.");
         for (ApplicationData applicationData : applicationBackupData.getApplicationDataList()) {
            // find the right ApplicationData for the for ECUIdentifier
            if (pEcuId.equals(applicationData.getECUIdentifier())) {
               S_LOGGER.trace(new StringBuilder("Found Application data for ECU: ").append(applicationData.getECUIdentifier()
                  .getBaseVariant())
                  .toString());
               List<ApplicationMemoryObject> applicationMemoryObjectList = applicationData.getMemoryObjectList();
               S_LOGGER.trace(new StringBuilder("Loop over all memory objects.").append(applicationData.getECUIdentifier()
                  .getBaseVariant())
                  .toString());
               for (ApplicationMemoryObject applicationMemoryObject : applicationMemoryObjectList) {
                  S_LOGGER.trace(new StringBuilder("Found memory object for identifier ")
                     .append(Arrays.toString(applicationMemoryObject.getKey()))
                     .append(" ").append(applicationMemoryObject.getMemorySize())
                     .append(" ").append(applicationMemoryObject.getSavedToFile())
                     .toString());
                  savedToFileList.add(applicationMemoryObject.getSavedToFile());
               }
            }
         }
         // SUCCESS is set before the job runs; a later failure leaves by exception, so a returned
         // result is SUCCESS whenever the job path was taken.
         success = new TAResult(TAReturnCode.SUCCESS);
         JobWrapper jobWrapper = mJobWrapperFactory.createJobWrapper(pEcuId, "IDR_RESTORE");
         jobWrapper.setRequestParameter("BACKUP_FILE_NAMES",
                                        ParameterConversions.fromBackupFileNames(savedToFileList));
         jobWrapper.execute()
            .terminateOnError();
         List<byte[]> failedMoiIds = jobWrapper.getResponseParameter("FAILED_MEMORY_OBJECT_IDS",
                                                                     ParameterConversions.asFailedMemoryObjectIds(),
                                                                     java.util.Collections.<byte[]> emptyList());
         if (failedMoiIds != null && !failedMoiIds.isEmpty()) {
            List<String> failedMoisAsString = new ArrayList<>();
            for (byte[] entry : failedMoiIds) {
               String asString = Arrays.toString(entry);
               failedMoisAsString.add(asString);
            }
            S_LOGGER.info(new StringBuilder("ECU: ").append(pEcuId.toString())
               .append(" could not be read or deleted for following MOIs:")
               .append(failedMoisAsString.toString()).toString());
            throw new PSdZCommunicationException(PSdZErrorCodes.THE_FOLLOWING_ECU_COULD_NOT_BE_READ_OR_DELETED__,
                                                 pEcuId.toString());
         } else {
            S_LOGGER.info("All ECUs could be read AND deleted!");
         }
      }

      S_LOGGER.trace("performECUIDRestore finished");
      return success;
   }

   /**
    * Any runtime exception thrown here is turned into CANCEL by executeIDRestoreLight.
    */
   protected abstract TAResult performECUIDRestoreLight(Link pLogicalLink,
                                                        IDRestoreLightTA pIDRestoreLightTA,
                                                        ECUIdentifier pECUIdentifier);

   /**
    * Performs the MSM.F40 with all diagnosesAddredses in pDiagAddrs
    *
    * @param pDiagAddrs
    *           addresses to which the F40 should be sent
    * @return a Map of (diagnosesAddress,errorDescription) pairs representing the
    *         errors which occured for a given pair of diagnosesAddress and a
    *         result status != OK for F40
    */
   Map<DiagAddress, String> performTSLFingerprintExchange(Collection<DiagAddress> pDiagAddrs) {
      S_LOGGER.info("performTSLFingerprintExchange started");
      MSMResultF40 resultF40 = getMsmBCI().executeF40CheckFingerprints(S_LOGGER,
                                                                       pDiagAddrs);
      Map<DiagAddress, String> result = new HashMap<>();
      // One entry per reported MSM error; when several errors name the same diag address, the last
      // description replaces the earlier ones.
      for (MSMError msmError : resultF40.getFsCSMErrors()) {
         result.put(msmError.getDiagAddress(),
                    msmError.getMSMErrorCode().getDescription());
      }
      S_LOGGER.info("performTSLFingerprintExchange finished");
      return result;
   }

   /**
    * Returns the cached entries for this ECU's link when pUseCachedValues is set and an entry
    * exists; otherwise it runs REQUEST_LIST_ENTRIES and caches the parsed list. Every failure path
    * caches an empty list first, so a later cached call returns an empty list instead of querying
    * the ECU again.
    */
   @SuppressWarnings("unchecked")
   @Override
   public List<ListEntryResult> requestApplicationDataList(ECUIdentifier pEcuId, boolean pUseCachedValues) {
      S_LOGGER.trace("requestApplicationDataList started");
      List<ListEntryResult> listEntryResults = null;
      Link logicalLink = null;
      try {
         lockProgrammingTarget();
         logicalLink = openECUConnection(pEcuId);
         if (pUseCachedValues) {
            listEntryResults = mIDRListEntryCache.get(logicalLink.getShortName());
         }

         if (listEntryResults == null) {
            listEntryResults = new ArrayList<>();
            JobWrapper jobRequestListEntries = mJobWrapperFactory.createJobWrapper(pEcuId,
                                                                                   "REQUEST_LIST_ENTRIES");
            // EBR and BAUISTUFE are optional and are sent only when the connection knows them.
            if (getConnection().getBaureihe() != null) {
               jobRequestListEntries.setOptionalRequestParameter("EBR",
                                                                 getConnection().getBaureihe().toString());
            }
            if (getConnection().getBauIStufe() != null) {
               jobRequestListEntries.setOptionalRequestParameter("BAUISTUFE",
                                                                 getConnection().getBauIStufe().toString());
            }
            TAResult executed = jobRequestListEntries.execute();
            // With an error but no ERROR_CODE text, nothing is thrown here and processing
            // continues with the status checks below.
            if (executed.isError()) {
               mIDRListEntryCache.put(logicalLink.getShortName(), new ArrayList<ListEntryResult>());
               String errorCode = jobRequestListEntries.getResponseParameter("ERROR_CODE",
                                                                             ParameterConversions.asString());

               if (errorCode != null && !errorCode.isEmpty()) {
                  // An exact text match on this negative response selects the default-session
                  // error; any other error text is reported as an extended-session error.
                  if ("DiagnosticSessionControl(default) returned negative response".equals(errorCode)) {
                     throw new PSdZCommunicationException(PSdZErrorCodes.ERROR_WHILE_SWITCHING_TO_DEFAULT_SESSION,
                                                          new ExecutionContext(ContextCategory.VEHICLE, pEcuId));
                  } else {
                     throw new PSdZCommunicationException(PSdZErrorCodes.ERROR_WHILE_SWITCHING_TO_EXTENDED_DIAGNOSTIC_SESSION,
                                                          new ExecutionContext(ContextCategory.VEHICLE, pEcuId));
                  }
               }
            }

            String requestStatus = jobRequestListEntries.getResponseParameter("STATUS_REQUEST_LIST_ENTRY",
                                                                               ParameterConversions.asString());
            // NOK reports the index of the failing entry, read as a long and narrowed to int for
            // the message.
            if ("NOK".equals(requestStatus)) {
               int errorIndex = jobRequestListEntries.getResponseParameter("INDEX_OF_ENTRY",
                                                                           ParameterConversions.asLong())
                  .intValue();
               mIDRListEntryCache.put(logicalLink.getShortName(),
                                      new ArrayList<ListEntryResult>());
               throw new PSdZCommunicationException(PSdZErrorCodes.ERROR_WHILE_READING_LIST_ENTRY_AT_INDEX__,
                                                    new ExecutionContext(ContextCategory.VEHICLE, pEcuId),
                                                    Integer.valueOf(errorIndex));
            }

            // A status that is neither OK nor NOK leaves the list empty, and that empty list is
            // cached and returned.
            if ("OK".equals(requestStatus)) {
               MCDResponseParameters listEntries = jobRequestListEntries.getResponseParameters()
                  .getItemByName("LIST_ENTRIES")
                  .getParameters();
               long numberListEntries = listEntries.getCount();

               for (long i = 0; i < numberListEntries; i++) {
                  MCDResponseParameter listEntry = listEntries.getItemByIndex(i);
                  MCDResponseParameters listEntryParameters = listEntry.getParameters();
                  ListEntryResult listEntryResult = createListEntryResult(listEntryParameters);
                  listEntryResults.add(listEntryResult);
               }
            }
         }
         // Also runs after a cache hit, storing the same list again under the link's short name.
         mIDRListEntryCache.put(logicalLink.getShortName(), listEntryResults);
      } catch (MCDException e) {
         mIDRListEntryCache.put(logicalLink.getShortName(), new ArrayList<ListEntryResult>());
         throw MCDErrorHandling.createPSdZMCDErrorException(e,
                                                            pEcuId.getDiagAddress()
                                                               .getOffsetAsInt(),
                                                            pEcuId.getBaseVariant());
      } finally {
         try {
            closeECUConnection(logicalLink);
         } finally {
            unlockProgrammingTarget();
         }
         S_LOGGER.trace("requestApplicationDataList finished");
      }
      return listEntryResults;
   }

   /**
    * Looks up the SWT jobs collaborator for this session on each call and queries the ECU without
    * locking or opening a link; the callers handle both.
    */
   private RequestSWTStatusCTO requestSWTStatusForECUInternal(ECUIdentifier pECU, SWTApplicationID pSWID,
                                                              boolean pPeriodicalCheck, boolean pFSCGetEnabled) {
      SwtJobsBCI swtJobsBCI = Registry.getInstance().get(SwtJobsBCI.class,
                                                         getConnection().getConnectionSessionData());
      RequestSWTStatusCTO requestSWTStatusCTO = swtJobsBCI.getSWTStatusForECU(pECU, pSWID, pPeriodicalCheck,
                                                                              pFSCGetEnabled);
      return requestSWTStatusCTO;
   }

   @Override
   public RequestSWTStatusCTO requestSWTStatusForECU(ECUIdentifier pECU, SWTApplicationID pSWID,
                                                     boolean pPeriodicalCheck, boolean pFSCReadEnabled) {
      S_LOGGER.trace("requestSWTStatusForECU started");
      Link logicalLink = null;
      try {
         lockProgrammingTarget();
         logicalLink = openECUConnection(pECU);
         RequestSWTStatusCTO requestSWTStatusCTO = requestSWTStatusForECUInternal(pECU, pSWID, pPeriodicalCheck,
                                                                                  pFSCReadEnabled);
         return requestSWTStatusCTO;
      } catch (PSdZMCDErrorException psdzMcdErrorException) {
         // Only this MCD error code becomes a TIMEOUT result; every other MCD error is rethrown to
         // the caller.
         if (psdzMcdErrorException.getErrorCode() == 0xE510) {
            // timeout: report a warning and return a TIMEOUT result instead of rethrowing
            fireEventForErrorDuringSwtStatusRequest(psdzMcdErrorException, pECU);
            return new RequestSWTStatusCTO(RequestSWTStatusResult.TIMEOUT, null);
         }
         throw psdzMcdErrorException;
      } catch (PSdZCommunicationException pce) {
         // Communication failures never propagate: a warning event is fired and an EXCEPTION
         // result with no SWT ECU is returned.
         fireEventForErrorDuringSwtStatusRequest(pce, pECU);
         return new RequestSWTStatusCTO(RequestSWTStatusResult.EXCEPTION, null);
      } finally {
         try {
            closeECUConnection(logicalLink);
         } finally {
            unlockProgrammingTarget();
         }
         S_LOGGER.trace("requestSWTStatusForECU finished");
      }
   }

   private void fireEventForErrorDuringSwtStatusRequest(Throwable pThrowable, ECUIdentifier pEcuIdentifier) {
      // Uses the event manager's current event ID and an UNDEFINED context, and sets the ECU both
      // in the constructor and through setEcuId before firing.
      PSdZWarnEvent warning = new PSdZWarnEvent(this,
                                                pThrowable,
                                                PSdZEventCodes.REQUEST_SWTSTATUS_FOR_ECU_FAILED_FOR,
                                                mEventManagerInternal.getCurrentEventID(),
                                                new ExecutionContext(ContextCategory.UNDEFINED, pEcuIdentifier),
                                                pEcuIdentifier);
      warning.setEcuId(pEcuIdentifier);
      mEventManagerInternal.firePSdZEvent(warning);
   }

   @Override
   public void resetCaches() {
      // Clears only the list-entry cache; mIdrRestoreStates is kept.
      mIDRListEntryCache.clear();
   }

   /**
    * Splits the FA stream into two fixed 160-byte parts, zero-padded; a stream longer than 320
    * bytes makes arraycopy throw IndexOutOfBoundsException.
    */
   byte[][] splitFA(StandardFA pFA) {
      byte[] faPart1 = new byte[160];
      byte[] faPart2 = new byte[160];
      byte[] faBytes = pFA.getAsStream();
      int faLength = faBytes.length;
      // A stream of 200 bytes fills faPart1 with bytes 0 to 159 and the first 40 bytes of faPart2;
      // exactly 160 bytes leave faPart2 all zero because no bytes remain.
      if (faLength < 160) {
         System.arraycopy(faBytes, 0, faPart1, 0, faLength);
      } else {
         System.arraycopy(faBytes, 0, faPart1, 0, 160);
         int numberOfRemainingBytes = faLength - 160;
         if (numberOfRemainingBytes > 0) {
            System.arraycopy(faBytes, 160, faPart2, 0, numberOfRemainingBytes);
         }
      }
      return new byte[][] {faPart1, faPart2};
   }

   /**
    * Delegates to ParameterUtil so package classes can set the default communication parameters on
    * a request.
    */
   static void setJobParamDefaultComParams(MCDRequestParameters pRequest, ConnectionInternal pConnection)
      throws MCDException {
      ParameterUtil.setJobParamDefaultComParams(pRequest, pConnection);
   }

   /**
    * Signs VCM data with the first bootloader ID of the ECU's current SVK; throws
    * NO_BOOTLOADER_FOUND_IN_SVK if there is none.
    */
   byte[] signVCMData(ECUIdentifier pECUIdentifier, byte[] pData) {
      // The current SVK is read from the ECU on every call, so signing needs vehicle
      // communication.
      StandardSVK svk = Registry.getInstance()
         .get(VehicleConfigurationJobsBCI.class, mConnectionInternal.getConnectionSessionData())
         .requestSVKfromECU(pECUIdentifier, SVKVersion.CURRENT);
      List<SGBMID> blids = svk.getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
      if (blids.isEmpty() || blids.get(0) == null) {
         throw new PSdZArgumentException(PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK,
                                         new ExecutionContext(ContextCategory.VEHICLE, pECUIdentifier));
      }
      // The SEC_TIMING log lines bracket only the signing call, not the SVK read.
      S_LOGGER.log(LogLevel.SEC_TIMING, "signVCMData started");
      byte[] result = getSadBCI().signVCMData(pData, blids.get(0));
      S_LOGGER.log(LogLevel.SEC_TIMING, "signVCMData finished");
      return result;
   }

   /**
    * Delegates to ParameterUtil to store the ECU identifier list under pKey on the request.
    */
   @SuppressWarnings("javadoc")
   static void setJobParamEcuIdList(MCDRequestParameters pRequest, String pKey,
                                    List<ECUIdentifier> pEcuIdList)
      throws MCDException {
      ParameterUtil.setJobParamEcuIdList(pRequest, pKey, pEcuIdList);
   }

   @Override
   public byte[] signChallenge(Link pLogicalLink, ECUIdentifier pECUIdentifier, Seed pSeed,
                               ExtendedAuthValue pExtendedAuthValue,
                               int pAuthenticationLevel) {
      // Delegates to SecurityBA, selecting the key material by ECU identifier.
      return mSecurityBA.signChallenge(pLogicalLink, pECUIdentifier, pSeed, pExtendedAuthValue,
                                       pAuthenticationLevel);
   }

   @Override
   public byte[] signChallenge(Link pLogicalLink, SGBMID pBLID, Seed pSeed,
                               ExtendedAuthValue pExtendedAuthValue,
                               int pAuthenticationLevel) {
      // Delegates to SecurityBA, selecting the key material by bootloader ID.
      return mSecurityBA.signChallenge(pLogicalLink, pBLID, pSeed, pExtendedAuthValue,
                                       pAuthenticationLevel);
   }

   @Override
   public void unlockProgrammingTarget() {
      mConnectionBA.unlockProgrammingTarget();
   }

   /**
    * The SEC_TIMING log lines measure only the tester ID lookup.
    */
   protected byte[] getTesterId() {
      S_LOGGER.log(LogLevel.SEC_TIMING, "getTesterID started");
      byte[] id = getSadBCI().getTesterID();
      S_LOGGER.log(LogLevel.SEC_TIMING, "getTesterID finished");
      return id;
   }

   /**
    * Creates a {@link ListEntryResult} from the response parameters of the given job
    *
    * @param pJobWrapper
    *           context to create the result object from
    * @return new {@link ListEntryResult}
    * @throws MCDException
    */
   public static ListEntryResult createListEntryResult(JobWrapper pJobWrapper) throws MCDException {
      ListEntryResult created = new ListEntryResult();
      // Each time is read as a Long and narrowed to int; a missing parameter would throw on
      // intValue.
      created.setDownloadPreProcessingTime(pJobWrapper.getResponseParameter("DOWNLOAD_PRE_PROCESSING_TIME",
                                                                            ParameterConversions.asLong())
         .intValue());
      created.setDownloadPostProcessingTime(pJobWrapper.getResponseParameter("DOWNLOAD_POST_PROCESSING_TIME",
                                                                             ParameterConversions.asLong())
         .intValue());
      created.setUploadPreProcessingTime(pJobWrapper.getResponseParameter("UPLOAD_PRE_PROCESSING_TIME",
                                                                          ParameterConversions.asLong())
         .intValue());
      created.setUploadPostProcessingTime(pJobWrapper.getResponseParameter("UPLOAD_POST_PROCESSING_TIME",
                                                                           ParameterConversions.asLong())
         .intValue());
      // Warning: casting a long to a byte may result in significant bits lost, check range!
      created.setMemorySizeLength((byte) pJobWrapper.getResponseParameter("MEMORY_SIZE_LENGTH",
                                                                          ParameterConversions.asLong())
         .intValue());

      created.setAddressFormatIdentifier((byte) pJobWrapper.getResponseParameter("MEMORY_OBJ_IDENTIFIER_AFID",
                                                                                 ParameterConversions.asLong())
         .intValue());
      created.setMemoryObjectIdentifier(pJobWrapper.getResponseParameter("CONTROL_ID",
                                                                         ParameterConversions.asBytes()));
      created.setStatusOfEntry(StatusOfEntry.parse(pJobWrapper.getResponseParameter("STATUS_OF_ENTRY",
                                                                                    ParameterConversions.asString())));
      byte[] memSizeBytes = pJobWrapper.getResponseParameter("MEMORY_SIZE",
                                                             ParameterConversions.asBytes());
      // More than 4 bytes cannot be converted, so Long.MAX_VALUE is stored in their place; 4 bytes
      // or fewer go through ByteUtil.byteFieldToLong.
      if(memSizeBytes.length > 4) {
         System.err.println("FATAL ERROR: could not assign memory size greater 4 Bytes");
         created.setMemorySize(Long.MAX_VALUE);
      }
      else {
         created.setMemorySize(ByteUtil.byteFieldToLong(memSizeBytes));
      }

      created.setApplicationSpecificParameter(pJobWrapper.getResponseParameter("APPLICATION_SPECIFIC_PARAMETER",
                                                                               ParameterConversions.asBytes()));

      // If the length of payload in this parameter is less than 4 then it is set to the
      // constant value of "0x01010101"
      if (created.getApplicationSpecificParameter().length < 4) {
         byte[] applicationSpecificParameter = new byte[4];
         applicationSpecificParameter[0] = (byte) 1;
         applicationSpecificParameter[1] = (byte) 1;
         applicationSpecificParameter[2] = (byte) 1;
         applicationSpecificParameter[3] = (byte) 1;
         created.setApplicationSpecificParameter(applicationSpecificParameter);

      }
      return created;
   }

   /**
    * Builds the same entry as the JobWrapper variant, but from one structured item of the
    * LIST_ENTRIES response. The uint32 values are cast to int, so a value above 2147483647 wraps
    * negative: 4294967295 becomes -1.
    */
   public static ListEntryResult createListEntryResult(MCDResponseParameters pResponseParameters)
      throws MCDException {
      ListEntryResult created = new ListEntryResult();

      created.setDownloadPreProcessingTime((int) pResponseParameters.getItemByName("DOWNLOAD_PRE_PROCESSING_TIME")
         .getValue()
         .getUint32());
      created.setDownloadPostProcessingTime((int) pResponseParameters.getItemByName("DOWNLOAD_POST_PROCESSING_TIME")
         .getValue()
         .getUint32());
      created.setUploadPreProcessingTime((int) pResponseParameters.getItemByName("UPLOAD_PRE_PROCESSING_TIME")
         .getValue()
         .getUint32());
      created.setUploadPostProcessingTime((int) pResponseParameters.getItemByName("UPLOAD_POST_PROCESSING_TIME")
         .getValue()
         .getUint32());
      // Warning: casting int to byte may result in significant bits lost, check range!
      created.setMemorySizeLength((byte) (int) pResponseParameters.getItemByName("MEMORY_SIZE_LENGTH")
         .getValue()
         .getUint32());
      // The double cast keeps only the low 8 bits of the uint32 value.
      created.setAddressFormatIdentifier((byte) (int) pResponseParameters.getItemByName("MEMORY_OBJ_IDENTIFIER_AFID")
         .getValue()
         .getUint32());
      created.setMemoryObjectIdentifier(pResponseParameters.getItemByName("CONTROL_ID")
         .getValue()
         .getBytefield());
      created.setStatusOfEntry(StatusOfEntry.parse(pResponseParameters.getItemByName("STATUS_OF_ENTRY")
         .getValue()
         .getUnicode2string()));
      byte[] memSizeBytes = pResponseParameters.getItemByName("MEMORY_SIZE")
         .getValue()
         .getBytefield();
      // Same rule as the JobWrapper variant: more than 4 bytes are stored as Long.MAX_VALUE.
      if(memSizeBytes.length > 4) {
         System.err.println("FATAL ERROR: could not assign memory size greater 4 Bytes");
         created.setMemorySize(Long.MAX_VALUE);
      }
      else {
         created.setMemorySize(ByteUtil.byteFieldToLong(memSizeBytes));
      }

      created.setApplicationSpecificParameter(pResponseParameters.getItemByName("APPLICATION_SPECIFIC_PARAMETER")
         .getValue()
         .getBytefield());
     
      // If the length of payload in this parameter is less than 4 then it is set to the
      // constant value of "0x01010101"
      if (created.getApplicationSpecificParameter().length < 4) {
         byte[] applicationSpecificParameter = new byte[4];
         applicationSpecificParameter[0] = (byte) 1;
         applicationSpecificParameter[1] = (byte) 1;
         applicationSpecificParameter[2] = (byte) 1;
         applicationSpecificParameter[3] = (byte) 1;
         created.setApplicationSpecificParameter(applicationSpecificParameter);

      }

      return created;
   }

   public static boolean isResponseNOK(JobWrapper pJobWrapper) {

      // Only the exact string "NOK" counts as not OK; a missing or different value yields false.
      return "NOK".equals(pJobWrapper.getResponseParameter("POS_RESP_MESSAGE",
                                                           ParameterConversions.asString()));
   }

   /**
    * Creates values on the request's BV and DIAG_ADDRESS items and sets them to the ECU's base
    * variant and its diag offset in hex.
    */
   private static void fillDiagAddressAndBaseVariant(MCDRequestParameters pToBeFilled,
                                                     ECUIdentifier pReadFrom) throws MCDException {
      MCDValue baseVariantValue = pToBeFilled.getItemByName("BV").createValue();
      baseVariantValue.setUnicode2string(pReadFrom.getBaseVariant());
      MCDValue diagAddressValue = pToBeFilled.getItemByName("DIAG_ADDRESS").createValue();
      diagAddressValue.setUnicode2string(pReadFrom.getDiagAddress().getOffsetAsHex());
   }


   /**
    * Used by requestApplicationDataList and the SWT status lookup to reach the build-series fields
    * and the session data.
    */
   public ConnectionInternal getConnection() {
      return mConnectionInternal;
   }

   /**
    * The MSM collaborator for this connection's session, used by every MSM sequence above.
    */
   public MsmBCI getMsmBCI() {
      return mMsmBCI;
   }

   /**
    * Obtained without session data; used for certificate verification, VCM signing and the tester
    * ID.
    */
   public SadBCI getSadBCI() {
      return mSadBCI;
   }

   /**
    * Used by msmStartF310 to read the MSM certificate.
    */
   public MsmJobsBCI getMsmJobsBCI() {
      return mMsmJobsBCI;
   }

}
