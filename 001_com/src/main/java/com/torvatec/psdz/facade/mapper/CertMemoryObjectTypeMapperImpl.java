/*
 * Converts each certificate memory object type between the internal enum and the external enum in
 * both directions, pairing constants of the same name. Null maps to null both ways, and a constant
 * without a case throws IllegalArgumentException.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;

/**
 * <p>
 * Mapper implementation to translate {@link CertMemoryObjectType} to
 * {@link CertMemoryObjectTypeEto} and back.
 * </p>
 */
public class CertMemoryObjectTypeMapperImpl implements CertMemoryObjectTypeMapper {

	@Override
	public CertMemoryObjectTypeEto mapToExternal(CertMemoryObjectType pInternal) {
		// A null input returns null instead of throwing, so callers must handle a null result.
		if (pInternal == null) {
			return null;
		}
		CertMemoryObjectTypeEto certMemoryObjectTypeEto;
		switch (pInternal) {
		case CERTIFICATE:
			certMemoryObjectTypeEto = CertMemoryObjectTypeEto.CERTIFICATE;
			break;
		case BINDING:
			certMemoryObjectTypeEto = CertMemoryObjectTypeEto.BINDING;
			break;
		case OTHER_BINDING:
			certMemoryObjectTypeEto = CertMemoryObjectTypeEto.OTHER_BINDING;
			break;
		case ONLINE_CERTIFICATES_ECU:
			certMemoryObjectTypeEto = CertMemoryObjectTypeEto.ONLINE_CERTIFICATES_ECU;
			break;
		case ONLINE_BINDINGS_ECU:
			certMemoryObjectTypeEto = CertMemoryObjectTypeEto.ONLINE_BINDINGS_ECU;
			break;
		// Reached for any internal constant without a case above, so a new constant fails here
		// rather than mapping silently.
		default:
			throw new IllegalArgumentException("Unexpected enum constant: " + pInternal);
		}
		return certMemoryObjectTypeEto;
	}

	/**
	 * Inverse of mapToExternal, so for the five listed constants a round trip returns the starting
	 * value, for example BINDING to BINDING and back.
	 */
	@Override
	public CertMemoryObjectType mapToInternal(CertMemoryObjectTypeEto pExternal) {
		if (pExternal == null) {
			return null;
		}
		CertMemoryObjectType certMemoryObjectType;
		switch (pExternal) {
		case CERTIFICATE:
			certMemoryObjectType = CertMemoryObjectType.CERTIFICATE;
			break;
		case BINDING:
			certMemoryObjectType = CertMemoryObjectType.BINDING;
			break;
		case OTHER_BINDING:
			certMemoryObjectType = CertMemoryObjectType.OTHER_BINDING;
			break;
		case ONLINE_CERTIFICATES_ECU:
			certMemoryObjectType = CertMemoryObjectType.ONLINE_CERTIFICATES_ECU;
			break;
		case ONLINE_BINDINGS_ECU:
			certMemoryObjectType = CertMemoryObjectType.ONLINE_BINDINGS_ECU;
			break;
		// Reached for any external constant without a case above, which throws rather than
		// returning null.
		default:
			throw new IllegalArgumentException("Unexpected enum constant: " + pExternal);
		}
		return certMemoryObjectType;
	}
}
