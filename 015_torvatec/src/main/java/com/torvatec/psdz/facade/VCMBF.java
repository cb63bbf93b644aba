/*
 * Adapts a VcmBCI back end to the VCM interface so that callers get a result object rather than an
 * exception for back-end failures. Each public method builds an AspectJ join point from its static
 * signature part and its arguments. It then calls a wrapper that logs before the call, runs a body
 * method, and either logs after it or logs and rethrows any throwable. Each body unwraps the
 * Connection into a ConnectionInternal and calls the VcmBCI method of the same name. On a
 * PSdZRuntimeException it stores one failure entry from getFailureResponseFromException and sets
 * FINISHED_WITH_ERROR. The static signature parts are filled once in the class initializer, before
 * any public method can run.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.VCM;
import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.GenericFailureResponse;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZVehicleResponseWrongException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.EcuIdentifierMapper;
import com.torvatec.psdz.facade.mapper.LocalizableMessageMapper;
import com.torvatec.psdz.vcm.spec.VcmBCI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Instance state is only the VcmBCI delegate; the join-point static parts are class-wide and
 * shared by every instance, and they are written only in the static initializer.
 */
public class VCMBF implements VCM {
   /**
    * Back end that performs every vehicle operation; it is set once in the constructor and read by
    * each body method through its ajc$this parameter.
    */
   private final VcmBCI mVCMInternal;
   /**
    * Static signature part for requestFA. Each field in this block belongs to one public method,
    * which passes it to Factory.makeJP on every call; all are assigned in ajc$preClinit.
    */
   private static JoinPoint.StaticPart requestFAJoinPoint;
   private static JoinPoint.StaticPart requestFAFromBackupJoinPoint;
   private static JoinPoint.StaticPart writeFAJoinPoint;
   private static JoinPoint.StaticPart writeFAToBackupJoinPoint;
   private static JoinPoint.StaticPart requestFPJoinPoint;
   private static JoinPoint.StaticPart writeFPJoinPoint;
   private static JoinPoint.StaticPart requestIStufeJoinPoint;
   private static JoinPoint.StaticPart requestIStufenJoinPoint;
   private static JoinPoint.StaticPart requestIStufeFromBackupJoinPoint;
   private static JoinPoint.StaticPart requestIStufenFromBackupJoinPoint;
   private static JoinPoint.StaticPart writeIStufeJoinPoint;
   private static JoinPoint.StaticPart writeIStufenJoinPoint;
   private static JoinPoint.StaticPart writeIStufeToBackupJoinPoint;
   private static JoinPoint.StaticPart writeIStufenToBackupJoinPoint;
   private static JoinPoint.StaticPart requestSVTJoinPoint;
   private static JoinPoint.StaticPart writeSVTJoinPoint;
   private static JoinPoint.StaticPart requestVINFromMasterJoinPoint;
   private static JoinPoint.StaticPart requestVINFromBackupJoinPoint;
   private static JoinPoint.StaticPart generateSVTIstJoinPoint;
   private static JoinPoint.StaticPart getExchangedECUListJoinPoint;
   private static JoinPoint.StaticPart generateListOfSerialNoInVCMJoinPoint;
   private static JoinPoint.StaticPart updateVINFromMasterJoinPoint;

   /**
    * Stores the delegate as given. Nothing checks it for null here, so a null delegate first shows
    * up as a NullPointerException in a body method. That exception is not a PSdZRuntimeException,
    * so the wrapper logs and rethrows it instead of turning it into a failure entry.
    */
   public VCMBF(VcmBCI pVCMInternal) {
      this.mVCMInternal = pVCMInternal;
   }

