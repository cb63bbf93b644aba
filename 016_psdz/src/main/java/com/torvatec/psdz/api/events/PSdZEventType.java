/*
 * Closed set of event categories: the private constructor limits instances to these seven
 * constants, so compare them with ==.
 */
package com.torvatec.psdz.api.events;

public class PSdZEventType
{
  public static final PSdZEventType PROGRESS = new PSdZEventType("Progress");
  public static final PSdZEventType LOGLINE = new PSdZEventType("Log line");
  public static final PSdZEventType TRANSACTION = new PSdZEventType("Start or end of transaction execution");
  public static final PSdZEventType DIAGSERVICE = new PSdZEventType("DiagService error");
  public static final PSdZEventType TAL_EXECUTION_FINISHED = new PSdZEventType("TAL execution finished");
  public static final PSdZEventType OVERFLOW = new PSdZEventType("Overflow: too many events received");
  public static final PSdZEventType AEP = new PSdZEventType("AEP");
  
  private String mEventType;
  
  private PSdZEventType(String pEventType)
  {
    this.mEventType = pEventType;
  }
  
  /**
   * Returns the readable label, not the constant's identifier; for example DIAGSERVICE prints as
   * "DiagService error", while AEP prints as "AEP".
   */
  public String toString()
  {
    return this.mEventType;
  }
}
