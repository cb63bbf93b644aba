package com.torvatec.psdz.certificate.management.utils;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

public class MapMemoryObjectTypes {

	/**
	 * Maps an input memory object type to the matching output type:
	 * CERTIFICATE --> BINDING, ONLINE_CERTIFICATES_ECU --> ONLINE_BINDINGS_ECU,
	 * BINDING --> OTHER_BINDING, SEC_OC_KEYLIST --> SEC_OC_KEYLIST.
	 *
	 * @param pSecurityMemObjectType input memory object type
	 * @return the mapped SecurityMemoryObjectType
	 */
	public static SecurityMemoryObjectType mapMemoryObjectOutputType(SecurityMemoryObjectType pSecurityMemObjectType) {
		// Rejects null before the switch, which would otherwise fail with a NullPointerException.
		Precondition.notNull(pSecurityMemObjectType, "pSecurityMemObjectType");
		SecurityMemoryObjectType result = null;
		switch (pSecurityMemObjectType) {
		case CERTIFICATE:
			result = SecurityMemoryObjectType.BINDING;
			break;
		case ONLINE_CERTIFICATES_ECU:
			result = SecurityMemoryObjectType.ONLINE_BINDINGS_ECU;
			break;
		case BINDING:
			result = SecurityMemoryObjectType.OTHER_BINDING;
			break;
		case SEC_OC_KEYLIST:
			result = SecurityMemoryObjectType.SEC_OC_KEYLIST;
			break;
		// Every other type, including constants added later, is rejected. The error carries the
		// numeric value and the type looked up for it.
		default:
			throw new PSdZRuntimeException(PSdZErrorCodes.INVALID_CERT_MEMORY_OBJECT_TYPE__WITH_TYPE_TEXT__,
					pSecurityMemObjectType.getNumericalValue(),
					SecurityMemoryObjectType.forValue(pSecurityMemObjectType.getNumericalValue()));
		}
		return result;
	}

	/**
	 * Maps a memory object type to the CBB object type:
	 * CERTIFICATE --> 1, ONLINE_CERTIFICATES_ECU --> 2, SEC_OC_KEYLIST --> 3.
	 *
	 * @param pCertMemObjectType input memory object type
	 * @return 1, 2 or 3
	 */
	public static int mapMemoryObjectTypeToCbbObjectType(SecurityMemoryObjectType pCertMemObjectType) {
		Precondition.notNull(pCertMemObjectType, "pCertMemObjectType");
		switch (pCertMemObjectType) {
		case CERTIFICATE:
			return 1;
		case ONLINE_CERTIFICATES_ECU:
			return 2;
		case SEC_OC_KEYLIST:
			return 3;
		// Only these three types have a CBB code. BINDING, which the output mapping accepts, fails
		// here.
		default:
			throw new PSdZRuntimeException(PSdZErrorCodes.INVALID_CERT_MEMORY_OBJECT_INPUT_TYPE__WITH_TYPE_TEXT__,
					pCertMemObjectType.getNumericalValue(),
					SecurityMemoryObjectType.forValue(pCertMemObjectType.getNumericalValue()));
		}
	}
}
