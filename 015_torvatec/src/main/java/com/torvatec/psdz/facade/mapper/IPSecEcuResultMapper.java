/*
 * Converts an IPSec per-ECU result between the internal certificate-management type and the API
 * transfer type, in both directions. Each static method returns null for null input. Otherwise it
 * copies the success map into a new HashMap, mapping every key through EcuIdentifierMapper and
 * every value through IPSecEcuStatusCodeMapper. It passes the failure set whole to
 * EcuFailureResponseMapper and builds the target from both.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.IPSecEcuResultCto;
import com.torvatec.psdz.api.data.certificate.IPSecEcuStatusCodeEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.certificate.management.data.IPSecEcuResult;
import com.torvatec.psdz.certificate.management.data.IPSecEcuStatusCode;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class IPSecEcuResultMapper {

	public static final IPSecEcuResultMapper INSTANCE = Mappers.getMapper(IPSecEcuResultMapper.class);

	protected IPSecEcuResultMapper() {
	}

	public static IPSecEcuResultCto mapToCto(IPSecEcuResult pIPSecEcuResult) {
		if (pIPSecEcuResult == null) {
			return null;
		}

		// The success map must be non-null, because its entrySet is read directly; if two
		// identifiers map to equal keys, the later one in iteration order overwrites the earlier.
		Map<ECUIdentifierCto, IPSecEcuStatusCodeEto> successEcusCto = new HashMap<>();
		for (Entry<ECUIdentifier, IPSecEcuStatusCode> entry : pIPSecEcuResult.getIpSecSuccessEcus().entrySet()) {
			ECUIdentifierCto ecuIdentifierCto = EcuIdentifierMapper.INSTANCE.mapToCto(entry.getKey());
			IPSecEcuStatusCodeEto ipSecEcuStatusCodeEto = IPSecEcuStatusCodeMapper.INSTANCE.mapToEto(entry.getValue());
			successEcusCto.put(ecuIdentifierCto, ipSecEcuStatusCodeEto);
		}

		return new IPSecEcuResultCto(successEcusCto , EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pIPSecEcuResult.getEcuSecFailureEcus()));
	}

	public static IPSecEcuResult mapToInternal(IPSecEcuResultCto pIPSecEcuResultCto) {
		if (pIPSecEcuResultCto == null) {
			return null;
		}

		// Mirrors the outbound loop; a status code that has no case in IPSecEcuStatusCodeMapper
		// throws IllegalArgumentException and aborts the whole conversion.
		Map<ECUIdentifier, IPSecEcuStatusCode> successEcus = new HashMap<>();
		for (Entry<ECUIdentifierCto, IPSecEcuStatusCodeEto> entry : pIPSecEcuResultCto.getIpSecSuccessEcus().entrySet()) {
			ECUIdentifier ecuIdentifier = EcuIdentifierMapper.INSTANCE.mapToInternal(entry.getKey());
			IPSecEcuStatusCode ipSecEcuStatusCode = IPSecEcuStatusCodeMapper.INSTANCE.mapToInternal(entry.getValue());
			successEcus.put(ecuIdentifier, ipSecEcuStatusCode);
		}
		return new IPSecEcuResult(successEcus , EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToInternal(pIPSecEcuResultCto.getEcuSecFailureEcus()));
	}
}
