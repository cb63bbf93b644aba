/*
 * Converts long-status read results in both directions. The feature status is converted through
 * FeatureLongStatusMapper and the failure set through EcuFailureResponseMapper, and both are
 * passed to the constructor of the target type. Neither method checks its argument for null, so a
 * null argument throws NullPointerException at its first getter call.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.ReadLongStatusResultCto;
import com.torvatec.psdz.secure.feature.activation.data.ReadLongStatusResult;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class ReadLongStatusResultMapper {

    /**
     * Mappers.getMapper returns ReadLongStatusResultMapperImpl, which overrides nothing, so
     * INSTANCE behaves exactly like this class.
     */
    public static final ReadLongStatusResultMapper INSTANCE = Mappers.getMapper(ReadLongStatusResultMapper.class);

    public ReadLongStatusResult maptoInternal(ReadLongStatusResultCto pReadLongStatusResultCto) {
            ReadLongStatusResult result = new ReadLongStatusResult(
                    FeatureLongStatusMapper.INSTANCE.mapToInternal(pReadLongStatusResultCto.getFeatureStatus()),
                    EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToInternal(pReadLongStatusResultCto.getFailures())
            );
            return result;
    }

    public ReadLongStatusResultCto mapToCto(ReadLongStatusResult pReadLongStatusResult) {
        ReadLongStatusResultCto result = new ReadLongStatusResultCto(
                FeatureLongStatusMapper.INSTANCE.mapToCto(pReadLongStatusResult.getFeatureStatus()),
                EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pReadLongStatusResult.getFailures()));
        return result;
    }
}
