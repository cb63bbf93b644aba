/*
 * Runs diagnostic jobs against vehicle ECUs and turns the map-based inputs and outputs of those
 * jobs into domain objects such as FA, FP, I-stufe strings, MVT, SVK, NCD and flash timings. Most
 * connection-level methods lock the programming target, open a logical link to a fixed or given
 * ECU, run one or more jobs, check the output map with terminateOnJobError, and then close the
 * link and unlock the target in a finally block. Link-level methods take a link the caller already
 * opened and only run jobs, picking a KWP2000 or UDS job class through isBN2000ECU. VCM records
 * are signed before they are written and verified on read when the job returns a non-empty
 * signature, while backup reads and writes pass no signature through this code. Security access
 * follows a fixed order: a prepare call fills a Seed, the caller derives a key from it, and an
 * authenticate call sends the key back.
 */
package com.torvatec.psdz.pam.programmer;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.ApprovalChargingState;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.MVT;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.StandardMVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.data.caf.MemoryLayout;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.NCDEntry;
import com.torvatec.psdz.api.data.dspar.ECUStatus;
import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUMemoryLayout;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.data.ecu.MECU;
import com.torvatec.psdz.api.data.mvb.BfMVT;
import com.torvatec.psdz.api.data.mvb.IStufeReferences;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.psdz.api.data.versions.IStufeVersion;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.jobs.AbstractSingleECUJob;
import com.torvatec.psdz.jobs.VCMVersionType;
import com.torvatec.psdz.jobs.common.MCD3_CheckConnection;
import com.torvatec.psdz.jobs.common.MCD3_FinalizeTALExecution;
import com.torvatec.psdz.jobs.common.MCD3_FinalizeVehicleFlash;
import com.torvatec.psdz.jobs.common.MCD3_GenerateConfigFromVehicle;
import com.torvatec.psdz.jobs.common.MCD3_PrepareTALExecution;
import com.torvatec.psdz.jobs.common.MCD3_PrepareVehicleForFlash;
import com.torvatec.psdz.jobs.kwp2000.MCD3_AuthenticateECUforBLUpdate;
import com.torvatec.psdz.jobs.kwp2000.MCD3_AuthenticateECUforCoding;
import com.torvatec.psdz.jobs.kwp2000.MCD3_AuthenticateECUforFlash;
import com.torvatec.psdz.jobs.kwp2000.MCD3_CheckProgrammingCounter;
import com.torvatec.psdz.jobs.kwp2000.MCD3_FinalizeECUBLUpdate;
import com.torvatec.psdz.jobs.kwp2000.MCD3_FinalizeECUCoding;
import com.torvatec.psdz.jobs.kwp2000.MCD3_FinalizeECUFlash;
import com.torvatec.psdz.jobs.kwp2000.MCD3_InstallECUBL;
import com.torvatec.psdz.jobs.kwp2000.MCD3_PerformECUCoding;
import com.torvatec.psdz.jobs.kwp2000.MCD3_PerformECUFlash;
import com.torvatec.psdz.jobs.kwp2000.MCD3_PerformECUFlashBL;
import com.torvatec.psdz.jobs.kwp2000.MCD3_PrepareECUForBLUpdate;
import com.torvatec.psdz.jobs.kwp2000.MCD3_PrepareECUforCoding;
import com.torvatec.psdz.jobs.kwp2000.MCD3_PrepareECUforFlash;
import com.torvatec.psdz.jobs.kwp2000.MCD3_ReadCPSfromECU;
import com.torvatec.psdz.jobs.kwp2000.MCD3_ReadFAFromConfigECU;
import com.torvatec.psdz.jobs.kwp2000.MCD3_ReadFlashTimingParameters;
import com.torvatec.psdz.jobs.kwp2000.MCD3_ReadIStufeFromConfigECU;
import com.torvatec.psdz.jobs.kwp2000.MCD3_ReadIdentificationFromECU;
import com.torvatec.psdz.jobs.kwp2000.MCD3_ReadNCDFromECU;
import com.torvatec.psdz.jobs.kwp2000.MCD3_ReadVINFromConfigECU;
import com.torvatec.psdz.jobs.kwp2000.MCD3_WriteFAToConfigECU;
import com.torvatec.psdz.jobs.uds.MCD3_AuthenticateECUforFSCDeploy;
import com.torvatec.psdz.jobs.uds.MCD3_CheckHWExchangeInVCM;
import com.torvatec.psdz.jobs.uds.MCD3_CheckProgrammingPower;
import com.torvatec.psdz.jobs.uds.MCD3_FinalizeECUFSCDeploy;
import com.torvatec.psdz.jobs.uds.MCD3_FinalizeECUIdBackupRestoreDelete;
import com.torvatec.psdz.jobs.uds.MCD3_GenerateListOfSerialNumbers;
import com.torvatec.psdz.jobs.uds.MCD3_GetSVKfromECU;
import com.torvatec.psdz.jobs.uds.MCD3_PerformIdentityCheckInVCM;
import com.torvatec.psdz.jobs.uds.MCD3_PrepareECUIdBackupRestoreDelete;
import com.torvatec.psdz.jobs.uds.MCD3_PrepareECUforBLUpdate;
import com.torvatec.psdz.jobs.uds.MCD3_ReadECUMemSegmentation;
import com.torvatec.psdz.jobs.uds.MCD3_ReadNCDfromECU;
import com.torvatec.psdz.jobs.uds.MCD3_ReadVIN;
import com.torvatec.psdz.jobs.uds.MCD3_RequestSWTStatus;
import com.torvatec.psdz.jobs.uds.MCD3_SWTFullActivate;
import com.torvatec.psdz.jobs.uds.MCD3_SWTFullDisableFSC;
import com.torvatec.psdz.jobs.uds.MCD3_SWTFullGetFSCCert;
import com.torvatec.psdz.jobs.uds.MCD3_SWTFullStoreCert;
import com.torvatec.psdz.jobs.uds.MCD3_SWTFullStoreFSC;
import com.torvatec.psdz.jobs.uds.MCD3_SWTLightActivate;
import com.torvatec.psdz.jobs.uds.MCD3_SWTLightDisableFSC;
import com.torvatec.psdz.jobs.uds.MCD3_SWTLightStoreFSC;
import com.torvatec.psdz.jobs.uds.MCD3_SWTPrepareECU;
import com.torvatec.psdz.jobs.uds.MCD3_SWTRequestStatusForECU;
import com.torvatec.psdz.jobs.uds.MCD3_SWTShortActivate;
import com.torvatec.psdz.jobs.uds.MCD3_SWTShortDisableFSC;
import com.torvatec.psdz.jobs.uds.MCD3_SWTShortStoreFSC;
import com.torvatec.psdz.jobs.uds.MCD3_UpdateVINFromMaster;
import com.torvatec.psdz.jobs.uds.MCD3_WriteIStufetoVCM;
import com.torvatec.psdz.jobs.uds.VCM_I300.MCD3_DownloadToVCM;
import com.torvatec.psdz.jobs.uds.VCM_I300.MCD3_ReadDataByIdentifierPlain;
import com.torvatec.psdz.jobs.uds.VCM_I300.MCD3_UploadFromVCM;
import com.torvatec.psdz.jobs.uds.VCM_I300.MCD3_WriteDataByIdentifierPlain;
import com.torvatec.psdz.pam.programmer.jobs.prototype.AbstractJob;
import com.torvatec.psdz.pam.programmer.jobs.prototype.AuthenticateECUforTSLJob;
import com.torvatec.psdz.pam.programmer.jobs.prototype.JobErrorCode;
import com.torvatec.psdz.pam.programmer.jobs.prototype.TSLPrepareECUJob;
import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.Registry;
import com.torvatec.psdz.util.SWTRequestParam;
import com.torvatec.psdz.util.progutil.DataConversionHelper;
import com.torvatec.psdz.util.progutil.IStufeHelper;
import com.torvatec.psdz.util.secutil.ExtendedAuthValue;
import com.torvatec.psdz.util.secutil.Seed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Fields and helpers such as mProject, mAuSSecurity, mMappings, mEventManager, openECUConnection,
 * lockProgrammingTarget, signVCMData, verifyVCMData and the fixed identifiers VCM_ECU_IDENTIFIER,
 * VCM_BACKUP_ECU_IDENTIFIER, CONFIG_ECU_IDENTIFIER and AEP_ECU_IDENTIFIER are not declared here,
 * so they come from ProgrammerImpl or its supertypes. Methods marked public override or add to
 * that base behaviour with concrete job calls.
 */
public class ProgrammerPrototypeImpl extends ProgrammerImpl {
   private static final Logger sLogger = Logger.getLogger(ProgrammerPrototypeImpl.class.getName());
   /**
    * Package prefix for reflective job lookup. executeASAMJob writes the same prefix out as a
    * literal instead of using this constant, so a change of package has to be made in both places.
    */
   static final String JOB_PACKAGE = "com.torvatec.psdz.jobs.uds.";

   /**
    * The value returned by ServiceLocator.locate is not kept. The constructor sets up no other
    * state of its own.
    */
   public ProgrammerPrototypeImpl() {
      ServiceLocator.locate(Log.class);
   }

