/*
 * Deploys one FSC transaction action to one ECU over a given link, choosing a full, light or short
 * path from the SWT type reported in the ECU status for the action's application ID.
 * executeFSCDeploy finds the matching SWIDStatus, picks the path, and turns a PSdZRuntimeException
 * into a warning event, a progress event and a REPEAT result. Each private path checks status
 * fields first and then makes ordered calls on mFscBCI: store (certificate, then FSC) and
 * activate, or disable the FSC, or write the VIN. Only the full path checks the root certificate
 * and compares the stored certificate with the FSC through mSadBCI.
 */
package com.torvatec.psdz.tasks.fsc.deploy;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.FSCSCertStatus;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.RootCertStatus;
import com.torvatec.psdz.api.data.swt.SWIDStatus;
import com.torvatec.psdz.api.data.swt.SWSigStatus;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.psdz.api.data.tal.FSCDeployTA;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.vehicle.connection.bci.FscJobsBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import org.apache.log4j.Logger;

/**
 * Holds no per-call state; the three collaborators are set once in the constructor and shared by
 * every deployment call.
 */
public class FscDeployBF implements FscDeployBCI {
   
   private static final Logger sLogger = LoggerFactory.create();
   
   /**
    * Receives the warning and progress events fired when a deployment fails.
    */
   private final EventManagerInternal mEventManager;
   /**
    * Used only in the full path, to check a certificate read from the ECU against the FSC of the
    * action.
    */
   private final SadBCI mSadBCI;
   /**
    * Carries out every ECU job: storing certificates and FSCs, activating, disabling and writing
    * the VIN.
    */
   private final FscJobsBCI mFscBCI;
   
   public FscDeployBF(final EventManagerInternal pEventManager, final SadBCI pSadBCI,
      final FscJobsBCI pFscBCI) {
      mEventManager = pEventManager;
      mSadBCI = pSadBCI;
      mFscBCI = pFscBCI;
   }
   
