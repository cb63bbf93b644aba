/*
 * Converts internal LCS read results to ReadLcsResultCto, in one direction only. The set of ECU
 * LCS values goes through EcuLcsValueMapper, and the failure set goes through
 * EcuFailureResponseMapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.to.EcuLcsValueCto;
import com.torvatec.psdz.api.data.to.ReadLcsResultCto;
import com.torvatec.psdz.secure.feature.activation.data.ReadLcsResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class ReadLcsResultMapper {

    public static final ReadLcsResultMapper INSTANCE = Mappers.getMapper(ReadLcsResultMapper.class);

    /**
     * There is no null check, so a null result throws NullPointerException at getEcuLcsValues.
     */
    public ReadLcsResultCto mapToCto(ReadLcsResult pReadLcsResult) {
        Set<EcuLcsValueCto> values = EcuLcsValueMapper.INSTANCE.mapSetToCto(pReadLcsResult.getEcuLcsValues());
        Set<EcuFailureResponseCto> failures = EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pReadLcsResult.getFailures());
        ReadLcsResultCto result = new ReadLcsResultCto(values, failures);
        return result;
    }

    public List<ReadLcsResultCto> mapListToCto(List<ReadLcsResult> pReadLcsResults) {
        if (pReadLcsResults == null) {
            return null;
        }
        // A null list gives null, and an empty list gives an empty list. Otherwise the output has
        // the same size and order, and each element goes through mapToCto.
        List<ReadLcsResultCto> result = new ArrayList<>();
        for (final ReadLcsResult readLcsResult : pReadLcsResults) {
            result.add(mapToCto(readLcsResult));
        }
        return result;
    }
}
