/*
 * Runs single SWT diagnostic jobs against vehicle ECUs and returns each outcome as an
 * SWTDiagServiceResult. Every public job follows the same sequence. It locks the programming
 * target through mProgrammer and opens a logical link from mLogialLinkProvider. It then either
 * authenticates the ECU with prepareAndAuthenticateEcu or switches to the extended and then the
 * SWT session, and sends one request through mUdsServices. Next it rejects error or
 * negative-response results via terminateOnErrorOrNegativeResponse and reads named response
 * parameters with the static extractors. In its finally blocks it returns the ECU to the default
 * session, closes the link and unlocks the target.
 */
package com.torvatec.psdz.programmer.services;

import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.FSCSCertStatus;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.RootCertStatus;
import com.torvatec.psdz.api.data.swt.SWIDStatus;
import com.torvatec.psdz.api.data.swt.SWSigStatus;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.programmer.helper.PSdZCommunicationExceptionFactory;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.util.ResultUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.LinkName;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Stateless apart from its collaborators, so any number of jobs can use one instance; each job
 * serialises ECU access only through the Programmer lock it takes and releases itself.
 */
public class SwtDiagServices implements SwtDiagServicesBCI {
   private static final Logger sLogger = LoggerFactory.create();
   private final ConnectionInternal mConnection;
   /**
    * Hands out and takes back the logical links; every job that opens a link here also closes it
    * here in its finally block.
    */
   private final LinkPoolInternalBCI mLogialLinkProvider;
   /**
    * Supplies the programming-target lock and the seed/key authentication steps used before
    * write-type and verify-type jobs.
    */
   private final Programmer mProgrammer;
   /**
    * Builds and sends the UDS requests; created by the constructor around the shared class logger
    * and the same connection, so its requests use the connection this service was given.
    */
   private final PSdZUDSServices mUdsServices;

   public SwtDiagServices(final ConnectionInternal pConnection, final LinkPoolInternalBCI pLogialLinkProvider, final Programmer pProgrammer) {
      this.mConnection = pConnection;
      this.mLogialLinkProvider = pLogialLinkProvider;
      this.mProgrammer = pProgrammer;
      // Built here rather than injected, so every SwtDiagServices owns its own PSdZUDSServices
      // bound to pConnection.
      this.mUdsServices = new PSdZUDSServices(sLogger, this.mConnection);
   }

   /**
    * Returns the raw bytes of the named parameter from the first response only, or an empty array
    * when the result is null, has no responses or the first response has no parameters; callers
    * therefore never receive null from the fallback path.
    */
   private static byte[] getDataRecordFromResult(final MCDResult pResult, final String pDataRecordShortName) throws MCDException {
      byte[] dataRecord = new byte[0];
      if (pResult != null) {
         MCDResponses responses = pResult.getResponses();
         if (responses.getCount() > 0) {
            // Only index 0 is read; any further responses in the result are ignored.
            MCDResponse response = responses.getItemByIndex(0);
            if (response.getResponseParameters().getCount() > 0) {
               MCDResponseParameters resParams = response.getResponseParameters();
               if (resParams.getCount() > 0) {
                  // The lookup is by short name, so the name passed in must match the response
                  // parameter definition exactly, for example "RC_GCERT_CD" for certificate data.
                  MCDResponseParameter param = resParams.getItemByName(pDataRecordShortName);
                  MCDValue paramdataRecord = param.getValue();
                  dataRecord = paramdataRecord.getBytefield();
               }
            }
         }
      }
      return dataRecord;
   }

