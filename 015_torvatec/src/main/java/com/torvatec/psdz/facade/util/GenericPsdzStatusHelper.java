/*
 * Static helpers that turn the outcome of an operation into a PsdzResultStatusEto. Each method
 * looks at a different input: a failure string, a failure set, a security backend result or a list
 * of responses. No instance can be created and no state is shared.
 */
package com.torvatec.psdz.facade.util;

import com.torvatec.psdz.api.data.PSdZResponseCto;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.util.List;
import java.util.Set;

public class GenericPsdzStatusHelper {

	private GenericPsdzStatusHelper() {
	}

	/**
	 * A null or empty failure text means FINISHED, and any other text, even whitespace, means
	 * FINISHED_WITH_ERROR.
	 */
	public static PsdzResultStatusEto getStatusDiscoverFeatureStatus(String failure) {
		if (failure == null || failure.isEmpty()) {
			return PsdzResultStatusEto.FINISHED;
		}
		return PsdzResultStatusEto.FINISHED_WITH_ERROR;

	}

	/**
	 * Only whether the set has elements is checked, so a set holding one element gives
	 * FINISHED_WITH_ERROR just as a larger set does.
	 */
	public static <T> PsdzResultStatusEto getStatusSetOfFailureResponse(Set<T> failure) {
		if (failure == null || failure.isEmpty()) {
			return PsdzResultStatusEto.FINISHED;
		}
		return PsdzResultStatusEto.FINISHED_WITH_ERROR;

	}

	/**
	 * A null result or a null progress status counts as an error, not as unknown. A SUCCESS status
	 * with a non-empty failure list only lowers the outcome to FINISHED_WITH_WARNINGS.
	 */
	public static PsdzResultStatusEto getStatusOfSecurityBackendResult(SecurityBackendResult result) {
		if (result != null && result.getProgressStatus() != null) {
			if (result.getProgressStatus().equals(SecurityBackendRequestProgressStatus.SUCCESS)) {
				if (result.getFailures() == null || result.getFailures().isEmpty()) {
					return PsdzResultStatusEto.FINISHED;
				}
				return PsdzResultStatusEto.FINISHED_WITH_WARNINGS;
			}
			return PsdzResultStatusEto.FINISHED_WITH_ERROR;
		}
		return PsdzResultStatusEto.FINISHED_WITH_ERROR;
	}

	/**
	 * Returns on the first null or unsuccessful entry, so an empty list gives FINISHED. A null
	 * list throws NullPointerException.
	 */
	public static <T> PsdzResultStatusEto getStatusOfPsdzResponseList(List<PSdZResponseCto<T>> result) {
		for (PSdZResponseCto<T> entry : result) {
			if (entry == null || !entry.isSuccessful()) {
				return PsdzResultStatusEto.FINISHED_WITH_ERROR;
			}
		}
		return PsdzResultStatusEto.FINISHED;
	}
}
