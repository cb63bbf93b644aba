package com.torvatec.psdz.api.events;

/**
 * Closed set of power-supply states. The private constructor allows only these instances, so
 * compare them with ==.
 */
public class AEPEventType
{
  public static final AEPEventType OK = new AEPEventType("power supply OK");
  public static final AEPEventType NOK = new AEPEventType("external power supply required");
  public static final AEPEventType TERMINATE = new AEPEventType("insufficient power supply - terminate programming session");
  public static final AEPEventType NEGRESP = new AEPEventType("negative response to the power supply check");
  public static final AEPEventType NORESP = new AEPEventType("no response to the power supply check");
  
  private String mMessage;
  
  private AEPEventType(String pMessage)
  {
    this.mMessage = pMessage;
  }
  
  public String getMessage()
  {
    return this.mMessage;
  }
}