   /**
    * Unlike the other extractors this one has no null or count guards, so it expects a result
    * whose first response carries RC_GFSS_RCS, RC_GFSS_SWSS and the RC_GFSS_FSCS list;
    * requestStatus only calls it after terminateOnErrorOrNegativeResponse has passed.
    */
   private static StatusLesenResult getStatusLesenResult(final MCDResult pResult) throws MCDException {
      StatusLesenResult res = new StatusLesenResult();
      res.setRootCertStatus(RootCertStatus.parse(pResult.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("RC_GFSS_RCS").getValue().getUnicode2string()));
      res.setSWSigStatus(SWSigStatus.parse(pResult.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("RC_GFSS_SWSS").getValue().getUnicode2string()));
      // The number of child entries in RC_GFSS_FSCS decides how many SWIDStatus objects are
      // appended; zero entries give a result with an empty SWID list but still parsed
      // root-certificate and signature states.
      long max = pResult.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("RC_GFSS_FSCS").getParameters().getCount();
      for (long i = 0; i < max; i++) {
         SWIDStatus st = new SWIDStatus();
         // Each list entry i is a structure whose own child parameters FSC_SCS, FSC_S and FSC_ST
         // are parsed into the certificate status, FSC status and SWT type enums.
         st.setFSCSCertStatus(FSCSCertStatus.parse(pResult.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("RC_GFSS_FSCS").getParameters().getItemByIndex(i).getParameters().getItemByName("FSC_SCS").getValue().getUnicode2string()));
         st.setFSCStatus(FSCSStatus.parse(pResult.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("RC_GFSS_FSCS").getParameters().getItemByIndex(i).getParameters().getItemByName("FSC_S").getValue().getUnicode2string()));
         st.setSWTType(SWTType.parse(pResult.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("RC_GFSS_FSCS").getParameters().getItemByIndex(i).getParameters().getItemByName("FSC_ST").getValue().getUnicode2string()));
         SWTApplicationID id = new SWTApplicationID();
         // The uint32 value is narrowed to int, so values above 2147483647 wrap to negative
         // numbers, for example 4294967295 becomes -1.
         id.setApplicationNumber((int) pResult.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("RC_GFSS_FSCS").getParameters().getItemByIndex(i).getParameters().getItemByName("SWID_AN").getValue().getUint32());
         id.setUpgradeIndex((int) pResult.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("RC_GFSS_FSCS").getParameters().getItemByIndex(i).getParameters().getItemByName("SWID_UI").getValue().getUint32());
         st.setSWID(id);
         res.getSWIDStatusses().add(st);
      }
      return res;
   }

   /**
    * Same navigation as getDataRecordFromResult but returns the parameter as a string; an empty
    * string is returned for a null or empty result, which the status comparisons against "OK"
    * treat as not OK.
    */
   private static String getStringByShortName(MCDResult pResult, String pShortName) throws MCDException {
      String out = "";
      if (pResult != null) {
         MCDResponses responses = pResult.getResponses();
         if (responses.getCount() > 0) {
            MCDResponse response = responses.getItemByIndex(0);
            if (response.getResponseParameters().getCount() > 0) {
               MCDResponseParameters resParams = response.getResponseParameters();
               if (resParams.getCount() > 0) {
                  MCDResponseParameter param = resParams.getItemByName(pShortName);
                  MCDValue param_value = param.getValue();
                  out = param_value.getUnicode2string();
               }
            }
         }
      }
      return out;
   }

   @Override // com.torvatec.psdz.programmer.services.SwtDiagServicesBCI
   public SWTDiagServiceResult checkCertificate(final ECUIdentifier pECUIdentifier, final SWTApplicationID pApplicationId, final String pCertificateType) {
      Link logicalLink = null;
      try {
         try {
            this.mProgrammer.lockProgrammingTarget();
            logicalLink = this.mLogialLinkProvider.openLink(pECUIdentifier, true);
            prepareAndAuthenticateEcu(pECUIdentifier, logicalLink);
            MCDResult result = this.mUdsServices.routineControlVerifyCertificate(logicalLink, pCertificateType, pApplicationId.getApplicationNumber(), pApplicationId.getUpgradeIndex());
            // Checked before reading any parameter so that an error or negative response surfaces
            // as a typed job error code rather than as an extraction failure.
            terminateOnErrorOrNegativeResponse(result, JobErrorCode.ROUTINE_CONTROL_NEGRESP);
            String status = getStringByShortName(result, "RC_CCERT_RS");
            if (!status.equals("OK")) {
               JobErrorCode errorCode = JobErrorCode.RESULT_HAS_ERROR;
               throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(errorCode, null);
            }
            return new SWTDiagServiceResult(getStringByShortName(result, "RC_CCERT_RS"), null);
         } catch (MCDException e) {
            // Any MCD-level failure from authentication, the request or extraction is rewrapped
            // with JobErrorCode.EXCEPTION; the thrown type is unchecked, as the method declares no
            // throws clause.
            throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(JobErrorCode.EXCEPTION, e);
         }
      } finally {
         // Cleanup order matters: the default session is requested while the link is still open,
         // and the unlock sits in an inner finally so the target is released even if closing the
         // link throws.
         try {
            // logicalLink is still null when locking or openLink failed, and
            // switchToDefaultSession then does nothing.
            switchToDefaultSession(logicalLink);
            this.mLogialLinkProvider.close(logicalLink);
         } finally {
            this.mProgrammer.unlockProgrammingTarget();
         }
      }
   }

