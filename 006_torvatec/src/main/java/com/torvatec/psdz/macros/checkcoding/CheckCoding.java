/*
 * Checks the coding stamps of a set of ECUs. A factory builds the CheckCodingTask list for the
 * installed ECUs and the ECUs to check. The scheduler runs every task synchronously while the
 * programming target is locked. The tasks are then read back to collect each ECU whose actual
 * stamp differs from the expected one. The tasks carry the state between the run and the
 * read-back, so results are consolidated only after startSync returns.
 */
package com.torvatec.psdz.macros.checkcoding;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.scheduler.Scheduler;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = CheckCoding.class)
public class CheckCoding {

  public CheckCoding(CheckCodingTaskFactory pTaskFactory, Scheduler pScheduler, Programmer pProgrammer) {
    mTaskFactory = pTaskFactory;
    mScheduler = pScheduler;
    mProgrammer = pProgrammer;
  }

  public Map<ECUIdentifier, byte[]> checkCoding(Collection<ECUIdentifier> pInstalledEcus,
      Collection<ECUIdentifier> pEcusToCheck, byte[] pExpectedCodingCertificationStamp, VIN pVin) {
    List<CheckCodingTask> tasks = mTaskFactory.createTasks(pInstalledEcus, pEcusToCheck,
        pExpectedCodingCertificationStamp, pVin);

    executeParallel(tasks);

    return consolidateResult(tasks);
  }

  /**
   * The finally block unlocks the target even when startSync throws, so a failed run does not
   * leave it locked.
   */
  private void executeParallel(List<? extends Task> tasks) {
    mProgrammer.lockProgrammingTarget();
    try {
      mScheduler.startSync(tasks);
    } finally {
      mProgrammer.unlockProgrammingTarget();
    }
  }

  private static Map<ECUIdentifier, byte[]> consolidateResult(List<CheckCodingTask> tasks) {
    Map<ECUIdentifier, byte[]> result = new HashMap<>();

    // Only mismatching ECUs enter the map, so an empty map means every task matched. A repeated
    // ECU identifier keeps the stamp of its last task.
    for (CheckCodingTask task : tasks) {
      if (task.isCodingCertificationStampOtherThanExpected()) {
        result.put(task.getEcuIdentifier(), task.getActualCodingCertificationStamp());
      }
    }

    return result;
  }

  private final CheckCodingTaskFactory mTaskFactory;
  private final Scheduler mScheduler;
  private final Programmer mProgrammer;

}
