/*
 * Triggers a hard reset of the ECU and waits for the bootloader installation time, read first from
 * the flash timing parameters. For links whose database short name does not end in Ethernet,
 * communication is stopped and the link closed before the wait, then reopened, set online and
 * restarted after it. The close, wait and reopen run even when an earlier step failed. The first
 * error code found is returned, because the reset is skipped once the timing read fails.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;

public class InstallECUBLJob
{

  static final int MILLISECONDS_PER_SECOND = 1000;
  /**
   * Added to the installation time. When the timing read fails, installationTimeMs stays 0 and the
   * wait is just 1000 ms; a missing BIT value (-1) gives -1000 + 1000 = 0 ms.
   */
  static final int MIN_WAIT_AFTER_RESET_MS = 1000;

  public static JobErrorCode startJob(MCDLogicalLink pLogicalLink) throws MCDException
  {
    JobErrorCode errorCode = JobErrorCode.NO_ERROR;

    MCDResult result = null;
    MCDDiagComPrimitive com1 = null;
    MCDRequestParameter p2max = null;
    MCDValue oldValue = null;
    long installationTimeMs = 0;

    result = UDSServiceWrappers.readDataByIdentifierFlashTimingParameter(pLogicalLink);

    if (AbstractJob.resultHasError(result))
    {
      errorCode = JobErrorCode.RESULT_HAS_ERROR;
    } else
    {
      if (AbstractJob.hasNegativeResponse(result))
      {
        errorCode = JobErrorCode.READ_DATA_BY_ID_NEGRESP;
      }
    }

    if (errorCode == JobErrorCode.NO_ERROR)
    {
      // The bootloader installation time is taken as seconds, so 30 gives 30000 ms and a total
      // wait of 31000 ms.
      installationTimeMs = GetAndCheckDataHelper.getBootloaderInstallationTime(result) * MILLISECONDS_PER_SECOND;
    }

    if (errorCode == JobErrorCode.NO_ERROR)
    {
      result = UDSServiceWrappers.ecuReset(pLogicalLink, "hardReset");

      if (AbstractJob.resultHasError(result))
      {
        errorCode = JobErrorCode.RESULT_HAS_ERROR;
      } else
      {
        if (AbstractJob.hasNegativeResponse(result))
        {
          errorCode = JobErrorCode.ECU_RESET_NEGRESP;
        }
      }
    }
    /*
     * Wenn LL = Ethernet, dann entfällt das Schließen oder Öffnen der logical Links.
     */
    if (!pLogicalLink.getDbObject().getShortName().endsWith("Ethernet"))
    {
      // Close Logical Link (1202: Stop-Communication-Primitive)
      MCDDiagComPrimitive stopCom = pLogicalLink.createDiagComPrimitiveByType(1202);
      MCDResult serviceResult = stopCom.executeSync();
      ShowResultHelper.logService(serviceResult, stopCom);
      pLogicalLink.close();
    }

    try
    {
      // An interrupt ends the wait early; the interrupt flag is kept and the link is reopened at once.
      Thread.sleep(installationTimeMs + MIN_WAIT_AFTER_RESET_MS);
    } catch (InterruptedException ex)
    {
      Thread.currentThread().interrupt();
    }

    /*
     * Wenn LL = Ethernet, dann entfällt das Schließen oder Öffnen der logical Links (s.o.)
     */
    if (!pLogicalLink.getDbObject().getShortName().endsWith("Ethernet"))
    {
      pLogicalLink.open();
      pLogicalLink.gotoOnline();

      // Start CommunicationPort (1201: Start-Communication-Primitive)
      MCDDiagComPrimitive startCom = pLogicalLink.createDiagComPrimitiveByType(1201);
      MCDResult serviceResult = startCom.executeSync();
      ShowResultHelper.logService(serviceResult, startCom);
    }

    return errorCode;
  }

}
