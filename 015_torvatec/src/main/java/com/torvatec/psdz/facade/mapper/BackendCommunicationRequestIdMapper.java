package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.BackendCommunicationHandleIdEto;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the handle of a generic backend request to the request id and back: only the value is
 * carried. Null maps to null.
 */
@Mapper
public abstract class BackendCommunicationRequestIdMapper {

    public static final BackendCommunicationRequestIdMapper INSTANCE =
            Mappers.getMapper(BackendCommunicationRequestIdMapper.class);

    public BackendCommunicationHandleIdEto mapToCto(final SecurityBackendRequestId pRequestId) {
        return pRequestId == null ? null : new BackendCommunicationHandleIdEto(pRequestId.getValue());
    }

    public SecurityBackendRequestId mapToInternal(final BackendCommunicationHandleIdEto pHandleId) {
        return pHandleId == null ? null : new SecurityBackendRequestId(pHandleId.getValue());
    }
}
