/*
 * Declares the keystore-result conversion in both directions and leaves the bodies to the
 * implementation class. The two internaluse6 overloads convert the cause message by delegating to
 * LocalizableMessageMapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.JavaKeystoreResultCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.securitybackend.communication.data.JavaKeystoreResult;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class JavaKeystoreResultMapper {

	public static final JavaKeystoreResultMapper INSTANCE = Mappers.getMapper(JavaKeystoreResultMapper.class);

	public abstract JavaKeystoreResultCto mapToEntity(JavaKeystoreResult pJavaKeystoreResult);

	public abstract JavaKeystoreResult mapEntityTo(JavaKeystoreResultCto pJavaKeystoreResultCto);

	/**
	 * Both methods share one name and differ only in parameter type, so at each call the compiler
	 * picks the direction from the static type of the argument.
	 */
	public static LocalizableMessage internaluse6(LocalizableMessageTo pValue) {
		return LocalizableMessageMapper.mapEntityTo(pValue);
	}

	public static LocalizableMessageTo internaluse6(LocalizableMessage pValue) {
		return LocalizableMessageMapper.mapToEntity(pValue);
	}
}