   @Override // com.torvatec.psdz.programmer.services.SwtDiagServicesBCI
   public SWTDiagServiceResult checkFsc(final ECUIdentifier pECUIdentifier, final SWTApplicationID pApplicationId) {
      Link logicalLink = null;
      try {
         try {
            this.mProgrammer.lockProgrammingTarget();
            logicalLink = this.mLogialLinkProvider.openLink(pECUIdentifier, true);
            prepareAndAuthenticateEcu(pECUIdentifier, logicalLink);
            MCDResult result = this.mUdsServices.routineControlVerifyFSC(logicalLink, pApplicationId.getApplicationNumber(), pApplicationId.getUpgradeIndex());
            terminateOnErrorOrNegativeResponse(result, JobErrorCode.ROUTINE_CONTROL_NEGRESP);
            return new SWTDiagServiceResult(getStringByShortName(result, "RC_CFSC_RS"), null);
         } catch (MCDException e) {
            throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(JobErrorCode.EXCEPTION, e);
         }
      } finally {
         try {
            switchToDefaultSession(logicalLink);
            this.mLogialLinkProvider.close(logicalLink);
         } finally {
            this.mProgrammer.unlockProgrammingTarget();
         }
      }
   }

   @Override // com.torvatec.psdz.programmer.services.SwtDiagServicesBCI
   public SWTDiagServiceResult disableFsc(final ECUIdentifier pECUIdentifier, final SWTApplicationID pApplicationID) {
      Link logicalLink = null;
      try {
         try {
            this.mProgrammer.lockProgrammingTarget();
            logicalLink = this.mLogialLinkProvider.openLink(pECUIdentifier, true);
            prepareAndAuthenticateEcu(pECUIdentifier, logicalLink);
            MCDResult result = this.mUdsServices.routineControlCancelFSC(logicalLink, pApplicationID.getApplicationNumber(), pApplicationID.getUpgradeIndex());
            terminateOnErrorOrNegativeResponse(result, JobErrorCode.ROUTINE_CONTROL_NEGRESP);
            return new SWTDiagServiceResult(getStringByShortName(result, "RC_DFSC_RS"), null);
         } catch (MCDException e) {
            throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(JobErrorCode.EXCEPTION, e);
         }
      } finally {
         try {
            switchToDefaultSession(logicalLink);
            this.mLogialLinkProvider.close(logicalLink);
         } finally {
            this.mProgrammer.unlockProgrammingTarget();
         }
      }
   }

   @Override // com.torvatec.psdz.programmer.services.SwtDiagServicesBCI
   public SWTDiagServiceResult periodicalCheck(final ECUIdentifier pECUIdentifier, final SWTApplicationID pApplicationId) {
      Link logicalLink = null;
      try {
         try {
            this.mProgrammer.lockProgrammingTarget();
            logicalLink = this.mLogialLinkProvider.openLink(pECUIdentifier, true);
            switchToExtendedDiagnosticSession(logicalLink);
            switchToSwtSession(logicalLink);
            MCDResult result = this.mUdsServices.routineControlPeriodicalCheck(logicalLink, pApplicationId.getApplicationNumber(), pApplicationId.getUpgradeIndex());
            terminateOnErrorOrNegativeResponse(result, JobErrorCode.ROUTINE_CONTROL_NEGRESP);
            return new SWTDiagServiceResult(getStringByShortName(result, "RC_PCHECK_RS"), null);
         } catch (MCDException e) {
            throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(JobErrorCode.EXCEPTION, e);
         }
      } finally {
         try {
            switchToDefaultSession(logicalLink);
            this.mLogialLinkProvider.close(logicalLink);
         } finally {
            this.mProgrammer.unlockProgrammingTarget();
         }
      }
   }

