/*
 * Turns lists of finished secure-feature-activation tasks into result objects for the caller. Each
 * evaluator checks every task, or only the first one, for an error. A failing task becomes an
 * EcuFailureResponse with a localized message, and most evaluators also log that error. A
 * successful task has its raw vehicle-connection data converted into domain types through the
 * enums' valueOf methods. The class keeps no state apart from the static logger. One method,
 * evaluateReadLongStatusForReadStatus, delegates to evaluateReadLongStatus and writes its output
 * into a ReadStatusResult supplied by the caller.
 */
package com.torvatec.psdz.secure.feature.activation.ba.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.secure.feature.activation.ba.SecureEcuModeAndSfaTaskEvaluatorBA;
import com.torvatec.psdz.secure.feature.activation.data.ConditionType;
import com.torvatec.psdz.secure.feature.activation.data.DiscoverFeatureStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.EcuLcsValue;
import com.torvatec.psdz.secure.feature.activation.data.FeatureCondition;
import com.torvatec.psdz.secure.feature.activation.data.FeatureLongStatus;
import com.torvatec.psdz.secure.feature.activation.data.FeatureShortStatus;
import com.torvatec.psdz.secure.feature.activation.data.FeatureStatus;
import com.torvatec.psdz.secure.feature.activation.data.FeatureStatusEnum;
import com.torvatec.psdz.secure.feature.activation.data.ReadLcsResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadLongStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadSecureEcuModeResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadShortStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.SecureEcuMode;
import com.torvatec.psdz.secure.feature.activation.data.SoftwareVersionResult;
import com.torvatec.psdz.secure.feature.activation.data.ValidationStatus;
import com.torvatec.psdz.secure.feature.activation.tasks.ClearFeatureTask;
import com.torvatec.psdz.secure.feature.activation.tasks.DeleteSecureTokenTask;
import com.torvatec.psdz.secure.feature.activation.tasks.DiscoverAllFeatureStatusTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadFeatureStatusTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadLcsTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadLongStatusTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadSecureEcuModeTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadSfaSoftwareVersionTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadShortStatusTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ResetEcuTask;
import com.torvatec.psdz.secure.feature.activation.tasks.SetLcsTask;
import com.torvatec.psdz.secure.feature.activation.tasks.SwitchToSecureEcuModeFieldTask;
import com.torvatec.psdz.secure.feature.activation.tasks.VerifySecureTokenTask;
import com.torvatec.psdz.secure.feature.activation.tasks.WriteSecureTokensTask;
import com.torvatec.psdz.vehicle.connection.data.EcuLcsValueRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureConditionRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureLongStatusRawType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class SecureEcuModeAndSfaTaskEvaluatorBAImpl implements SecureEcuModeAndSfaTaskEvaluatorBA {
	/**
	 * Shared by all evaluators; most failure branches log the message of a PSdZRuntimeException
	 * built from the same error code and arguments as the failure entry they return.
	 */
	private static final Logger S_LOGGER = LoggerFactory.create();

	/**
	 * Each task yields either a failure entry or a secure ECU mode keyed by its ECU identifier. A
	 * failed task adds no map entry, so failed ECUs appear only in the failure collection. An
	 * empty list gives an empty result.
	 */
	@Override
	public ReadSecureEcuModeResult evaluateReadSecureEcuModeTasksResult(List<ReadSecureEcuModeTask> pReadSecureEcuModeTasks) {
		ReadSecureEcuModeResult result = new ReadSecureEcuModeResult();
		for (ReadSecureEcuModeTask task : pReadSecureEcuModeTasks) {
			if (task.getError() != null) {
				result.getEcuFailureResponse().add(new EcuFailureResponse(task.getEcuIdentifier(),
						new LocalizableMessage(PSdZErrorCodes.FAILED_TO_READ_SECURE__ECU__MODE, task.getEcuIdentifier(),
								task.getError())));
				S_LOGGER.error(new PSdZRuntimeException(
						PSdZErrorCodes.FAILED_TO_READ_SECURE__ECU__MODE, 
						task.getEcuIdentifier(),
						task.getError()).getMessage());
				continue;
			}
			// Keyed by ECU identifier, so if two successful tasks share an identifier, the later
			// task's mode replaces the earlier one.
			result.getSecureEcuModes().put(task.getEcuIdentifier(), SecureEcuMode.valueOf(task.getSecureEcuMode()));
		}
		return result;
	}

	/**
	 * Only errors are reported and successful writes leave nothing behind, so an empty set means
	 * no task carried an error, which includes the case of an empty input list.
	 */
	@Override
	public Set<EcuFailureResponse> evaluateWriteSecureTokensTasksResult(List<WriteSecureTokensTask> pWriteSecureEcuTokensTasks) {
		Set<EcuFailureResponse> result = new HashSet<>();
		for (WriteSecureTokensTask task : pWriteSecureEcuTokensTasks) {
			if (task.getError() != null) {
				result.add(new EcuFailureResponse(task.getEcuIdentifier(),
						new LocalizableMessage(PSdZErrorCodes.FAILED_TO_WRITE__SECURE__TOKEN, 
								task.getEcuIdentifier(),
								task.getError())));
				S_LOGGER.error(new PSdZRuntimeException(
						PSdZErrorCodes.FAILED_TO_WRITE__SECURE__TOKEN, 
						task.getEcuIdentifier(),
						task.getError()).getMessage());
			}
		}
		return result;
	}

	/**
	 * Failed tasks go to the failure set and are skipped. Every raw long status of each successful
	 * task is flattened into one success set, and both sets are wrapped in a single
	 * ReadStatusResult.
	 */
	@Override
	public ReadStatusResult evaluateReadStatus(List<ReadFeatureStatusTask> pReadFeatureStatusTasks) {
		Set<FeatureLongStatus> success = new HashSet<>();
		Set<EcuFailureResponse> failure = new HashSet<>();
		
		for (ReadFeatureStatusTask task : pReadFeatureStatusTasks) {
			if (task.getError() != null) {
				failure.add(
						new EcuFailureResponse(
								task.getEcuIdentifier(),
										new LocalizableMessage(
												PSdZErrorCodes.FAILED_TO_DISCOVER_ALL_FEATURE_IDS____, 
												task.getEcuIdentifier(),
												task.getError())));
				S_LOGGER.error(new PSdZRuntimeException(
						PSdZErrorCodes.FAILED_TO_DISCOVER_ALL_FEATURE_IDS____, 
						task.getEcuIdentifier(),
						task.getError()).getMessage());
				continue;
			}
			
			// The ECU identifier is taken from each raw status entry rather than from the task, so
			// one task's entries can name different ECUs.
			for(FeatureLongStatusRawType status : task.getResult()) {
				FeatureId fId = new FeatureId(status.getFeatureId());
				ECUIdentifier ecu = status.getECUIdentifier();
				FeatureStatusEnum featurestatus = FeatureStatusEnum.valueOf( status.getFeatureStatus() );
				ValidationStatus validationStatus = ValidationStatus.valueOf(status.getValidationStatus());
				FeatureLongStatus entry = new FeatureLongStatus(ecu, fId, featurestatus, validationStatus);
				success.add(entry);
			}
			
		}
		
		ReadStatusResult result = new ReadStatusResult(success, failure);

		return result;
	}

	/**
	 * Each raw LCS entry of a successful task becomes one EcuLcsValue holding its LCS number and
	 * value. Unlike evaluateReadStatus, every entry is tagged with the task's own ECU identifier.
	 */
	@Override
	public ReadLcsResult evaluateReadLcs(List<ReadLcsTask> readLcsTasks) {
		Set<EcuLcsValue> success = new HashSet<>();
		Set<EcuFailureResponse> failure = new HashSet<>();
		
		
		for (ReadLcsTask task : readLcsTasks) {
			if (task.getError() != null) {
				failure.add(
						new EcuFailureResponse(
								task.getEcuIdentifier(),
										new LocalizableMessage(
												PSdZErrorCodes.FAILED_TO_READ_LCS____, 
												task.getEcuIdentifier(),
												task.getError())));
				S_LOGGER.error(new PSdZRuntimeException(
						PSdZErrorCodes.FAILED_TO_READ_LCS____, 
						task.getEcuIdentifier(),
						task.getError()).getMessage());
				continue;
			}
			
			for(EcuLcsValueRawType resultLcs : task.getResult()) {
				ECUIdentifier ecu = task.getEcuIdentifier();
				Integer lcsNumber = new Integer(resultLcs.getLcsNumber());
				Integer lcsValue = new Integer(resultLcs.getLcsValue());
				EcuLcsValue entry = new EcuLcsValue(ecu, lcsNumber, lcsValue);
				success.add(entry);
			}
			
		}
		
		ReadLcsResult result = new ReadLcsResult(success, failure);

		return result;
	}

	/**
	 * Builds the status set from the first task only, and ignores any later tasks. With an empty
	 * list the result holds an empty set. On error it returns at once with an empty set and the
	 * exception message; that message is built from the error code and task error alone, without
	 * an ECU identifier.
	 */
	@Override
	public DiscoverFeatureStatusResult evaluatDiscoverAllFeatureStatusTasksResult(
			List<DiscoverAllFeatureStatusTask> pDiscoverAllFeatureStatusTasks) {
		Set<FeatureStatus> success = new HashSet<>();
		
		// only the first task is evaluated
		Iterator<DiscoverAllFeatureStatusTask> iterator = pDiscoverAllFeatureStatusTasks.iterator();
		if(iterator.hasNext()) {
			DiscoverAllFeatureStatusTask task = iterator.next();
			if (task.getError() != null) {
				Set<FeatureStatus> dummy = new HashSet<>();
				DiscoverFeatureStatusResult failure = new DiscoverFeatureStatusResult(dummy, new PSdZRuntimeException(
						PSdZErrorCodes.FAILED_TO_DISCOVER_ALL_FEATURE_IDS____, 
						task.getError()
						).getMessage());
				S_LOGGER.error(new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_DISCOVER_ALL_FEATURE_IDS____, 
					task.getError()
					).getMessage());
				return failure;
			}
			
			// Raw entries identify their ECU by diagnostic address instead of ECUIdentifier, so
			// each FeatureStatus carries a DiagAddress.
			for(int i=0;i<task.getResult().size();i++) {
				FeatureId fId = new FeatureId(task.getResult().get(i).getFeatureId());
				DiagAddress ecu = new DiagAddress(task.getResult().get(i).getDiagAddr());
				FeatureStatusEnum featurestatus = FeatureStatusEnum.valueOf( task.getResult().get(i).getFeatureStatusEnum() );
				ValidationStatus validationStatus = ValidationStatus.valueOf(task.getResult().get(i).getValidationStatus());
				FeatureStatus entry = new FeatureStatus(fId, ecu, featurestatus, validationStatus);
				success.add(entry);
			}
		}
		
		DiscoverFeatureStatusResult result = new DiscoverFeatureStatusResult(success, "");

		return result;
	}

	/**
	 * Evaluates only the first task, so at most one failure is returned. The feature id appears in
	 * the message as lowercase hex with a 0x prefix; for example, feature id 255 gives "0xff".
	 */
	@Override
	public Set<EcuFailureResponse> evaluateDeleteSecureTokenTaskResult(List<DeleteSecureTokenTask> deleteSecureTokenTasks) {
		Set<EcuFailureResponse> failure = new HashSet<>();
		
		Iterator<DeleteSecureTokenTask> iterator = deleteSecureTokenTasks.iterator();
		if(iterator.hasNext()) {
			DeleteSecureTokenTask task = iterator.next();
			if (task.getError() != null) {
				EcuFailureResponse entry = new EcuFailureResponse(
						task.getEcuIdentifier(),
						new LocalizableMessage(PSdZErrorCodes.FAILED_TO_DELETE_SECURE_TOKEN______, 
								"0x"+Long.toHexString(task.getFeatureId()),
								task.getEcuIdentifier(),
								task.getError()));
				S_LOGGER.error(new PSdZRuntimeException(
						PSdZErrorCodes.FAILED_TO_DELETE_SECURE_TOKEN______, 
						"0x"+Long.toHexString(task.getFeatureId()),
						task.getEcuIdentifier(),
						task.getError()).getMessage());
				failure.add(entry);
			}
		}
		
		return failure;
	}

	/**
	 * Evaluates only the first task and returns null when the list is empty. An error gives empty
	 * version strings plus a single failure entry. A success copies the SFA software version and
	 * the token version, with an empty failure set.
	 */
	@Override
	public SoftwareVersionResult evaluateReadSfaSoftwareVersionTasksResult(List<ReadSfaSoftwareVersionTask> readSfaSoftwareVersionTasks) {
		SoftwareVersionResult result = null;
		Set<EcuFailureResponse> failure = new HashSet<>();
		
		Iterator<ReadSfaSoftwareVersionTask> iterator = readSfaSoftwareVersionTasks.iterator();
		if(iterator.hasNext()) {
			ReadSfaSoftwareVersionTask task = iterator.next();
			if (task.getError() != null) {
				EcuFailureResponse entry = new EcuFailureResponse(task.getmEcuIdentifier(),
						new LocalizableMessage(PSdZErrorCodes.FAILED_TO_READ_SFA_SOFTWARE_VERSION____,
								task.getmEcuIdentifier(), 
								task.getError()));
				failure.add(entry);
				result = new SoftwareVersionResult("", "", failure);
				S_LOGGER.error(new PSdZRuntimeException(
						PSdZErrorCodes.FAILED_TO_READ_SFA_SOFTWARE_VERSION____, 
						task.getmEcuIdentifier(), 
						task.getError()).getMessage());
			}else {
				result = new SoftwareVersionResult(task.getmResult().getmSfaSoftwareVersion(), task.getmResult().getmTokenVersion(), failure);
			}
		}
		
		return result;
	}

	/**
	 * Evaluates only the first task. The result is checked before the error, so a task holding a
	 * result counts as a success even if an error is also set. If the task has neither, or the
	 * list is empty, the one-argument result with a null status is returned.
	 */
	@Override
	public ReadShortStatusResult evaluateReadShortStatus(List<ReadShortStatusTask> readShortStatusTasks) {
		ReadShortStatusResult result = new ReadShortStatusResult(null);

		Iterator<ReadShortStatusTask> iterator = readShortStatusTasks.iterator();
		if(iterator.hasNext()) {
			ReadShortStatusTask task = iterator.next();
			if(task.getResult() != null) {
				FeatureId fId = new FeatureId(task.getResult().getmFeatureId());
				FeatureStatusEnum featureStatus = FeatureStatusEnum.valueOf(task.getResult().getmFeatureStatus());
				FeatureShortStatus success = new FeatureShortStatus(fId,featureStatus);
				result = new ReadShortStatusResult(success);
			}else if(task.getError() != null) {
				Set<EcuFailureResponse> failure = new HashSet<>();
				EcuFailureResponse failed = new EcuFailureResponse(
						task.getEcuIdentifier(),
						new LocalizableMessage(
								PSdZErrorCodes.FAILED_TO_READ_SHORT_STATUS____,
								task.getEcuIdentifier(),
								task.getError()));
				failure.add(failed);
				result = new ReadShortStatusResult(null, failure);
				S_LOGGER.error(new PSdZRuntimeException(
						PSdZErrorCodes.FAILED_TO_READ_SHORT_STATUS____, 
						task.getEcuIdentifier(),
						task.getError()).getMessage());
			}
		}
		
		return result;
	}

	/**
	 * Reads long statuses for many tasks and merges them into the caller's shortResult, which is
	 * changed in place and returned. Failed tasks are logged under the discover-all-feature-ids
	 * code rather than the long-status code.
	 */
	@Override
	public ReadStatusResult evaluateReadLongStatusForReadStatus(List<ReadLongStatusTask> readLongStatusTasks,
			ReadStatusResult shortResult) {
		Set<FeatureLongStatus> success = new HashSet<>();
		Set<EcuFailureResponse> failure = new HashSet<>();
		
		for(ReadLongStatusTask task : readLongStatusTasks) {
			if(task.getError() != null) {
				
				failure.add(
						new EcuFailureResponse(
								task.getEcuIdentifier(),
										new LocalizableMessage(
												PSdZErrorCodes.FAILED_TO_DISCOVER_ALL_FEATURE_IDS____, 
												task.getEcuIdentifier(),
												task.getError())));
				S_LOGGER.error(new PSdZRuntimeException(
						PSdZErrorCodes.FAILED_TO_DISCOVER_ALL_FEATURE_IDS____, 
						task.getEcuIdentifier(),
						task.getError()).getMessage());
				continue;
				
			}
			// evaluateReadLongStatus looks only at the first task, so each successful task is
			// wrapped in its own single-element list to be evaluated.
			List<ReadLongStatusTask> helperList = new ArrayList<>();
			helperList.add(task);
			FeatureLongStatus entry = evaluateReadLongStatus(helperList).getFeatureStatus();
			success.add(entry);
		}
		// The existing feature statuses are cleared before the new ones are added, so if every
		// task failed the set ends up empty. Existing failures are kept, and the new failures are
		// appended to them.
		shortResult.getFeatureStatusSet().clear();
		shortResult.getFeatureStatusSet().addAll(success);
		shortResult.getFailures().addAll(failure);

		return shortResult;
	}

	/**
	 * Evaluates only the first task; an empty list returns the one-argument result with a null
	 * status. An error gives a null status and one failure entry. A success builds the full long
	 * status: ECU, feature, validation, token id, activation mileage and time, and its conditions.
	 */
	@Override
	public ReadLongStatusResult evaluateReadLongStatus(List<ReadLongStatusTask> readLongStatusTasks) {
		ReadLongStatusResult result = new ReadLongStatusResult(null);

		Iterator<ReadLongStatusTask> iterator = readLongStatusTasks.iterator();
		if(iterator.hasNext()) {
			ReadLongStatusTask task = iterator.next();
			if(task.getError() != null) {
				Set<EcuFailureResponse> failure = new HashSet<>();
				EcuFailureResponse failed = new EcuFailureResponse(
						task.getEcuIdentifier(),
						new LocalizableMessage(
								PSdZErrorCodes.FAILED_TO_READ_LONG_STATUS____,  
								task.getEcuIdentifier(),
								task.getError()));
				failure.add(failed);
				result = new ReadLongStatusResult(null, failure);
				S_LOGGER.error(new PSdZRuntimeException(
						PSdZErrorCodes.FAILED_TO_READ_LONG_STATUS____, 
						task.getEcuIdentifier(),
						task.getError()).getMessage());
			}else {
				ECUIdentifier ecu = task.getResult().getECUIdentifier();
				FeatureId fId = new FeatureId(task.getResult().getFeatureId());
				FeatureStatusEnum featureStatus = FeatureStatusEnum.valueOf(task.getResult().getFeatureStatus());
				ValidationStatus validationStatus = ValidationStatus.valueOf(task.getResult().getValidationStatus());
				String tokenId = task.getResult().getTokenId();
				int mileage = task.getResult().getMileageOfActivation();
				Date time = task.getResult().getTimeOfActivation();

				List<FeatureCondition> featureConditions = new ArrayList<>();
				
				List<FeatureConditionRawType> list = task.getResult().getFeatureCondition();
				
				// Each raw condition becomes a FeatureCondition with its type, length, validity
				// value and current value, kept in the same order as the raw list.
				for(FeatureConditionRawType fc : list ) {
					ConditionType condType = ConditionType.valueOf(fc.getmConditionType());
					int condLength = fc.getmLength();
					String condValue = fc.getmValidityValue();
					String condCurrentValue = fc.getmCurrentValidityValue();
					FeatureCondition entry = new FeatureCondition(condType, condLength,condValue,condCurrentValue );
					featureConditions.add(entry);
				}
				
				FeatureLongStatus success = new FeatureLongStatus(ecu, fId,featureStatus, validationStatus, tokenId, mileage, time, featureConditions);

				result = new ReadLongStatusResult(success);
			}
		}
		
		return result;
	}

	/**
	 * Collects one failure entry for each task with an error. Unlike the other evaluators, this
	 * one writes no log entry for a failure.
	 */
	@Override
	public Set<EcuFailureResponse> evaluateSwitchToSecureEcuModeFieldTasksResult(
			List<SwitchToSecureEcuModeFieldTask> pSwitchToSecureEcuModeFieldTasks) {
		Set<EcuFailureResponse> result = new HashSet<>();
		for (SwitchToSecureEcuModeFieldTask task : pSwitchToSecureEcuModeFieldTasks) {
			if (task.getError() != null) {
				result.add(new EcuFailureResponse(task.getEcuIdentifier(),
						new LocalizableMessage(PSdZErrorCodes.FAILED_TO_SWITCH_TO_SECURE_ECU__MODE__FIELD, 
								task.getEcuIdentifier(),
								task.getError())));
			}
		}
		return result;
	}
	
	/**
	 * Every task is checked; each task with an error adds one failure entry and one log entry, and
	 * successful verifications add nothing.
	 */
	@Override
	public Set<EcuFailureResponse> evaluateVerifySecureToken(List<VerifySecureTokenTask> verifySecureTokenTask) {
		Set<EcuFailureResponse> result = new HashSet<>();
		for(VerifySecureTokenTask task : verifySecureTokenTask) {
			if(task.getError() != null) {
				result.add(new EcuFailureResponse(task.getEcuIdentifier(),
						new LocalizableMessage(PSdZErrorCodes.FAILED_TO_VERIFY_SECURE_TOKEN____, 
								task.getEcuIdentifier(),
								task.getError())));
				S_LOGGER.error(new PSdZRuntimeException(
						PSdZErrorCodes.FAILED_TO_VERIFY_SECURE_TOKEN____, 
						task.getEcuIdentifier(),
						task.getError()).getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Collects the ECUs that have at least one feature whose validation status is E_UNCHECKED. The
	 * set holds each such ECU once, even if it has several unchecked features.
	 */
	@Override
	public Set<ECUIdentifier> extractEcusWithUncheckedFeatures(ReadStatusResult pReadStatusResult){
		Set<ECUIdentifier> ecuIdents = new HashSet<>();
		for(FeatureLongStatus featureStatus : pReadStatusResult.getFeatureStatusSet()) {
			if(featureStatus.getValidationStatus() == ValidationStatus.E_UNCHECKED) {
				ecuIdents.add(featureStatus.getECUIdentifier());
			}
		}
		return ecuIdents;
	}
	
	/**
	 * Returns a List rather than a Set, so failure entries keep the task order and duplicates are
	 * not merged.
	 */
	@Override
	public List<EcuFailureResponse> evaluateSetLcs(List<SetLcsTask> setLcsTasks){
		List<EcuFailureResponse> result = new ArrayList<>();
		for(SetLcsTask task : setLcsTasks) {
			if(task.getError() != null) {
				result.add(new EcuFailureResponse(task.getEcuIdentifier(),
										new LocalizableMessage(PSdZErrorCodes.FAILED_TO_SET_LCS____,
												task.getEcuIdentifier(),
												task.getError())));
				S_LOGGER.error(new PSdZRuntimeException(
						PSdZErrorCodes.FAILED_TO_SET_LCS____, 
						task.getEcuIdentifier(),
						task.getError()).getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Evaluates only the first task, as evaluateDeleteSecureTokenTaskResult does, and shows the
	 * feature id in the same 0x-prefixed hex form.
	 */
	@Override
	public Set<EcuFailureResponse> evaluateClearFeature(List<ClearFeatureTask> clearFeatureTask){
		Set<EcuFailureResponse> failure = new HashSet<>();
		Iterator<ClearFeatureTask> iterator = clearFeatureTask.iterator();
		if(iterator.hasNext()) {
			ClearFeatureTask task = iterator.next();
			if(task.getError() != null) {
				EcuFailureResponse entry = new EcuFailureResponse(
						task.getEcuIdentifier(),
						new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CLEAR_FEATURE______, 
								"0x"+Long.toHexString(task.getFeatureId()), 
								task.getEcuIdentifier(), 
								task.getError()));
				failure.add(entry);
				S_LOGGER.error(new PSdZRuntimeException(
						PSdZErrorCodes.FAILED_TO_CLEAR_FEATURE______, 
						"0x"+Long.toHexString(task.getFeatureId()), 
						task.getEcuIdentifier(), 
						task.getError()).getMessage());
			}
		}
		return failure;
	}
	
	/**
	 * Reads each task's stored exception rather than a raw error. The failure message reuses that
	 * exception's own PSdZ code and arguments, so it matches the code that was raised, and the
	 * exception's message is logged.
	 */
	@Override
    public Set<EcuFailureResponse> evaluateResetEcuTasksResult(final List<ResetEcuTask> pResetEcuTasks) {
        final Set<EcuFailureResponse> resetEcuFailedResponse = new HashSet<>();
        for (final ResetEcuTask resetEcuTask : pResetEcuTasks) {
			if (resetEcuTask.getOccurredException() != null) {
				final PSdZRuntimeException exception = resetEcuTask.getOccurredException();
				resetEcuFailedResponse.add(new EcuFailureResponse(
						resetEcuTask.getEcuIdentifier(),
                        new LocalizableMessage(exception.getPSdZCode(), exception.getArgs())
				));
				S_LOGGER.error(exception.getMessage());
			}
        }
        return resetEcuFailedResponse;
    }
}
