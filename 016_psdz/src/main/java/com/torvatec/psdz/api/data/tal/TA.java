/*
 * Base transfer action holding an SGBMID, a breakpoint flag, and the execution status and ID
 * reference kept by TALElement. New instances start EXECUTABLE, and copies take their status, ID
 * reference, SGBMID and breakpoint from the source through copyTAData.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.Precondition;

@SuppressWarnings("serial")
public class TA
  extends TALElement
{
  private SGBMID mSGBMID;

  private boolean mBreakpoint;
  
  public TA()
  {
    setStatus(ExecutionStatus.EXECUTABLE);
  }
  
  public TA(TA pTA)
  {
    super(pTA);
    setStatus(ExecutionStatus.EXECUTABLE);
    copyTAData(pTA);
  }
  
  /**
   * pTA must be non-null, and the SGBMID object is shared rather than copied. TACategory also
   * calls this on a freshly built instance when a TA class has no copy constructor.
   */
  public void copyTAData(TA pTA)
  {
    Precondition.notNull(pTA, "pTA");
    this.mSGBMID = pTA.mSGBMID;
    setStatus(pTA.getStatus());
    setIDReference(pTA.getIDReference());
    this.mBreakpoint = pTA.mBreakpoint;
  }
  
  public SGBMID getSGBMID()
  {
    return this.mSGBMID;
  }
  
  public void setSGBMID(SGBMID pSGBMID)
  {
    Precondition.notNull(pSGBMID, "pSGBMID");
    this.mSGBMID = pSGBMID;
  }
  
  /**
   * @return a copy of this TA; subclasses return a copy of their own class
   */
  public TA getCopyTA()
  {
    return new TA(this);
  }

  /**
   * Only an EXECUTABLE action moves to NOT_EXECUTABLE; any other status is left unchanged.
   */
  public void disable()
  {
    if (getStatus() == ExecutionStatus.EXECUTABLE) {
      setStatus(ExecutionStatus.NOT_EXECUTABLE);
    }
  }

  public boolean isBreakpoint()
  {
    return mBreakpoint;
  }

  public void setBreakpoint(boolean pBreakpoint)
  {
    this.mBreakpoint = pBreakpoint;
  }
  
  @Override
  public String toString()
  {
    return "TA [SGBMID=" + this.mSGBMID + ", ExecutionStatus=" + getStatus() + "]";
  }
}
