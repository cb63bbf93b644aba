/*
 * Exposes a programming API by handing almost every call to a PAM instance taken from the
 * Registry, and wraps most calls in INFO log lines. The short executeSync and executeAsync
 * overloads check FA and FP for null, build a VIN from the FA, and forward to the long overloads
 * with AEP off. executeAsync returns an ID string that the caller later passes to
 * requestExecutionStatus, cancel, suspend, resume, join, release and requestBackupdata. The SWT
 * status methods build an SWTAction by querying each SWT-enabled ECU of an SVT in turn.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ECU;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.VCM;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.pam.PAM;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.Registry;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ProgrammingImpl
  implements Programming
{
  private static final Logger sLogger = Logger.getLogger(ProgrammingImpl.class);
  /**
   * Looked up once, when the object is built, and shared by every delegating method, so a PAM
   * registered in the Registry later is not seen by this instance.
   */
  private PAM mPAM = (PAM)Registry.getInstance().get(PAM.class);
  
  public ProgrammingImpl() {
	ServiceLocator.locate(Log.class);
  }
  
  /**
   * Checks run in order, so if both FA and FP are null the exception carries code 7, not 8, and no
   * PAM work is started.
   */
  public TAL executeSync(Connection pPDU, TAL pTAL, FA pFA, FP pFP, boolean pDebugMode, boolean pParallel, boolean pStopOnError, boolean pDifferentialMode, int pTAMaxRepeat, boolean pStep, boolean pUseFlaMode, boolean pUseProgrammingCounter, boolean pIgnoreErrors)
  {
    if (pFA == null) {
      throw new PSdZArgumentException("P_2_1", 7, "FA must not be null", -1);
    }
    if (pFP == null) {
      throw new PSdZArgumentException("P_2_1", 8, "FP must not be null", -1);
    }
    // The VIN is taken from the FA here so that callers of the long overload can supply a VIN of
    // their own instead.
    VIN vin = new VIN(pFA.getVIN());
    
    // The short overload always passes false for pUseAEP.
    return executeSync(pPDU, pTAL, pFA, pFP, pDebugMode, pParallel, pStopOnError, pDifferentialMode, pTAMaxRepeat, pStep, pUseFlaMode, pUseProgrammingCounter, pIgnoreErrors, false, vin);
  }
  
  /**
   * Does no argument checks of its own. If PAM throws, the exception passes through and the
   * "finished" line is never logged.
   */
  public TAL executeSync(Connection pPDU, TAL pTAL, FA pFA, FP pFP, boolean pDebugMode, boolean pParallel, boolean pStopOnError, boolean pDifferentialMode, int pTAMaxRepeat, boolean pStep, boolean pUseFlaMode, boolean pUseProgrammingCounter, boolean pIgnoreErrors, boolean pUseAEP, VIN pVIN)
  {
    sLogger.log(Appender.INFO, "executeSync started");
    TAL tal = this.mPAM.executeTALSync(pPDU, pTAL, pFA, pFP, pDebugMode, pParallel, pStopOnError, pDifferentialMode, pTAMaxRepeat, pStep, pUseFlaMode, pUseProgrammingCounter, pIgnoreErrors, pUseAEP, pVIN);
    sLogger.log(Appender.INFO, "executeSync finished");
    return tal;
  }
  
  /**
   * Applies the same null checks and error codes as the synchronous short overload, 7 for FA and 8
   * for FP, before any execution starts.
   */
  public String executeAsync(Connection pPDU, TAL pTAL, FA pFA, FP pFP, boolean pDebugMode, boolean pParallel, boolean pStopOnError, boolean pDifferentialMode, int pTAMaxRepeat, boolean pStep, boolean pUseFlaMode, boolean pUseProgrammingCounter, boolean pIgnoreErrors)
  {
    if (pFA == null) {
      throw new PSdZArgumentException("P_2_1", 7, "FA must not be null", -1);
    }
    if (pFP == null) {
      throw new PSdZArgumentException("P_2_1", 8, "FP must not be null", -1);
    }
    VIN vin = new VIN(pFA.getVIN());
    return executeAsync(pPDU, pTAL, pFA, pFP, pDebugMode, pParallel, pStopOnError, pDifferentialMode, pTAMaxRepeat, pStep, pUseFlaMode, pUseProgrammingCounter, pIgnoreErrors, false, vin);
  }
  
  public String executeAsync(Connection pPDU, TAL pTAL, FA pFA, FP pFP, boolean pDebugMode, boolean pParallel, boolean pStopOnError, boolean pDifferentialMode, int pTAMaxRepeat, boolean pStep, boolean pUseFlaMode, boolean pUseProgrammingCounter, boolean pIgnoreErrors, boolean pUseAEP, VIN pVIN)
  {
    sLogger.log(Appender.INFO, "executeAsync started");
    // The returned ID is the handle that every later status, control and join call needs for this
    // execution.
    String talExecutionID = this.mPAM.executeTALAsync(pPDU, pTAL, pFA, pFP, pDebugMode, pParallel, pStopOnError, pDifferentialMode, pTAMaxRepeat, pStep, pUseFlaMode, pUseProgrammingCounter, pIgnoreErrors, pUseAEP, pVIN);
    sLogger.log(Appender.INFO, "executeAsync finished");
    return talExecutionID;
  }
  
  /**
   * Not logged, unlike the other calls, which keeps repeated status polling out of the log.
   */
  public TAL requestExecutionStatus(String pTalExecutionId)
  {
    return this.mPAM.requestTALExecutionStatus(pTalExecutionId);
  }
  
  public TAL cancel(String pTalExecutionId)
  {
    sLogger.log(Appender.INFO, "cancel started");
    TAL tal = this.mPAM.cancelTAL(pTalExecutionId);
    sLogger.log(Appender.INFO, "cancel finished");
    return tal;
  }
  
  public void suspend(String pTalExecutionId)
  {
    sLogger.log(Appender.INFO, "suspend started");
    this.mPAM.suspendTAL(pTalExecutionId);
    sLogger.log(Appender.INFO, "suspend finished");
  }
  
  public void resume(String pTalExecutionId)
  {
    sLogger.log(Appender.INFO, "resume started");
    this.mPAM.resumeTAL(pTalExecutionId);
    sLogger.log(Appender.INFO, "resume finished");
  }
  
  /**
   * Blocks for as long as PAM's joinTAL takes to return, with no timeout.
   */
  public TAL join(String pTalExecutionId)
  {
    sLogger.log(Appender.INFO, "join started with unlimited wait");
    TAL tal = this.mPAM.joinTAL(pTalExecutionId);
    sLogger.log(Appender.INFO, "join finished");
    return tal;
  }
  
  /**
   * pWaitMillis is passed through unchanged as a wait limit in milliseconds. This method does no
   * check or conversion of its own.
   */
  public TAL join(String pTalExecutionId, long pWaitMillis)
  {
    sLogger.log(Appender.INFO, "join started with limited wait");
    TAL tal = this.mPAM.joinTAL(pTalExecutionId, pWaitMillis);
    sLogger.log(Appender.INFO, "join finished");
    return tal;
  }
  
  public void release(String pTalExecutionId)
  {
    sLogger.log(Appender.INFO, "release started");
    this.mPAM.releaseTAL(pTalExecutionId);
    sLogger.log(Appender.INFO, "release finished");
  }
  
  /**
   * Input and output are raw Maps, forwarded to PAM without any checking here.
   */
  public Map executeASAMJob(Connection pPDU, ECUIdentifier pECUIdentifier, String pJobID, Map pInputParameter)
  {
    sLogger.log(Appender.INFO, "executeASAMJob started");
    Map map = this.mPAM.executeASAMJob(pPDU, pECUIdentifier, pJobID, pInputParameter);
    sLogger.log(Appender.INFO, "executeASAMJob finished");
    return map;
  }
  
  /**
   * A null pECU means every SWT-enabled ECU in an SVT read from the vehicle. A non-null pECU
   * queries just that one ECU.
   */
  public SWTAction requestSWTStatus(Connection pPDU, ECUIdentifier pECU, SWTApplicationID pSWID, boolean pPeriodicalCheck)
  {
    SWTAction swtAction = new SWTAction();
    if (pECU == null)
    {
      VCM vcm = (VCM)Registry.getInstance().get(VCM.class);
      
      // Requests a fresh SVT of version SVT_IST on each call without a given ECU, so this path
      // costs a vehicle read before any SWT query.
      StandardSVT standardSVT = vcm.requestSVT(pPDU, SVTVersion.SVT_IST);
      List ecuList = standardSVT.getECUs();
      ECU ecuInt = (ECU)Registry.getInstance().get(ECU.class);
      for (int i = 0; i < ecuList.size(); i++)
      {
        com.torvatec.psdz.api.data.ecu.ECU ecu = (com.torvatec.psdz.api.data.ecu.ECU)ecuList.get(i);
        // The ECU entries are used as the SVT returns them. Here they are not passed through
        // fillECU first, unlike in the SVT overload. ECUs that are not SWT-enabled add no entry.
        if (ecu.isSWTEnabled())
        {
        // Each queried ECU is addressed by its primary diagnostic address plus its base variant.
        ECUIdentifier ecuIdentifier = new ECUIdentifier(ecu.getPrimaryDiagAddress(), ecu.getBaseVariant());
        SWTECU swtEcu = requestSWTStatusForECU(pPDU, ecuIdentifier, pSWID, pPeriodicalCheck);
        swtAction.addSWTECU(swtEcu);
        }
      }
    }
    else
    {
      // The given ECU is queried without checking whether it is SWT-enabled, and its result is
      // added as the only entry.
      SWTECU swtEcu = requestSWTStatusForECU(pPDU, pECU, pSWID, pPeriodicalCheck);
      swtAction.addSWTECU(swtEcu);
    }
    return swtAction; }

