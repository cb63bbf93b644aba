/*
 * An OVERFLOW event carrying only a message supplied by the caller.
 */
package com.torvatec.psdz.api.events;

public class PSdZOverflowEvent
  extends PSdZEvent
{
  public PSdZOverflowEvent(Object pSource, String pMessage)
  {
    super(pSource, pMessage, PSdZEventType.OVERFLOW);
  }
}