   /**
    * Runs any UDS job by its simple class name and returns the raw output map, so callers can
    * reach jobs that have no dedicated method here. It follows the common pattern: lock, open the
    * link to the given ECU, run the job, check for an error key, then close and unlock in finally.
    */
   public Map executeASAMJob(Connection pConnection, ECUIdentifier pECUIdentifier, String pJobID, Map pInputParameter) {
      // The job id is appended to the UDS job package. For example, a pJobID of "MCD3_ReadVIN"
      // resolves to com.torvatec.psdz.jobs.uds.MCD3_ReadVIN. Ids naming KWP2000 or VCM subpackage
      // jobs cannot be reached this way unless they carry their own subpackage prefix, such as
      // "VCM_I300.MCD3_UploadFromVCM".
      String fullJobClassName = "com.torvatec.psdz.jobs.uds." + pJobID;
      sLogger.log(Appender.TRACE, "executeASAMJob started for " + pECUIdentifier.getBaseVariant() + ", ASAMJob=" + fullJobClassName);
      Map outputParameter = new HashMap();
      // The lock is taken before the try, and the finally block releases it. An exception thrown
      // anywhere after this point therefore still unlocks the target.
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;

      AbstractSingleECUJob ecuJob;
      try {
         // The open happens inside the try, so a failing open still runs the finally block. In
         // that case the link variable is still null when it reaches closeECUConnection.
         mCDLogicalLink = this.openECUConnection(pConnection, pECUIdentifier);

         try {
            // The reflective instantiation needs a public no-argument constructor and a subclass
            // of AbstractSingleECUJob. The cast sits inside the try, so a class that loads but has
            // the wrong type is caught along with ClassNotFoundException and instantiation errors.
            ecuJob = (AbstractSingleECUJob)Class.forName(fullJobClassName).newInstance();
         } catch (Exception e) {
            String message = "executeASAMJob failed for " + pECUIdentifier.getBaseVariant() + ", ASAMJob=" + fullJobClassName;
            sLogger.log(Appender.WARN, message);
            // Error id 184 and code P_1_2 match the values terminateOnJobError uses. A missing job
            // class and a job-reported error therefore reach the caller as the same kind of
            // communication exception, but only this one carries the ECU's diagnostic address and
            // the cause.
            int errorID = 184;
            String errorCode = "P_1_2";
            throw new PSdZCommunicationException(errorCode, errorID, message, pECUIdentifier.getDiagAddress().getOffsetAsInt(), e, String.valueOf(message));
         }

         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, pInputParameter, outputParameter);
         // A job signals failure by putting an "ErrorCode" key into the output map rather than by
         // throwing. This check turns that key into an exception before the map is returned to the
         // caller.
         this.terminateOnJobError(outputParameter);
      } finally {
         // The link is closed before the target is unlocked, so another caller cannot lock the
         // target while this link is still open.
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "executeASAMJob finished for " + pECUIdentifier.getBaseVariant() + ", ASAMJob=" + fullJobClassName);
      // The map is returned exactly as the job filled it, including any keys beyond the documented
      // outputs. No conversion is applied.
      return outputParameter;
   }

   /**
    * Asks the VCM which ECUs have had their hardware exchanged and returns their diagnostic
    * addresses. The list is empty when the job reports no addresses.
    */
   public List getExchangedECUList(Connection pConnection) {
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;
      List diagAddresses = new ArrayList();

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_ECU_IDENTIFIER);
         MCD3_CheckHWExchangeInVCM job = new MCD3_CheckHWExchangeInVCM();
         Map input = new HashMap();
         Map output = new HashMap();
         job.startJob(mCDLogicalLink, input, output);
         this.terminateOnJobError(output);
         // The job delivers offsets as Long values. A missing "DiagAddresses" key would make das
         // null and fail at das.size().
         List das = (List)output.get("DiagAddresses");

         for(int i = 0; i < das.size(); ++i) {
            // Each Long is narrowed to int before it wraps a DiagAddress. For example, Long 0x12
            // becomes DiagAddress(18).
            int offset = ((Long)das.get(i)).intValue();
            diagAddresses.add(new DiagAddress(offset));
         }
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      return diagAddresses;
   }

   /**
    * Runs the identity check in the VCM and turns its byte answer into one ECUStatus per ECU.
    */
   public List generateSVTist(Connection pConnection) {
      sLogger.log(Appender.TRACE, "generateSVTist started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;
      List ecuStatues = new ArrayList();

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_ECU_IDENTIFIER);
         MCD3_PerformIdentityCheckInVCM job = new MCD3_PerformIdentityCheckInVCM();
         Map input = new HashMap();
         Map output = new HashMap();
         job.startJob(mCDLogicalLink, input, output);
         this.terminateOnJobError(output);
         // The data is read as consecutive byte pairs: an even index holds the diagnostic address
         // and the following odd index holds the status byte. Four bytes {a0, s0, a1, s1} yield
         // two statuses. An odd length would make data[i + 1] run past the end on the last pair.
         byte[] data = (byte[])output.get("Data");

         for(int i = 0; i < data.length; i += 2) {
            ecuStatues.add(new ECUStatus(new DiagAddress(data[i]), data[i + 1]));
         }
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "generateSVT finished");
      return ecuStatues;
   }

   /**
    * Fills a prepared NCD with the coding blocks currently stored in the ECU, one job call per
    * prepared entry. The same NCD object is changed in place and returned. Its entries decide
    * which block addresses are read.
    */
   public NCD requestNCDfromECU(Connection pConnection, ECUIdentifier pECUIdentifier, NCD pNCDPrepared, boolean pTargetLocked) {
      AbstractSingleECUJob ecuJob = null;
      MCDLogicalLink mCDLogicalLink = null;
      sLogger.log(Appender.TRACE, "requestNCDfromECU started for " + pECUIdentifier.getBaseVariant());
      // pTargetLocked lets a caller that already holds the target lock reuse it. The same flag
      // controls the unlock in finally, so the lock is released only by the party that took it.
      if (!pTargetLocked) {
         this.lockProgrammingTarget(pConnection.getTargetSelector());
      }

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, pECUIdentifier);
         // The prepared entries supply the block addresses and the expected lengths. A prepared
         // NCD with no entries runs no job and returns unchanged.
         NCDEntry[] ncdEntriesPrepared = this.extractNCDEntriesFromNCD(pNCDPrepared);
         // One job instance serves every block. The KWP2000 and UDS variants differ only in case
         // (ReadNCDFromECU and ReadNCDfromECU), which is why both can be imported side by side.
         ecuJob = this.isBN2000ECU(mCDLogicalLink) ? new MCD3_ReadNCDFromECU() : new MCD3_ReadNCDfromECU();

         for(int i = 0; i < ncdEntriesPrepared.length; ++i) {
            int blockAddress = ncdEntriesPrepared[i].getBlockAddress();
            Map input = new HashMap();
            // The block address is passed as an Integer under "BlockAddress". A fresh input and
            // output map per block keeps an "ErrorCode" from one block from being seen again when
            // the next block is checked.
            input.put("BlockAddress", new Integer(blockAddress));
            Map output = new HashMap();
            ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, input, output);
            this.terminateOnJobError(output);
            byte[] dataFromECU = (byte[])output.get("Data");
            // The ECU's answer length is checked against the prepared entry before anything is
            // written. The last argument is true for any memory layout other than ML_BYTE, which
            // tells the check how to interpret the length.
            this.checkExpectedCodingDataLength(ncdEntriesPrepared[i], dataFromECU.length, pNCDPrepared.getMemoryLayout() != MemoryLayout.ML_BYTE);
            // The bytes read from the ECU overwrite the prepared block at the same address. After
            // the loop the NCD holds the ECU's actual coding data for every prepared block.
            pNCDPrepared.writeByteArray(blockAddress, dataFromECU);
         }
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         // The link is always closed here, but the unlock mirrors the lock condition above.
         if (!pTargetLocked) {
            this.unlockProgrammingTarget(pConnection.getTargetSelector());
         }

      }

      sLogger.log(Appender.TRACE, "requestNCDfromECU finished for " + pECUIdentifier.getBaseVariant());
      return pNCDPrepared;
   }

   /**
    * Reads the coding CPS bytes from an ECU. The output map is declared before the try so the
    * "Data" value can be read after the finally block has released the link and the lock.
    */
   public byte[] requestCPSfromECU(Connection pConnection, ECUIdentifier pECUIdentifier) {
      AbstractSingleECUJob ecuJob = null;
      MCDLogicalLink mCDLogicalLink = null;
      sLogger.log(Appender.TRACE, "requestCPSfromECU started for " + pECUIdentifier.getBaseVariant());
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      Map input = new HashMap();
      Map output = new HashMap();

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, pECUIdentifier);
         // The UDS job is written with its full package name because the simple name
         // MCD3_ReadCPSfromECU is already bound to the KWP2000 import.
         ecuJob = this.isBN2000ECU(mCDLogicalLink) ? new MCD3_ReadCPSfromECU() : new com.torvatec.psdz.jobs.uds.MCD3_ReadCPSfromECU();
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, input, output);
         this.terminateOnJobError(output);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "requestCPSfromECU finished for " + pECUIdentifier.getBaseVariant());
      return (byte[])output.get("Data");
   }

   /**
    * Reads how many times the ECU has been programmed, using the KWP2000 or UDS job to match the
    * ECU type.
    */
   public int requestProgrammingCounter(Connection pConnection, ECUIdentifier pEcuId) {
      sLogger.log(Appender.TRACE, "requestProgrammingCounter started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;

      int programmingCounter;
      try {
         mCDLogicalLink = this.openECUConnection(pConnection, pEcuId);
         Map input = new HashMap();
         Map output = new HashMap();
         AbstractSingleECUJob ecuJob = this.isBN2000ECU(mCDLogicalLink) ? new MCD3_CheckProgrammingCounter() : new com.torvatec.psdz.jobs.uds.MCD3_CheckProgrammingCounter();
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, input, output);
         this.terminateOnJobError(output);
         // The job returns a Long, which is narrowed to int. Values above Integer.MAX_VALUE would
         // wrap.
         programmingCounter = ((Long)output.get("ProgrammingCounter")).intValue();
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "requestProgrammingCounter finished");
      return programmingCounter;
   }

   /**
    * Reads the ECU's memory segmentation and builds one ECUMemoryLayout line per segment row.
    */
   public ECUMemoryLayout requestECUMemoryLayout(Connection pConnection, ECUIdentifier pECUIdentifier) {
      MCDLogicalLink mCDLogicalLink = null;
      sLogger.log(Appender.TRACE, "requestECUMemoryLayout started for " + pECUIdentifier.getBaseVariant());
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      ECUMemoryLayout retECUMemoryLayout = new ECUMemoryLayout();

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, pECUIdentifier);
         Map input = new HashMap();
         Map output = new HashMap();
         MCD3_ReadECUMemSegmentation job = new MCD3_ReadECUMemSegmentation();
         job.startJob(mCDLogicalLink, input, output);
         this.terminateOnJobError(output);
         byte[][] addresses = (byte[][])output.get("Addresses");
         byte[][] sizes = (byte[][])output.get("Sizes");
         int[] numbersOfSegments = (int[])output.get("NumbersOfSegments");
         // Addresses, sizes and segment counts are parallel arrays indexed by row. The row count
         // comes from addresses alone, so sizes and numbersOfSegments must be at least as long.
         int numberOfSegLines = addresses.length;
         long[] tmpAddresses = new long[numberOfSegLines];
         long[] tmpSizes = new long[numberOfSegLines];

         for(int i = 0; i < numberOfSegLines; ++i) {
            // Each address and size arrives as a byte field and is converted to a long. The Line
            // constructor takes size first and address second, the reverse of how they are read
            // here.
            tmpAddresses[i] = DataConversionHelper.byteFieldToLong(addresses[i]);
            tmpSizes[i] = DataConversionHelper.byteFieldToLong(sizes[i]);
            ECUMemoryLayout.Line mLine = new ECUMemoryLayout.Line(tmpSizes[i], tmpAddresses[i], numbersOfSegments[i]);
            retECUMemoryLayout.getSegmentationLines().add(mLine);
         }
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "requestECUMemoryLayout finished for " + pECUIdentifier.getBaseVariant());
      return retECUMemoryLayout;
   }

   /**
    * Reads the vehicle order (FA) from the VCM under data identifier 16134, the same identifier
    * writeFAtoVCM writes to.
    */
   public StandardFA requestFAfromVCM(Connection pConnection) {
      MCDLogicalLink mCDLogicalLink = null;
      sLogger.log(Appender.TRACE, "requestFAfromVCM started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      FA fa = new FA();

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_ECU_IDENTIFIER);
         Map input = new HashMap();
         // Identifier 16134 is the FA record. writeFAtoVCM writes the same identifier, so the two
         // must change together.
         input.put("DataIdentifierPlain", new Integer(16134));
         Map output = new HashMap();
         // isI300VCM returns false, so this always picks the VCM_I250 job variant.
         AbstractSingleECUJob ecuJob = this.isI300VCM() ? new MCD3_ReadDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_ReadDataByIdentifierPlain();
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, input, output);
         this.terminateOnJobError(output);
         byte[] data = (byte[])output.get("Data");
         byte[] signature = (byte[])output.get("signature");
         // An empty signature skips verification. A signature of any length triggers verifyVCMData
         // against the data bytes received with it.
         if (signature.length > 0) {
            boolean verified = this.verifyVCMData(mCDLogicalLink, data, signature);
            if (! verified) {
               // The diagnostic address defaults to -1 and is replaced only if the lookup from the
               // link succeeds. Any exception from that lookup is swallowed so that the
               // invalid-data exception below is still thrown.
               int diagAddress = -1;

               try {
                  diagAddress = this.extractDiagAddressFromLogicalLink(mCDLogicalLink).getOffsetAsInt();
               } catch (Exception ignoredException) {
               }

               // Signature failures across this class share code 2_2, id 741 and the same message,
               // so callers cannot tell from these alone which VCM record failed.
               throw new PSdZCommunicationException("2_2", 741, "Received invalid VCM data", diagAddress);
            }
         }

         // The "Data" value is read again from the map. It is the same array that was verified
         // above.
         fa.parseStream((byte[])output.get("Data"));
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "requestFAfromVCM finished");
      return fa;
   }

   /**
    * Reads the FA from the VCM backup, which stores it in two records under identifiers 16156 and
    * 16157. The two parts are joined before parsing.
    */
   public StandardFA requestFAfromVCMBackup(Connection pConnection) {
      sLogger.log(Appender.TRACE, "requestFAfromVCMBackup started");
      FA fa = new FA();
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;

      try {
         Map input = new HashMap();
         Map output = new HashMap();
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_BACKUP_ECU_IDENTIFIER);
         AbstractSingleECUJob ecuJob = this.isI300VCM() ? new MCD3_ReadDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_ReadDataByIdentifierPlain();
         // The first half is read with 16156. The input map is then reused with only the
         // identifier changed for the second read.
         input.put("DataIdentifierPlain", new Integer(16156));
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, input, output);
         this.terminateOnJobError(output);
         byte[] faPart1Bytes = (byte[])output.get("Data");
         // The second startJob overwrites "Data" in the same output map. faPart1Bytes already
         // holds the first array, so it is not lost.
         input.put("DataIdentifierPlain", new Integer(16157));
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, input, output);
         this.terminateOnJobError(output);
         byte[] faPart2Bytes = (byte[])output.get("Data");
         // The parts are joined in read order. For example, a 3-byte first part and a 5-byte
         // second part give 8 bytes, with the second part starting at offset 3.
         byte[] faBytes = new byte[faPart1Bytes.length + faPart2Bytes.length];
         System.arraycopy(faPart1Bytes, 0, faBytes, 0, faPart1Bytes.length);
         System.arraycopy(faPart2Bytes, 0, faBytes, faPart1Bytes.length, faPart2Bytes.length);
         fa.parseStream(faBytes);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "requestFAfromVCMBackup finished");
      return fa;
   }

   /**
    * Reads one I-stufe from the VCM backup's record 4107, the same identifier the primary VCM
    * uses. No signature is checked on this path.
    */
   public String requestIStufefromVCMBackup(Connection pConnection, IStufeVersion pIStufeVersion) {
      sLogger.log(Appender.TRACE, "requestIStufefromVCM started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;

      String retIStufe;
      try {
         Map inputParameters = new HashMap();
         Map outputParameters = new HashMap();
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_BACKUP_ECU_IDENTIFIER);
         AbstractSingleECUJob ecuJob = this.isI300VCM() ? new MCD3_ReadDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_ReadDataByIdentifierPlain();
         inputParameters.put("DataIdentifierPlain", new Integer(4107));
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         byte[] data = (byte[])outputParameters.get("Data");
         // The helper picks the slot named by pIStufeVersion out of the record and returns it as a
         // string.
         retIStufe = IStufeHelper.getIStufeAsString(data, pIStufeVersion);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "requestIStufefromVCM finished");
      return retIStufe;
   }

   /**
    * Reads all three I-stufen from the VCM backup's record 4107 with a single job call and returns
    * them as one triple.
    */
   public IStufenTriple requestIStufenFromVCMBackup(Connection pConnection) {
      sLogger.log(Appender.TRACE, "requestIStufenFromVCM started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;
      IStufenTriple istufen = null;

      try {
         Map inputParameters = new HashMap();
         Map outputParameters = new HashMap();
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_BACKUP_ECU_IDENTIFIER);
         AbstractSingleECUJob ecuJob = this.isI300VCM() ? new MCD3_ReadDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_ReadDataByIdentifierPlain();
         inputParameters.put("DataIdentifierPlain", new Integer(4107));
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         byte[] data = (byte[])outputParameters.get("Data");
         // All three strings come from the same byte array, so they reflect one consistent read of
         // the record.
         String iStufeShipment = IStufeHelper.getIStufeAsString(data, IStufeVersion.ISTUFE_SHIPMENT);
         String iStufeLast = IStufeHelper.getIStufeAsString(data, IStufeVersion.ISTUFE_LAST);
         String iStufeCurrent = IStufeHelper.getIStufeAsString(data, IStufeVersion.ISTUFE_CURRENT);
         istufen = new IStufenTriple(iStufeShipment, iStufeLast, iStufeCurrent);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "requestIStufefromVCM finished");
      return istufen;
   }

   /**
    * Reads the FA from the config ECU using the KWP2000 job. The result comes from the "FA" key,
    * not "Data" as on the VCM path.
    */
   public StandardFA requestFAFromConfigECU(Connection pConnection) {
      MCDLogicalLink logicalLink = null;
      sLogger.log(Appender.TRACE, "requestFAfromConfigECU started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      FA fa = new FA();

      try {
         logicalLink = this.openECUConnection(pConnection, CONFIG_ECU_IDENTIFIER);
         Map inputParameters = new HashMap();
         Map outputParameters = new HashMap();
         MCD3_ReadFAFromConfigECU job = new MCD3_ReadFAFromConfigECU();
         job.startJob(logicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         fa.parseStream((byte[])outputParameters.get("FA"));
      } finally {
         this.closeECUConnection(logicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "requestFAfromConfigECU finished");
      return fa;
   }

   /**
    * Reads the vehicle profile (FP) from the VCM record 16137, verifying the signature when one is
    * returned. writeFPtoVCM writes the same identifier.
    */
   public StandardFP requestFPfromVCM(Connection pConnection) {
      MCDLogicalLink mCDLogicalLink = null;
      sLogger.log(Appender.TRACE, "requestFPfromVCM started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      FP retFP = new FP();

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_ECU_IDENTIFIER);
         Map input = new HashMap();
         input.put("DataIdentifierPlain", new Integer(16137));
         Map output = new HashMap();
         AbstractSingleECUJob ecuJob = this.isI300VCM() ? new MCD3_ReadDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_ReadDataByIdentifierPlain();
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, input, output);
         this.terminateOnJobError(output);
         byte[] data = (byte[])output.get("Data");
         byte[] signature = (byte[])output.get("signature");
         if (signature.length > 0) {
            boolean verified = this.verifyVCMData(mCDLogicalLink, data, signature);
            if (! verified) {
               int diagAddress = -1;

               try {
                  diagAddress = this.extractDiagAddressFromLogicalLink(mCDLogicalLink).getOffsetAsInt();
               } catch (Exception ignoredException) {
               }

               throw new PSdZCommunicationException("2_2", 741, "Received invalid VCM data", diagAddress);
            }
         }

         retFP.parseStream(data);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "requestFPfromVCM finished");
      return retFP;
   }

   /**
    * Reads one I-stufe from the VCM's record 4107. The record is verified before it is parsed when
    * a signature is present.
    */
   public String requestIStufefromVCM(Connection pConnection, IStufeVersion pIStufeVersion) {
      MCDLogicalLink mCDLogicalLink = null;
      sLogger.log(Appender.TRACE, "requestIStufefromVCM started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      Map outputParameters = new HashMap();

      String retIStufe;
      try {
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_ECU_IDENTIFIER);
         Map inputParameters = new HashMap();
         inputParameters.put("DataIdentifierPlain", new Integer(4107));
         AbstractSingleECUJob ecuJob = this.isI300VCM() ? new MCD3_ReadDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_ReadDataByIdentifierPlain();
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         byte[] data = (byte[])outputParameters.get("Data");
         byte[] signature = (byte[])outputParameters.get("signature");
         if (signature.length > 0) {
            boolean verified = this.verifyVCMData(mCDLogicalLink, data, signature);
            if (! verified) {
               int diagAddress = -1;

               try {
                  diagAddress = this.extractDiagAddressFromLogicalLink(mCDLogicalLink).getOffsetAsInt();
               } catch (Exception ignoredException) {
               }

               throw new PSdZCommunicationException("2_2", 741, "Received invalid VCM data", diagAddress);
            }
         }

         retIStufe = IStufeHelper.getIStufeAsString(data, pIStufeVersion);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "requestIStufefromVCM finished");
      return retIStufe;
   }

   /**
    * Reads the VCM's I-stufe record once, verifies it when signed, and splits it into shipment,
    * last and current values.
    */
   public IStufenTriple requestIStufenFromVCM(Connection pConnection) {
      MCDLogicalLink mCDLogicalLink = null;
      sLogger.log(Appender.TRACE, "requestIStufenFromVCM started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      Map outputParameters = new HashMap();
      IStufenTriple istufen = null;

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_ECU_IDENTIFIER);
         Map inputParameters = new HashMap();
         inputParameters.put("DataIdentifierPlain", new Integer(4107));
         AbstractSingleECUJob ecuJob = this.isI300VCM() ? new MCD3_ReadDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_ReadDataByIdentifierPlain();
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         byte[] data = (byte[])outputParameters.get("Data");
         byte[] signature = (byte[])outputParameters.get("signature");
         if (signature.length > 0) {
            boolean verified = this.verifyVCMData(mCDLogicalLink, data, signature);
            if (! verified) {
               int diagAddress = -1;

               try {
                  diagAddress = this.extractDiagAddressFromLogicalLink(mCDLogicalLink).getOffsetAsInt();
               } catch (Exception ignoredException) {
               }

               throw new PSdZCommunicationException("2_2", 741, "Received invalid VCM data", diagAddress);
            }
         }

         String iStufeShipment = IStufeHelper.getIStufeAsString(data, IStufeVersion.ISTUFE_SHIPMENT);
         String iStufeLast = IStufeHelper.getIStufeAsString(data, IStufeVersion.ISTUFE_LAST);
         String iStufeCurrent = IStufeHelper.getIStufeAsString(data, IStufeVersion.ISTUFE_CURRENT);
         istufen = new IStufenTriple(iStufeShipment, iStufeLast, iStufeCurrent);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "requestIStufenFromVCM finished");
      return istufen;
   }

   /**
    * Reads the three I-stufen from the config ECU into IStufeReferences. Its constructor takes
    * current, last and ship in that order, which differs from the shipment, last, current order of
    * IStufenTriple.
    */
   public IStufeReferences requestIStufeFromConfigECU(Connection pConnection) {
      MCDLogicalLink logicalLink = null;
      sLogger.log(Appender.TRACE, "requestIStufeFromConfigECU started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      IStufeReferences istufeRefs = null;

      try {
         logicalLink = this.openECUConnection(pConnection, CONFIG_ECU_IDENTIFIER);
         Map inputParameters = new HashMap();
         Map outputParameters = new HashMap();
         MCD3_ReadIStufeFromConfigECU job = new MCD3_ReadIStufeFromConfigECU();
         job.startJob(logicalLink, inputParameters, outputParameters);
         // The references object is built before terminateOnJobError runs. If the job reported an
         // error, the exception still propagates and the object is discarded.
         istufeRefs = new IStufeReferences((String)outputParameters.get("IStufe_Current"), (String)outputParameters.get("IStufe_Last"), (String)outputParameters.get("IStufe_Ship"));
         this.terminateOnJobError(outputParameters);
      } finally {
         this.closeECUConnection(logicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "requestIStufeFromConfigECU finished");
      return istufeRefs;
   }

   /**
    * Reads the actual (IST) or target (SOLL) SVT from the VCM as an MVT, verifies it when signed,
    * and completes it with fillBLs.
    */
   public MVT requestMVTfromVCM(Connection pConnection, SVTVersion pSVTVersion) {
      MCDLogicalLink mCDLogicalLink = null;
      sLogger.log(Appender.TRACE, "requestMVTfromVCM started");
      int version;
      // The requested SVT version is mapped to the numeric identifier the upload job expects. The
      // IST and SOLL versions are the only accepted values.
      if (pSVTVersion == SVTVersion.SVT_IST) {
         version = VCMVersionType.SVT_IST.getIdentifier();
      } else {
         if (pSVTVersion != SVTVersion.SVT_SOLL) {
            // The argument is rejected before the target is locked, so this early exit leaves
            // nothing to unlock.
            throw new PSdZArgumentException("P_2_2", 352, "invalid pSVTVersion = " + pSVTVersion.getVersion(), -1, (Exception)null, pSVTVersion.getVersion());
         }

         version = VCMVersionType.SVT_SOLL.getIdentifier();
      }

      // The target is locked only after the version has been validated.
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MVT mvt = null;

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_ECU_IDENTIFIER);
         Map input = new HashMap();
         input.put("Version", new Integer(version));
         Map output = new HashMap();
         AbstractSingleECUJob ecuJob = this.isI300VCM() ? new MCD3_UploadFromVCM() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_UploadFromVCM();
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, input, output);
         this.terminateOnJobError(output);
         byte[] data = (byte[])output.get("Data");
         byte[] signature = (byte[])output.get("signature");
         if (signature.length > 0) {
            boolean verified = this.verifyVCMData(mCDLogicalLink, data, signature);
            if (! verified) {
               int diagAddress = -1;

               try {
                  diagAddress = this.extractDiagAddressFromLogicalLink(mCDLogicalLink).getOffsetAsInt();
               } catch (Exception ignoredException) {
               }

               throw new PSdZCommunicationException("2_2", 741, "Received invalid VCM data", diagAddress);
            }
         }

         // The byte field is decoded from offset 0 and then converted into an MVT.
         BfMVT bmvt = new BfMVT();
         bmvt.getFromByteField(data, 0);
         mvt = bmvt.getAsMVT();
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "requestMVTfromVCM finished");
      // fillBLs runs after the link is closed and the target unlocked, so it must not need the VCM
      // connection.
      return this.fillBLs((MVT)mvt);
   }

   /**
    * Reads the VIN from the given ECU with the UDS ReadVIN job. The log text still calls it
    * requestVINfromMaster.
    */
   protected String requestVINInternal(Connection pConnection, ECUIdentifier pEcuId) {
      sLogger.log(Appender.TRACE, "requestVINfromMaster started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;

      String vin;
      try {
         mCDLogicalLink = this.openECUConnection(pConnection, pEcuId);
         Map input = new HashMap();
         Map output = new HashMap();
         MCD3_ReadVIN job = new MCD3_ReadVIN();
         job.startJob(mCDLogicalLink, input, output);
         this.terminateOnJobError(output);
         byte[] vinBytes = (byte[])output.get("VIN");
         // The bytes are decoded with the platform default charset. That is sufficient for plain
         // ASCII VINs.
         vin = new String(vinBytes);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "requestVINfromMaster finished");
      return vin;
   }

   /**
    * Reads the VIN from the config ECU as a ready-made string. The empty initial value is replaced
    * by whatever the "VIN" key holds once the job succeeds.
    */
   public String requestVINFromConfigECU(Connection pConnection) {
      MCDLogicalLink logicalLink = null;
      sLogger.log(Appender.TRACE, "requestVINFromConfigECU started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      String vin = "";

      try {
         logicalLink = this.openECUConnection(pConnection, CONFIG_ECU_IDENTIFIER);
         Map inputParameters = new HashMap();
         Map outputParameters = new HashMap();
         MCD3_ReadVINFromConfigECU job = new MCD3_ReadVINFromConfigECU();
         job.startJob(logicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         vin = (String)outputParameters.get("VIN");
      } finally {
         this.closeECUConnection(logicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "requestVINFromConfigECU finished");
      return vin;
   }

   /**
    * Writes the FA to VCM record 16134 together with a signature computed over the exact bytes
    * sent.
    */
   public void writeFAtoVCM(Connection pConnection, StandardFA pFA) {
      MCDLogicalLink mCDLogicalLink = null;
      sLogger.log(Appender.TRACE, "writeFAtoVCM started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_ECU_IDENTIFIER);
         byte[] data = pFA.getAsStream();
         // The signature is computed on the open link before the job is built, because the write
         // job takes it as an input next to the data.
         byte[] signature = this.signVCMData(mCDLogicalLink, data);
         Map input = new HashMap();
         input.put("DataIdentifierPlain", new Integer(16134));
         input.put("Data", data);
         input.put("signature", signature);
         Map output = new HashMap();
         AbstractSingleECUJob ecuJob = this.isI300VCM() ? new MCD3_WriteDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_WriteDataByIdentifierPlain();
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, input, output);
         this.terminateOnJobError(output);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "writeFAtoVCM finished");
   }

   /**
    * Writes the FA to the VCM backup as two unsigned records, 16156 and 16157, mirroring how
    * requestFAfromVCMBackup reads them.
    */
   public void writeFAtoVCMBackup(Connection pConnection, StandardFA pFA) {
      sLogger.log(Appender.TRACE, "writeFAtoVCMBackup started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_BACKUP_ECU_IDENTIFIER);
         // splitFA returns the FA bytes as two parts. The first part goes to 16156 and the second
         // to 16157, and the read side concatenates them in that order.
         byte[][] faParts = this.splitFA(pFA);
         byte[] faPart1 = faParts[0];
         byte[] faPart2 = faParts[1];
         AbstractSingleECUJob ecuJob = this.isI300VCM() ? new MCD3_WriteDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_WriteDataByIdentifierPlain();
         Map input = new HashMap();
         Map output = new HashMap();
         input.put("DataIdentifierPlain", new Integer(16156));
         input.put("Data", faPart1);
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, input, output);
         this.terminateOnJobError(output);
         // Both maps are cleared between the two writes so the second job neither sees the first
         // part's data nor has an old output checked for errors.
         input.clear();
         output.clear();
         input.put("DataIdentifierPlain", new Integer(16157));
         input.put("Data", faPart2);
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, input, output);
         this.terminateOnJobError(output);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "writeFAtoVCMBackup finished");
   }

   /**
    * Sends the FA and the VIN to the config ECU in one KWP2000 job. Unlike the VCM writes, no
    * signature is passed.
    */
   public void writeFAToConfigECU(Connection pConnection, StandardFA pFA, String pVIN) {
      MCDLogicalLink logicalLink = null;
      sLogger.log(Appender.TRACE, "writeFAtoConfigECU started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());

      try {
         logicalLink = this.openECUConnection(pConnection, CONFIG_ECU_IDENTIFIER);
         Map inputParameters = new HashMap();
         inputParameters.put("VIN", pVIN);
         inputParameters.put("FA", pFA.getAsStream());
         Map outputParameters = new HashMap();
         MCD3_WriteFAToConfigECU job = new MCD3_WriteFAToConfigECU();
         job.startJob(logicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
      } finally {
         this.closeECUConnection(logicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "writeFAtoConfigECU finished");
   }

   /**
    * Writes the FP to VCM record 16137 with a signature over the sent bytes, the counterpart of
    * requestFPfromVCM.
    */
   public void writeFPtoVCM(Connection pConnection, StandardFP pFP) {
      MCDLogicalLink mCDLogicalLink = null;
      sLogger.log(Appender.TRACE, "writeFPtoVCM started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_ECU_IDENTIFIER);
         byte[] data = pFP.getAsStream();
         byte[] signature = this.signVCMData(mCDLogicalLink, data);
         Map input = new HashMap();
         input.put("DataIdentifierPlain", new Integer(16137));
         input.put("Data", data);
         input.put("signature", signature);
         Map output = new HashMap();
         AbstractSingleECUJob ecuJob = this.isI300VCM() ? new MCD3_WriteDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_WriteDataByIdentifierPlain();
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, input, output);
         this.terminateOnJobError(output);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "writeFPtoVCM finished");
   }

   /**
    * Replaces one I-stufe in the VCM record 4107 and writes the record back signed. For any
    * version other than shipment, this is a read-modify-write, so the other two slots keep their
    * stored values.
    */
   public void writeIStufetoVCM(Connection pConnection, IStufeVersion pIStufeVersion, String pIStufe) {
      sLogger.log(Appender.TRACE, "writeIStufetoVCM started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;

      try {
         Map inputParameters = new HashMap();
         Map outputParameters = new HashMap();
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_ECU_IDENTIFIER);
         byte[] newIStufeBytes;
         // The shipment value is built from scratch. The last and current values need the stored
         // record so that the new value can be placed into it.
         if (pIStufeVersion != IStufeVersion.ISTUFE_SHIPMENT) {
            AbstractSingleECUJob ecuJob = this.isI300VCM() ? new MCD3_ReadDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_ReadDataByIdentifierPlain();
            inputParameters.put("DataIdentifierPlain", new Integer(4107));
            ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, inputParameters, outputParameters);
            this.terminateOnJobError(outputParameters);
            byte[] istufeData = (byte[])outputParameters.get("Data");
            byte[] istufeSignature = (byte[])outputParameters.get("signature");
            // The stored record is verified before it is used as the base for the new one, so a
            // tampered record is not re-signed.
            if (istufeSignature.length > 0) {
               boolean verified = this.verifyVCMData(mCDLogicalLink, istufeData, istufeSignature);
               if (! verified) {
                  int diagAddress = -1;

                  try {
                     diagAddress = this.extractDiagAddressFromLogicalLink(mCDLogicalLink).getOffsetAsInt();
                  } catch (Exception ignoredException) {
                  }

                  throw new PSdZCommunicationException("2_2", 741, "Received invalid VCM data", diagAddress);
               }
            }

            // transformIStufe converts the caller's string into the stored form, and
            // createNewIStufe puts it into the slot for pIStufeVersion within a copy of the stored
            // bytes.
            newIStufeBytes = IStufeHelper.createNewIStufe(istufeData, pIStufeVersion, IStufeHelper.transformIStufe(pIStufe));
         } else {
            newIStufeBytes = IStufeHelper.createNewIStufeShipment(IStufeHelper.transformIStufe(pIStufe));
         }

         // The new record is signed as a whole, because the VCM verifies the entire 4107 record
         // rather than a single slot.
         byte[] newSignatureBytes = this.signVCMData(mCDLogicalLink, newIStufeBytes);
         AbstractSingleECUJob ecuJob2 = this.isI300VCM() ? new MCD3_WriteDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_WriteDataByIdentifierPlain();
         // Clearing drops the read's "Data" and "signature" outputs so the write's error check
         // looks only at the write result.
         inputParameters.clear();
         outputParameters.clear();
         inputParameters.put("DataIdentifierPlain", new Integer(4107));
         inputParameters.put("Data", newIStufeBytes);
         inputParameters.put("signature", newSignatureBytes);
         ((AbstractSingleECUJob)ecuJob2).startJob(mCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "writeIStufetoVCM finished");
   }

   /**
    * Writes all three I-stufen at once. The whole record is built from the arguments, so no prior
    * read of 4107 is needed before signing and writing.
    */
   public void writeIStufenToVCM(Connection pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent) {
      sLogger.log(Appender.TRACE, "writeIStufenToVCM started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;

      try {
         Map inputParameters = new HashMap();
         Map outputParameters = new HashMap();
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_ECU_IDENTIFIER);
         byte[] newIStufeBytes = IStufeHelper.createNewIStufenTriple(pIStufeShipment, pIStufeLast, pIStufeCurrent);
         byte[] newSignatureBytes = this.signVCMData(mCDLogicalLink, newIStufeBytes);
         AbstractSingleECUJob ecuJob2 = this.isI300VCM() ? new MCD3_WriteDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_WriteDataByIdentifierPlain();
         inputParameters.clear();
         outputParameters.clear();
         inputParameters.put("DataIdentifierPlain", new Integer(4107));
         inputParameters.put("Data", newIStufeBytes);
         inputParameters.put("signature", newSignatureBytes);
         ((AbstractSingleECUJob)ecuJob2).startJob(mCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "writeIStufenToVCM finished");
   }

   /**
    * Same read-modify-write as writeIStufetoVCM but on the VCM backup. Neither the read nor the
    * write handles a signature.
    */
   public void writeIStufetoVCMBackup(Connection pConnection, String pIStufe, IStufeVersion pIStufeVersion) {
      sLogger.log(Appender.TRACE, "writeIStufetoVCMBackup started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_BACKUP_ECU_IDENTIFIER);
         Map inputParameters = new HashMap();
         Map outputParameters = new HashMap();
         byte[] newIStufeBytes;
         // Only a non-shipment update reads the stored backup record first, so that the other
         // slots are kept.
         if (pIStufeVersion != IStufeVersion.ISTUFE_SHIPMENT) {
            AbstractSingleECUJob ecuJob = this.isI300VCM() ? new MCD3_ReadDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_ReadDataByIdentifierPlain();
            inputParameters.put("DataIdentifierPlain", new Integer(4107));
            ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, inputParameters, outputParameters);
            this.terminateOnJobError(outputParameters);
            byte[] istufeData = (byte[])outputParameters.get("Data");
            newIStufeBytes = IStufeHelper.createNewIStufe(istufeData, pIStufeVersion, IStufeHelper.transformIStufe(pIStufe));
         } else {
            newIStufeBytes = IStufeHelper.createNewIStufeShipment(IStufeHelper.transformIStufe(pIStufe));
         }

         AbstractSingleECUJob ecuJob = this.isI300VCM() ? new MCD3_WriteDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_WriteDataByIdentifierPlain();
         inputParameters.clear();
         outputParameters.clear();
         inputParameters.put("DataIdentifierPlain", new Integer(4107));
         inputParameters.put("Data", newIStufeBytes);
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "writeIStufetoVCMBackup finished");
   }

   /**
    * Builds the full triple from the arguments and writes it unsigned to the VCM backup's record
    * 4107.
    */
   public void writeIStufenToVCMBackup(Connection pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent) {
      sLogger.log(Appender.TRACE, "writeIStufenToVCMBackup started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_BACKUP_ECU_IDENTIFIER);
         Map inputParameters = new HashMap();
         Map outputParameters = new HashMap();
         byte[] newIStufeBytes = IStufeHelper.createNewIStufenTriple(pIStufeShipment, pIStufeLast, pIStufeCurrent);
         AbstractSingleECUJob ecuJob = this.isI300VCM() ? new MCD3_WriteDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_WriteDataByIdentifierPlain();
         inputParameters.clear();
         outputParameters.clear();
         inputParameters.put("DataIdentifierPlain", new Integer(4107));
         inputParameters.put("Data", newIStufeBytes);
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "writeIStufenToVCMBackup finished");
   }

   /**
    * Sends current, last and shipment I-stufe plus the VIN in one job over the link opened to
    * VCM_ECU_IDENTIFIER.
    */
   public void writeIStufetoConfigECU(Connection pConnection, String pIStufeCurrent, String pIStufeLast, String pIStufeShip, String pVIN) {
      MCDLogicalLink logicalLink = null;
      sLogger.log(Appender.TRACE, "writeIStufetoConfigECU started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());

      try {
         logicalLink = this.openECUConnection(pConnection, VCM_ECU_IDENTIFIER);
         Map inputParameters = new HashMap();
         inputParameters.put("IStufe_Current", pIStufeCurrent);
         inputParameters.put("IStufe_Last", pIStufeLast);
         inputParameters.put("IStufe_Ship", pIStufeShip);
         inputParameters.put("VIN", pVIN);
         Map outputParameters = new HashMap();
         MCD3_WriteIStufetoVCM job = new MCD3_WriteIStufetoVCM();
         job.startJob(logicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
      } finally {
         this.closeECUConnection(logicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "writeIStufetoConfigECU finished");
   }

   /**
    * Builds a vehicle configuration from a whole-bus job. KWP2000 ECUs become MECUs from their
    * identification data, and UDS ECUs become ECUs from their SVKs. The result is one StandardMVT
    * with the KWP2000 entries first.
    */
   public StandardMVT generateConfigFromVehicle(Connection pConnection, List pInstalledECUList) {
      sLogger.log(Appender.TRACE, "generateConfigFromVehicle started");
      Map outputParameters = new HashMap();
      Map inputParameters = new HashMap();
      MCDLogicalLink mCDLogicalLink = null;
      this.lockProgrammingTarget(pConnection.getTargetSelector());

      try {
         // The job addresses the bus as a whole, so it receives the bus name, the installed ECU
         // list and the connection's communication parameters instead of a single-ECU link.
         inputParameters.put("BusName", pConnection.getBusName().getAsString());
         inputParameters.put("InstalledEcuList", new DataConversionHelper.EcuIdList(pInstalledECUList));
         inputParameters.put("CommunicationParams", this.getComParamsFromConnection(pConnection));
         MCD3_GenerateConfigFromVehicle job = new MCD3_GenerateConfigFromVehicle();
         // This startJob form takes the project and a link that is never opened here, so the link
         // variable stays null throughout.
         job.startJob(mCDLogicalLink, this.mProject, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
      } finally {
         // Only the target lock is released in finally. No link was opened, so there is nothing to
         // close.
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      // The job returns two pairs of parallel lists: KWP2000 diagnostic addresses with
      // identification maps, and L6 diagnostic addresses with SVK byte arrays.
      List bn2000DiagAddressList = (List)outputParameters.get("BN2000DiagAddresses");
      List ecuIdentList = (List)outputParameters.get("ECUIdentItems");
      List l6DiagAddressList = (List)outputParameters.get("L6DiagAddresses");
      List svkList = (List)outputParameters.get("SVKItems");
      // Each pair must match in length, because the loops below index both lists of a pair with
      // the same i.
      if (bn2000DiagAddressList.size() != ecuIdentList.size()) {
         int diagAddress = -1;

         try {
            // The link is null here, so the lookup is expected to fail. The catch then leaves -1
            // as the reported address.
            diagAddress = this.extractDiagAddressFromLogicalLink(mCDLogicalLink).getOffsetAsInt();
         } catch (Exception ignoredException) {
         }

         throw new PSdZCommunicationException("1_2", 811, "Job delivered inconsistent data", diagAddress);
      } else if (l6DiagAddressList.size() != svkList.size()) {
         int diagAddress = -1;

         try {
            diagAddress = this.extractDiagAddressFromLogicalLink(mCDLogicalLink).getOffsetAsInt();
         } catch (Exception ignoredException) {
         }

         throw new PSdZCommunicationException("1_2", 811, "Job delivered inconsistent data", diagAddress);
      } else {
         List ecus = new ArrayList();

         for(int i = 0; i < ecuIdentList.size(); ++i) {
            Map ecuIdentMap = (Map)ecuIdentList.get(i);
            // The i-th address belongs to the i-th identification map. For example, address 0x40
            // paired with its identification map yields one MECU at DiagAddress(64).
            DiagAddress da = new DiagAddress(((Long)bn2000DiagAddressList.get(i)).intValue());
            MECU mecu = this.getMECUFromIdentDataMap(ecuIdentMap, da);
            ecus.add(mecu);
         }

         // The configuration is fetched once, before the SVK loop, and used to turn each
         // bootloader SGBMID into a base variant.
         Configuration config = (Configuration)Registry.getInstance().get(Configuration.class);

         for(int i = 0; i < svkList.size(); ++i) {
            byte[] svkBytes = (byte[])svkList.get(i);
            StandardSVK svk = new StandardSVK();

            // An SVK that fails to parse is logged and skipped together with its diagnostic
            // address, so that ECU is missing from the result rather than failing the whole call.
            try {
               svk.parseStream(svkBytes, 0, svkBytes.length);
            } catch (PSdZRuntimeException e) {
               sLogger.log(Appender.WARN, "invalid SVK byte stream; ignore this entry", e);
               continue;
            }

            ECU ecu = new ECU();
            ecu.setSVK(svk);
            List bls = svk.getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
            int diagAddress = ((Long)l6DiagAddressList.get(i)).intValue();
            // The base variant is derived from the bootloader, so an SVK with zero or several
            // bootloader entries stops the whole method with a state exception carrying that ECU's
            // address.
            if (bls.size() != 1) {
               throw new PSdZStateException("2_3", 374, "Not exactly one bootloader in ECU", diagAddress);
            }

            ecu.setBaseVariant(config.getBaseVariant((SGBMID)bls.get(0)));
            List diagAdr = new ArrayList();
            diagAdr.add(new DiagAddress(diagAddress));
            ecu.setDiagAddresses(diagAdr);
            ecu.setDetailInfo(new ECUDetailInfo((byte)-1));
            ECUStatusInfo statusInfo = new ECUStatusInfo(true, true, false, false, false, false, false, false);
            ecu.setStatusInfo(statusInfo);
            ecus.add(ecu);
         }

         // KWP2000 entries come first, followed by UDS entries in SVK order, minus any that were
         // skipped.
         ECU[] ecuArray = (ECU[])ecus.toArray(new ECU[ecus.size()]);
         StandardMVT mvt = new StandardMVT(ecuArray);
         sLogger.log(Appender.TRACE, "generateConfigFromVehicle finished");
         return mvt;
      }
   }

   /**
    * Checks that the VCM supports the SVT structure, then writes the MVT as a signed download. It
    * can optionally regenerate the VCM's serial number list afterwards, all on one link and under
    * one lock.
    */
   public void writeMVTtoVCM(Connection pConnection, MVT pMVT, boolean pGenerateListOfSerialNo) {
      sLogger.log(Appender.TRACE, "writeMVTtoVCM started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_ECU_IDENTIFIER);
         Map inputParameters = new HashMap();
         Map outputParameters = new HashMap();
         AbstractSingleECUJob ecuJob = this.isI300VCM() ? new MCD3_ReadDataByIdentifierPlain() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_ReadDataByIdentifierPlain();
         // Record 16154 is read first. Its first byte is compared against the structure version
         // this code writes.
         inputParameters.put("DataIdentifierPlain", new Integer(16154));
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         byte[] convertedSVTVersion = (byte[])outputParameters.get("Data");
         int supportedSVTVersion = convertedSVTVersion[0];
         // A first byte other than 4 aborts before anything is downloaded, so an incompatible VCM
         // is never written. An empty answer would fail at index 0.
         if (4 != supportedSVTVersion) {
            int diagAddress = -1;

            try {
               diagAddress = this.extractDiagAddressFromLogicalLink(mCDLogicalLink).getOffsetAsInt();
            } catch (Exception ignoredException) {
            }

            throw new PSdZCommunicationException("2_3", 1002, "incompatible SVT structures in SVTSoll and VCM", diagAddress);
         }

         // The same variable is reused for the download job. isI300VCM decides the variant here as
         // well.
         ecuJob = this.isI300VCM() ? new MCD3_DownloadToVCM() : new com.torvatec.psdz.jobs.uds.VCM_I250.MCD3_DownloadToVCM();
         BfMVT bm = new BfMVT(pMVT);
         // The buffer is sized exactly by the byte field before it is serialized from offset 0,
         // and the signature is computed over this buffer.
         byte[] data = new byte[bm.getByteFieldLength()];
         bm.setInByteField(data, 0);
         byte[] signature = this.signVCMData(mCDLogicalLink, data);
         // The maps are cleared so the download sees only its own inputs and the check sees only
         // its outputs.
         inputParameters.clear();
         outputParameters.clear();
         inputParameters.put("Version", new Integer(1));
         inputParameters.put("Data", data);
         inputParameters.put("signature", signature);
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         // When requested, the serial number list job runs on the same link after a successful
         // download. generateListOfSerialNoInVCM does the same on its own connection.
         if (pGenerateListOfSerialNo) {
            MCD3_GenerateListOfSerialNumbers generateListOfSerialNumbers = new MCD3_GenerateListOfSerialNumbers();
            inputParameters.clear();
            outputParameters.clear();
            generateListOfSerialNumbers.startJob(mCDLogicalLink, inputParameters, outputParameters);
            this.terminateOnJobError(outputParameters);
         }
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "writeMVTtoVCM finished");
   }

   /**
    * Runs the bus-wide preparation before flashing. Besides a job error, it fails when the job
    * returns a zero ContinueFlag. This method neither locks the target nor opens a link.
    */
   public void prepareVehicleforFlash(Connection pConnection, List pInstalledECUList, boolean pUseFlaMode, boolean pIgnoreErrors) {
      sLogger.log(Appender.TRACE, "prepareVehicleforFlash started");
      Map inputParameters = new HashMap();
      inputParameters.put("BusName", pConnection.getBusName().getAsString());
      inputParameters.put("InstalledEcuList", new DataConversionHelper.EcuIdList(pInstalledECUList));
      // The booleans are passed as Integer 1 or 0, the encoding these jobs expect for flags.
      inputParameters.put("FlaMode", new Integer(pUseFlaMode ? 1 : 0));
      inputParameters.put("IgnoreErrorsFlag", new Integer(pIgnoreErrors ? 1 : 0));
      inputParameters.put("CommunicationParams", this.getComParamsFromConnection(pConnection));
      Map outputParameters = new HashMap();
      MCD3_PrepareVehicleForFlash job = new MCD3_PrepareVehicleForFlash();
      MCDLogicalLink mCDLogicalLink = null;
      job.startJob(mCDLogicalLink, this.mProject, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      // A zero ContinueFlag means the job asks to stop. Any non-zero value lets programming
      // continue.
      boolean continueProgramming = ((Integer)outputParameters.get("ContinueFlag")).intValue() != 0;
      if (!continueProgramming) {
         int diagAddress = -1;

         try {
            diagAddress = this.extractDiagAddressFromLogicalLink(mCDLogicalLink).getOffsetAsInt();
         } catch (Exception ignoredException) {
         }

         // Error 717 marks a cancelled preparation, as opposed to a job error caught by
         // terminateOnJobError.
         throw new PSdZCommunicationException("1_2", 717, "cancel prepare vehicle for flash", diagAddress);
      } else {
         sLogger.log(Appender.TRACE, "prepareVehicleforFlash finished");
      }
   }

   /**
    * The counterpart of prepareVehicleforFlash. It additionally passes the list of flashed ECUs
    * and applies the same ContinueFlag rule with error 718.
    */
   public void finalizeVehicleFlash(Connection pConnection, List pInstalledECUList, List pFlashedECUList, boolean pUseFlaMode, boolean pIgnoreErrors) {
      sLogger.log(Appender.TRACE, "finalizeVehicleFlash started");
      // The flag is only logged here. Its effect lies in the job, which receives it as
      // IgnoreErrorsFlag.
      if (pIgnoreErrors) {
         sLogger.log(Appender.INFO, "ignoreErrors flag is set in FinalizeVehicleFlash");
      }

      Map inputParameters = new HashMap();
      inputParameters.put("BusName", pConnection.getBusName().getAsString());
      inputParameters.put("InstalledEcuList", new DataConversionHelper.EcuIdList(pInstalledECUList));
      inputParameters.put("FlashedEcuList", new DataConversionHelper.EcuIdList(pFlashedECUList));
      inputParameters.put("FlaMode", new Integer(pUseFlaMode ? 1 : 0));
      inputParameters.put("IgnoreErrorsFlag", new Integer(pIgnoreErrors ? 1 : 0));
      inputParameters.put("CommunicationParams", this.getComParamsFromConnection(pConnection));
      Map outputParameters = new HashMap();
      MCD3_FinalizeVehicleFlash job = new MCD3_FinalizeVehicleFlash();
      MCDLogicalLink mCDLogicalLink = null;
      job.startJob(mCDLogicalLink, this.mProject, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      boolean continueProgramming = ((Integer)outputParameters.get("ContinueFlag")).intValue() != 0;
      if (!continueProgramming) {
         int diagAddress = -1;

         try {
            diagAddress = this.extractDiagAddressFromLogicalLink(mCDLogicalLink).getOffsetAsInt();
         } catch (Exception ignoredException) {
         }

         throw new PSdZCommunicationException("1_2", 718, "cancel finalize vehicle for flash", diagAddress);
      } else {
         sLogger.log(Appender.TRACE, "finalizeVehicleFlash finished");
      }
   }

   /**
    * Bus-wide preparation before a TAL runs. A zero ContinueFlag raises error 719.
    */
   public void prepareTALExecution(Connection pConnection, List pInstalledECUList) {
      sLogger.log(Appender.TRACE, "prepareTALExecution started");
      Map inputParameters = new HashMap();
      inputParameters.put("BusName", pConnection.getBusName().getAsString());
      inputParameters.put("InstalledEcuList", new DataConversionHelper.EcuIdList(pInstalledECUList));
      inputParameters.put("CommunicationParams", this.getComParamsFromConnection(pConnection));
      Map outputParameters = new HashMap();
      MCD3_PrepareTALExecution job = new MCD3_PrepareTALExecution();
      MCDLogicalLink mCDLogicalLink = null;
      job.startJob(mCDLogicalLink, this.mProject, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      boolean continueProgramming = ((Integer)outputParameters.get("ContinueFlag")).intValue() != 0;
      if (!continueProgramming) {
         int diagAddress = -1;

         try {
            diagAddress = this.extractDiagAddressFromLogicalLink(mCDLogicalLink).getOffsetAsInt();
         } catch (Exception ignoredException) {
         }

         throw new PSdZCommunicationException("1_2", 719, "prepareTALExecution failed", diagAddress);
      } else {
         sLogger.log(Appender.TRACE, "prepareTALExecution finished");
      }
   }

   /**
    * Bus-wide finalization after a TAL. Unlike the other three bus-wide jobs, it reads no
    * ContinueFlag, so only a job error stops it.
    */
   public void finalizeTALExecution(Connection pConnection, List pInstalledECUList) {
      sLogger.log(Appender.TRACE, "finalizeTALExecution started");
      Map inputParameters = new HashMap();
      inputParameters.put("BusName", pConnection.getBusName().getAsString());
      inputParameters.put("InstalledEcuList", new DataConversionHelper.EcuIdList(pInstalledECUList));
      inputParameters.put("CommunicationParams", this.getComParamsFromConnection(pConnection));
      Map outputParameters = new HashMap();
      MCD3_FinalizeTALExecution job = new MCD3_FinalizeTALExecution();
      MCDLogicalLink mCDLogicalLink = null;
      job.startJob(mCDLogicalLink, this.mProject, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      sLogger.log(Appender.TRACE, "finalizeTALExecution finished");
   }

   /**
    * Opens programming access on an already-open link. The seed and extended auth value are
    * written into the holder objects passed in, and the method returns whether the ECU demands
    * authentication. A caller that gets true must derive a key from the seed and call
    * authenticateECUforFlash on the same link.
    */
   public boolean prepareECUforFlash(MCDLogicalLink pMCDLogicalLink, Seed pSeed, ExtendedAuthValue pExtendedAuthValue, boolean pUseFlaMode, boolean pCheckProgrammingCounter) {
      sLogger.log(Appender.TRACE, "prepareECUforFlash started");
      Map inputParameters = new HashMap();
      // Flash and bootloader updates request seed type "requestSeed_11". Coding uses
      // "requestSeed_01".
      inputParameters.put("SeedType", "requestSeed_11");
      byte[] testerId = this.mAuSSecurity.getTesterID();
      // A missing tester ID stops the method before any job runs, so the ECU is not left in a
      // half-prepared session.
      if (testerId == null) {
         throw new PSdZStateException("P_1_4", 365, "testerID from AuSSecurity is null", this.extractDiagAddressFromLogicalLink(pMCDLogicalLink).getOffsetAsInt());
      } else {
         inputParameters.put("TesterID", testerId);
         inputParameters.put("CheckProgrammingCounter", new Integer(pCheckProgrammingCounter ? 1 : 0));
         inputParameters.put("FlaMode", new Integer(pUseFlaMode ? 1 : 0));
         Map outputParameters = new HashMap();
         AbstractSingleECUJob ecuJob = this.isBN2000ECU(pMCDLogicalLink) ? new MCD3_PrepareECUforFlash() : new com.torvatec.psdz.jobs.uds.MCD3_PrepareECUforFlash();
         ((AbstractSingleECUJob)ecuJob).startJob(pMCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         // The flag arrives as an Integer, and any non-zero value means authentication is
         // required.
         boolean needsAuthenticationFlag = ((Integer)outputParameters.get("needsAuthenticationFlag")).intValue() != 0;
         // The results go back through the caller's Seed and ExtendedAuthValue objects rather than
         // the return value, which already carries the flag.
         pSeed.setSeed((byte[])outputParameters.get("Seed"));
         pExtendedAuthValue.setExtendedAuthValue((byte[])outputParameters.get("extendedAuthValue"));
         sLogger.log(Appender.TRACE, "prepareECUforFlash finished");
         return needsAuthenticationFlag;
      }
   }

   /**
    * Flashes one software unit. Non-empty address arrays select differential mode, in which only
    * the given ranges are written. Erase and programming routines are optional, but the software
    * unit is required.
    */
   public void performECUFlash(MCDLogicalLink pMCDLogicalLink, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSWEUnit, long[] pStartAdrs, long[] pEndAdrs) {
      // The mode is decided only by the length of pStartAdrs, and it affects only the log text and
      // the filter arrays.
      if (pStartAdrs.length > 0) {
         sLogger.log(Appender.TRACE, "performECUFlash differential mode started");
      } else {
         sLogger.log(Appender.TRACE, "performECUFlash started");
      }

      String eraseRoutineName = "";
      String eraseRoutineVersion = "";
      // A null routine is sent as empty name and version strings. getAsFileNamePrefix returns name
      // at index 0 and version at index 1.
      if (pEraseRoutine != null) {
         eraseRoutineName = pEraseRoutine.getAsFileNamePrefix()[0];
         eraseRoutineVersion = pEraseRoutine.getAsFileNamePrefix()[1];
      }

      String progRoutineName = "";
      String progRoutineVersion = "";
      if (pFlashRoutine != null) {
         progRoutineName = pFlashRoutine.getAsFileNamePrefix()[0];
         progRoutineVersion = pFlashRoutine.getAsFileNamePrefix()[1];
      }

      // The erase and flash routine names are already built when this check rejects a null unit.
      // That work has no side effects, so nothing needs undoing.
      if (pSWEUnit == null) {
         throw new PSdZArgumentException("P_2_1", 366, "pSWEUnit must not be null", this.extractDiagAddressFromLogicalLink(pMCDLogicalLink).getOffsetAsInt());
      } else {
         String SWEName = pSWEUnit.getAsFileNamePrefix()[0];
         String SWEVersion = pSWEUnit.getAsFileNamePrefix()[1];
         Map inputParameters = new HashMap();
         inputParameters.put("EraseRoutineName", eraseRoutineName);
         inputParameters.put("EraseRoutineVersion", eraseRoutineVersion);
         inputParameters.put("ProgrammingRoutineName", progRoutineName);
         inputParameters.put("ProgrammingRoutineVersion", progRoutineVersion);
         inputParameters.put("SWEName", SWEName);
         inputParameters.put("SWEVersion", SWEVersion);
         int startAddLength = pStartAdrs.length;
         // Both arrays are sized by the start array. pEndAdrs must therefore be at least as long
         // as pStartAdrs, and the i-th end pairs with the i-th start.
         byte[][] FilterStartAddress = new byte[startAddLength][];
         byte[][] FilterEndAddress = new byte[startAddLength][];

         for(int i = 0; i < startAddLength; ++i) {
            // Each address becomes an 8-byte field. A start of 0x1000 is encoded as eight bytes
            // ending in 0x10, 0x00 in the byte order longToByteField uses.
            FilterStartAddress[i] = DataConversionHelper.longToByteField(pStartAdrs[i], 8);
            FilterEndAddress[i] = DataConversionHelper.longToByteField(pEndAdrs[i], 8);
         }

         inputParameters.put("FilterStartAddress", FilterStartAddress);
         inputParameters.put("FilterEndAddress", FilterEndAddress);
         Map outputParameters = new HashMap();
         AbstractSingleECUJob ecuJob = this.isBN2000ECU(pMCDLogicalLink) ? new MCD3_PerformECUFlash() : new com.torvatec.psdz.jobs.uds.MCD3_PerformECUFlash();
         ((AbstractSingleECUJob)ecuJob).startJob(pMCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         if (pStartAdrs.length > 0) {
            sLogger.log(Appender.TRACE, "performECUFlash differential mode finished");
         } else {
            sLogger.log(Appender.TRACE, "performECUFlash finished");
         }

      }
   }

   /**
    * Closes a flash session by passing the VIN, the programming date split into year, month and
    * day, the part numbers, the plant or dealer ID, device info, mileage and reference to the job.
    */
   public void finalizeECUFlash(MCDLogicalLink pMCDLogicalLink, boolean pUseFlaMode, boolean pWroteAllSuccessfully, String pVIN, long pProgDateYear, long pProgDateMonth, long pProgDateDay, byte[] pZBNr, byte[] pSWNr, byte[] pTypnummer, long pPlantDealerOrSupplierID, String pProgDeviceType, String pProgDeviceSerialNumber, int pKMStand, String pProgref) {
      sLogger.log(Appender.TRACE, "finalizeECUFlash started");
      Map inputParameters = new HashMap();
      inputParameters.put("VIN", pVIN);
      inputParameters.put("WroteAllFlag", new Integer(pWroteAllSuccessfully ? 1 : 0));
      inputParameters.put("FlaMode", new Integer(pUseFlaMode ? 1 : 0));
      inputParameters.put("VIN", pVIN);
      // Date fields and the plant ID are boxed as Long because the job reads them as long values.
      inputParameters.put("ProgDateYear", new Long(pProgDateYear));
      inputParameters.put("ProgDateMonth", new Long(pProgDateMonth));
      inputParameters.put("ProgDateDay", new Long(pProgDateDay));
      inputParameters.put("ZBNR", pZBNr);
      inputParameters.put("SWNR", pSWNr);
      inputParameters.put("TypeNumber", pTypnummer);
      inputParameters.put("PlantDealerOrSupplierID", new Long(pPlantDealerOrSupplierID));
      inputParameters.put("ProgDeviceType", pProgDeviceType);
      inputParameters.put("ProgDeviceSerialNumber", pProgDeviceSerialNumber);
      // The int mileage is widened to long, so every int value fits without loss.
      inputParameters.put("KMStand", new Long((long)pKMStand));
      inputParameters.put("ProgRef", pProgref);
      Map outputParameters = new HashMap();
      AbstractSingleECUJob ecuJob = this.isBN2000ECU(pMCDLogicalLink) ? new MCD3_FinalizeECUFlash() : new com.torvatec.psdz.jobs.uds.MCD3_FinalizeECUFlash();
      ((AbstractSingleECUJob)ecuJob).startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      sLogger.log(Appender.TRACE, "finalizeECUFlash finished");
   }

   /**
    * Opens coding access on an open link using seed type "requestSeed_01". It fills the caller's
    * Seed and ExtendedAuthValue for the following authenticateECUforCoding call.
    */
   public void prepareECUforCoding(MCDLogicalLink pMCDLogicalLink, Seed pSeed, ExtendedAuthValue pExtendedAuthValue) {
      sLogger.log(Appender.TRACE, "prepareECUforCoding started");
      Map inputParameters = new HashMap();
      inputParameters.put("SeedType", "requestSeed_01");
      Map outputParameters = new HashMap();
      byte[] testerId = this.mAuSSecurity.getTesterID();
      if (testerId == null) {
         throw new PSdZStateException("P_1_4", 365, "testerID from AuSSecurity is null", this.extractDiagAddressFromLogicalLink(pMCDLogicalLink).getOffsetAsInt());
      } else {
         inputParameters.put("TesterID", testerId);
         AbstractSingleECUJob ecuJob = this.isBN2000ECU(pMCDLogicalLink) ? new MCD3_PrepareECUforCoding() : new com.torvatec.psdz.jobs.uds.MCD3_PrepareECUforCoding();
         ((AbstractSingleECUJob)ecuJob).startJob(pMCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         pSeed.setSeed((byte[])outputParameters.get("Seed"));
         pExtendedAuthValue.setExtendedAuthValue((byte[])outputParameters.get("extendedAuthValue"));
         sLogger.log(Appender.TRACE, "prepareECUforCoding finished");
      }
   }

   /**
    * Writes the coding blocks of an NCD to the ECU block by block. KWP2000 ECUs take the blocks
    * unsigned. UDS ECUs need a signature over the coding data, computed before any block is
    * written and then written to the signature address after all other blocks.
    */
   public void performECUCoding(MCDLogicalLink pMCDLogicalLink, NCD pNCD) {
      // The full NCD is rendered as Motorola S-records for the trace log even when trace logging
      // is off, because the string is built before log is called.
      sLogger.log(Appender.TRACE, "performECUCoding started with NCD: \n" + pNCD.getAsMotorolaSString());
      NCDEntry[] ncdEntries = this.extractNCDEntriesFromNCD(pNCD);
      AbstractSingleECUJob ecuJob = null;
      byte[] signature = new byte[0];
      // On the KWP2000 path the signature stays an empty array and is never sent.
      if (this.isBN2000ECU(pMCDLogicalLink)) {
         ecuJob = new MCD3_PerformECUCoding();
      } else {
         // The SVK is read over the same link to find the bootloader, because signing depends on
         // it.
         StandardSVK svk = this.requestSVKfromECU(pMCDLogicalLink);
         List bootloaders = svk.getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
         // The first bootloader entry is used. The list is checked for emptiness so the null case
         // turns into the error below rather than an index failure.
         SGBMID bootloaderID = bootloaders.isEmpty() ? null : (SGBMID)bootloaders.get(0);
         if (bootloaderID == null) {
            throw new PSdZArgumentException("P_2_2", 367, "No Bootloader found in SVK", this.extractDiagAddressFromLogicalLink(pMCDLogicalLink).getOffsetAsInt());
         }

         Configuration config = (Configuration)Registry.getInstance().get(Configuration.class);
         // The signature covers all prepared entries and the signature address. The bootloader
         // decides the endianness through the configuration. A null result stops the method before
         // any block has been written.
         signature = this.mAuSSecurity.signCodingData(ncdEntries, pNCD.getSignatureAddress(), bootloaderID, config.isLittleEndian(bootloaderID));
         if (signature == null) {
            throw new PSdZStateException("P_1_4", 368, "signature from AuSSecurity is null", this.extractDiagAddressFromLogicalLink(pMCDLogicalLink).getOffsetAsInt());
         }

         ecuJob = new com.torvatec.psdz.jobs.uds.MCD3_PerformECUCoding();
      }

      // Index i walks the entries in array order, so blocks are written in the order the NCD lists
      // them.
      int i = 0;

      Map input;
      Map output;
      while(true) {
         if (i >= ncdEntries.length) {
            // the signature block is written last, after all coding data blocks
            if (!this.isBN2000ECU(pMCDLogicalLink)) {
               input = new HashMap();
               input.put("DataIdentifierPlain", new Integer(pNCD.getSignatureAddress()));
               input.put("Data", signature);
               output = new HashMap();
               ((AbstractSingleECUJob)ecuJob).startJob(pMCDLogicalLink, input, output);
               this.terminateOnJobError(output);
            }
            break;
         }

         NCDEntry ncdEntry = ncdEntries[i];
         // Entries without the write flag are skipped entirely.
         if (ncdEntry.getWrite()) {
            // The entry at the signature address is skipped here and written later with the
            // computed signature. For example, with entries 10, 11 and 12 and signature address
            // 12, blocks 10 and 11 are written in the loop and 12 afterwards.
            if (ncdEntry.getBlockAddress() != pNCD.getSignatureAddress()) {
               byte[] codingData = this.extractCodingDataFromNCDEntry(ncdEntry);
               input = new HashMap();
               input.put("DataIdentifierPlain", new Integer(ncdEntry.getBlockAddress()));
               input.put("Data", codingData);
               output = new HashMap();
               ((AbstractSingleECUJob)ecuJob).startJob(pMCDLogicalLink, input, output);
               this.terminateOnJobError(output);
            }
         }

         ++i;
      }

      sLogger.log(Appender.TRACE, "performECUCoding finished");
   }

   /**
    * Completes a coding session by handing the CPS bytes and the change index to the matching
    * KWP2000 or UDS finalize job.
    */
   public void finalizeECUCoding(MCDLogicalLink pMCDLogicalLink, byte[] pCPS, byte[] pChangeIndex) {
      sLogger.log(Appender.TRACE, "finalizeECUCoding started");
      Map inputParameters = new HashMap();
      inputParameters.put("CPS", pCPS);
      inputParameters.put("changeIndex", pChangeIndex);
      Map outputParameters = new HashMap();
      AbstractSingleECUJob ecuJob = this.isBN2000ECU(pMCDLogicalLink) ? new MCD3_FinalizeECUCoding() : new com.torvatec.psdz.jobs.uds.MCD3_FinalizeECUCoding();
      ((AbstractSingleECUJob)ecuJob).startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      sLogger.log(Appender.TRACE, "finalizeECUCoding finished");
   }

   /**
    * Opens bootloader-update access with the same seed type as flashing. A missing tester ID is
    * reported with its own error id, 369.
    */
   public void prepareECUforBLUpdate(MCDLogicalLink pMCDLogicalLink, Seed pSeed, ExtendedAuthValue pExtendedAuthValue, boolean pUseFlaMode, boolean pCheckProgrammingCounter) {
      sLogger.log(Appender.TRACE, "prepareECUforBLUpdate started");
      Map inputParameters = new HashMap();
      inputParameters.put("SeedType", "requestSeed_11");
      byte[] testerId = this.mAuSSecurity.getTesterID();
      if (testerId == null) {
         throw new PSdZStateException("P_1_4", 369, "testerId from AuSSecurity is null", this.extractDiagAddressFromLogicalLink(pMCDLogicalLink).getOffsetAsInt());
      } else {
         inputParameters.put("TesterID", testerId);
         inputParameters.put("FlaMode", new Integer(pUseFlaMode ? 1 : 0));
         inputParameters.put("CheckProgrammingCounter", new Integer(pCheckProgrammingCounter ? 1 : 0));
         Map outputParameters = new HashMap();
         // The KWP2000 class is MCD3_PrepareECUForBLUpdate and the UDS class is
         // MCD3_PrepareECUforBLUpdate. They differ only by the case of one letter, so both are
         // imported by simple name.
         AbstractSingleECUJob ecuJob = this.isBN2000ECU(pMCDLogicalLink) ? new MCD3_PrepareECUForBLUpdate() : new MCD3_PrepareECUforBLUpdate();
         ((AbstractSingleECUJob)ecuJob).startJob(pMCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         pSeed.setSeed((byte[])outputParameters.get("Seed"));
         pExtendedAuthValue.setExtendedAuthValue((byte[])outputParameters.get("extendedAuthValue"));
         sLogger.log(Appender.TRACE, "prepareECUforBLUpdate finished");
      }
   }

   /**
    * Asks the ECU to install the written bootloader. WroteAllFlag tells the job whether every
    * block was written successfully.
    */
   public void installECUBL(MCDLogicalLink pMCDLogicalLink, boolean pWroteAllSuccessfully) {
      sLogger.log(Appender.TRACE, "installECUBL started");
      Map inputParameters = new HashMap();
      Map outputParameters = new HashMap();
      inputParameters.put("WroteAllFlag", new Integer(pWroteAllSuccessfully ? 1 : 0));
      AbstractSingleECUJob ecuJob = this.isBN2000ECU(pMCDLogicalLink) ? new MCD3_InstallECUBL() : new com.torvatec.psdz.jobs.uds.MCD3_InstallECUBL();
      ((AbstractSingleECUJob)ecuJob).startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      sLogger.log(Appender.TRACE, "installECUBL finished");
   }

   /**
    * Flashes a bootloader unit the same way performECUFlash flashes software. The filter arrays
    * are always empty, so there is no differential mode.
    */
   public void performECUFlashBL(MCDLogicalLink pMCDLogicalLink, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSWEUnit) {
      sLogger.log(Appender.TRACE, "performECUFlashBL started");
      String eraseRoutineName = "";
      String eraseRoutineVersion = "";
      if (pEraseRoutine != null) {
         eraseRoutineName = pEraseRoutine.getAsFileNamePrefix()[0];
         eraseRoutineVersion = pEraseRoutine.getAsFileNamePrefix()[1];
      }

      String progRoutineName = "";
      String progRoutineVersion = "";
      if (pFlashRoutine != null) {
         progRoutineName = pFlashRoutine.getAsFileNamePrefix()[0];
         progRoutineVersion = pFlashRoutine.getAsFileNamePrefix()[1];
      }

      if (pSWEUnit == null) {
         throw new PSdZArgumentException("P_2_1", 366, "pSWEUnit must not be null", this.extractDiagAddressFromLogicalLink(pMCDLogicalLink).getOffsetAsInt());
      } else {
         String SWEName = pSWEUnit.getAsFileNamePrefix()[0];
         String SWEVersion = pSWEUnit.getAsFileNamePrefix()[1];
         Map inputParameters = new HashMap();
         inputParameters.put("EraseRoutineName", eraseRoutineName);
         inputParameters.put("EraseRoutineVersion", eraseRoutineVersion);
         inputParameters.put("ProgrammingRoutineName", progRoutineName);
         inputParameters.put("ProgrammingRoutineVersion", progRoutineVersion);
         inputParameters.put("SWEName", SWEName);
         inputParameters.put("SWEVersion", SWEVersion);
         // Zero-length arrays keep the input keys present, as the job expects, while selecting
         // full rather than differential flashing.
         byte[][] FilterStartAddress = new byte[0][];
         byte[][] FilterEndAddress = new byte[0][];
         inputParameters.put("FilterStartAddress", FilterStartAddress);
         inputParameters.put("FilterEndAddress", FilterEndAddress);
         Map outputParameters = new HashMap();
         AbstractSingleECUJob ecuJob = this.isBN2000ECU(pMCDLogicalLink) ? new MCD3_PerformECUFlashBL() : new com.torvatec.psdz.jobs.uds.MCD3_PerformECUFlashBL();
         ((AbstractSingleECUJob)ecuJob).startJob(pMCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         sLogger.log(Appender.TRACE, "performECUFlashBL finished");
      }
   }

   /**
    * Finalizes a bootloader update and then checks that the ECU reports the expected bootloader. A
    * mismatch in the SVK's first bootloader entry fails with error 370.
    */
   public void finalizeECUBLUpdate(MCDLogicalLink pMCDLogicalLink, SGBMID pBtldSgbmId, boolean pInstallECUBLSucceeded, boolean pFlaMode) {
      sLogger.log(Appender.TRACE, "finalizeECUBLUpdate started");
      Map inputParameters = new HashMap();
      // The success flag is passed as the string "true" or "false" rather than as the Integer 1 or
      // 0 used by the other flags.
      inputParameters.put("InstallECUBLSucceeded", Boolean.toString(pInstallECUBLSucceeded));
      Map outputParameters = new HashMap();
      AbstractSingleECUJob ecuJob = this.isBN2000ECU(pMCDLogicalLink) ? new MCD3_FinalizeECUBLUpdate() : new com.torvatec.psdz.jobs.uds.MCD3_FinalizeECUBLUpdate();
      ((AbstractSingleECUJob)ecuJob).startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      // The SVK is read after finalization so that the comparison sees the bootloader that is now
      // active.
      StandardSVK svk = this.requestSVKfromECU(pMCDLogicalLink);
      List bootloaders = svk.getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
      SGBMID btldSgbmIdFromECU = bootloaders.isEmpty() ? null : (SGBMID)bootloaders.get(0);
      if (btldSgbmIdFromECU == null) {
         throw new PSdZArgumentException("P_2_2", 367, "No Bootloader found in SVK", this.extractDiagAddressFromLogicalLink(pMCDLogicalLink).getOffsetAsInt());
      } else if (!pBtldSgbmId.getAsString().equals(btldSgbmIdFromECU.getAsString())) {
         throw new PSdZCommunicationException("P_1_2", 370, "BTLD-ID " + pBtldSgbmId.getAsString() + " differs from ECU BTLD-ID " + btldSgbmIdFromECU.getAsString(), this.extractDiagAddressFromLogicalLink(pMCDLogicalLink).getOffsetAsInt(), (Exception)null, String.valueOf(pBtldSgbmId.getAsString()), String.valueOf(btldSgbmIdFromECU.getAsString()));
      } else {
         sLogger.log(Appender.TRACE, "finalizeECUBLUpdate finished");
      }
   }

   /**
    * Sends the key derived from the bootloader-update seed, together with a fingerprint created
    * for this call, to the matching authenticate job.
    */
   public void authenticateECUforBLUpdate(MCDLogicalLink pMCDLogicalLink, byte[] pKey) {
      sLogger.log(Appender.TRACE, "authenticateECUforBLUpdate started");
      byte[] fingerprint = this.createFingerprint();
      Map inputParameters = new HashMap();
      inputParameters.put("Key", pKey);
      inputParameters.put("Fingerprint", fingerprint);
      Map outputParameters = new HashMap();
      AbstractSingleECUJob ecuJob = this.isBN2000ECU(pMCDLogicalLink) ? new MCD3_AuthenticateECUforBLUpdate() : new com.torvatec.psdz.jobs.uds.MCD3_AuthenticateECUforBLUpdate();
      ((AbstractSingleECUJob)ecuJob).startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      sLogger.log(Appender.TRACE, "authenticateECUforBLUpdate finished");
   }

   /**
    * Sends the key derived from the prepareECUforFlash seed, together with a fingerprint, to the
    * matching authenticate job.
    */
   public void authenticateECUforFlash(MCDLogicalLink pMCDLogicalLink, byte[] pKey) {
      sLogger.log(Appender.TRACE, "authenticateECUforFlash started");
      byte[] fingerprint = this.createFingerprint();
      Map inputParameters = new HashMap();
      inputParameters.put("Key", pKey);
      inputParameters.put("Fingerprint", fingerprint);
      Map outputParameters = new HashMap();
      AbstractSingleECUJob ecuJob = this.isBN2000ECU(pMCDLogicalLink) ? new MCD3_AuthenticateECUforFlash() : new com.torvatec.psdz.jobs.uds.MCD3_AuthenticateECUforFlash();
      ((AbstractSingleECUJob)ecuJob).startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      sLogger.log(Appender.TRACE, "authenticateECUforFlash finished");
   }

   /**
    * Sends the key derived from the coding seed. Unlike the flash and bootloader paths, no
    * fingerprint is included.
    */
   public void authenticateECUforCoding(MCDLogicalLink pMCDLogicalLink, byte[] pKey) {
      sLogger.log(Appender.TRACE, "authenticateECUforCoding started");
      Map inputParameters = new HashMap();
      inputParameters.put("Key", pKey);
      Map outputParameters = new HashMap();
      AbstractSingleECUJob ecuJob = this.isBN2000ECU(pMCDLogicalLink) ? new MCD3_AuthenticateECUforCoding() : new com.torvatec.psdz.jobs.uds.MCD3_AuthenticateECUforCoding();
      ((AbstractSingleECUJob)ecuJob).startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      sLogger.log(Appender.TRACE, "authenticateECUforCoding finished");
   }

   /**
    * Reads the SVK over an open link. KWP2000 ECUs build it from identification data mapped
    * through MECU to ECU. UDS ECUs return a raw SVK byte field that is parsed directly.
    */
   public StandardSVK requestSVKfromECU(MCDLogicalLink pMCDLogicalLink) {
      sLogger.log(Appender.TRACE, "requestSVKfromECU started");
      StandardSVK svk = new StandardSVK();
      Map inputParameters = new HashMap();
      Map outputParameters = new HashMap();
      if (this.isBN2000ECU(pMCDLogicalLink)) {
         MCD3_ReadIdentificationFromECU job = new MCD3_ReadIdentificationFromECU();
         job.startJob(pMCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         DiagAddress diagAddress = this.extractDiagAddressFromLogicalLink(pMCDLogicalLink);
         // The identification map and the link's diagnostic address together form an MECU, the
         // same conversion generateConfigFromVehicle uses.
         MECU mecu = this.getMECUFromIdentDataMap((Map)outputParameters.get("Identifier"), diagAddress);
         // Only the identity check result is carried over into the status info. All other status
         // and detail flags are set to false.
         boolean identCheckResult = ((Integer)outputParameters.get("identCheckResult")).intValue() != 0;
         mecu.setStatusInfo(new ECUStatusInfo(false, false, identCheckResult, false, false, false, false, false));
         mecu.setDetailInfo(new ECUDetailInfo(false, false, false, false, false, false, false, false));
         // The SVK comes from the mapped ECU, so its content depends on mMappings.mapMECUtoECU.
         ECU ecu = this.mMappings.mapMECUtoECU(mecu);
         svk = ecu.getSVK();
      } else {
         MCD3_GetSVKfromECU job = new MCD3_GetSVKfromECU();
         job.startJob(pMCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         byte[] svkAsBytefield = (byte[])outputParameters.get("Data");
         // An empty byte field is rejected with error 371 before parsing, rather than producing an
         // empty SVK.
         if (svkAsBytefield.length <= 0) {
            throw new PSdZCommunicationException("P_1_2", 371, "MCD3_GetSVKfromECU returned no data", this.extractDiagAddressFromLogicalLink(pMCDLogicalLink).getOffsetAsInt());
         }

         svk.parseStream(svkAsBytefield, 0, svkAsBytefield.length);
      }

      sLogger.log(Appender.TRACE, "requestSVKfromECU finished");
      return svk;
   }

   /**
    * Reports whether programming power is sufficient, using the AEP ECU when one is present.
    */
   public ApprovalChargingState checkProgrammingPower(Connection pConnection, int pDuration) {
      sLogger.log(Appender.TRACE, "checkProgrammingPower started");
      MCDLogicalLink mCDLogicalLink = null;
      ApprovalChargingState approvalChargingState = null;

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, AEP_ECU_IDENTIFIER);
         Map inputParameters = new HashMap();
         inputParameters.put("Duration", new Integer(pDuration));
         Map outputParameters = new HashMap();
         // Without an AEP the job does not run, so the output map stays empty. The error check
         // then passes, and the string passed to parse is null.
         if (this.hasAEP(pConnection)) {
            MCD3_CheckProgrammingPower job = new MCD3_CheckProgrammingPower();
            job.startJob(mCDLogicalLink, inputParameters, outputParameters);
         }

         this.terminateOnJobError(outputParameters);
         String approvalChargingStateString = (String)outputParameters.get("ProgrammingPowerOk");
         approvalChargingState = ApprovalChargingState.parse(approvalChargingStateString);
      } finally {
         // Only the link is closed. This method takes no target lock.
         this.closeECUConnection(mCDLogicalLink);
      }

      sLogger.log(Appender.TRACE, "checkProgrammingPower finished");
      return approvalChargingState;
   }

   /**
    * Every job-based call in this class funnels its output map through here. The mere presence of
    * an "ErrorCode" key counts as failure, whatever its value.
    */
   private void terminateOnJobError(Map pOutputParameters) throws PSdZCommunicationException {
      if (pOutputParameters.containsKey("ErrorCode")) {
         String errorCodeDescription = (String)pOutputParameters.get("ErrorCode");
         String errorDescription = (String)pOutputParameters.get("ErrorDescription");
         String errorSeverity = (String)pOutputParameters.get("ErrorSeverity");
         // Missing description or severity keys appear as "null" in the message through string
         // concatenation and do not cause a failure of their own.
         String message = "error: " + errorCodeDescription + ", description: " + errorDescription + ", severity: " + errorSeverity;
         sLogger.log(Appender.WARN, "job failed with " + message);
         int errorID = 184;
         String errorCode = "P_1_2";
         // The diagnostic address is -1 because only the output map is known here.
         // executeASAMJob's class-loading failure is the path that reports a real address.
         throw new PSdZCommunicationException(errorCode, errorID, message, -1, (Exception)null, String.valueOf(message));
      }
   }

   /**
    * Requests the software-upgrade status for one ECU, optionally for a single application. It
    * parses the job's status string together with the VIN into an SWTECU tagged with the caller's
    * identifier.
    */
   protected SWTECU requestSWTStatusForECUInternal(MCDLogicalLink pLogicalLink, ECUIdentifier pECU, SWTApplicationID pSWID, boolean pPeriodicalCheck) {
      MCD3_SWTRequestStatusForECU job = new MCD3_SWTRequestStatusForECU();
      Map inputParameters = new HashMap();
      // A null SWID is sent as -1 for both application number and upgrade index, which the job
      // receives as a request without a specific application.
      inputParameters.put("ApplicationNumber", new Integer(pSWID == null ? -1 : pSWID.getApplicationNumber()));
      inputParameters.put("UpgradeIndex", new Integer(pSWID == null ? -1 : pSWID.getUpgradeIndex()));
      inputParameters.put("PeriodicalCheck", new Integer(pPeriodicalCheck ? 1 : 0));
      Map outputParameters = new HashMap();
      job.startJob(pLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      String vin = (String)outputParameters.get("VIN");
      String slrString = (String)outputParameters.get("StatusLesenResult");
      // Parsing relies on the exact format of the "StatusLesenResult" string and the "VIN" value
      // the job returns.
      SWTECU swtecu = SWTRequestParam.parseSWTECU(slrString, vin);
      swtecu.setECUIdentifier(pECU);
      return swtecu;
   }

   /**
    * Reads the software-upgrade status and parses it into a StatusLesenResult. Started and
    * finished progress events bracket the call, but a failing job throws before the finished event
    * fires.
    */
   public StatusLesenResult requestSWTStatus(MCDLogicalLink pLogicalLink) {
      sLogger.log(Appender.TRACE, "requestSWTStatus (StatusLesenResult) started");
      this.mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "requestSWTStatus started", ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.requestSWTStatus));
      MCD3_RequestSWTStatus job = new MCD3_RequestSWTStatus();
      Map inputParameters = new HashMap();
      Map outputParameters = new HashMap();
      job.startJob(pLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      String slrString = (String)outputParameters.get("StatusLesenResult");
      StatusLesenResult slr = SWTRequestParam.parseStatusLesenResult(slrString);
      sLogger.log(Appender.TRACE, "requestSWTStatus finished");
      this.mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "requestSWTStatus finished", ProgressInfo.ACTION_FINISHED, PSdZProgrammingStatus.requestSWTStatus));
      return slr;
   }

   /**
    * Sends the key for FSC deployment. There is a single UDS job for it, without a KWP2000
    * alternative.
    */
   public void authenticateECUforFSCDeploy(MCDLogicalLink pMCDLogicalLink, byte[] pKey) {
      sLogger.log(Appender.TRACE, "authenticateECUforFSCDeploy started");
      Map inputParameters = new HashMap();
      inputParameters.put("Key", pKey);
      Map outputParameters = new HashMap();
      MCD3_AuthenticateECUforFSCDeploy job = new MCD3_AuthenticateECUforFSCDeploy();
      job.startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      sLogger.log(Appender.TRACE, "authenticateECUforFSCDeploy finished");
   }

   /**
    * Authenticates for TSL using a job that returns a JobErrorCode instead of filling an output
    * map. Any code other than NO_ERROR, or any MCDException, becomes a communication exception
    * through AbstractJob.
    */
   public void authenticateECUforTSL(MCDLogicalLink pMCDLogicalLink, byte[] pKey) {
      sLogger.log(Appender.TRACE, "authenticateECUforTSL started");

      try {
         JobErrorCode jobErrorCode = AuthenticateECUforTSLJob.startJob(pMCDLogicalLink, pKey);
         if (jobErrorCode != JobErrorCode.NO_ERROR) {
            throw AbstractJob.createPSdZCommunicationException(jobErrorCode, (MCDException)null);
         }
      } catch (MCDException e) {
         // An MCDException is reported as JobErrorCode.EXCEPTION with the original exception
         // attached as the cause.
         JobErrorCode jobErrorCode = JobErrorCode.EXCEPTION;
         throw AbstractJob.createPSdZCommunicationException(jobErrorCode, e);
      }

      sLogger.log(Appender.TRACE, "authenticateECUforTSL finished");
   }

   /**
    * Closes FSC deployment on the given link. Success is judged only by the job's error key.
    */
   public void finalizeECUFSCDeploy(MCDLogicalLink pMCDLogicalLink) {
      sLogger.log(Appender.TRACE, "finalizeECUFSCDeploy started");
      MCD3_FinalizeECUFSCDeploy job = new MCD3_FinalizeECUFSCDeploy();
      Map inputParameters = new HashMap();
      Map outputParameters = new HashMap();
      job.startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      sLogger.log(Appender.TRACE, "finalizeECUFSCDeploy finished");
   }

   /**
    * Fetches the FSC certificate for one application and upgrade index and returns the job's
    * "FSCCertificate" bytes unchanged.
    */
   protected byte[] performSWTfullGetFSCSCert(MCDLogicalLink pMCDLogicalLink, SWTApplicationID pSWID) {
      MCD3_SWTFullGetFSCCert job = new MCD3_SWTFullGetFSCCert();
      Map inputParameters = new HashMap();
      inputParameters.put("ApplicationNumber", new Integer(pSWID.getApplicationNumber()));
      inputParameters.put("UpgradeIndex", new Integer(pSWID.getUpgradeIndex()));
      Map outputParameters = new HashMap();
      job.startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      return (byte[])outputParameters.get("FSCCertificate");
   }

   /**
    * Stores a certificate for one application and upgrade index in the ECU under the key
    * "SWTCertification".
    */
   protected void performSWTfullStoreCert(MCDLogicalLink pMCDLogicalLink, SWTApplicationID pSWID, byte[] pCert) {
      MCD3_SWTFullStoreCert job = new MCD3_SWTFullStoreCert();
      Map inputParameters = new HashMap();
      inputParameters.put("ApplicationNumber", new Integer(pSWID.getApplicationNumber()));
      inputParameters.put("UpgradeIndex", new Integer(pSWID.getUpgradeIndex()));
      inputParameters.put("SWTCertification", pCert);
      Map outputParameters = new HashMap();
      job.startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
   }

   /**
    * Stores an enabling code (Freischaltcode) for the full software-upgrade variant.
    */
   protected void performSWTfullStoreFSC(MCDLogicalLink pMCDLogicalLink, SWTApplicationID pSWID, byte[] pFSC) {
      MCD3_SWTFullStoreFSC job = new MCD3_SWTFullStoreFSC();
      Map inputParameters = new HashMap();
      inputParameters.put("ApplicationNumber", new Integer(pSWID.getApplicationNumber()));
      inputParameters.put("UpgradeIndex", new Integer(pSWID.getUpgradeIndex()));
      inputParameters.put("Freischaltcode", pFSC);
      Map outputParameters = new HashMap();
      job.startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
   }

   /**
    * Activates an application in the full variant, bound to the given VIN.
    */
   protected void performSWTfullActivate(MCDLogicalLink pMCDLogicalLink, SWTApplicationID pSWID, String pVIN) {
      MCD3_SWTFullActivate job = new MCD3_SWTFullActivate();
      HashMap inputParameters = new HashMap();
      inputParameters.put("ApplicationNumber", new Integer(pSWID.getApplicationNumber()));
      inputParameters.put("UpgradeIndex", new Integer(pSWID.getUpgradeIndex()));
      inputParameters.put("VIN", pVIN);
      HashMap outputParameters = new HashMap();
      job.startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
   }

   /**
    * Disables the enabling code of one application in the light variant.
    */
   protected void performSWTlightDisableFSC(MCDLogicalLink pMCDLogicalLink, SWTApplicationID pSWID) {
      MCD3_SWTLightDisableFSC job = new MCD3_SWTLightDisableFSC();
      Map inputParameters = new HashMap();
      inputParameters.put("ApplicationNumber", new Integer(pSWID.getApplicationNumber()));
      inputParameters.put("UpgradeIndex", new Integer(pSWID.getUpgradeIndex()));
      Map outputParameters = new HashMap();
      job.startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
   }

   /**
    * Stores an enabling code in the light variant, with the same inputs as the full and short
    * store methods.
    */
   protected void performSWTlightStoreFSC(MCDLogicalLink pMCDLogicalLink, SWTApplicationID pSWID, byte[] pFSC) {
      MCD3_SWTLightStoreFSC job = new MCD3_SWTLightStoreFSC();
      Map inputParameters = new HashMap();
      inputParameters.put("ApplicationNumber", new Integer(pSWID.getApplicationNumber()));
      inputParameters.put("UpgradeIndex", new Integer(pSWID.getUpgradeIndex()));
      inputParameters.put("Freischaltcode", pFSC);
      Map outputParameters = new HashMap();
      job.startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
   }

   /**
    * Activates an application in the light variant with the given VIN.
    */
   protected void performSWTlightActivate(MCDLogicalLink pMCDLogicalLink, SWTApplicationID pSWID, String pVIN) {
      MCD3_SWTLightActivate job = new MCD3_SWTLightActivate();
      HashMap inputParameters = new HashMap();
      inputParameters.put("ApplicationNumber", new Integer(pSWID.getApplicationNumber()));
      inputParameters.put("UpgradeIndex", new Integer(pSWID.getUpgradeIndex()));
      inputParameters.put("VIN", pVIN);
      HashMap outputParameters = new HashMap();
      job.startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
   }

   /**
    * Disables the enabling code of one application in the full variant.
    */
   protected void performSWTfullDisableFSC(MCDLogicalLink pMCDLogicalLink, SWTApplicationID pSWID) {
      MCD3_SWTFullDisableFSC job = new MCD3_SWTFullDisableFSC();
      Map inputParameters = new HashMap();
      inputParameters.put("ApplicationNumber", new Integer(pSWID.getApplicationNumber()));
      inputParameters.put("UpgradeIndex", new Integer(pSWID.getUpgradeIndex()));
      Map outputParameters = new HashMap();
      job.startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
   }

   /**
    * Stores an enabling code in the short variant.
    */
   protected void performSWTshortStoreFSC(MCDLogicalLink pMCDLogicalLink, SWTApplicationID pSWID, byte[] pFSC) {
      MCD3_SWTShortStoreFSC job = new MCD3_SWTShortStoreFSC();
      Map inputParameters = new HashMap();
      inputParameters.put("ApplicationNumber", new Integer(pSWID.getApplicationNumber()));
      inputParameters.put("UpgradeIndex", new Integer(pSWID.getUpgradeIndex()));
      inputParameters.put("Freischaltcode", pFSC);
      Map outputParameters = new HashMap();
      job.startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
   }

   /**
    * Activates an application in the short variant with the given VIN.
    */
   protected void performSWTshortActivate(MCDLogicalLink pMCDLogicalLink, SWTApplicationID pSWID, String pVIN) {
      MCD3_SWTShortActivate job = new MCD3_SWTShortActivate();
      HashMap inputParameters = new HashMap();
      inputParameters.put("ApplicationNumber", new Integer(pSWID.getApplicationNumber()));
      inputParameters.put("UpgradeIndex", new Integer(pSWID.getUpgradeIndex()));
      inputParameters.put("VIN", pVIN);
      HashMap outputParameters = new HashMap();
      job.startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
   }

   /**
    * Disables the enabling code of one application in the short variant.
    */
   protected void performSWTshortDisableFSC(MCDLogicalLink pMCDLogicalLink, SWTApplicationID pSWID) {
      MCD3_SWTShortDisableFSC job = new MCD3_SWTShortDisableFSC();
      Map inputParameters = new HashMap();
      inputParameters.put("ApplicationNumber", new Integer(pSWID.getApplicationNumber()));
      inputParameters.put("UpgradeIndex", new Integer(pSWID.getUpgradeIndex()));
      Map outputParameters = new HashMap();
      job.startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
   }

   /**
    * Overrides only to delegate, leaving the base behaviour unchanged.
    */
   public SWTDiagServiceResult callSWTDiagService(Connection pConnection, ECUIdentifier pECUIdentifier, SWTDiagServices pService, Map pParams) {
      return super.callSWTDiagService(pConnection, pECUIdentifier, pService, pParams);
   }

   /**
    * Runs the complete TSL security access on one link: prepareECUforTSL fills a new Seed, the
    * vehicle security service turns the seed into a key, and authenticateECUforTSL sends it. The
    * order is required because the key depends on the seed.
    */
   public void startTSLSecurityAccess(MCDLogicalLink pLogicalLink) {
      Seed seed = new Seed();
      this.prepareECUforTSL(pLogicalLink, seed);
      // The vehicle security service is looked up from the registry on each call rather than held
      // in a field.
      FzgSecurity fzgSecurity = (FzgSecurity)Registry.getInstance().get(FzgSecurity.class);
      byte[] key = this.signChallengeMSM(fzgSecurity, seed);
      this.authenticateECUforTSL(pLogicalLink, key);
   }

   /**
    * Delegates unchanged to the base implementation.
    */
   public void tslUpdate(Connection pConnection, boolean pComplete, SVT pSVTIst, SVT pSVTSoll) {
      super.tslUpdate(pConnection, pComplete, pSVTIst, pSVTSoll);
   }

   /**
    * Requests a seed for FSC deployment with the tester ID and stores it in the caller's Seed. No
    * extended auth value is returned on this path.
    */
   public void prepareECUforFSCDeploy(MCDLogicalLink pMCDLogicalLink, Seed pSeed) {
      sLogger.log(Appender.TRACE, "prepareECUforFSCDeploy started");
      MCD3_SWTPrepareECU job = new MCD3_SWTPrepareECU();
      Map inputParameters = new HashMap();
      inputParameters.put("TesterID", this.mAuSSecurity.getTesterID());
      Map outputParameters = new HashMap();
      job.startJob(pMCDLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      pSeed.setSeed((byte[])outputParameters.get("Seed"));
      sLogger.log(Appender.TRACE, "prepareECUforFSCDeploy finished");
   }

   /**
    * Requests the TSL seed using the tester ID. The job writes the seed into pSeed directly, and
    * errors are mapped the same way as in authenticateECUforTSL.
    */
   public void prepareECUforTSL(MCDLogicalLink pMCDLogicalLink, Seed pSeed) {
      sLogger.log(Appender.TRACE, "prepareECUforTSL started");

      try {
         byte[] testerId = this.mAuSSecurity.getTesterID();
         JobErrorCode jobErrorCode = TSLPrepareECUJob.startJob(pMCDLogicalLink, testerId, pSeed);
         if (jobErrorCode != JobErrorCode.NO_ERROR) {
            throw AbstractJob.createPSdZCommunicationException(jobErrorCode, (MCDException)null);
         }
      } catch (MCDException e) {
         JobErrorCode jobErrorCode = JobErrorCode.EXCEPTION;
         throw AbstractJob.createPSdZCommunicationException(jobErrorCode, e);
      }

      sLogger.log(Appender.TRACE, "prepareECUforTSL finished");
   }

   /**
    * Ends an ECU identification backup, restore or delete sequence opened by
    * prepareECUIdBackupRestoreDelete on the same link.
    */
   public void finalizeECUIdBackupRestoreDelete(MCDLogicalLink pLogicalLink) {
      sLogger.log(Appender.TRACE, "finalizeECUIdBackupRestoreDelete started");
      MCD3_FinalizeECUIdBackupRestoreDelete job = new MCD3_FinalizeECUIdBackupRestoreDelete();
      Map inputParameters = new HashMap();
      Map outputParameters = new HashMap();
      job.startJob(pLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      sLogger.log(Appender.TRACE, "finalizeECUIdBackupRestoreDelete finished");
   }

   /**
    * Starts an ECU identification backup, restore or delete sequence.
    * finalizeECUIdBackupRestoreDelete closes it.
    */
   public void prepareECUIdBackupRestoreDelete(MCDLogicalLink pLogicalLink) {
      sLogger.log(Appender.TRACE, "prepareECUIdBackupRestoreDelete started");
      MCD3_PrepareECUIdBackupRestoreDelete job = new MCD3_PrepareECUIdBackupRestoreDelete();
      Map inputParameters = new HashMap();
      Map outputParameters = new HashMap();
      job.startJob(pLogicalLink, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      sLogger.log(Appender.TRACE, "prepareECUIdBackupRestoreDelete finished");
   }

   /**
    * Returns false, so every isI300VCM choice in this class selects the VCM_I250 job variant. The
    * VCM_I300 classes are used only if this changes.
    */
   private boolean isI300VCM() {
      return false;
   }

   /**
    * Checks whether the bus connection is ready, using a bus-wide job with the project and no
    * opened link. Any positive "ConnectionReady" value counts as working.
    */
   public boolean checkConnection(Connection pConnection) {
      sLogger.log(Appender.TRACE, "checkConnection started");
      Map inputParameters = new HashMap();
      inputParameters.put("BusName", pConnection.getBusName().getAsString());
      inputParameters.put("CommunicationParams", this.getComParamsFromConnection(pConnection));
      // Without a gateway URL on a bus other than D-CAN, no gateway is addressed, so address -1
      // and the base variant "dummy" are sent. A gateway URL or the D-CAN bus selects the ZGW
      // diagnostic address and base variant "ZGW".
      if (pConnection.getGatewayURL() == null && pConnection.getBusName() != BusName.BUSNAME_D_CAN) {
         inputParameters.put("ZGWDiagAddress", new Integer(-1));
         inputParameters.put("ZGWBaseVariant", "dummy");
      } else {
         inputParameters.put("ZGWDiagAddress", ZGW_DIAG_ADDRESS.getOffset());
         inputParameters.put("ZGWBaseVariant", "ZGW");
      }

      Map outputParameters = new HashMap();
      MCD3_CheckConnection job = new MCD3_CheckConnection();
      MCDLogicalLink mCDLogicalLink = null;
      job.startJob(mCDLogicalLink, this.mProject, inputParameters, outputParameters);
      this.terminateOnJobError(outputParameters);
      boolean isWorking = ((Integer)outputParameters.get("ConnectionReady")).intValue() > 0;
      sLogger.log(Appender.TRACE, "checkConnection finished");
      return isWorking;
   }

   /**
    * Reads the ECU's flash timing values and packs them into FlashTimingParameters in the order
    * authentication, bootloader installation, memory check, erase and reset.
    */
   public FlashTimingParameters getECUFlashTiming(Connection pConnection, ECUIdentifier pEcuId) {
      sLogger.log(Appender.TRACE, "getECUFlashTiming started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;

      FlashTimingParameters ftp;
      try {
         mCDLogicalLink = this.openECUConnection(pConnection, pEcuId);
         Map inputParameters = new HashMap();
         Map outputParameters = new HashMap();
         AbstractSingleECUJob ecuJob = this.isBN2000ECU(mCDLogicalLink) ? new MCD3_ReadFlashTimingParameters() : new com.torvatec.psdz.jobs.uds.MCD3_ReadFlashTimingParameters();
         ((AbstractSingleECUJob)ecuJob).startJob(mCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         // Each value arrives as a Long and is narrowed to int. A missing key would fail on the
         // cast with a null.
         int at = ((Long)outputParameters.get("AuthenticationTime")).intValue();
         int bit = ((Long)outputParameters.get("BootloaderInstallationTime")).intValue();
         int cmt = ((Long)outputParameters.get("CheckMemoryTime")).intValue();
         int emt = ((Long)outputParameters.get("EraseMemoryTime")).intValue();
         int rt = ((Long)outputParameters.get("ResetTime")).intValue();
         ftp = new FlashTimingParameters(at, bit, cmt, emt, rt);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "getECUFlashTiming finished");
      return ftp;
   }

   /**
    * Asks the VIN backup ECU to take the VIN from the master and returns the resulting sync
    * status.
    */
   public VINSyncStatus updateVINFromMaster(Connection pConnection) {
      sLogger.log(Appender.TRACE, "updateVINFromMaster started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;
      VINSyncStatus retVal = null;

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, VINBACKUP_ECU_IDENTIFIER);
         Map inputParameters = new HashMap();
         Map outputParameters = new HashMap();
         MCD3_UpdateVINFromMaster job = new MCD3_UpdateVINFromMaster();
         job.startJob(mCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
         // The Integer is auto-unboxed, so a missing "VINSyncStatus" key would throw rather than
         // yield a default.
         int vinSyncNum = (Integer)outputParameters.get("VINSyncStatus");
         retVal = VINSyncStatus.parse(vinSyncNum);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "updateVINFromMaster finished");
      return retVal;
   }

   /**
    * Triggers the VCM to regenerate its serial number list under its own lock and link.
    * writeMVTtoVCM can do the same right after a download.
    */
   public void generateListOfSerialNoInVCM(Connection pConnection) {
      sLogger.log(Appender.TRACE, "generateListOfSerialNoInVCM started");
      this.lockProgrammingTarget(pConnection.getTargetSelector());
      MCDLogicalLink mCDLogicalLink = null;

      try {
         mCDLogicalLink = this.openECUConnection(pConnection, VCM_ECU_IDENTIFIER);
         Map inputParameters = new HashMap();
         Map outputParameters = new HashMap();
         MCD3_GenerateListOfSerialNumbers generateListOfSerialNumbers = new MCD3_GenerateListOfSerialNumbers();
         generateListOfSerialNumbers.startJob(mCDLogicalLink, inputParameters, outputParameters);
         this.terminateOnJobError(outputParameters);
      } finally {
         this.closeECUConnection(mCDLogicalLink);
         this.unlockProgrammingTarget(pConnection.getTargetSelector());
      }

      sLogger.log(Appender.TRACE, "generateListOfSerialNoInVCM finished");
   }
}