/**
 * Takes the ECU list from a caller-supplied SVT instead of reading one from the vehicle.
 */
@Override
public SWTAction requestSWTStatus(Connection pPDU, SVT svtIst, SWTApplicationID pSWID, boolean pPeriodicalCheck) {
	SWTAction swtAction = new SWTAction();
	if ( svtIst != null ) {
		List ecuList = svtIst.getECUs();
		ECU ecuInt = (ECU)Registry.getInstance().get(ECU.class);
		for (int i = 0; i < ecuList.size(); i++)
	      {
	        com.torvatec.psdz.api.data.ecu.ECU ecu = (com.torvatec.psdz.api.data.ecu.ECU)ecuList.get(i);
	        // fillECU runs before isSWTEnabled is read, so the enabled check sees the ECU data
	        // after it has been filled.
	        ecuInt.fillECU(pPDU, ecu);
	        
	        if (ecu.isSWTEnabled())
	        {
	        ECUIdentifier ecuIdentifier = new ECUIdentifier(ecu.getPrimaryDiagAddress(), ecu.getBaseVariant());
	        SWTECU swtEcu = requestSWTStatusForECU(pPDU, ecuIdentifier, pSWID, pPeriodicalCheck);
	        swtAction.addSWTECU(swtEcu);
	        }
	      }
	} else {
		// A null SVT produces an empty SWTAction and a warning, not an exception.
		sLogger.log(Appender.WARN, "could not create SWTAction structur as SVT is null");
	}
	return swtAction;
}

  /**
   * Always true, so the same instance is reported as the single one.
   */
  public boolean isSingleton()
  {
    return true;
  }
  
  public void tslUpdate(Connection pPDU, boolean pComplete, SVT pSVTIst, SVT pSVTSoll)
  {
    this.mPAM.tslUpdate(pPDU, pComplete, pSVTIst, pSVTSoll);
  }
  
  public SWTDiagServiceResult callSWTDiagService(Connection pPDU, ECUIdentifier pECUIdentifier, SWTDiagServices pService, Map pParams)
  {
    return this.mPAM.callSWTDiagService(pPDU, pECUIdentifier, pService, pParams);
  }
  
  /**
   * Shared by both requestSWTStatus overloads. Each SWTECU they collect comes from one call here.
   */
  public SWTECU requestSWTStatusForECU(Connection pPDU, ECUIdentifier pEcuId, SWTApplicationID pSWID, boolean pPeriodicalCheck)
  {
    return this.mPAM.requestSWTStatusForECU(pPDU, pEcuId, pSWID, pPeriodicalCheck);
  }
  
  public void generateAndStoreTSL(Connection pPDU, StandardSVT pSVT)
  {
    this.mPAM.generateAndStoreTSL(pPDU, pSVT);
  }
  
  public void distributeTSLs(Connection pPDU, List pDiagAdrs)
  {
    this.mPAM.distributeTSLs(pPDU, pDiagAdrs);
  }
  
  /**
   * The error list is handed to PAM unchanged. Whatever PAM puts in it is visible to the caller
   * afterwards.
   */
  public MSMResult verifyVehicleSecurity(Connection pPDU, SVT pSVT, List pRetMSMErrors)
  {
    return this.mPAM.verifyVehicleSecurity(pPDU, pSVT, pRetMSMErrors);
  }
  
  public MSMResult checkTSLDecryption(Connection pPDU, List pErrorList)
  {
    return this.mPAM.checkTSLDecryption(pPDU, pErrorList);
  }
  
  public TAL getExecutionTimeEstimate(Connection pPDU, TAL pTAL, boolean pParallel)
  {
    return this.mPAM.getExecutionTimeEstimate(pPDU, pTAL, pParallel);
  }
  
  public List requestApplicationDataList(Connection pPDU, ECUIdentifier pECUIdentifier)
  {
    return this.mPAM.requestApplicationDataList(pPDU, pECUIdentifier);
  }
  
  /**
   * Takes an execution ID like the control methods above, and a target directory, both forwarded
   * to PAM unchanged.
   */
  public void requestBackupdata(String pTALExecutionID, File pTargetDir)
  {
    this.mPAM.requestBackupdata(pTALExecutionID, pTargetDir);
  }
}