   /**
    * Returns SUCCESS unless a PSdZRuntimeException escapes the chosen path, in which case it
    * returns REPEAT carrying that exception. If the type is none of FULL, LIGHT or SHORT and a
    * certificate was supplied, no path runs and SUCCESS is returned.
    */
   @Override
   public TAResult executeFSCDeploy(final FSCDeployTA pTA, final Link pLogicalLink,
      final ECUIdentifier pECUIdentifier, final StatusLesenResult pStatus, final String pVIN) {
      Precondition.notNull(pStatus, "pStatus");
      Precondition.notNull(pECUIdentifier, "pECUIdentifier");
      
      // Read before the try block so the catch and finally blocks can log it.
      final String baseVariant = pECUIdentifier.getBaseVariant();
      FscDeployBF.sLogger.debug("executeFSCDeploy started" + baseVariant);
      final SWTApplicationID currentSwtApplicationId = pTA.getApplicationID();
      // Starts as SUCCESS and is replaced only in the catch block.
      TAResult result = new TAResult(TAReturnCode.SUCCESS);
      
      try {
         // Stays null if no entry matches, which the check after the loop turns into an error.
         SWIDStatus swidStatus = null;
         // Find correct SWIDStatus for the application ID of the TA
         for (int i = 0, n = pStatus.getSWIDStatusses().size(); i < n; i++) {
            final SWIDStatus status = (SWIDStatus) pStatus.getSWIDStatusses().get(i);
            
            // Matches on application number. For example, with ID 5 and entries numbered 3 and 5,
            // the second entry is chosen.
            if (currentSwtApplicationId != null
               && status.getSWID().getApplicationNumber() == currentSwtApplicationId.getApplicationNumber()) {
               // found it
               swidStatus = status;
               break;
            }
            else if (currentSwtApplicationId == null) {
               // default...
               swidStatus = status;
               break;
            }
         }
         // Reached when the list is empty or no entry has the requested application number; the ID
         // is passed along for the error message.
         if (swidStatus == null) {
            throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR,
               PSdZErrorCodes.APPLICATION_ID__FROM_TAL_TRANSACTION_NOT_FOUND_IN_ECU_SWT_STATUS,
               new ExecutionContext(ContextCategory.TAL, pECUIdentifier), currentSwtApplicationId);
         }
         
         final SWTType type = swidStatus.getSWTType();
         // without an FSC certificate only the light deployment is possible
         final boolean forceLight = pTA.getFSCCert().length == 0;
         
         // The three checks are independent ifs, but forceLight makes them exclusive. For example,
         // FULL with an empty certificate skips this branch and runs only light, and SHORT with an
         // empty certificate also runs light.
         if (type == SWTType.TYPE_FULL && !forceLight) {
            executeFSCFullDeploy(pTA, pLogicalLink, pECUIdentifier, pStatus, swidStatus, pVIN);
         }
         if (type == SWTType.TYPE_LIGHT || forceLight) {
            executeFSCLightDeploy(pTA, pLogicalLink, pECUIdentifier, pStatus, swidStatus, pVIN);
         }
         if (type == SWTType.TYPE_SHORT && !forceLight) {
            executeFSCShortDeploy(pTA, pLogicalLink, pECUIdentifier, pStatus, swidStatus, pVIN);
         }
      }
      catch (final PSdZRuntimeException e) {
         // Logs, then fires a warning event and a progress event finished with error, both under
         // the event manager's current event ID, before the result is set to REPEAT.
         FscDeployBF.sLogger.warn("executeFSCDeploy for " + baseVariant + " failed: " + e);
         mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e,
            PSdZEventCodes.EXECUTE_FSCDEPLOY_FAILED, mEventManager.getCurrentEventID(), new Object[] {
               pECUIdentifier
      }));
         mEventManager.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.EXECUTE_FSCDEPLOY_FAILED,
            ProgressInfo.ACTION_FINISHED_WITH_ERROR, PSdZProgrammingStatus.performECUFSCDeploy,
            pECUIdentifier, mEventManager.getCurrentEventID()));
         // REPEAT keeps the cause, so the caller gets both the retry code and the exception.
         result = new TAResult(TAReturnCode.REPEAT, e);
      }
      finally {
         // Runs on both success and failure, so every start log has a matching finish log.
         FscDeployBF.sLogger.debug("executeFSCDeploy finished for " + baseVariant);
      }
      return result;
   }
   
   /**
    * Handles the full type. The three activate actions need an accepted root certificate and
    * software signature. STORE and UPGRADE store the certificate if needed and then the FSC;
    * UPDATE and UPGRADE activate. DEACTIVATE and WRITE_VIN are handled separately.
    */
   private void executeFSCFullDeploy(final FSCDeployTA pTA, final Link pLogicalLink,
      final ECUIdentifier pECUIdentifier, final StatusLesenResult pStatus,
      final SWIDStatus pSWIDStatus, final String pVIN) {
      Precondition.notNull(pStatus, "pStatus");
      Precondition.notNull(pECUIdentifier, "pECUIdentifier");
      
      // Used, together with the base variant, to build the execution context for the
      // missing-certificate and missing-FSC errors.
      final int diagAdress = pECUIdentifier.getDiagAddress().getOffsetAsInt();
      final String basevariant = pECUIdentifier.getBaseVariant();
      if (pTA.getAction() == SWTActionType.TYPE_ACTIVATE_STORE
         || pTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPDATE
         || pTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE) {
         // Checked before the signature, so a rejected root certificate is reported even when the
         // signature status is also bad.
         if (pStatus.getRootCertStatus() != RootCertStatus.STATUS_ACCEPTED) {
            throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR,
               PSdZErrorCodes.WRONG_ROOT_CERTIFICATE_STATUS__,
               new ExecutionContext(ContextCategory.TAL, pECUIdentifier),
               new Object[] {
                  pStatus.getRootCertStatus().getAsString()
            });
         }
         if (pStatus.getSWSigStatus() != SWSigStatus.STATUS_ACCEPTED) {
            throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR,
               PSdZErrorCodes.WRONG_SW_SIGNATURE_STATUS__,
               new ExecutionContext(ContextCategory.TAL, pECUIdentifier),
               new Object[] {
                  pStatus.getSWSigStatus().getAsString()
            });
         }
         // UPGRADE matches both this block and the activation block below, so it stores and then
         // activates; STORE only stores.
         if ((pTA.getAction() == SWTActionType.TYPE_ACTIVATE_STORE)
            || (pTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE)) {
            // If the ECU has not accepted a certificate, the supplied one is stored, and one must
            // be supplied.
            if (pSWIDStatus.getFSCSCertStatus() != FSCSCertStatus.STATUS_ACCEPTED) {
               // In practice forceLight already keeps an empty certificate out of this path, but
               // the check still guards this method on its own.
               if (pTA.getFSCCert().length == 0) {
                  throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                     PSdZErrorCodes.FSCSCERT_NEEDED_BUT_NOT_SUPPLIED, new ExecutionContext(
                        ContextCategory.TAL, pECUIdentifier));
               }
               mFscBCI.performSWTfullStoreCert(pLogicalLink, pECUIdentifier, pSWIDStatus.getSWID(),
                  pTA.getFSCCert());
            }
            else {
               // If the ECU already has an accepted certificate, it is read back and checked
               // against the FSC; it is replaced only when that check fails.
               final byte[] fscCert =
                  mFscBCI.performSWTfullGetFSCSCert(pLogicalLink, pECUIdentifier,
                     pSWIDStatus.getSWID());
               FscDeployBF.sLogger.log(LogLevel.SEC_TIMING, "checkFSCCertificate started");
               // The timing log lines around this call time the certificate check alone.
               final boolean failed = !mSadBCI.checkFSCCertificate(pTA.getFSC(), fscCert);
               FscDeployBF.sLogger.log(LogLevel.SEC_TIMING, "checkFSCCertificate finished");
               if (failed) {
                  if (pTA.getFSCCert().length == 0) {
                     throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.FSCSCERT_NEEDED_BUT_NOT_SUPPLIED, new ExecutionContext(
                           ContextCategory.TAL, diagAdress, basevariant));
                  }
                  mFscBCI.performSWTfullStoreCert(pLogicalLink, pECUIdentifier,
                     pSWIDStatus.getSWID(), pTA.getFSCCert());
               }
            }
            // Checked after any certificate store, so a missing FSC can leave a newly stored
            // certificate on the ECU.
            if (pTA.getFSC().length == 0) {
               throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                  PSdZErrorCodes.FSC_WITH_APPLICATION_ID__NEEDED_BUT_NOT_SUPPLIED, new ExecutionContext(
                     ContextCategory.TAL, diagAdress, basevariant), pTA.getApplicationID());
            }
            // Stored after the certificate so the ECU holds a certificate before it gets the FSC.
            mFscBCI.performSWTfullStoreFSC(pLogicalLink, pECUIdentifier, pSWIDStatus.getSWID(),
               pTA.getFSC());
         }
         // Activation takes the VIN and runs after the store for UPGRADE; UPDATE activates without
         // storing anything new.
         if ((pTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPDATE)
            || (pTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE)) {
            mFscBCI
               .performSWTfullActivate(pLogicalLink, pECUIdentifier, pSWIDStatus.getSWID(), pVIN);
         }
      }
      if (pTA.getAction() == SWTActionType.TYPE_DEACTIVATE) {
         // Only an FSC that is accepted, imported or rejected can be disabled; any other status
         // raises NO_DISABLEABLE_FSC_AVAILABLE with no job sent.
         if ((pSWIDStatus.getFSCStatus() == FSCSStatus.STATUS_ACCEPTED)
            || (pSWIDStatus.getFSCStatus() == FSCSStatus.STATUS_IMPORTED)
            || (pSWIDStatus.getFSCStatus() == FSCSStatus.STATUS_REJECTED)) {
            mFscBCI.performSWTfullDisableFSC(pLogicalLink, pECUIdentifier, pSWIDStatus.getSWID());
         }
         else {
            throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR,
               PSdZErrorCodes.NO_DISABLEABLE_FSC_AVAILABLE, new ExecutionContext(
                  ContextCategory.TAL, pECUIdentifier));
         }
      }
      // Needs no status checks and uses the same shared job in all three paths.
      if (pTA.getAction() == SWTActionType.TYPE_WRITE_VIN) {
         mFscBCI.performWriteVin(pLogicalLink, pECUIdentifier, pVIN);
      }
   }
   
   /**
    * Same action handling as the full path, with two differences. It skips the root-certificate
    * check and has no certificate handling, so the certificate array plays no part here. It is
    * also the path taken whenever no certificate was supplied.
    */
   private void executeFSCLightDeploy(final FSCDeployTA pTA, final Link pLogicalLink,
      final ECUIdentifier pECUIdentifier, final StatusLesenResult pStatus,
      final SWIDStatus pSWIDStatus, final String pVIN) {
      Precondition.notNull(pStatus, "pStatus");
      Precondition.notNull(pECUIdentifier, "pECUIdentifier");
      
      final int diagAdress = pECUIdentifier.getDiagAddress().getOffsetAsInt();
      final String basevariant = pECUIdentifier.getBaseVariant();
      if (pTA.getAction() == SWTActionType.TYPE_ACTIVATE_STORE
         || pTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPDATE
         || pTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE) {
         // The software signature must still be accepted before any store or activate job.
         if (pStatus.getSWSigStatus() != SWSigStatus.STATUS_ACCEPTED) {
            throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR,
               PSdZErrorCodes.WRONG_SW_SIGNATURE_STATUS__,
               new ExecutionContext(ContextCategory.TAL, pECUIdentifier),
               new Object[] {
                  pStatus.getSWSigStatus().getAsString()
            });
         }
         // As in the full path, UPGRADE stores here and then activates below.
         if ((pTA.getAction() == SWTActionType.TYPE_ACTIVATE_STORE)
            || (pTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE)) {
            // Fails before any job is sent if the action has no FSC.
            if (pTA.getFSC().length == 0) {
               throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                  PSdZErrorCodes.FSC_WITH_APPLICATION_ID__NEEDED_BUT_NOT_SUPPLIED, new ExecutionContext(
                     ContextCategory.TAL, diagAdress, basevariant), pTA.getApplicationID());
            }
            mFscBCI.performSWTlightStoreFSC(pLogicalLink, pECUIdentifier, pSWIDStatus.getSWID(),
               pTA.getFSC());
         }
         if ((pTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPDATE)
            || (pTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE)) {
            mFscBCI
               .performSWTlightActivate(pLogicalLink, pECUIdentifier, pSWIDStatus.getSWID(), pVIN);
         }
      }
      // Uses the same three disableable statuses as the other paths, with the light disable job.
      if (pTA.getAction() == SWTActionType.TYPE_DEACTIVATE) {
         if ((pSWIDStatus.getFSCStatus() == FSCSStatus.STATUS_ACCEPTED)
            || (pSWIDStatus.getFSCStatus() == FSCSStatus.STATUS_IMPORTED)
            || (pSWIDStatus.getFSCStatus() == FSCSStatus.STATUS_REJECTED)) {
            mFscBCI.performSWTlightDisableFSC(pLogicalLink, pECUIdentifier, pSWIDStatus.getSWID());
         }
         else {
            throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR,
               PSdZErrorCodes.NO_DISABLEABLE_FSC_AVAILABLE, new ExecutionContext(
                  ContextCategory.TAL, pECUIdentifier));
         }
      }
      if (pTA.getAction() == SWTActionType.TYPE_WRITE_VIN) {
         mFscBCI.performWriteVin(pLogicalLink, pECUIdentifier, pVIN);
      }
   }
   
   /**
    * Reached only for the SHORT type when a certificate was supplied; otherwise it follows the
    * light path's checks and order of jobs, with the short variants of each job.
    */
   private void executeFSCShortDeploy(final FSCDeployTA pTA, final Link pLogicalLink,
      final ECUIdentifier pECUIdentifier, final StatusLesenResult pStatus,
      final SWIDStatus pSWIDStatus, final String pVIN) {
      Precondition.notNull(pStatus, "pStatus");
      Precondition.notNull(pECUIdentifier, "pECUIdentifier");
      
      final int diagAdress = pECUIdentifier.getDiagAddress().getOffsetAsInt();
      final String basevariant = pECUIdentifier.getBaseVariant();
      if (pTA.getAction() == SWTActionType.TYPE_ACTIVATE_STORE
         || pTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPDATE
         || pTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE) {
         if (pStatus.getSWSigStatus() != SWSigStatus.STATUS_ACCEPTED) {
            throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR,
               PSdZErrorCodes.WRONG_SW_SIGNATURE_STATUS__,
               new ExecutionContext(ContextCategory.TAL, pECUIdentifier),
               new Object[] {
                  pStatus.getSWSigStatus().getAsString()
            });
         }
         // UPGRADE runs both this store and the activation that follows; STORE stores only.
         if ((pTA.getAction() == SWTActionType.TYPE_ACTIVATE_STORE)
            || (pTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE)) {
            if (pTA.getFSC().length == 0) {
               throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                  PSdZErrorCodes.FSC_WITH_APPLICATION_ID__NEEDED_BUT_NOT_SUPPLIED, new ExecutionContext(
                     ContextCategory.TAL, diagAdress, basevariant), pTA.getApplicationID());
            }
            mFscBCI.performSWTshortStoreFSC(pLogicalLink, pECUIdentifier, pSWIDStatus.getSWID(),
               pTA.getFSC());
         }
         // The VIN is passed to the short activation job, as it is in the other two paths.
         if ((pTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPDATE)
            || (pTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE)) {
            mFscBCI
               .performSWTshortActivate(pLogicalLink, pECUIdentifier, pSWIDStatus.getSWID(), pVIN);
         }
      }
      if (pTA.getAction() == SWTActionType.TYPE_DEACTIVATE) {
         // As in the full and light paths, any other FSC status raises an error.
         if ((pSWIDStatus.getFSCStatus() == FSCSStatus.STATUS_ACCEPTED)
            || (pSWIDStatus.getFSCStatus() == FSCSStatus.STATUS_IMPORTED)
            || (pSWIDStatus.getFSCStatus() == FSCSStatus.STATUS_REJECTED)) {
            mFscBCI.performSWTshortDisableFSC(pLogicalLink, pECUIdentifier, pSWIDStatus.getSWID());
         }
         else {
            throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR,
               PSdZErrorCodes.NO_DISABLEABLE_FSC_AVAILABLE, new ExecutionContext(
                  ContextCategory.TAL, pECUIdentifier));
         }
      }
      // The VIN write runs on its own, without the status checks the other actions need.
      if (pTA.getAction() == SWTActionType.TYPE_WRITE_VIN) {
         mFscBCI.performWriteVin(pLogicalLink, pECUIdentifier, pVIN);
      }
   }
}