   /**
    * The same Seed object is passed first to prepareECUforFSCDeploy and then to signChallenge, so
    * signing sees whatever the preparation stored; the returned key is then sent by
    * authenticateECUforFSCDeploy. Reordering these three calls would separate the key from the
    * seed it was computed for.
    */
   private void prepareAndAuthenticateEcu(final ECUIdentifier pECUIdentifier, final Link logicalLink) {
      Seed seed = new Seed();
      this.mProgrammer.prepareECUforFSCDeploy(logicalLink, pECUIdentifier, seed);
      byte[] key = this.mProgrammer.signChallenge(logicalLink, pECUIdentifier, seed, null, 67);
      this.mProgrammer.authenticateECUforFSCDeploy(logicalLink, pECUIdentifier, key);
   }

   @Override // com.torvatec.psdz.programmer.services.SwtDiagServicesBCI
   public SWTDiagServiceResult requestCertificate(final ECUIdentifier pECUIdentifier, final SWTApplicationID pApplicationId, final String pCertificateType) {
      Link logicalLink = null;
      try {
         try {
            this.mProgrammer.lockProgrammingTarget();
            logicalLink = this.mLogialLinkProvider.openLink(pECUIdentifier, true);
            switchToExtendedDiagnosticSession(logicalLink);
            switchToSwtSession(logicalLink);
            MCDResult result = this.mUdsServices.routineControlReadCertificate(logicalLink, pCertificateType, pApplicationId.getApplicationNumber(), pApplicationId.getUpgradeIndex());
            terminateOnErrorOrNegativeResponse(result, JobErrorCode.ROUTINE_CONTROL_NEGRESP);
            return new SWTDiagServiceResult(getStringByShortName(result, "RC_GCERT_RS"), getDataRecordFromResult(result, "RC_GCERT_CD"));
         } catch (MCDException e) {
            throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(JobErrorCode.EXCEPTION, e);
         }
      } finally {
         try {
            switchToDefaultSession(logicalLink);
            this.mLogialLinkProvider.close(logicalLink);
         } finally {
            this.mProgrammer.unlockProgrammingTarget();
         }
      }
   }

   @Override // com.torvatec.psdz.programmer.services.SwtDiagServicesBCI
   public SWTDiagServiceResult requestFsc(final ECUIdentifier pECUIdentifier, final SWTApplicationID pApplicationId) {
      Link logicalLink = null;
      try {
         try {
            this.mProgrammer.lockProgrammingTarget();
            logicalLink = this.mLogialLinkProvider.openLink(pECUIdentifier, true);
            switchToExtendedDiagnosticSession(logicalLink);
            switchToSwtSession(logicalLink);
            MCDResult result = this.mUdsServices.routineControlFreischaltcodeLesen(logicalLink, pApplicationId.getApplicationNumber(), pApplicationId.getUpgradeIndex());
            terminateOnErrorOrNegativeResponse(result, JobErrorCode.ROUTINE_CONTROL_NEGRESP);
            return new SWTDiagServiceResult(getStringByShortName(result, "RC_GFSC_RS"), getDataRecordFromResult(result, "RC_GFSC_FD"));
         } catch (MCDException e) {
            throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(JobErrorCode.EXCEPTION, e);
         }
      } finally {
         try {
            switchToDefaultSession(logicalLink);
            this.mLogialLinkProvider.close(logicalLink);
         } finally {
            this.mProgrammer.unlockProgrammingTarget();
         }
      }
   }

