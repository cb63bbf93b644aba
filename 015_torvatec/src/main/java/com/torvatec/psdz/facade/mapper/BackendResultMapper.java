package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.BackendResponseCto;
import com.torvatec.psdz.securitybackend.communication.data.GenericBackendResult;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the result of a generic backend request for the API: progress, the server's answer (empty
 * while none came) and the failures. Null maps to null.
 */
@Mapper
public abstract class BackendResultMapper {

    public static final BackendResultMapper INSTANCE = Mappers.getMapper(BackendResultMapper.class);

    public BackendResponseCto mapBackendResultToCto(final GenericBackendResult pResult) {
        if (pResult == null) {
            return null;
        }
        byte[] response = pResult.getServerResponse() == null ? new byte[0] : pResult.getServerResponse();
        return new BackendResponseCto(
                SecurityBackendRequestProgressStatusMapper.INSTANCE.mapToExternal(pResult.getProgressStatus()), response,
                SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(pResult.getFailures()));
    }
}
