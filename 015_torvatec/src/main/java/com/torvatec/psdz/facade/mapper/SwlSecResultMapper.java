package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.securecoding.SwlSecResultCto;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;

import java.util.HashSet;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for the software-logistics part of an NCD calculation ({@link SwlSecResult}): duration,
 * failures and progress. Null maps to null.
 */
@Mapper
public abstract class SwlSecResultMapper {

    public static final SwlSecResultMapper INSTANCE = Mappers.getMapper(SwlSecResultMapper.class);

    public SwlSecResultCto mapToCto(final SwlSecResult pSwlSecResult) {
        if (pSwlSecResult == null) {
            return null;
        }
        HashSet<SecurityBackendRequestFailureCto> failures = new HashSet<>();
        if (pSwlSecResult.getFailures() != null) {
            failures.addAll(SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(pSwlSecResult.getFailures()));
        }
        return new SwlSecResultCto(pSwlSecResult.getDurationOfLastRequest(), failures,
                SecurityBackendRequestProgressStatusMapper.INSTANCE.mapToExternal(pSwlSecResult.getProgressStatus()));
    }
}
