/*
 * Writes a list of secure tokens to one ECU as a task with one step, and turns rejected tokens
 * into a readable error. extractAndRegisterTasksIDependOn adds every task in the list that carries
 * the FinalizeVehicleCoding annotation as a dependency, which places this write after them. The
 * Execution step calls writeSecureTokens and stores the returned SecureTokenFailures. It reports
 * FINISHED only when the failed-features map is empty. A non-empty map or a PSdZRuntimeException
 * gives FAILED, and the message is recorded in mError.
 */
package com.torvatec.psdz.secure.feature.activation.tasks;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleCoding;
import com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenFailures;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenRawType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class WriteSecureTokensTask extends Task {

	private final ECUIdentifier mEcuIdentifier;
	private final List<SecureTokenRawType> mSecureTokens;
	/**
	 * Null until the step has run; the step assigns it before checking for failures, so
	 * getWriteSecureTokenFailures also exposes the failure map after a FAILED result. If
	 * writeSecureTokens throws, the field keeps its earlier value.
	 */
	private SecureTokenFailures mSecureTokenFailures;
	private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;
	private final TaskStep mExecution = new Execution();
	private String mError;

	public WriteSecureTokensTask(SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI, ECUIdentifier pEcuIdentifier,
            List<SecureTokenRawType> pSecureTokens) {
		super(VIN.EMPTY_VIN);
		this.mEcuIdentifier = pEcuIdentifier;
		this.mSecureEcuModeAndSfaJobsBCI = pSecureEcuModeAndSfaJobsBCI;
		this.mSecureTokens = pSecureTokens;
	}

	@Override
	public TALElement getAccordingTalElement() {
		return null;
	}

	@Override
	public void extractAndRegisterTasksIDependOn(TaskList on) {
		addDependencies(on.getTasksByAnnotation(FinalizeVehicleCoding.class));
	}

	@Override
	public long getEstimatedDuration() {
		return 0;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onStart() {
	}

	@Override
	protected TaskResult execute() {
		return mExecution.execute();
	}

	@Override
	public List<TaskStep> getExecutionSteps() {
		// Arrays.asList returns a fixed-size list, so a caller that tries to add to the returned
		// steps gets an UnsupportedOperationException.
		return Arrays.asList(mExecution);
	}

	public ECUIdentifier getEcuIdentifier() {
		return this.mEcuIdentifier;
	}

	List<SecureTokenRawType> getSecureTokens() {
		return this.mSecureTokens;
	}

	SecureTokenFailures getWriteSecureTokenFailures() {
		return this.mSecureTokenFailures;
	}

	public String getError() {
		return this.mError;
	}

	SecureEcuModeAndSfaJobsBCI getSecureEcuModeAndSfaJobsBCI() {
		return mSecureEcuModeAndSfaJobsBCI;
	}

	private class Execution extends TaskStep {

		public Execution() {

		}

		@Override
		public TaskResult doExecute() {
			try {
				mSecureTokenFailures = getSecureEcuModeAndSfaJobsBCI().writeSecureTokens(getEcuIdentifier(),
						getSecureTokens());
				if (mSecureTokenFailures.getFailedFeatures().isEmpty()) {
                    return new TaskResult(TaskReturnCode.FINISHED);
                }
                // Reached only when at least one token failed, so the formatted string is never
                // empty here.
                mError = formatToString(mSecureTokenFailures);
                return new TaskResult(TaskReturnCode.FAILED);
            } catch (PSdZRuntimeException e) {
				mError = e.getMessage();
				return new TaskResult(TaskReturnCode.FAILED);
			}
		}

		/**
		 * Joins each failed entry with a comma, using the map key as the token id and the value as
		 * the feature id, in the map's iteration order. For example, {T1=F9, T2=F3} gives
		 * "TokenID: T1 FeatureID: F9,TokenID: T2 FeatureID: F3".
		 */
		private String formatToString(SecureTokenFailures pSecureTokenFailures) {
			StringBuilder s = new StringBuilder();
			for (Map.Entry<String, String> failedFeature : pSecureTokenFailures.getFailedFeatures().entrySet()) {
				s.append("TokenID: ");
				s.append(failedFeature.getKey());
				s.append(" FeatureID: ");
				s.append(failedFeature.getValue());
				s.append(",");
			}
			// Drops the trailing comma after the last entry. The length guard stops an empty map
			// from calling deleteCharAt(-1), which would throw.
			if (s.length() > 0) {
                s.deleteCharAt(s.length() - 1);
            }
            return s.toString();
		}
	}
}
