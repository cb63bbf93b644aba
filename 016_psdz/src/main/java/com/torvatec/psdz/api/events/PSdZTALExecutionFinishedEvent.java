/*
 * Signals the end of a TAL execution as a TAL_EXECUTION_FINISHED event that carries the TAL object
 * as passed by the caller.
 */
package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.data.tal.TAL;

public class PSdZTALExecutionFinishedEvent
  extends PSdZEvent
{
  private TAL mTAL;
  
  public PSdZTALExecutionFinishedEvent(Object pSource, String pMessage, TAL pTAL)
  {
    super(pSource, pMessage, PSdZEventType.TAL_EXECUTION_FINISHED);
    
    this.mTAL = pTAL;
  }
  
  public TAL getTAL()
  {
    return this.mTAL;
  }
}
