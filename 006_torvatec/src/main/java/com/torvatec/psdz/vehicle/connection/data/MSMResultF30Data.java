/*
 * Carries the outcome of an MSM job: whether reauthentication is needed, a map from diagnostic
 * address to key exchange result code, and the job wrapper that produced them.
 * createExceptionOnJobResult lets a caller turn the job's error state into a PSdZ exception later.
 */
package com.torvatec.psdz.vehicle.connection.data;

import asam.d.MCDException;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.MsmJobsResultCode;

import java.util.Map;

public class MSMResultF30Data
{
  private final boolean mNeedsReauthentication;
  private final LegacyJobWrapper mJobWrapper;
  private Map<DiagAddress, MsmJobsResultCode> mKeyExchangeErrors;
  
  public MSMResultF30Data(boolean pNeedsReauthentication, Map<DiagAddress, MsmJobsResultCode> pKeyExchangeErrors, LegacyJobWrapper pJobWrapper)
  {
    mNeedsReauthentication = pNeedsReauthentication;
    mKeyExchangeErrors = pKeyExchangeErrors;
    mJobWrapper = pJobWrapper;
  }
  
  public boolean needsReauthentication()
  {
    return mNeedsReauthentication;
  }
  
  public void createExceptionOnJobResult()
  {
    try {
      mJobWrapper.terminateOnErrorButReally();
    } catch (MCDException e) {
      throw MCDErrorHandling.createPSdZMCDErrorException(e, null);
    }
  }
  
  /**
   * Returns the map as the constructor received it, not a copy, so the caller and this object
   * share it.
   */
  public Map<DiagAddress, MsmJobsResultCode> getKeyExchangeErrors()
  {
    return mKeyExchangeErrors;
  }
}
