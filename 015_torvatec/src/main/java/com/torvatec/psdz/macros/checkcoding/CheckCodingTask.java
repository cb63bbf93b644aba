/*
 * Reads the coding certification stamp (CPS) from one ECU and compares it with an expected stamp.
 * The task has a single execution step: execute() delegates to the inner Execution step, which
 * stores whatever requestCPSfromECU returns or, on any exception, a seven-byte placeholder. Once
 * execution is done, the caller asks isCodingCertificationStampOtherThanExpected() and
 * getActualCodingCertificationStamp(). The mutable actual-stamp field has no synchronization, so
 * these reads belong after the step has run.
 */
package com.torvatec.psdz.macros.checkcoding;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.bci.Coding1JobsBCI;

import java.util.Arrays;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;

import org.apache.log4j.Logger;

@NotThreadSafe
public class CheckCodingTask extends Task
{
	/**
	 * Seven-byte placeholder for the actual stamp, held both before execution and after a failed
	 * read; it is shared by all instances, so it is never handed out directly.
	 */
	private static final byte[] EMPTY_CODING_CERTIFICATION_STAMP = new byte[7];

	private static final Logger SLOGGER = LoggerFactory.create();
	private static final Logger SMONITORLOGGER = PSdZMonitorLogger.getLogger();

	private final Coding1JobsBCI mCodingJobs;
	private final Topology mTopology;

	private final TaskStep mExecution;
	private final ECUIdentifier mEcuId;
	private final String mECULogString;
	private final byte[] mExpectedCodingCertificationStamp;
	/**
	 * Starts at the placeholder, so a comparison made before execution works on the placeholder
	 * and not on null.
	 */
	private byte[] mActualCodingCertificationStamp = EMPTY_CODING_CERTIFICATION_STAMP;

	public CheckCodingTask(final Coding1JobsBCI pCodingJobs, final ECUIdentifier pEcuId,
		final byte[] pExpectedCodingCertificationStamp,
		final VIN pVin, final Topology pTopology)
	{
		super(pVin);
		mCodingJobs = pCodingJobs;
		mEcuId = pEcuId;
		mTopology = pTopology;
		mECULogString = new StringBuilder().append("ecu:").append(mEcuId.getBaseVariant())
			.append(" - da:0x").append(mEcuId.getDiagAddress().getOffsetAsHex()).toString();
		// The expected stamp is cloned, so later changes to the caller's array do not alter the
		// comparison; null is kept as null.
		mExpectedCodingCertificationStamp = pExpectedCodingCertificationStamp == null ? null
			: pExpectedCodingCertificationStamp.clone();
		mExecution = new Execution();
	}

	@Override
	public List<TaskStep> getExecutionSteps()
	{
		return Arrays.asList(mExecution);
	}

	public ECUIdentifier getEcuIdentifier()
	{
		return mEcuId;
	}

	public boolean isCodingCertificationStampOtherThanExpected()
	{
		// only the last 7 bytes of the actual stamp are compared
		final byte[] shortVin = new byte[7];
		// Copies the last seven bytes of the actual stamp, starting at offset length - 7. For a
		// 10-byte stamp, that is bytes 3 to 9.
		System.arraycopy(mActualCodingCertificationStamp, mActualCodingCertificationStamp.length - 7,
			shortVin, 0, 7);
		// Arrays.equals returns false against a null expected stamp, so in that case every ECU
		// reports a different stamp.
		return !Arrays.equals(shortVin, mExpectedCodingCertificationStamp);
	}

	public byte[] getActualCodingCertificationStamp()
	{
		// Returns a fresh copy, so callers cannot modify the stored stamp or the shared
		// placeholder.
		byte[] copyOfCodingCertificationStamp = new byte[mActualCodingCertificationStamp.length];
		System.arraycopy(mActualCodingCertificationStamp, 0, copyOfCodingCertificationStamp,
			0, mActualCodingCertificationStamp.length);
		return copyOfCodingCertificationStamp;
	}

	@Override
	public TaskResult execute()
	{
		return mExecution.execute();
	}

	@Override
	public void extractAndRegisterTasksIDependOn(final TaskList pOn)
	{
	}

	@Override
	public String getNDCInformation()
	{
		final StringBuilder ndc = new StringBuilder();
		ndc.append(super.getNDCInformation());
		ndc.append(" - ");
		ndc.append(mECULogString);
		return ndc.toString();
	}

	@Override
	public void onStart()
	{
	}

	@Override
	protected void logStart()
	{
		try
		{
			// Only used to log which diagnostic bus the ECU sits on. Any lookup failure is logged
			// as a warning and does not stop the task.
			final Node node = mTopology.getNode(mEcuId.getDiagAddress());
			String ourBus = node.getDiagnosticBus().getName().toString();
			SMONITORLOGGER.info(new StringBuilder().append("starting execution with diagnostic bus: [")
				.append(ourBus).append("]").toString());
		}
		catch (Exception ex)
		{
			SLOGGER.warn("exception while we tried to log our diagnostic bus for our start of execution", ex);
		}
	}

	@Override
	public void onFinish()
	{

	}

	@Override
	public long getEstimatedDuration()
	{
		return 0;
	}

	@Override
	public String toString()
	{
		return new StringBuilder().append("CheckCoding: ").append(mECULogString).toString();
	}

	@Override
	public TALElement getAccordingTalElement()
	{
		return null;
	}

	private class Execution extends TaskStep
	{
		@Override
		public TaskResult doExecute()
		{
			try
			{
				// The stamp returned by the coding job replaces the placeholder as is; this step
				// does not check its length.
				mActualCodingCertificationStamp = mCodingJobs.requestCPSfromECU(mEcuId);
			}
			catch (Exception ex)
			{
				SLOGGER.warn(new StringBuilder()
					.append("error in executing CPS check for ")
					.append(mEcuId)
					.append(". Add empty CPS.").toString(),
					ex);
				// A failed read is not propagated. The task still finishes normally, and the
				// placeholder then takes part in the comparison as the actual stamp.
				mActualCodingCertificationStamp = EMPTY_CODING_CERTIFICATION_STAMP;
			}
			return new TaskResult(TaskReturnCode.FINISHED);
		}
	}
}
