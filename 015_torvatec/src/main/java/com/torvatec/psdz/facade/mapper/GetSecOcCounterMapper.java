/*
 * Converts the counter result between transfer and internal forms in both directions. The counter
 * value is copied and the failure set is converted through EcuFailureResponseMapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.GetSecOcCounterCto;
import com.torvatec.psdz.certificate.management.data.GetSecOcCounterResult;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class GetSecOcCounterMapper {
    /**
     * MapStruct's factory loads GetSecOcCounterMapperImpl, which adds nothing, so the concrete
     * methods here do all the work.
     */
    public static final GetSecOcCounterMapper INSTANCE = Mappers.getMapper(GetSecOcCounterMapper.class);

    /**
     * No null check: a null argument throws NullPointerException on the first getter. A null
     * counter value passes through as the boxed Long it is.
     */
    public GetSecOcCounterCto mapToEto(GetSecOcCounterResult getSecOcCounter) {
        Long currentCounterValue = getSecOcCounter.getCurrentCounterValue();
        Set<EcuFailureResponseCto> error = EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(getSecOcCounter.getFailures());
        return new GetSecOcCounterCto(currentCounterValue, error);
    }

    public GetSecOcCounterResult mapToInternal(GetSecOcCounterCto getSecOcCounterEto) {
        Long currentCounterValue = getSecOcCounterEto.getCurrentCounterValue();
        Set<EcuFailureResponse> error = EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToInternal(getSecOcCounterEto.getFailures());
        return new GetSecOcCounterResult(currentCounterValue, error);
    }

}
