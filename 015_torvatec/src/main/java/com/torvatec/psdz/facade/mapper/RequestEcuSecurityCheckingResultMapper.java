package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.RequestEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.certificate.management.data.RequestEcuSecCheckingResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for the answer of a security check request: the longest waiting time per ECU and the
 * ECUs that failed. Null maps to null; the API form always carries a map and a set.
 */
@Mapper
public abstract class RequestEcuSecurityCheckingResultMapper {

    public static final RequestEcuSecurityCheckingResultMapper INSTANCE =
            Mappers.getMapper(RequestEcuSecurityCheckingResultMapper.class);

    public RequestEcuSecCheckingResultCto mapToEntity(final RequestEcuSecCheckingResult pResult) {
        if (pResult == null) {
            return null;
        }
        Map<ECUIdentifierCto, Integer> times = new HashMap<>();
        if (pResult.getEcuSecCheckingMaxWaitingTimes() != null) {
            for (Map.Entry<ECUIdentifier, Integer> entry : pResult.getEcuSecCheckingMaxWaitingTimes().entrySet()) {
                times.put(EcuIdentifierMapper.INSTANCE.mapToCto(entry.getKey()), entry.getValue());
            }
        }
        return new RequestEcuSecCheckingResultCto(times, pResult.getFailedEcus() == null ? new HashSet<>()
                : EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pResult.getFailedEcus()));
    }

    public RequestEcuSecCheckingResult mapEntityTo(final RequestEcuSecCheckingResultCto pResultCto) {
        if (pResultCto == null) {
            return null;
        }
        Map<ECUIdentifier, Integer> times = null;
        if (pResultCto.getEcuSecCheckingMaxWaitingTimes() != null) {
            times = new HashMap<>();
            for (Map.Entry<ECUIdentifierCto, Integer> entry : pResultCto.getEcuSecCheckingMaxWaitingTimes().entrySet()) {
                times.put(EcuIdentifierMapper.INSTANCE.mapToInternal(entry.getKey()), entry.getValue());
            }
        }
        return new RequestEcuSecCheckingResult(times,
                EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToInternal(pResultCto.getFailedEcus()));
    }
}
