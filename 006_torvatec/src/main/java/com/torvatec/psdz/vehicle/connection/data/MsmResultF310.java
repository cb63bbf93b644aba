/*
 * Carries an MSMResult together with a reauthentication flag and the job wrapper. A caller can
 * read the result and, when needed, convert the wrapped job's error state into a PSdZ exception.
 */
package com.torvatec.psdz.vehicle.connection.data;

import asam.d.MCDException;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;

import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;

public class MsmResultF310
{
  private final boolean mNeedsReauthentication;
  private final LegacyJobWrapper mJobWrapper;
  private final MSMResult mResult;
  
  public MsmResultF310(MSMResult pResult, boolean pNeedsReauthentication, LegacyJobWrapper pJobWrapper)
  {
    mResult = pResult;
    mNeedsReauthentication = pNeedsReauthentication;
    mJobWrapper = pJobWrapper;
  }
  
  public boolean needsReauthentication()
  {
    return mNeedsReauthentication;
  }
  
  public MSMResult getmResult()
  {
    return mResult;
  }
  
  public void createExceptionOnJobResult()
  {
    try {
      mJobWrapper.terminateOnErrorButReally();
    } catch (MCDException e) {
      throw MCDErrorHandling.createPSdZMCDErrorException(e, null);
    }
  }
}