   @Override // com.torvatec.psdz.programmer.services.SwtDiagServicesBCI
   public SWTDiagServiceResult requestKeyFactor(final ECUIdentifier pECUIdentifier) {
      Link logicalLink = null;
      try {
         try {
            this.mProgrammer.lockProgrammingTarget();
            logicalLink = this.mLogialLinkProvider.openLink(pECUIdentifier, true);
            switchToExtendedDiagnosticSession(logicalLink);
            switchToSwtSession(logicalLink);
            MCDResult result = this.mUdsServices.routineControlReadKeyFactor(logicalLink);
            terminateOnErrorOrNegativeResponse(result, JobErrorCode.ROUTINE_CONTROL_NEGRESP);
            return new SWTDiagServiceResult(getStringByShortName(result, "RC_GSGD_RS"), getDataRecordFromResult(result, "RC_GSGD_ECUD"));
         } catch (MCDException e) {
            throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(JobErrorCode.EXCEPTION, e);
         }
      } finally {
         try {
            switchToDefaultSession(logicalLink);
            this.mLogialLinkProvider.close(logicalLink);
         } finally {
            this.mProgrammer.unlockProgrammingTarget();
         }
      }
   }

   @Override // com.torvatec.psdz.programmer.services.SwtDiagServicesBCI
   public SWTDiagServiceResult requestSID(final ECUIdentifier pECUIdentifier, final SWTApplicationID pApplicationId) {
      Link logicalLink = null;
      try {
         try {
            this.mProgrammer.lockProgrammingTarget();
            logicalLink = this.mLogialLinkProvider.openLink(pECUIdentifier, true);
            switchToExtendedDiagnosticSession(logicalLink);
            switchToSwtSession(logicalLink);
            MCDResult result = this.mUdsServices.routineControlReadSoftwareSignature(logicalLink, pApplicationId.getApplicationNumber(), pApplicationId.getUpgradeIndex());
            terminateOnErrorOrNegativeResponse(result, JobErrorCode.ROUTINE_CONTROL_NEGRESP);
            return new SWTDiagServiceResult(getStringByShortName(result, "RC_GSIGID_RS"), getDataRecordFromResult(result, "RC_GSIGID_SCID"));
         } catch (MCDException e) {
            throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(JobErrorCode.EXCEPTION, e);
         }
      } finally {
         try {
            switchToDefaultSession(logicalLink);
            this.mLogialLinkProvider.close(logicalLink);
         } finally {
            this.mProgrammer.unlockProgrammingTarget();
         }
      }
   }

   @Override // com.torvatec.psdz.programmer.services.SwtDiagServicesBCI
   public SWTDiagServiceResult requestSoftwareId() {
      Link logicalLink = null;
      try {
         try {
            this.mProgrammer.lockProgrammingTarget();
            sLogger.trace("open logicalLink.getMCDLogicalLink() for functional addressing of SWT ECUs");
            // The link name is derived from the connection's master gateway access bus, so the
            // request reaches the SWT ECUs on that bus through one link.
            logicalLink = this.mLogialLinkProvider.openMultipleEcuLinkByName(LinkName.forSWTFunctionalAddressing(this.mConnection.getMasterGatewayAccessBus()));
            MCDResult result = this.mUdsServices.routineControlGetSWIDFunctional(logicalLink);
            if (ResultUtil.resultHasError(result)) {
               JobErrorCode errorCode = JobErrorCode.RESULT_HAS_ERROR;
               throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(errorCode, null);
            }
            // evaluateResult_RoutineControlGetSWIDFunctional fills this map per responding ECU
            // address and returns the overall routine result string; both are handed to the
            // caller.
            Map<DiagAddress, Object[]> returnMap = new HashMap<>();
            String routineResult = this.mUdsServices.evaluateResult_RoutineControlGetSWIDFunctional(result, returnMap);
            return new SWTDiagServiceResult(routineResult, returnMap);
         } catch (MCDException e) {
            throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(JobErrorCode.EXCEPTION, e);
         }
      } finally {
         try {
            // closeSilently is used and no default-session request is sent, since this job never
            // left the default session.
            this.mLogialLinkProvider.closeSilently(logicalLink);
         } finally {
            this.mProgrammer.unlockProgrammingTarget();
         }
      }
   }

