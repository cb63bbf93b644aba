/*
 * Reports a ProgressInfo phase for one PSdZProgrammingStatus step as a PROGRESS event, optionally
 * tied to one ECU. Its action, status and ECU id all have setters, so one instance can be changed
 * after it is built.
 */
package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

public class PSdZProgressEvent
  extends PSdZEvent
{
  private ProgressInfo mAction;
  /**
   * Stays null when the four-argument constructor is used.
   */
  private ECUIdentifier mEcuId = null;
  private PSdZProgrammingStatus mStatus;
  
  public PSdZProgressEvent(Object pSource, String pMessage, ProgressInfo pAction, PSdZProgrammingStatus pStatus)
  {
    super(pSource, pMessage, PSdZEventType.PROGRESS);
    
    this.mAction = pAction;
    this.mStatus = pStatus;
  }
  
  public PSdZProgressEvent(Object pSource, String pMessage, ProgressInfo pAction, PSdZProgrammingStatus pStatus, ECUIdentifier pEcuId)
  {
    // The field initializers run inside the delegated constructor, so the ECU id assigned next is
    // not reset to null.
    this(pSource, pMessage, pAction, pStatus);
    this.mEcuId = pEcuId;
  }
  
  public ProgressInfo getAction()
  {
    return this.mAction;
  }
  
  public ECUIdentifier getECUIdentifier()
  {
    return this.mEcuId;
  }
  
  public PSdZProgrammingStatus getStatus()
  {
    return this.mStatus;
  }
  
  public void setAction(ProgressInfo pAction)
  {
    this.mAction = pAction;
  }
  
  public void setECUIdentifier(ECUIdentifier pEcuId)
  {
    this.mEcuId = pEcuId;
  }
  
  public void setStatus(PSdZProgrammingStatus pStatus)
  {
    this.mStatus = pStatus;
  }
}
