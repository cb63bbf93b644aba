package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.Precondition;

public class TA
  extends TALElement
{
  private SGBMID mSGBMID;
  
  public TA()
  {
    setStatus(ExecutionStatus.EXECUTABLE);
  }
  
  public TA(TA pTA)
  {
    super(pTA);
    // Overwritten by copyTAData right after, so the copy ends with the source's status.
    setStatus(ExecutionStatus.EXECUTABLE);
    copyTAData(pTA);
  }
  
  public void copyTAData(TA pTA)
  {
    Precondition.notNull(pTA, "pTA");
    // Assigned directly, bypassing setSGBMID and any subclass check on it.
    this.mSGBMID = pTA.mSGBMID;
    setStatus(pTA.getStatus());
    setIDReference(pTA.getIDReference());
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
  
  public void disable()
  {
    // Only EXECUTABLE moves to NOT_EXECUTABLE; every other status stays as it is.
    if (getStatus() == ExecutionStatus.EXECUTABLE) {
      setStatus(ExecutionStatus.NOT_EXECUTABLE);
    }
  }
  
  @Override
  public String toString()
  {
    return "TA [SGBMID=" + this.mSGBMID + ", ExecutionStatus=" + getStatus() + "]";
  }
}
