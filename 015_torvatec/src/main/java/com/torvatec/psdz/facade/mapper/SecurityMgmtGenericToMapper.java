/*
 * Converts the generic security-management wrapper between its external CTO form and its internal
 * TO form, in both directions. Each method looks at the runtime type of the wrapped payload, hands
 * it to the matching per-type mapper singleton, and wraps the result in a new wrapper of the other
 * kind. A set payload is converted element by element into a new HashSet. The class holds no
 * state, so calls need no particular order. Any input that no branch recognises comes back as
 * null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.ReadSecurityMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMgmtGenericCto;
import com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.RequestEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMgmtGenericTo;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashSet;
import java.util.Set;

/**
 * Mapping utility to map the generic security management TO from external to
 * internal object and vice versa.
 */
public abstract class SecurityMgmtGenericToMapper {

	/**
	 * Method to map the TOs.
	 * 
	 * @param pExternalCto external-created-TO
	 * @return resulting TO
	 */
	public static SecurityMgmtGenericTo<?> mapEntityTo(SecurityMgmtGenericCto<?> pExternalCto) {

		// A null wrapper skips every check and falls through to the final return, so the caller
		// gets null instead of an exception. A wrapper holding a null payload fails every
		// instanceof and ends the same way.
		if (pExternalCto != null) {
			// dispatch on the type of the wrapped object
			if (pExternalCto.getSecurityMgmtTo() instanceof ReadSecurityMemoryObjectResultCto) {
				// Each branch builds a new generic TO around the delegated result instead of
				// changing the incoming wrapper.
				return new SecurityMgmtGenericTo<>(ReadSecurityMemoryObjectResultMapper.INSTANCE
						.mapEntityTo((ReadSecurityMemoryObjectResultCto) pExternalCto.getSecurityMgmtTo()));
			}
			if (pExternalCto.getSecurityMgmtTo() instanceof RequestEcuSecCheckingResultCto) {
				return new SecurityMgmtGenericTo<>(RequestEcuSecurityCheckingResultMapper.INSTANCE
						.mapEntityTo((RequestEcuSecCheckingResultCto) pExternalCto.getSecurityMgmtTo()));
			}
			if (pExternalCto.getSecurityMgmtTo() instanceof FetchEcuSecCheckingResultCto) {
				return new SecurityMgmtGenericTo<>(FetchEcuSecurityCheckingResultMapper.INSTANCE
						.mapEntityTo((FetchEcuSecCheckingResultCto) pExternalCto.getSecurityMgmtTo()));
			}
			if (pExternalCto.getSecurityMgmtTo() instanceof FetchCertificatesBindingsAndKeypacksCalculationResultCto) {
				return new SecurityMgmtGenericTo<>(FetchCertificatesBindingsAndKeypacksCalculationResultMapper.INSTANCE
						.mapEntityTo((FetchCertificatesBindingsAndKeypacksCalculationResultCto) pExternalCto
								.getSecurityMgmtTo()));
			}
			// Only a HashSet payload matches this check. A payload held in any other Set
			// implementation skips it, and the method returns null.
			if (pExternalCto.getSecurityMgmtTo() instanceof HashSet<?>) {
				Set<?> tmpSet = (Set<?>) pExternalCto.getSecurityMgmtTo();
				// An empty set has no first element to inspect, so it yields null instead of an
				// empty wrapped set.
				if (!tmpSet.isEmpty()) {
					// the type of the first element decides how the whole set is mapped
					if (tmpSet.iterator().next() instanceof EcuFailureResponseCto) {
						Set<com.torvatec.psdz.core.common.data.EcuFailureResponse> tmpEcuFailReps = new HashSet<>();
						// Every element is cast to the type of the first one, so a set that mixes
						// element types throws ClassCastException part way through. No partial
						// result is returned.
						for (Object tmpEcuFailureResponse : tmpSet) {
							// Mapped elements that compare equal collapse in the new HashSet, so
							// the result can hold fewer entries than the input.
							tmpEcuFailReps.add(EcuFailureResponseMapper.INSTANCE
									.mapEntityTo((EcuFailureResponseCto) tmpEcuFailureResponse));
						}
						return new SecurityMgmtGenericTo<>(tmpEcuFailReps);
					} else if (tmpSet.iterator().next() instanceof SecurityMemoryObjectEto) {
						Set<com.torvatec.psdz.certificate.management.data.SecurityMemoryObject> tmpCertMems = new HashSet<>();
						for (Object tmpCertMem : tmpSet) {
							tmpCertMems.add(SecurityMemoryObjectMapper.INSTANCE
									.mapEntityTo((SecurityMemoryObjectEto) tmpCertMem));
						}
						return new SecurityMgmtGenericTo<>(tmpCertMems);
					}
				}
			}
		}
		// Reached for a null wrapper, a payload of none of the four result types, a non-HashSet,
		// an empty set, or a set whose first element is neither kind. Callers must expect null.
		return null;
	}

