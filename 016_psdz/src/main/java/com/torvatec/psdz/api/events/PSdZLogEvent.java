/*
 * Reports a log line as a LOGLINE event, adding a log4j severity level, a sender name and a
 * timestamp to the inherited message text.
 */
package com.torvatec.psdz.api.events;

import java.util.Date;

import org.apache.log4j.Level;

public class PSdZLogEvent
  extends PSdZEvent
{
  private Level mSeverity;
  private String mSender;
  private Date mDateTime;
  
  public PSdZLogEvent(Object pSource, String pSender, String pMessage, Level pSeverity, Date pDateTime)
  {
    super(pSource, pMessage, PSdZEventType.LOGLINE);
    
    this.mSeverity = pSeverity;
    this.mSender = pSender;
    // The Date reference is stored as passed, so later changes to the caller's Date object show
    // through getDateTime.
    this.mDateTime = pDateTime;
  }
  
  public Date getDateTime()
  {
    return this.mDateTime;
  }
  
  public Level getSeverity()
  {
    return this.mSeverity;
  }
  
  public String getSender()
  {
    return this.mSender;
  }
}
