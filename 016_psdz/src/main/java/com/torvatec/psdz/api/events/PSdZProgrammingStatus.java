/*
 * Closed set of programming-step states, each holding a name string; the private constructor
 * limits instances to these constants, so callers compare them with ==. PSdZProgressEvent carries
 * one of these alongside a ProgressInfo to say which step a progress report concerns. Most names
 * follow a phase pattern for each kind of task (authenticate, prepare, perform or install, then
 * finalize), with fillNCD and the two SWT status requests standing apart.
 */
package com.torvatec.psdz.api.events;

public class PSdZProgrammingStatus
{
  public static final PSdZProgrammingStatus authenticateECUforBLUpdate = new PSdZProgrammingStatus("authenticateECUforBLUpdate");
  public static final PSdZProgrammingStatus authenticateECUforCoding = new PSdZProgrammingStatus("authenticateECUforCoding");
  public static final PSdZProgrammingStatus authenticateECUforFlash = new PSdZProgrammingStatus("authenticateECUforFlash");
  public static final PSdZProgrammingStatus authenticateECUforFSCDeploy = new PSdZProgrammingStatus("authenticateECUforFSCDeploy");
  public static final PSdZProgrammingStatus authenticateECUforFSCBackup = new PSdZProgrammingStatus("authenticateECUforFSCBackup");
  public static final PSdZProgrammingStatus fillNCD = new PSdZProgrammingStatus("fillNCD");
  public static final PSdZProgrammingStatus finalizeECUBLUpdate = new PSdZProgrammingStatus("finalizeECUBLUpdate");
  public static final PSdZProgrammingStatus finalizeECUCoding = new PSdZProgrammingStatus("finalizeECUCoding");
  public static final PSdZProgrammingStatus finalizeECUFlash = new PSdZProgrammingStatus("finalizeECUFlash");
  public static final PSdZProgrammingStatus finalizeECUFSCBackup = new PSdZProgrammingStatus("finalizeECUFSCBackup");
  public static final PSdZProgrammingStatus finalizeECUFSCDeploy = new PSdZProgrammingStatus("finalizeECUFSCDeploy");
  public static final PSdZProgrammingStatus finalizeECUIDBackupRestoreDelete = new PSdZProgrammingStatus("finalizeECUIDBackupRestoreDelete");
  public static final PSdZProgrammingStatus finalizeTALExecution = new PSdZProgrammingStatus("finalizeTALExecution");
  public static final PSdZProgrammingStatus finalizeVehicalFlash = new PSdZProgrammingStatus("finalizeVehicalFlash");
  public static final PSdZProgrammingStatus installECUBL = new PSdZProgrammingStatus("installECUBL");
  public static final PSdZProgrammingStatus performECUBLUpdate = new PSdZProgrammingStatus("performECUBLUpdate");
  public static final PSdZProgrammingStatus performECUFlash = new PSdZProgrammingStatus("performECUFlash");
  public static final PSdZProgrammingStatus prepareECUforBLUpdate = new PSdZProgrammingStatus("prepareECUforBLUpdate");
  public static final PSdZProgrammingStatus prepareECUforCoding = new PSdZProgrammingStatus("prepareECUforCoding");
  public static final PSdZProgrammingStatus prepareECUforFlash = new PSdZProgrammingStatus("prepareECUforFlash");
  public static final PSdZProgrammingStatus prepareECUforFSCBackup = new PSdZProgrammingStatus("prepareECUforFSCBackup");
  public static final PSdZProgrammingStatus prepareECUforFSCDeploy = new PSdZProgrammingStatus("prepareECUforFSCDeploy");
  /**
   * getName returns "prepareECUforIDBackupRestoreDelete", without the "d" that the field
   * identifier has, so code matching on names must use that string.
   */
  public static final PSdZProgrammingStatus prepareECUforIDBackupRestoredDelete = new PSdZProgrammingStatus("prepareECUforIDBackupRestoreDelete");
  /**
   * getName returns "prepareVehicleforFlash", spelled differently from this field, whereas
   * finalizeVehicalFlash keeps the field's spelling in its name.
   */
  public static final PSdZProgrammingStatus prepareVehicalforFlash = new PSdZProgrammingStatus("prepareVehicleforFlash");
  public static final PSdZProgrammingStatus requestSWTStatus = new PSdZProgrammingStatus("requestSWTStatus");
  public static final PSdZProgrammingStatus requestSWTStatusforECU = new PSdZProgrammingStatus("requestSWTStatusforECU");
  /**
   * Set once in the constructor; it equals the field identifier for every constant except the two
   * noted above.
   */
  private String mName;
  
  private PSdZProgrammingStatus(String pName)
  {
    this.mName = pName;
  }
  
  public String getName()
  {
    return this.mName;
  }
}