   @Override // com.torvatec.psdz.programmer.services.SwtDiagServicesBCI
   public SWTDiagServiceResult requestStatus(final ECUIdentifier pECUIdentifier) {
      Link logicalLink = null;
      try {
         try {
            this.mProgrammer.lockProgrammingTarget();
            logicalLink = this.mLogialLinkProvider.openLink(pECUIdentifier, true);
            switchToExtendedDiagnosticSession(logicalLink);
            switchToSwtSession(logicalLink);
            MCDResult result = this.mUdsServices.routineControlStatusLesen(logicalLink);
            terminateOnErrorOrNegativeResponse(result, JobErrorCode.ROUTINE_CONTROL_NEGRESP);
            return new SWTDiagServiceResult(getStringByShortName(result, "RC_GFSS_RS"), getStatusLesenResult(result));
         } catch (MCDException e) {
            throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(JobErrorCode.EXCEPTION, e);
         }
      } finally {
         try {
            switchToDefaultSession(logicalLink);
            this.mLogialLinkProvider.close(logicalLink);
         } finally {
            this.mProgrammer.unlockProgrammingTarget();
         }
      }
   }

   @Override // com.torvatec.psdz.programmer.services.SwtDiagServicesBCI
   public SWTDiagServiceResult requestVin(final ECUIdentifier pECUIdentifier) {
      Link logicalLink = null;
      try {
         try {
            this.mProgrammer.lockProgrammingTarget();
            logicalLink = this.mLogialLinkProvider.openLink(pECUIdentifier, true);
            switchToExtendedDiagnosticSession(logicalLink);
            MCDResult result = this.mUdsServices.readDataByIdentifierVIN(logicalLink);
            terminateOnErrorOrNegativeResponse(result, JobErrorCode.READ_DATA_BY_ID_VIN_NEGRESP);
            return new SWTDiagServiceResult(null, getDataRecordFromResult(result, "RDBI_DID_VIN_RESP_VIN"));
         } catch (MCDException e) {
            throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(JobErrorCode.EXCEPTION, e);
         }
      } finally {
         try {
            switchToDefaultSession(logicalLink);
            this.mLogialLinkProvider.close(logicalLink);
         } finally {
            this.mProgrammer.unlockProgrammingTarget();
         }
      }
   }

   @Override // com.torvatec.psdz.programmer.services.SwtDiagServicesBCI
   public SWTDiagServiceResult storeCertificate(final ECUIdentifier pECUIdentifier, final SWTApplicationID pApplicationId, final byte[] pCertificate, final String pCertificateType) {
      Link logicalLink = null;
      try {
         try {
            this.mProgrammer.lockProgrammingTarget();
            logicalLink = this.mLogialLinkProvider.openLink(pECUIdentifier, true);
            prepareAndAuthenticateEcu(pECUIdentifier, logicalLink);
            MCDResult result = this.mUdsServices.routineControlStoreCertificate(logicalLink, pCertificateType, pApplicationId.getApplicationNumber(), pApplicationId.getUpgradeIndex(), pCertificate);
            terminateOnErrorOrNegativeResponse(result, JobErrorCode.ROUTINE_CONTROL_NEGRESP);
            String status = getStringByShortName(result, "RC_SCERT_RS");
            if (!status.equals("OK")) {
               JobErrorCode errorCode = JobErrorCode.RESULT_HAS_ERROR;
               throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(errorCode, null);
            }
            return new SWTDiagServiceResult(status, null);
         } catch (MCDException e) {
            throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(JobErrorCode.EXCEPTION, e);
         }
      } finally {
         try {
            switchToDefaultSession(logicalLink);
            this.mLogialLinkProvider.close(logicalLink);
         } finally {
            this.mProgrammer.unlockProgrammingTarget();
         }
      }
   }

