/*
 * A single-step scheduler task that asks one ECU for its coding stamp and keeps the answer for
 * comparison. Its Execution step calls requestCPSfromECU and stores the answer in
 * mActualCodingCertificationStamp. The owner then reads
 * isCodingCertificationStampOtherThanExpected and getActualCodingCertificationStamp, which depend
 * on that step having run first. The result sits in a plain mutable field and the class is marked
 * not thread-safe.
 */
package com.torvatec.psdz.macros.checkcoding;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.bci.CodingJobsBCI;

import java.util.Arrays;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;

import org.apache.log4j.Logger;

@NotThreadSafe
public class CheckCodingTask extends Task {
  // <editor-fold desc="Init">

  private static final byte[] EMPTY_CODING_CERTIFICATION_STAMP = new byte[7];
  private static final Logger sLogger = LoggerFactory.create();
  private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();

  // <editor-fold desc="Data">
  private final CodingJobsBCI mCodingJobs;
  private final Topology mTopology;
  private final ECUIdentifier mEcuId;
  private final String mECULogString;
  private final byte[] mExpectedCodingCertificationStamp;
  private byte[] mActualCodingCertificationStamp;
  private final TaskStep mExecution = new Execution();

  // </editor-fold>

  public CheckCodingTask(CodingJobsBCI pCodingJobs, ECUIdentifier pEcuId,
      byte[] pExpectedCodingCertificationStamp, VIN pVin, Topology pTopology) {
    super(pVin);
    mCodingJobs = pCodingJobs;
    mEcuId = pEcuId;
    mTopology = pTopology;
    // Log tag used by toString and the NDC text. For example, base variant BV with hex offset
    // string 1A yields "ecu:BV - da:0x1A".
    mECULogString = new StringBuilder("ecu:").append(mEcuId.getBaseVariant()).append(" - da:0x")
        .append(mEcuId.getDiagAddress().getOffsetAsHex()).toString();
    mExpectedCodingCertificationStamp = pExpectedCodingCertificationStamp;
  }

  // </editor-fold>

  @Override
  public List<TaskStep> getExecutionSteps() {
    return Arrays.asList(mExecution);
  }

  public ECUIdentifier getEcuIdentifier() {
    return mEcuId;
  }

  public boolean isCodingCertificationStampOtherThanExpected() {
    // Arrays.equals compares contents, treats two null arrays as equal and null against non-null
    // as different. After the fallback was stored, this is true unless the expected stamp has the
    // same contents.
    return !Arrays.equals(mActualCodingCertificationStamp, mExpectedCodingCertificationStamp);
  }

  public byte[] getActualCodingCertificationStamp() {
    // Returns a copy, so callers cannot change the task's array or the shared fallback array. A
    // NullPointerException follows if the execution step has not set the field yet.
    byte[] copyOfCodingCertificationStamp = new byte[mActualCodingCertificationStamp.length];
    System.arraycopy(mActualCodingCertificationStamp, 0, copyOfCodingCertificationStamp, 0, mActualCodingCertificationStamp.length);
    return copyOfCodingCertificationStamp;
  }

  @Override
  public TaskResult execute() {
    return mExecution.execute();
  }

  @Override
  public String getNDCInformation() {
    return new StringBuilder(String.valueOf(super.getNDCInformation())).append(" - ")
        .append(this.mECULogString).toString();
  }

  @Override
  public long getEstimatedDuration() {
    return 0;
  }

  @Override
  public String toString() {
    return new StringBuilder("CheckCoding: ").append(this.mECULogString).toString();
  }

  // <editor-fold desc="Execution">

  private class Execution extends TaskStep {
    @Override
    public TaskResult doExecute() {
      // Any exception from the request is logged and replaced by the fallback array, and the step
      // still reports FINISHED. A failed read therefore shows up only through the stamp
      // comparison.
      try {
        mActualCodingCertificationStamp = mCodingJobs.requestCPSfromECU(mEcuId);
      } catch (Exception e) {
        sLogger.warn(new StringBuilder("error in executing CPS check for ").append(mEcuId)
            .append(". Add empty CPS.").toString(), e);
        mActualCodingCertificationStamp = EMPTY_CODING_CERTIFICATION_STAMP;
      }
      return new TaskResult(TaskReturnCode.FINISHED);
    }
  }

  // </editor-fold>

  @Override
  public void extractAndRegisterTasksIDependOn(TaskList pOn) {
  }

  @Override
  public void onStart() {
  }

  @Override
  protected void logStart() {
    // Failures while looking up the node or its diagnostic bus are logged as a warning and
    // swallowed, so this logging cannot throw out of logStart.
    try {
      final Node node = this.mTopology.getNode(this.mEcuId.getDiagAddress());
      final String ourBus = node.getDiagnosticBus().getName().toString();
      CheckCodingTask.sMonitorLogger.info(new StringBuilder("starting execution with diagnostic bus: [").append(ourBus).append("]").toString());
    } catch (Exception ew) {
      CheckCodingTask.sLogger.warn("exception while we tried to log our diagnostic bus for our start of execution", ew);
    }
  }

  @Override
  public void onFinish() {
  }
}
