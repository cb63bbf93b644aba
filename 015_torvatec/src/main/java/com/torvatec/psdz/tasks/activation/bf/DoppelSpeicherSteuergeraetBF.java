/*
 * Forwards ECU activation and post-activation polling to two injected workers. activateRsuEcu
 * builds a fingerprint from the mileage, draws a fresh task ID from a counter kept per instance,
 * and passes the ECU, fingerprint, config and ID to ActivateEcuBA. pollAfterActivation hands its
 * arguments straight to PollEcuBA.
 */
package com.torvatec.psdz.tasks.activation.bf;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.internal.FingerprintHelper;
import com.torvatec.psdz.core.common.data.tal.EcuActivationConfig;
import com.torvatec.psdz.tasks.activation.ba.ActivateEcuBA;
import com.torvatec.psdz.tasks.activation.ba.PollEcuBA;
import com.torvatec.psdz.tasks.activation.spec.DoppelSpeicherSteuergeraeteBCI;
import com.torvatec.psdz.vehicle.connection.data.ActivateRsuEcuResult;
import com.torvatec.psdz.vehicle.connection.data.PollAfterActivationResult;

public class DoppelSpeicherSteuergeraetBF implements DoppelSpeicherSteuergeraeteBCI {
  private final ActivateEcuBA mActivateEcuBa;
  private final PollEcuBA mPollEcuBa;
  /**
   * Counter shared by every activation made through this instance. It starts at 0, so the first
   * activation gets ID 1, and it wraps to a negative value after Integer.MAX_VALUE.
   */
  private volatile int mTaskId;

  public DoppelSpeicherSteuergeraetBF(ActivateEcuBA pActivateEcuBa, PollEcuBA pPollEcuBa) {
    mActivateEcuBa = pActivateEcuBa;
    mPollEcuBa = pPollEcuBa;
    mTaskId = 0;
  }

  @Override
  public ActivateRsuEcuResult activateRsuEcu(ECUIdentifier pEcuIdentifier, int pMileage,
      EcuActivationConfig pEcuActivationConfig) throws InterruptedException {
    // Only the mileage feeds the fingerprint here, because the second argument is passed as null.
    byte[] fingerprint = FingerprintHelper.createFingerprint(pMileage, null);
    int taskId;
    try {
      // The increment and the read happen in one block under this object's lock, so two concurrent
      // calls never get the same ID. For example, with the counter at 4 the first caller gets 5
      // and the second gets 6.
      synchronized (this) {
        incrementTaskId();
        taskId = mTaskId;
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
      throw e;
    }
    return mActivateEcuBa.activateRsuEcu(pEcuIdentifier, fingerprint, pEcuActivationConfig, taskId);
  }

  private synchronized void incrementTaskId() throws InterruptedException {
    mTaskId++;
  }

  @Override
  public PollAfterActivationResult pollAfterActivation(ECUIdentifier pEcuIdentifier, long pTimeOfActivation) {
    return mPollEcuBa.pollEcuAfterActivation(pEcuIdentifier, pTimeOfActivation);
  }
}
