/*
 * Wraps one AEPEventType as a PSdZEvent tagged AEP, and uses that state's fixed text as the event
 * message.
 */
package com.torvatec.psdz.api.events;

public class PSdZAEPEvent
  extends PSdZEvent
{
  private AEPEventType mAEPEventType;
  
  public PSdZAEPEvent(Object pSource, AEPEventType pAEPEventType)
  {
    super(pSource, pAEPEventType.getMessage(), 
      PSdZEventType.AEP);
    
    this.mAEPEventType = pAEPEventType;
  }
  
  public AEPEventType getAEPEventType()
  {
    return this.mAEPEventType;
  }
}
