package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class SecurityBackendRequestFailureMapper {

    /**
     * Shared instance obtained through MapStruct. Callers use it to reach the abstract mapping
     * methods.
     */
    public static final SecurityBackendRequestFailureMapper INSTANCE = Mappers.getMapper(SecurityBackendRequestFailureMapper.class);

    /**
     * Used to convert the cause field of a failure. Both overloads delegate to
     * LocalizableMessageMapper, so messages convert the same way as elsewhere.
     */
    public static LocalizableMessage mapLocalizableMessage(final LocalizableMessageTo pValue) {
        return LocalizableMessageMapper.mapEntityTo(pValue);
    }

    public static LocalizableMessageTo mapLocalizableMessage(final LocalizableMessage pValue) {
        return LocalizableMessageMapper.mapToEntity(pValue);
    }

    /**
     * Maps from internal data transfer object to client's entity object.
     *
     * @param pFailure failure
     * @return mapped backend request failure
     */
    public abstract SecurityBackendRequestFailureCto mapToEntity(final SecurityBackendRequestFailure pFailure);

    /**
     * Maps from client's entity object to internal data transfer object.
     *
     * @param pFailureCto the client entity object
     * @return mapped backend request failure
     */
    public abstract SecurityBackendRequestFailure mapEntityTo(final SecurityBackendRequestFailureCto pFailureCto);

    /**
     * Each element goes through the single-element mapping, and a null set maps to null.
     */
    public abstract Set<SecurityBackendRequestFailure> mapSetOfCtoToInternal(final Set<SecurityBackendRequestFailureCto> pSecurityBackendRequestFailureCto);

    public abstract Set<SecurityBackendRequestFailureCto> mapSetOfInternalToCto(final Set<SecurityBackendRequestFailure> pSecurityBackendRequestFailure);
}