   @Override // com.torvatec.psdz.programmer.services.SwtDiagServicesBCI
   public SWTDiagServiceResult storeFsc(final ECUIdentifier pECUIdentifier, final SWTApplicationID pApplicationId, final byte[] pFsc) {
      Link logicalLink = null;
      try {
         try {
            this.mProgrammer.lockProgrammingTarget();
            logicalLink = this.mLogialLinkProvider.openLink(pECUIdentifier, true);
            prepareAndAuthenticateEcu(pECUIdentifier, logicalLink);
            MCDResult result = this.mUdsServices.routineControlWriteFSC(logicalLink, pApplicationId.getApplicationNumber(), pApplicationId.getUpgradeIndex(), pFsc);
            terminateOnErrorOrNegativeResponse(result, JobErrorCode.ROUTINE_CONTROL_NEGRESP);
            String status = getStringByShortName(result, "RC_SFSC_RS");
            if (status.equals("OK")) {
               return new SWTDiagServiceResult(status, null);
            }
            // Thrown inside the try but not an MCDException, so it bypasses the catch below and
            // reaches the caller unchanged after the finally cleanup.
            throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.FSC_NOT_OK__, new ExecutionContext(ContextCategory.VEHICLE, pECUIdentifier), new Object[]{status});
         } catch (MCDException e) {
            throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(JobErrorCode.EXCEPTION, e);
         }
      } finally {
         try {
            switchToDefaultSession(logicalLink);
            this.mLogialLinkProvider.close(logicalLink);
         } finally {
            this.mProgrammer.unlockProgrammingTarget();
         }
      }
   }

   /**
    * Best-effort reset used only from finally blocks: failures are logged as warnings and never
    * thrown, so an error here cannot replace the job's own exception or stop the link from
    * closing.
    */
   private void switchToDefaultSession(final Link logicalLink) {
      if (logicalLink != null) {
         try {
            MCDResult result = this.mUdsServices.diagnosticSessionControl(logicalLink, "defaultSession");
            if (ResultUtil.resultHasError(result)) {
               sLogger.warn("error while switching back to default session, result has error");
            }
         } catch (MCDException e) {
            sLogger.warn("error while switching back to default session", e);
         }
      }
   }

   /**
    * Unlike the default-session reset, a failed switch here aborts the job through
    * terminateOnErrorOrNegativeResponse with DIAG_SESSION_CONT_NEGRESP.
    */
   private void switchToExtendedDiagnosticSession(final Link logicalLink) throws MCDException {
      MCDResult result = this.mUdsServices.diagnosticSessionControl(logicalLink, "extendedDiagnosticSession");
      terminateOnErrorOrNegativeResponse(result, JobErrorCode.DIAG_SESSION_CONT_NEGRESP);
   }

   /**
    * Callers always invoke this after switchToExtendedDiagnosticSession, so the ECU enters the SWT
    * session from the extended session; a refusal aborts with DIAG_SESSION_CONT_NEGRESP.
    */
   private void switchToSwtSession(final Link logicalLink) throws MCDException {
      MCDResult result = this.mUdsServices.diagnosticSessionControl(logicalLink, "SWT-Session");
      terminateOnErrorOrNegativeResponse(result, JobErrorCode.DIAG_SESSION_CONT_NEGRESP);
   }

   /**
    * A general result error is checked first and always reported as RESULT_HAS_ERROR, so a result
    * that is both erroneous and negative never gets the caller-specific negative-response code;
    * only a clean negative response uses pNegativeResponseErrorCode.
    */
   private void terminateOnErrorOrNegativeResponse(final MCDResult pResult, final JobErrorCode pNegativeResponseErrorCode) throws MCDException {
      if (ResultUtil.resultHasError(pResult)) {
         JobErrorCode errorCode = JobErrorCode.RESULT_HAS_ERROR;
         throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(errorCode, null);
      }
      if (ResultUtil.hasNegativeResponse(pResult)) {
         JobErrorCode errorCode = pNegativeResponseErrorCode;
         throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(errorCode, null);
      }
   }

   @Override // com.torvatec.psdz.programmer.services.SwtDiagServicesBCI
   public SWTDiagServiceResult writeVin(final ECUIdentifier pECUIdentifier, final byte[] pVin) {
      Link logicalLink = null;
      try {
         try {
            this.mProgrammer.lockProgrammingTarget();
            logicalLink = this.mLogialLinkProvider.openLink(pECUIdentifier, true);
            prepareAndAuthenticateEcu(pECUIdentifier, logicalLink);
            MCDResult result = this.mUdsServices.writeDataByIdentifierVIN(logicalLink, pVin);
            terminateOnErrorOrNegativeResponse(result, JobErrorCode.WRITE_DATA_BY_ID_NEGRESP);
            return new SWTDiagServiceResult(null, null);
         } catch (MCDException e) {
            throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(JobErrorCode.EXCEPTION, e);
         }
      } finally {
         try {
            switchToDefaultSession(logicalLink);
            this.mLogialLinkProvider.close(logicalLink);
         } finally {
            this.mProgrammer.unlockProgrammingTarget();
         }
      }
   }
}