	/**
	 * Method to map the CTOs
	 * 
	 * @param pInternalTo internal generated TO
	 * @return mapped CTO
	 */
	public static SecurityMgmtGenericCto<?> mapToEntity(SecurityMgmtGenericTo<?> pInternalTo) {

		// Mirrors mapEntityTo with the same order of checks and the same null outcomes. It matches
		// the internal types instead and calls each mapper's mapToEntity.
		if (pInternalTo != null) {
			// dispatch on the type of the wrapped object
			if (pInternalTo.getSecurityMgmtTo() instanceof ReadSecurityMemoryObjectResult) {
				return new SecurityMgmtGenericCto<>(ReadSecurityMemoryObjectResultMapper.INSTANCE
						.mapToEntity((ReadSecurityMemoryObjectResult) pInternalTo.getSecurityMgmtTo()));
			}
			if (pInternalTo.getSecurityMgmtTo() instanceof RequestEcuSecCheckingResult) {
				return new SecurityMgmtGenericCto<>(RequestEcuSecurityCheckingResultMapper.INSTANCE
						.mapToEntity((RequestEcuSecCheckingResult) pInternalTo.getSecurityMgmtTo()));
			}
			if (pInternalTo.getSecurityMgmtTo() instanceof FetchEcuSecCheckingResult) {
				return new SecurityMgmtGenericCto<>(FetchEcuSecurityCheckingResultMapper.INSTANCE
						.mapToEntity((FetchEcuSecCheckingResult) pInternalTo.getSecurityMgmtTo()));
			}
			if (pInternalTo.getSecurityMgmtTo() instanceof FetchCertificatesBindingsAndKeypacksResult) {
				return new SecurityMgmtGenericCto<>(FetchCertificatesBindingsAndKeypacksCalculationResultMapper.INSTANCE
						.mapToEntity((com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult) pInternalTo
								.getSecurityMgmtTo()));
			}
			if (pInternalTo.getSecurityMgmtTo() instanceof HashSet<?>) {
				Set<?> tmpSet = (Set<?>) pInternalTo.getSecurityMgmtTo();
				if (!tmpSet.isEmpty()) {
					// the type of the first element decides how the whole set is mapped
					if (tmpSet.iterator().next() instanceof EcuFailureResponse) {
						Set<EcuFailureResponseCto> tmpEcuFailReps = new HashSet<>();
						for (Object tmpEcuFailureResponse : tmpSet) {
							tmpEcuFailReps.add(EcuFailureResponseMapper.INSTANCE
									.mapToEntity((EcuFailureResponse) tmpEcuFailureResponse));
						}
						return new SecurityMgmtGenericCto<>(tmpEcuFailReps);
					} else if (tmpSet.iterator().next() instanceof SecurityMemoryObject) {
						Set<SecurityMemoryObjectEto> tmpCertMems = new HashSet<>();
						for (Object tmpCertMem : tmpSet) {
							tmpCertMems.add(
									SecurityMemoryObjectMapper.INSTANCE.mapToEntity((SecurityMemoryObject) tmpCertMem));
						}
						return new SecurityMgmtGenericCto<>(tmpCertMems);
					}
				}
			}
		}
		return null;
	}

}
