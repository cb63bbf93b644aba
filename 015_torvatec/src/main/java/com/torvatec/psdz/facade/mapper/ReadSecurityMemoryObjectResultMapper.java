/*
 * Declares two-way conversions between the certificate-management result of reading security
 * memory objects and its API Cto, down to the element level: memory objects, their type and source
 * enums, and ECU failure responses. Nearly all conversions are abstract and are reached through
 * INSTANCE. MapStruct chooses mapping methods by their source and target types, so the overloaded
 * internaluse variants can serve as field and element converters. Localizable messages and ECU
 * identifiers are delegated to LocalizableMessageMapper and EcuIdentifierMapper instead of being
 * declared abstract.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.ReadSecurityMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectSourceEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class ReadSecurityMemoryObjectResultMapper {

	/**
	 * Fourteen of the methods are abstract, so conversions have to go through this instance, which
	 * Mappers.getMapper loads by the Impl-suffixed class name.
	 */
	public static final ReadSecurityMemoryObjectResultMapper INSTANCE = Mappers
			.getMapper(ReadSecurityMemoryObjectResultMapper.class);

	/**
	 * Despite the names, mapToEntity goes from the internal result to the Cto, and mapEntityTo
	 * goes from the Cto back to the internal result.
	 */
	public abstract ReadSecurityMemoryObjectResultCto mapToEntity(
			ReadSecurityMemoryObjectResult pReadSecurityMemoryObjectResult);

	public abstract ReadSecurityMemoryObjectResult mapEntityTo(
			ReadSecurityMemoryObjectResultCto pReadSecurityMemoryObjectResultCto);

	/**
	 * The Set converters carry numbered names because Set<SecurityMemoryObjectEto> and
	 * Set<SecurityMemoryObject> erase to the same Set parameter, so Java would reject them as
	 * overloads.
	 */
	public abstract Set<SecurityMemoryObject> internaluse1(
			Set<SecurityMemoryObjectEto> pSecurityMemoryObjectEtos);

	public abstract SecurityMemoryObject internaluse(
			SecurityMemoryObjectEto pSecurityMemoryObjectEto);

	public abstract Set<SecurityMemoryObjectEto> internaluse2(
			Set<SecurityMemoryObject> pSecurityMemoryObjects);

	public abstract SecurityMemoryObjectEto internaluse(
			SecurityMemoryObject pSecurityMemoryObject);

	/**
	 * The same erasure clash forces separate names for the two failure-response set converters.
	 */
	public abstract Set<EcuFailureResponse> internaluse4(
			Set<EcuFailureResponseCto> pEcuFailureResponseCtos);

	public abstract EcuFailureResponse internaluse(
			EcuFailureResponseCto pEcuFailureResponseCto);

	public abstract Set<EcuFailureResponseCto> internaluse5(
			Set<EcuFailureResponse> pEcuFailureResponses);

	public abstract EcuFailureResponseCto internaluse(
			EcuFailureResponse pEcuFailureResponse);

	/**
	 * The single-value enum and element converters keep one shared name, because their parameter
	 * types differ after erasure.
	 */
	public abstract SecurityMemoryObjectType internaluse(
			SecurityMemoryObjectTypeEto pSecurityMemoryObjectTypeEto);

	public abstract SecurityMemoryObjectTypeEto internaluse(
			SecurityMemoryObjectType pSecurityMemoryObjectType);

	public abstract SecurityMemoryObjectSource internaluse(
			SecurityMemoryObjectSourceEto pSecurityMemoryObjectSourceEto);

	public abstract SecurityMemoryObjectSourceEto internaluse(
			SecurityMemoryObjectSource pSecurityMemoryObjectSource);

	/**
	 * Neither parameter is generic, so both internaluse6 overloads can share a name. The message
	 * direction follows LocalizableMessageMapper's naming, where mapEntityTo produces the internal
	 * LocalizableMessage.
	 */
	public static LocalizableMessage internaluse6(LocalizableMessageTo pValue) {
		return LocalizableMessageMapper.mapEntityTo(pValue);
	}

	public static LocalizableMessageTo internaluse6(LocalizableMessage pValue) {
		return LocalizableMessageMapper.mapToEntity(pValue);
	}

	/**
	 * These instance methods expose EcuIdentifierMapper's conversions as members of this mapper,
	 * where type-based method selection can find them.
	 */
	public ECUIdentifierCto mapEcuIdentifierToCto(ECUIdentifier pEcuIdentifier) {
		return EcuIdentifierMapper.INSTANCE.mapToCto(pEcuIdentifier);
	}

	public ECUIdentifier mapEcuIdentifierCtoToInternal(ECUIdentifierCto pEcuIdentifierCto) {
		return EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto);
	}

}
