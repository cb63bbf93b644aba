/*
 * Translates IPSec ECU status codes between the API enum and the internal enum by matching
 * constant names, one case per constant, in both directions. Both methods return null for null and
 * throw IllegalArgumentException for any constant without a case. A constant added to either enum
 * therefore fails at call time instead of mapping to some other value.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.IPSecEcuStatusCodeEto;
import com.torvatec.psdz.certificate.management.data.IPSecEcuStatusCode;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class IPSecEcuStatusCodeMapper {

	public static final IPSecEcuStatusCodeMapper INSTANCE = Mappers.getMapper(IPSecEcuStatusCodeMapper.class);

	public IPSecEcuStatusCode mapToInternal(IPSecEcuStatusCodeEto pIPSecEcuStatusCodeEto) {
		if (pIPSecEcuStatusCodeEto == null) {
			return null;
		}

		IPSecEcuStatusCode iPSecEcuStatusCode;
		switch (pIPSecEcuStatusCodeEto) {
		case OK:
			iPSecEcuStatusCode = IPSecEcuStatusCode.OK;
			break;
		case ERROR:
			iPSecEcuStatusCode = IPSecEcuStatusCode.ERROR;
			break;
		case OPERATION_ALREADY_RUNNING:
			iPSecEcuStatusCode = IPSecEcuStatusCode.OPERATION_ALREADY_RUNNING;
			break;
		case FORBIDDEN:
			iPSecEcuStatusCode = IPSecEcuStatusCode.FORBIDDEN;
			break;
		case INVALID:
			iPSecEcuStatusCode = IPSecEcuStatusCode.INVALID;
			break;
		// Reached only by a constant missing from the five cases above; the message names that
		// constant.
		default:
			throw new IllegalArgumentException("Unexpected enum constant: " + pIPSecEcuStatusCodeEto);
		}
		return iPSecEcuStatusCode;
	}

	public IPSecEcuStatusCodeEto mapToEto(IPSecEcuStatusCode pIPSecEcuStatusCode) {
		if (pIPSecEcuStatusCode == null) {
			return null;
		}

		IPSecEcuStatusCodeEto iPSecEcuStatusCodeEto;
		switch (pIPSecEcuStatusCode) {
		case OK:
            iPSecEcuStatusCodeEto = IPSecEcuStatusCodeEto.OK;
            break;
		case ERROR:
            iPSecEcuStatusCodeEto = IPSecEcuStatusCodeEto.ERROR;
            break;
		case OPERATION_ALREADY_RUNNING:
            iPSecEcuStatusCodeEto = IPSecEcuStatusCodeEto.OPERATION_ALREADY_RUNNING;
            break;
		case FORBIDDEN:
            iPSecEcuStatusCodeEto = IPSecEcuStatusCodeEto.FORBIDDEN;
            break;
		case INVALID:
			iPSecEcuStatusCodeEto = IPSecEcuStatusCodeEto.INVALID;
			break;
		// Same guard for the outbound direction; the two switches must list the same constants for
		// the mappings to stay inverse.
		default:
			throw new IllegalArgumentException("Unexpected enum constant: " + pIPSecEcuStatusCode);
		}
		return iPSecEcuStatusCodeEto;
	}
}
