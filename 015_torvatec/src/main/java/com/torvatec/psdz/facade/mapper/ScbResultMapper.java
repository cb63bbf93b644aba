package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.securecoding.ScbResultCto;
import com.torvatec.psdz.securecoding.backend.data.ScbResult;

import java.util.HashSet;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for the backend part of an NCD calculation ({@link ScbResult}): status, request id,
 * duration, failures and progress. Null maps to null.
 */
@Mapper
public abstract class ScbResultMapper {

    public static final ScbResultMapper INSTANCE = Mappers.getMapper(ScbResultMapper.class);

    public ScbResultCto mapToCto(final ScbResult pScbResult) {
        if (pScbResult == null) {
            return null;
        }
        HashSet<SecurityBackendRequestFailureCto> failures = new HashSet<>();
        if (pScbResult.getFailures() != null) {
            failures.addAll(SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(pScbResult.getFailures()));
        }
        return new ScbResultCto(ScbResultStatusMapper.INSTANCE.mapToCto(pScbResult.getScbResultStatus()),
                NcdCalculationRequestIdMapper.INSTANCE.mapToEto(pScbResult.getScbRequestId()),
                pScbResult.getDurationOfLastRequest(), failures,
                SecurityBackendRequestProgressStatusMapper.INSTANCE.mapToExternal(pScbResult.getProgressStatus()));
    }
}
