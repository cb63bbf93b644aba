/*
 * Base event for this package: an EventObject that carries a free-text message and a PSdZEventType
 * tag, which each subclass shown fixes in its constructor.
 */
package com.torvatec.psdz.api.events;

import java.util.EventObject;

public class PSdZEvent
  extends EventObject
{
  private String mMessage;
  private PSdZEventType mType;
  
  public PSdZEvent(Object pSource, String pMessage, PSdZEventType pType)
  {
    super(pSource);
    
    this.mMessage = pMessage;
    this.mType = pType;
  }
  
  public String getMessage()
  {
    return this.mMessage;
  }
  
  public PSdZEventType getType()
  {
    return this.mType;
  }
}
