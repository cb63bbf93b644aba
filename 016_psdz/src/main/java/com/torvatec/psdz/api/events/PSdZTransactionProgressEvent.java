/*
 * Reports one transaction's progress value as a TRANSACTION event, reusing the transaction event
 * with all three counters set to -1.
 */
package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;

public class PSdZTransactionProgressEvent
  extends PSdZTransactionEvent
{
  private int mProgress = 0;
  
  public PSdZTransactionProgressEvent(Object pSource, String pMessage, ECUIdentifier pECUID, TACategories pTransactionType, SGBMID pSGBMID, int pProgress)
  {
    // The inherited count getters therefore return -1 for this event; getProgress carries the
    // actual value.
    super(pSource, pMessage, pECUID, pTransactionType, pSGBMID, -1, -1, -1);
    
    this.mProgress = pProgress;
  }
  
  public int getProgress()
  {
    return this.mProgress;
  }
}
