/*
 * Converts the result of reading secure ECU modes between its API transfer object and its internal
 * form. mapToCto works on the internal result: it rebuilds the ECU-to-mode map with
 * EcuIdentifierMapper and SecureEcuModeMapper, and hands the failure-response set to
 * EcuFailureResponseMapper. The opposite direction, mapToInternal, is abstract, and the subclass
 * below implements it with the public static map helper and the instance set helper. Every
 * converting method shown here returns null for null input instead of an empty object.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadSecureEcuModeResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureEcuModeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.secure.feature.activation.data.ReadSecureEcuModeResult;
import com.torvatec.psdz.secure.feature.activation.data.SecureEcuMode;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class ReadSecureEcuModeResultMapper {

	/**
	 * Mappers.getMapper loads the subclass named with the Impl suffix,
	 * ReadSecureEcuModeResultMapperImpl, so calls to mapToInternal through INSTANCE run that
	 * subclass's code.
	 */
	public static final ReadSecureEcuModeResultMapper INSTANCE = Mappers.getMapper(ReadSecureEcuModeResultMapper.class);

	public abstract ReadSecureEcuModeResult mapToInternal(
			ReadSecureEcuModeResultCto pReadSecureEcuModeResultCto);

	/**
	 * This method is static, so callers use it without INSTANCE. Both fields are converted
	 * separately, so a null map or a null set inside the result stays null in the Cto.
	 */
	public static ReadSecureEcuModeResultCto mapToCto(
			ReadSecureEcuModeResult pReadSecureEcuModeResult) {
		if (pReadSecureEcuModeResult == null) {
			return null;
		}
		return new ReadSecureEcuModeResultCto(
				mapMapEcuIdentifierSecureEcuModeToCto(
						pReadSecureEcuModeResult.getSecureEcuModes()),
				EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(
						pReadSecureEcuModeResult.getEcuFailureResponse()));
	}

	/**
	 * The loop fills a new HashMap, so an empty input gives an empty map. If two internal
	 * identifiers convert to equal Cto keys, put keeps whichever entry the entrySet iteration
	 * reaches last.
	 */
	private static Map<ECUIdentifierCto, SecureEcuModeEto> mapMapEcuIdentifierSecureEcuModeToCto(
			Map<ECUIdentifier, SecureEcuMode> pSecureEcuModes) {
		if (pSecureEcuModes == null) {
			return null;
		}
		Map<ECUIdentifierCto, SecureEcuModeEto> result = new HashMap<>();
		for (Map.Entry<ECUIdentifier, SecureEcuMode> e : pSecureEcuModes.entrySet()) {
			result.put(EcuIdentifierMapper.INSTANCE.mapToCto(e.getKey()),
					SecureEcuModeMapper.INSTANCE.mapToCto(e.getValue()));
		}
		return result;
	}

	/**
	 * This is the mirror of the private map converter, with the same key-collision and empty-input
	 * behaviour. It is public and static so that the subclass can call it by class name.
	 */
	public static Map<ECUIdentifier, SecureEcuMode> mapMapEcuIdentifierCtoSecureEcuModeEtoToInternal(
			Map<ECUIdentifierCto, SecureEcuModeEto> pSecureEcuModesCto) {
		if (pSecureEcuModesCto == null) {
			return null;
		}
		Map<ECUIdentifier, SecureEcuMode> result = new HashMap<>();
		for (Map.Entry<ECUIdentifierCto, SecureEcuModeEto> e : pSecureEcuModesCto.entrySet()) {
			result.put(EcuIdentifierMapper.INSTANCE.mapToInternal(e.getKey()),
					SecureEcuModeMapper.INSTANCE.mapToInternal(e.getValue()));
		}
		return result;
	}

	/**
	 * A null set returns null before EcuFailureResponseMapper is called. Any other set is passed
	 * to EcuFailureResponseMapper as it is.
	 */
	public Set<EcuFailureResponse> mapSetOfFailureResponseCtoToInternal(
			Set<EcuFailureResponseCto> pEcuFailureResponseCtos) {
		if (pEcuFailureResponseCtos == null) {
			return null;
		}
		return EcuFailureResponseMapper.INSTANCE
				.mapSetOfEcuFailureResponseToInternal(pEcuFailureResponseCtos);
	}
}