   /**
    * Builds a join point with this as both executing object and target and pConnection as the
    * single argument, then runs requestFA_aroundBody1. The same JoinPoint object is passed twice,
    * the second time cast to ProceedingJoinPoint for the loggers. The raw GenericPsdzResult cast
    * turns the wrapper's Object result back into the declared generic return type.
    */
   public GenericPsdzResult<GenericFailureResponse<StandardFA>> requestFA(Connection pConnection) {
      JoinPoint point = Factory.makeJP(requestFAJoinPoint, this, this, pConnection);
      return (GenericPsdzResult) requestFA_aroundBody1(this, pConnection, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<StandardFA>> requestFAFromBackup(Connection pConnection) {
      // Same join-point setup as requestFA but with the backup signature part, so log entries name
      // requestFAFromBackup and its single pConnection argument.
      JoinPoint point = Factory.makeJP(requestFAFromBackupJoinPoint, this, this, pConnection);
      return (GenericPsdzResult) requestFAFromBackup_aroundBody3(this, pConnection, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<Void>> writeFA(Connection pConnection, StandardFA pStandardFA) {
      // Uses the two-argument makeJP overload so both pConnection and pStandardFA show up among
      // the join point's arguments for the loggers; the write itself happens in
      // writeFA_aroundBody6.
      JoinPoint point = Factory.makeJP(writeFAJoinPoint, this, this, pConnection, pStandardFA);
      return (GenericPsdzResult) writeFA_aroundBody5(this, pConnection, pStandardFA, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<Void>> writeFAToBackup(Connection pConnection, StandardFA pStandardFA) {
      // Mirrors writeFA but routes through writeFAToBackup_aroundBody7, which calls the delegate's
      // writeFAToBackup; the payload of the returned response is always null.
      JoinPoint point = Factory.makeJP(writeFAToBackupJoinPoint, this, this, pConnection, pStandardFA);
      return (GenericPsdzResult) writeFAToBackup_aroundBody7(this, pConnection, pStandardFA, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<StandardFP>> requestFP(Connection pConnection) {
      // Reads the FP through requestFP_aroundBody9; the join point carries only pConnection.
      JoinPoint point = Factory.makeJP(requestFPJoinPoint, this, this, pConnection);
      return (GenericPsdzResult) requestFP_aroundBody9(this, pConnection, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<Void>> writeFP(Connection pConnection, StandardFP pStandardFP) {
      // Writes the given StandardFP through writeFP_aroundBody11; both arguments are recorded on
      // the join point in declaration order.
      JoinPoint point = Factory.makeJP(writeFPJoinPoint, this, this, pConnection, pStandardFP);
      return (GenericPsdzResult) writeFP_aroundBody11(this, pConnection, pStandardFP, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<String>> requestIStufe(Connection pConnection, IStufeType pIStufeType) {
      // Reads one I-level chosen by pIStufeType; the type is recorded on the join point so the
      // before-execution log can show which level was asked for.
      JoinPoint point = Factory.makeJP(requestIStufeJoinPoint, this, this, pConnection, pIStufeType);
      return (GenericPsdzResult) requestIStufe_aroundBody13(this, pConnection, pIStufeType, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<IStufenTriple>> requestIStufen(Connection pConnection) {
      // Reads all three I-levels at once as an IStufenTriple; on a caught failure the payload is
      // null rather than an empty object.
      JoinPoint point = Factory.makeJP(requestIStufenJoinPoint, this, this, pConnection);
      return (GenericPsdzResult) requestIStufen_aroundBody15(this, pConnection, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<String>> requestIStufeFromBackup(Connection pConnection, IStufeType pIStufeType) {
      // Backup counterpart of requestIStufe; on a caught failure the payload is the empty string
      // set in requestIStufeFromBackup_aroundBody18.
      JoinPoint point = Factory.makeJP(requestIStufeFromBackupJoinPoint, this, this, pConnection, pIStufeType);
      return (GenericPsdzResult) requestIStufeFromBackup_aroundBody17(this, pConnection, pIStufeType, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<IStufenTriple>> requestIStufenFromBackup(Connection pConnection) throws PSdZVehicleResponseWrongException {
      // The throws clause names PSdZVehicleResponseWrongException, and the matching signature part
      // in ajc$preClinit lists the same type as its exception type. No other signature part lists
      // one.
      JoinPoint point = Factory.makeJP(requestIStufenFromBackupJoinPoint, this, this, pConnection);
      return (GenericPsdzResult) requestIStufenFromBackup_aroundBody19(this, pConnection, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<Void>> writeIStufe(Connection pConnection, IStufeType pIStufeType, String pIStufe) {
      // With three arguments the Object[] overload of makeJP is used; the array order matches the
      // parameter names recorded in writeIStufeJoinPoint.
      JoinPoint point = Factory.makeJP(writeIStufeJoinPoint, this, this, new Object[]{pConnection, pIStufeType, pIStufe});
      return (GenericPsdzResult) writeIStufe_aroundBody21(this, pConnection, pIStufeType, pIStufe, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<Void>> writeIStufen(Connection pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent) {
      // Passes the three level strings in the order shipment, last, current. The same order is
      // used in the signature's parameter names and in the delegate call, so swapping any two here
      // would mislabel them in the logs.
      JoinPoint point = Factory.makeJP(writeIStufenJoinPoint, this, this, new Object[]{pConnection, pIStufeShipment, pIStufeLast, pIStufeCurrent});
      return (GenericPsdzResult) writeIStufen_aroundBody23(this, pConnection, pIStufeShipment, pIStufeLast, pIStufeCurrent, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<Void>> writeIStufeToBackup(Connection pConnection, IStufeType pIStufeType, String pIStufe) {
      // Backup counterpart of writeIStufe, with the same three-element argument array and the same
      // null payload on return.
      JoinPoint point = Factory.makeJP(writeIStufeToBackupJoinPoint, this, this, new Object[]{pConnection, pIStufeType, pIStufe});
      return (GenericPsdzResult) writeIStufeToBackup_aroundBody25(this, pConnection, pIStufeType, pIStufe, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<Void>> writeIStufenToBackup(Connection pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent) {
      // Backup counterpart of writeIStufen; the four arguments keep the shipment, last, current
      // order all the way to writeIStufenToBackup on the delegate.
      JoinPoint point = Factory.makeJP(writeIStufenToBackupJoinPoint, this, this, new Object[]{pConnection, pIStufeShipment, pIStufeLast, pIStufeCurrent});
      return (GenericPsdzResult) writeIStufenToBackup_aroundBody27(this, pConnection, pIStufeShipment, pIStufeLast, pIStufeCurrent, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<StandardSVT>> requestSVT(Connection pConnection, SVTVersion pSVTVersion) {
      // Reads an SVT in the format given by pSVTVersion; on a caught failure the payload is the
      // fresh StandardSVT made in requestSVT_aroundBody30.
      JoinPoint point = Factory.makeJP(requestSVTJoinPoint, this, this, pConnection, pSVTVersion);
      return (GenericPsdzResult) requestSVT_aroundBody29(this, pConnection, pSVTVersion, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<Void>> writeSVT(Connection pConnection, StandardSVT pStandardSVT) {
      // Writes the given StandardSVT through writeSVT_aroundBody31; the response payload is null
      // whether or not the write fails.
      JoinPoint point = Factory.makeJP(writeSVTJoinPoint, this, this, pConnection, pStandardSVT);
      return (GenericPsdzResult) writeSVT_aroundBody31(this, pConnection, pStandardSVT, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<String>> requestVINFromMaster(Connection pConnection) {
      // Reads the VIN from the master; on a caught failure the payload is the empty string, so
      // callers must check the status rather than the string.
      JoinPoint point = Factory.makeJP(requestVINFromMasterJoinPoint, this, this, pConnection);
      return (GenericPsdzResult) requestVINFromMaster_aroundBody33(this, pConnection, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<String>> requestVINFromBackup(Connection pConnection) {
      // Reads the VIN from the backup; like requestVINFromMaster it returns the empty string
      // together with FINISHED_WITH_ERROR on a caught failure.
      JoinPoint point = Factory.makeJP(requestVINFromBackupJoinPoint, this, this, pConnection);
      return (GenericPsdzResult) requestVINFromBackup_aroundBody35(this, pConnection, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<Void>> generateSVTIst(Connection pConnection) {
      // Starts generateSVTIst on the delegate. Its only output is the status and failure set,
      // since the payload is null.
      JoinPoint point = Factory.makeJP(generateSVTIstJoinPoint, this, this, pConnection);
      return (GenericPsdzResult) generateSVTIst_aroundBody37(this, pConnection, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   /**
    * Returns the delegate's list of exchanged ECU addresses; on a caught failure the payload is an
    * empty ArrayList, never null.
    */
   public GenericPsdzResult<GenericFailureResponse<List<DiagAddress>>> getExchangedECUList(Connection pConnection) {
      JoinPoint point = Factory.makeJP(getExchangedECUListJoinPoint, this, this, pConnection);
      return (GenericPsdzResult) getExchangedECUList_aroundBody39(this, pConnection, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<Void>> generateListOfSerialNoInVCM(Connection pConnection) {
      // Asks the delegate to generate the serial-number list in the VCM; only status and failures
      // come back, with a null payload.
      JoinPoint point = Factory.makeJP(generateListOfSerialNoInVCMJoinPoint, this, this, pConnection);
      return (GenericPsdzResult) generateListOfSerialNoInVCM_aroundBody41(this, pConnection, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public GenericPsdzResult<GenericFailureResponse<VINSyncStatus>> updateVINFromMaster(Connection pConnection) {
      // Returns the delegate's VINSyncStatus; on a caught failure the payload is null, so callers
      // must check the status before reading it.
      JoinPoint point = Factory.makeJP(updateVINFromMasterJoinPoint, this, this, pConnection);
      return (GenericPsdzResult) updateVINFromMaster_aroundBody43(this, pConnection, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   /**
    * Turns a caught PSdZRuntimeException into one EcuFailureResponseCto made of a localized
    * message and an ECU identifier. Example: an exception whose code has MCD_ERROR's id, message m
    * and no ECU identifier gives a message with code JOB_FAILED_WITH__ and argument m, and an
    * identifier with diag address 0 and name UNKNOWN. Every body method calls this inside its
    * catch block.
    */
   private static EcuFailureResponseCto getFailureResponseFromException(PSdZRuntimeException pE) {
      PSdZCode code = pE.getPSdZCode();
      // Compares ids rather than object identity, so any code carrying MCD_ERROR's id is replaced;
      // all other codes pass through unchanged.
      if (code.getId() == PSdZErrorCodes.MCD_ERROR.getId()) {
         code = PSdZErrorCodes.JOB_FAILED_WITH__;
      }

      // The exception message is the only format argument of the message; a null message goes in
      // as a null element of the array.
      LocalizableMessage localizableMessage = new LocalizableMessage(code, new Object[]{pE.getMessage()});
      LocalizableMessageTo message = LocalizableMessageMapper.mapToEntity(localizableMessage);
      ECUIdentifierCto identifier;
      // The null test comes first and && short-circuits, so a missing identifier is never
      // dereferenced. An identifier whose diag address offset equals DiagAddress.INVALID_OFFSET
      // also falls through to the placeholder.
      if (pE.getEcuIdentifier() != null && pE.getEcuIdentifier().getDiagAddress().getOffsetAsInt() != DiagAddress.INVALID_OFFSET) {
         identifier = EcuIdentifierMapper.INSTANCE.mapToCto(pE.getEcuIdentifier());
      } else {
         // Placeholder used so that every failure entry carries an identifier, even when the
         // exception named no ECU or an invalid address.
         identifier = new ECUIdentifierCto(new DiagAddressCto(0), "UNKNOWN");
      }

      // Both branches end as a CTO, which is then mapped back to the internal form for the
      // response. A real identifier therefore goes through EcuIdentifierMapper in both directions
      // before it is stored.
      return new EcuFailureResponseCto(EcuIdentifierMapper.INSTANCE.mapToInternal(identifier), message);
   }

   /**
    * Performs the FA read for requestFA. fa starts as a fresh StandardFA, so a caught failure
    * still returns a non-null FA next to the error. The status is FINISHED only when the delegate
    * returns normally. The point parameter is accepted so every body shares one shape with its
    * wrapper.
    */
   private static final GenericPsdzResult requestFA_aroundBody0(VCMBF ajc$this, Connection pConnection, JoinPoint point) {
      // Unwrapping happens outside the try block, so a PSdZRuntimeException from here is not
      // turned into a failure entry. It reaches the wrapper, which logs it, raises a warn event
      // and rethrows it.
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      StandardFA fa = new StandardFA();
      // Left null until the try block picks one of the two statuses; every path that reaches the
      // result construction has set it.
      PsdzResultStatusEto resultStatus = null;
      // Holds at most one entry, because only the single delegate call can fail into the catch
      // block; an empty set means success.
      Set failureResponseSet = new HashSet();

      try {
         // On normal return the delegate's FA replaces the placeholder, including a null return,
         // which is passed on as is.
         fa = ajc$this.mVCMInternal.requestFA(connection);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      // Pairs the payload with the failure set; the raw types are converted to the declared
      // generic type only when the public method casts the result.
      GenericFailureResponse failureResponse = new GenericFailureResponse(fa, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<StandardFA>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for requestFA. It logs before running the body, logs again after a normal
    * return, and on any throwable logs it, raises a warn event for a PSdZRuntimeException, and
    * rethrows. The aspect and thisJoinPoint parameters match the common wrapper shape; the loggers
    * read everything they need from pProceedingJoinPoint.
    */
   private static final Object requestFA_aroundBody1(VCMBF ajc$this, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      // Runs before the body, so the call and its arguments are logged even if unwrapping or the
      // delegate then fails.
      beforeExecutionLog.log();

      try {
         result = requestFA_aroundBody0(ajc$this, pConnection, pProceedingJoinPoint);
         // Reached only on normal return. A result carrying FINISHED_WITH_ERROR still counts as
         // normal here, so failures caught by the body produce an after-execution log, not a
         // throwable log.
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         // PSdZRuntimeExceptions from the delegate call are already caught in the body. This
         // branch therefore sees only ones thrown outside that try block, such as from
         // unwrapConnectionInternal or while building the failure response.
         if (throwable instanceof PSdZRuntimeException) {
            // Reaches the aspect's mEventManagerInternal through its static accessor and records a
            // warn event for the exception before it is rethrown.
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         // Rethrows the same object, so the caller sees the original exception type and stack
         // trace.
         throw throwable;
      }
   }

   /**
    * FA read from the backup; same flow as requestFA_aroundBody0, including the fresh StandardFA
    * returned next to the error when the backup read fails.
    */
   private static final GenericPsdzResult requestFAFromBackup_aroundBody4(VCMBF ajc$this, Connection pConnection, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      StandardFA fa = new StandardFA();
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // Only this call sits inside the try block, so only its PSdZRuntimeException becomes a
         // failure entry.
         fa = ajc$this.mVCMInternal.requestFAFromBackup(connection);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(fa, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<StandardFA>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for requestFAFromBackup, identical in order to requestFA_aroundBody1: before
    * log, body, after log or throwable log plus warn event, then rethrow.
    */
   private static final Object requestFAFromBackup_aroundBody3(VCMBF ajc$this, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         // Delegates to requestFAFromBackup_aroundBody4 with the proceeding join point as its
         // point argument.
         result = requestFAFromBackup_aroundBody4(ajc$this, pConnection, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Writes pStandardFA through the delegate. There is no read value, so the response payload is
    * null in both outcomes and the status plus failure set carry the whole result.
    */
   private static final GenericPsdzResult writeFA_aroundBody6(VCMBF ajc$this, Connection pConnection, StandardFA pStandardFA, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // pStandardFA is handed over unchanged; any checking of its contents is left to the
         // delegate.
         ajc$this.mVCMInternal.writeFA(connection, pStandardFA);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      // The payload is null here, not an empty object, which matches the Void type parameter in
      // the public signature.
      GenericFailureResponse failureResponse = new GenericFailureResponse(null, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<Void>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for writeFA; pStandardFA is passed straight through to writeFA_aroundBody6.
    */
   private static final Object writeFA_aroundBody5(VCMBF ajc$this, Connection pConnection, StandardFA pStandardFA, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = writeFA_aroundBody6(ajc$this, pConnection, pStandardFA, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            // Same warn-event path as in requestFA_aroundBody1, for PSdZRuntimeExceptions thrown
            // outside the body's try block.
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Writes pStandardFA to the backup and reports only status and failures; the payload is always
    * null.
    */
   private static final GenericPsdzResult writeFAToBackup_aroundBody8(VCMBF ajc$this, Connection pConnection, StandardFA pStandardFA, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // The only guarded call; a PSdZRuntimeException here yields FINISHED_WITH_ERROR with one
         // failure entry.
         ajc$this.mVCMInternal.writeFAToBackup(connection, pStandardFA);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(null, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<Void>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for writeFAToBackup; the body's result is returned unchanged after the
    * after-execution log.
    */
   private static final Object writeFAToBackup_aroundBody7(VCMBF ajc$this, Connection pConnection, StandardFA pStandardFA, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = writeFAToBackup_aroundBody8(ajc$this, pConnection, pStandardFA, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * FP read. fp starts as a fresh StandardFP, so a failed read returns that placeholder next to
    * the error rather than null.
    */
   private static final GenericPsdzResult requestFP_aroundBody10(VCMBF ajc$this, Connection pConnection, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      StandardFP fp = new StandardFP();
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // Replaces the placeholder only when the delegate returns normally.
         fp = ajc$this.mVCMInternal.requestFP(connection);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(fp, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<StandardFP>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for requestFP, following the same before, body, after-or-throwable order as the
    * other wrappers.
    */
   private static final Object requestFP_aroundBody9(VCMBF ajc$this, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = requestFP_aroundBody10(ajc$this, pConnection, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Writes pStandardFP through the delegate; the response payload is null in both outcomes.
    */
   private static final GenericPsdzResult writeFP_aroundBody12(VCMBF ajc$this, Connection pConnection, StandardFP pStandardFP, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // A PSdZRuntimeException from this write is converted by getFailureResponseFromException,
         // with MCD_ERROR codes remapped there.
         ajc$this.mVCMInternal.writeFP(connection, pStandardFP);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(null, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<Void>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for writeFP; the after-execution log runs only when writeFP_aroundBody12 returns
    * normally.
    */
   private static final Object writeFP_aroundBody11(VCMBF ajc$this, Connection pConnection, StandardFP pStandardFP, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = writeFP_aroundBody12(ajc$this, pConnection, pStandardFP, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Reads one I-level of type pIStufeType. iStufe starts as the empty string, so a failed read
    * returns an empty string, not null, next to FINISHED_WITH_ERROR.
    */
   private static final GenericPsdzResult requestIStufe_aroundBody14(VCMBF ajc$this, Connection pConnection, IStufeType pIStufeType, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      String iStufe = "";
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // pIStufeType is forwarded unchanged; what it selects is decided by the delegate.
         iStufe = ajc$this.mVCMInternal.requestIStufe(connection, pIStufeType);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      // The String payload fills the GenericFailureResponse<String> declared by requestIStufe.
      GenericFailureResponse failureResponse = new GenericFailureResponse(iStufe, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<String>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for requestIStufe; pIStufeType is passed straight through to
    * requestIStufe_aroundBody14.
    */
   private static final Object requestIStufe_aroundBody13(VCMBF ajc$this, Connection pConnection, IStufeType pIStufeType, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = requestIStufe_aroundBody14(ajc$this, pConnection, pIStufeType, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Reads the three I-levels together. Unlike the single-level read, the starting value is null,
    * so a failed read returns a null triple.
    */
   private static final GenericPsdzResult requestIStufen_aroundBody16(VCMBF ajc$this, Connection pConnection, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      IStufenTriple iStufenTriple = null;
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // Replaces the null only when the delegate returns normally; a normal return of null is
         // also passed on as null.
         iStufenTriple = ajc$this.mVCMInternal.requestIStufen(connection);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(iStufenTriple, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<IStufenTriple>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for requestIStufen, with the same logging and rethrow order as
    * requestFA_aroundBody1.
    */
   private static final Object requestIStufen_aroundBody15(VCMBF ajc$this, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = requestIStufen_aroundBody16(ajc$this, pConnection, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Reads one I-level from the backup; the empty-string default and the single-entry failure set
    * follow the same rules as requestIStufe_aroundBody14.
    */
   private static final GenericPsdzResult requestIStufeFromBackup_aroundBody18(VCMBF ajc$this, Connection pConnection, IStufeType pIStufeType, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      String iStufe = "";
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // Only this call is guarded; unwrapping above stays outside the try block.
         iStufe = ajc$this.mVCMInternal.requestIStufeFromBackup(connection, pIStufeType);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(iStufe, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<String>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for requestIStufeFromBackup; the result passes through unchanged after the
    * after-execution log.
    */
   private static final Object requestIStufeFromBackup_aroundBody17(VCMBF ajc$this, Connection pConnection, IStufeType pIStufeType, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = requestIStufeFromBackup_aroundBody18(ajc$this, pConnection, pIStufeType, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Reads the three I-levels from the backup; a caught failure leaves the triple null. The public
    * method declares PSdZVehicleResponseWrongException, but this body catches only
    * PSdZRuntimeException.
    */
   private static final GenericPsdzResult requestIStufenFromBackup_aroundBody20(VCMBF ajc$this, Connection pConnection, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      IStufenTriple iStufenTriple = null;
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // On normal return the delegate's triple, possibly null, becomes the payload.
         iStufenTriple = ajc$this.mVCMInternal.requestIStufenFromBackup(connection);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(iStufenTriple, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<IStufenTriple>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for requestIStufenFromBackup; any throwable from the body is logged and rethrown
    * as is.
    */
   private static final Object requestIStufenFromBackup_aroundBody19(VCMBF ajc$this, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = requestIStufenFromBackup_aroundBody20(ajc$this, pConnection, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Writes one I-level of type pIStufeType with value pIStufe; the payload is null in both
    * outcomes.
    */
   private static final GenericPsdzResult writeIStufe_aroundBody22(VCMBF ajc$this, Connection pConnection, IStufeType pIStufeType, String pIStufe, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // Both arguments reach the delegate unchanged, with no checking of the level string here.
         ajc$this.mVCMInternal.writeIStufe(connection, pIStufeType, pIStufe);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(null, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<Void>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for writeIStufe; the three value arguments are forwarded in their original
    * order.
    */
   private static final Object writeIStufe_aroundBody21(VCMBF ajc$this, Connection pConnection, IStufeType pIStufeType, String pIStufe, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = writeIStufe_aroundBody22(ajc$this, pConnection, pIStufeType, pIStufe, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Writes all three I-levels in one delegate call; a caught failure is reported once, not once
    * per level.
    */
   private static final GenericPsdzResult writeIStufen_aroundBody24(VCMBF ajc$this, Connection pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // The argument order shipment, last, current matches the public method and the recorded
         // parameter names.
         ajc$this.mVCMInternal.writeIStufen(connection, pIStufeShipment, pIStufeLast, pIStufeCurrent);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(null, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<Void>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for writeIStufen; the four arguments pass through in the same order to
    * writeIStufen_aroundBody24.
    */
   private static final Object writeIStufen_aroundBody23(VCMBF ajc$this, Connection pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = writeIStufen_aroundBody24(ajc$this, pConnection, pIStufeShipment, pIStufeLast, pIStufeCurrent, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Writes one I-level to the backup; the payload is null, and success or failure shows only in
    * the status and failure set.
    */
   private static final GenericPsdzResult writeIStufeToBackup_aroundBody26(VCMBF ajc$this, Connection pConnection, IStufeType pIStufeType, String pIStufe, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // The only guarded call in this body.
         ajc$this.mVCMInternal.writeIStufeToBackup(connection, pIStufeType, pIStufe);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(null, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<Void>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for writeIStufeToBackup, with the same before, body, after-or-throwable order as
    * the other wrappers.
    */
   private static final Object writeIStufeToBackup_aroundBody25(VCMBF ajc$this, Connection pConnection, IStufeType pIStufeType, String pIStufe, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = writeIStufeToBackup_aroundBody26(ajc$this, pConnection, pIStufeType, pIStufe, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Writes all three I-levels to the backup in one call, reporting at most one failure entry.
    */
   private static final GenericPsdzResult writeIStufenToBackup_aroundBody28(VCMBF ajc$this, Connection pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // Keeps the shipment, last, current order when calling the delegate.
         ajc$this.mVCMInternal.writeIStufenToBackup(connection, pIStufeShipment, pIStufeLast, pIStufeCurrent);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(null, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<Void>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for writeIStufenToBackup; the result is returned unchanged.
    */
   private static final Object writeIStufenToBackup_aroundBody27(VCMBF ajc$this, Connection pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = writeIStufenToBackup_aroundBody28(ajc$this, pConnection, pIStufeShipment, pIStufeLast, pIStufeCurrent, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Reads the SVT in the format given by pSVTVersion. svt starts as a fresh StandardSVT, so a
    * caught failure still returns a non-null SVT.
    */
   private static final GenericPsdzResult requestSVT_aroundBody30(VCMBF ajc$this, Connection pConnection, SVTVersion pSVTVersion, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      StandardSVT svt = new StandardSVT();
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // pSVTVersion is forwarded unchanged to the delegate.
         svt = ajc$this.mVCMInternal.requestSVT(connection, pSVTVersion);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(svt, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<StandardSVT>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for requestSVT; pSVTVersion passes straight through to requestSVT_aroundBody30.
    */
   private static final Object requestSVT_aroundBody29(VCMBF ajc$this, Connection pConnection, SVTVersion pSVTVersion, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = requestSVT_aroundBody30(ajc$this, pConnection, pSVTVersion, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Writes pStandardSVT through the delegate; the payload is null in both outcomes.
    */
   private static final GenericPsdzResult writeSVT_aroundBody32(VCMBF ajc$this, Connection pConnection, StandardSVT pStandardSVT, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // A PSdZRuntimeException from this write becomes the single failure entry.
         ajc$this.mVCMInternal.writeSVT(connection, pStandardSVT);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(null, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<Void>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for writeSVT, following the shared wrapper order.
    */
   private static final Object writeSVT_aroundBody31(VCMBF ajc$this, Connection pConnection, StandardSVT pStandardSVT, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = writeSVT_aroundBody32(ajc$this, pConnection, pStandardSVT, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Reads the VIN from the master. vin starts as the empty string, which is what a failed read
    * returns next to FINISHED_WITH_ERROR.
    */
   private static final GenericPsdzResult requestVINFromMaster_aroundBody34(VCMBF ajc$this, Connection pConnection, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      String vin = "";
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // Replaces the empty string only when the delegate returns normally.
         vin = ajc$this.mVCMInternal.requestVINFromMaster(connection);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(vin, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<String>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for requestVINFromMaster; the result is returned unchanged after the
    * after-execution log.
    */
   private static final Object requestVINFromMaster_aroundBody33(VCMBF ajc$this, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = requestVINFromMaster_aroundBody34(ajc$this, pConnection, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Reads the VIN from the backup, with the same empty-string default on failure as the master
    * read.
    */
   private static final GenericPsdzResult requestVINFromBackup_aroundBody36(VCMBF ajc$this, Connection pConnection, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      String vin = "";
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // The only guarded call; unwrapping above stays outside the try block.
         vin = ajc$this.mVCMInternal.requestVINFromBackup(connection);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(vin, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<String>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for requestVINFromBackup, identical in order to the other wrappers.
    */
   private static final Object requestVINFromBackup_aroundBody35(VCMBF ajc$this, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = requestVINFromBackup_aroundBody36(ajc$this, pConnection, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Triggers generateSVTIst on the delegate; nothing is read back, so the payload is null and
    * only the status reports the outcome.
    */
   private static final GenericPsdzResult generateSVTIst_aroundBody38(VCMBF ajc$this, Connection pConnection, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // Any return value of the delegate call is not used; success is marked only by reaching
         // the next line.
         ajc$this.mVCMInternal.generateSVTIst(connection);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(null, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<Void>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for generateSVTIst; throwables from the body are logged, PSdZRuntimeExceptions
    * raise a warn event, and all are rethrown.
    */
   private static final Object generateSVTIst_aroundBody37(VCMBF ajc$this, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = generateSVTIst_aroundBody38(ajc$this, pConnection, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Fetches the exchanged ECU list. The placeholder is an empty ArrayList, so a caught failure
    * returns an empty list rather than null.
    */
   private static final GenericPsdzResult getExchangedECUList_aroundBody40(VCMBF ajc$this, Connection pConnection, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      List diagAddress = new ArrayList();
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // On normal return the delegate's list replaces the placeholder as is; whether it is
         // copied depends on the delegate.
         diagAddress = ajc$this.mVCMInternal.getExchangedECUList(connection);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(diagAddress, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<List<DiagAddress>>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for getExchangedECUList, with the shared before, body, after-or-throwable order.
    */
   private static final Object getExchangedECUList_aroundBody39(VCMBF ajc$this, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = getExchangedECUList_aroundBody40(ajc$this, pConnection, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Triggers generation of the serial-number list in the VCM; only status and failures are
    * reported, with a null payload.
    */
   private static final GenericPsdzResult generateListOfSerialNoInVCM_aroundBody42(VCMBF ajc$this, Connection pConnection, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // Only a normal return of this call leads to FINISHED.
         ajc$this.mVCMInternal.generateListOfSerialNoInVCM(connection);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(null, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<Void>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for generateListOfSerialNoInVCM; the result passes through unchanged.
    */
   private static final Object generateListOfSerialNoInVCM_aroundBody41(VCMBF ajc$this, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = generateListOfSerialNoInVCM_aroundBody42(ajc$this, pConnection, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Updates the VIN from the master and returns the resulting VINSyncStatus; a caught failure
    * leaves the status object null.
    */
   private static final GenericPsdzResult updateVINFromMaster_aroundBody44(VCMBF ajc$this, Connection pConnection, JoinPoint point) {
      ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
      VINSyncStatus vinSyncStatus = null;
      PsdzResultStatusEto resultStatus = null;
      Set failureResponseSet = new HashSet();

      try {
         // The delegate's sync status becomes the payload only on normal return.
         vinSyncStatus = ajc$this.mVCMInternal.updateVINFromMaster(connection);
         resultStatus = PsdzResultStatusEto.FINISHED;
      } catch (PSdZRuntimeException exception) {
         failureResponseSet.add(getFailureResponseFromException(exception));
         resultStatus = PsdzResultStatusEto.FINISHED_WITH_ERROR;
      }

      GenericFailureResponse failureResponse = new GenericFailureResponse(vinSyncStatus, failureResponseSet);
      GenericPsdzResult<GenericFailureResponse<VINSyncStatus>> psdzResult = new GenericPsdzResult(failureResponse, resultStatus);
      return psdzResult;
   }

   /**
    * Around-logic for updateVINFromMaster, using the same wrapper order as every other operation.
    */
   private static final Object updateVINFromMaster_aroundBody43(VCMBF ajc$this, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLog = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLog.log();

      try {
         result = updateVINFromMaster_aroundBody44(ajc$this, pConnection, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLog = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLog.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   static {
      // Runs when the class is initialized, so every signature part is set before any instance
      // method can call Factory.makeJP with it.
      ajc$preClinit();
   }

   /**
    * Creates one Factory for this class and builds a method-execution signature part for each of
    * the 22 public operations. The assignment order differs from the field order, which does not
    * matter because all assignments finish before first use.
    */
   private static void ajc$preClinit() {
      // The file name and class given here are attached to every signature part this factory
      // makes.
      Factory factory = new Factory("VCMBF.java", VCMBF.class);
      // Within each makeMethodSig call, parameter types and parameter names are colon-separated
      // lists in matching order, the empty string means no declared exceptions, and the return
      // type is the raw GenericPsdzResult.
      requestFAJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestFA", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 45);
      requestFAFromBackupJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestFAFromBackup", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 66);
      // Three parameters, so types and names each hold three colon-separated entries; these names
      // are what the loggers can report for the Object[] arguments built in writeIStufe.
      writeIStufeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "writeIStufe", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.IStufeType:java.lang.String", "pConnection:pIStufeType:pIStufe", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 256);
      // Four parameters in the order pConnection, pIStufeShipment, pIStufeLast, pIStufeCurrent,
      // matching the argument array built in writeIStufen.
      writeIStufenJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "writeIStufen", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection:java.lang.String:java.lang.String:java.lang.String", "pConnection:pIStufeShipment:pIStufeLast:pIStufeCurrent", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 278);
      writeIStufeToBackupJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "writeIStufeToBackup", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.IStufeType:java.lang.String", "pConnection:pIStufeType:pIStufe", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 298);
      writeIStufenToBackupJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "writeIStufenToBackup", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection:java.lang.String:java.lang.String:java.lang.String", "pConnection:pIStufeShipment:pIStufeLast:pIStufeCurrent", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 320);
      requestSVTJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSVT", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.versions.SVTVersion", "pConnection:pSVTVersion", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 340);
      writeSVTJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "writeSVT", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT", "pConnection:pStandardSVT", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 362);
      requestVINFromMasterJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestVINFromMaster", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 383);
      requestVINFromBackupJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestVINFromBackup", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 405);
      generateSVTIstJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateSVTIst", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 426);
      getExchangedECUListJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getExchangedECUList", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 448);
      writeFAJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "writeFA", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardFA", "pConnection:pStandardFA", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 87);
      generateListOfSerialNoInVCMJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateListOfSerialNoInVCM", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 470);
      updateVINFromMasterJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateVINFromMaster", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 492);
      writeFAToBackupJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "writeFAToBackup", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardFA", "pConnection:pStandardFA", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 106);
      requestFPJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestFP", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 125);
      writeFPJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "writeFP", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardFP", "pConnection:pStandardFP", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 146);
      requestIStufeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestIStufe", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.IStufeType", "pConnection:pIStufeType", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 167);
      requestIStufenJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestIStufen", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 189);
      requestIStufeFromBackupJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestIStufeFromBackup", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.IStufeType", "pConnection:pIStufeType", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 211);
      // The only signature part with a non-empty exception type list, matching the throws clause
      // on requestIStufenFromBackup.
      requestIStufenFromBackupJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestIStufenFromBackup", "com.torvatec.psdz.facade.VCMBF", "com.torvatec.psdz.api.Connection", "pConnection", "com.torvatec.psdz.api.exceptions.PSdZVehicleResponseWrongException", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 234);
   }
}
