/*
 * Bundles the outcome of preparing a TAL execution: whether programming may continue, the flash
 * prerequisites, the FeTraFla ECUs, an execution context and the ECUs that failed. Both
 * constructors end in the five-argument one, which fills in defaults so the failed-ECU list and
 * the context are set even when callers leave them out.
 */
package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;

import java.util.Collections;

import java.util.List;

public class PrepareTALExecutionResult
{
  private final boolean mContinueProgramming;
  private final List<ECUPrerequisite> mFlashPreRequisites;
  private final List<FeTraFlaECU> mFeTraFlaECUs;
  private final ExecutionContext mExecContext;
  private final List<ECUIdentifier> mFailedEcus;
  
  public PrepareTALExecutionResult(boolean pContinueProgramming, List<ECUPrerequisite> pFlashPreRequisites, List<FeTraFlaECU> pFeTraFlaECUs, ExecutionContext pExecContext)
  {
    // Failed ECUs default to the shared immutable empty list. On this path getFailedEcus returns
    // an empty list that rejects additions.
    this(pContinueProgramming, pFlashPreRequisites, pFeTraFlaECUs, pExecContext, Collections.<ECUIdentifier>emptyList());
  }

  /** pFailedEcus: the ECUs that failed the preparation. */
  public PrepareTALExecutionResult(boolean pContinueProgramming, List<ECUPrerequisite> pFlashPreRequisites, List<FeTraFlaECU> pFeTraFlaECUs, ExecutionContext pExecContext, List<ECUIdentifier> pFailedEcus)
  {
    // Lists are stored as passed, not copied, so this object shares them with whoever created it.
    mFailedEcus = pFailedEcus;
    mContinueProgramming = pContinueProgramming;
    mFlashPreRequisites = pFlashPreRequisites;
    mFeTraFlaECUs = pFeTraFlaECUs;
    // A null context is replaced by a new ExecutionContext, so getExecContext never returns null.
    mExecContext = (pExecContext == null ? new ExecutionContext() : pExecContext);
  }
  
  public List<ECUPrerequisite> getFlashPreRequisites()
  {
    return mFlashPreRequisites;
  }
  
  public List<FeTraFlaECU> getFeTraFlaECUs()
  {
    return mFeTraFlaECUs;
  }
  
  public boolean isContinueProgramming()
  {
    return mContinueProgramming;
  }
  
  public List<ECUIdentifier> getFailedEcus()
  {
    return mFailedEcus;
  }

  public ExecutionContext getExecContext()
  {
    return mExecContext;
  }
}
