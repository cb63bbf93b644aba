/*
 * Converts KDS public key results between API and internal types, singly and as sets. Each result
 * carries a KDS id, a public key, an ECU uid and an int result state. Null input yields null. The
 * id goes through KdsIdMapper.INSTANCE, and the other three fields are passed across directly. The
 * set methods convert each element into a new HashSet.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.kds.KdsPublicKeyResultCto;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsPublicKeyResult;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class KdsPublicKeyResultMapper {
    public static final KdsPublicKeyResultMapper INSTANCE = Mappers.getMapper(KdsPublicKeyResultMapper.class);

    public KdsPublicKeyResult mapToInternal(KdsPublicKeyResultCto pKdsPublicKeyResultCto) {
        if (pKdsPublicKeyResultCto == null)
            return null;

        KdsId id = KdsIdMapper.INSTANCE.mapToInternal(pKdsPublicKeyResultCto.getKdsId());
        String ecuId = pKdsPublicKeyResultCto.getEcuUid();
        int resultState = pKdsPublicKeyResultCto.getResultState();

        return new KdsPublicKeyResult(id, pKdsPublicKeyResultCto.getPublicKey(), ecuId, resultState);
    }


    public KdsPublicKeyResultCto mapToCto(KdsPublicKeyResult pKdsPublicKeyResult) {
        if (pKdsPublicKeyResult == null)
            return null;

        KdsIdCto id = KdsIdMapper.INSTANCE.mapToCto(pKdsPublicKeyResult.getKdsId());
        String ecuId = pKdsPublicKeyResult.getEcuUid();
        int resultState = pKdsPublicKeyResult.getResultState();

        return new KdsPublicKeyResultCto(id, pKdsPublicKeyResult.getPublicKey(), ecuId, resultState);
    }


    public Set<KdsPublicKeyResult> mapSetToInternal(Set<KdsPublicKeyResultCto> pSet) {
        if (pSet == null)
            return null;

        // The result is a HashSet, so converted elements that are equal by equals collapse into
        // one, and the output can be smaller than the input. A null element is added as null, and
        // the iteration order follows the HashSet rather than the input.
        Set<KdsPublicKeyResult> result = new java.util.HashSet<>();
        for (KdsPublicKeyResultCto keyResult : pSet) {
            result.add(mapToInternal(keyResult));
        }
        return result;
    }


    /**
     * Follows the same rules as mapSetToInternal: a null element becomes null, equal results
     * merge, and the order is not kept.
     */
    public Set<KdsPublicKeyResultCto> mapSetToCto(Set<KdsPublicKeyResult> pSet) {
        if (pSet == null)
            return null;

        Set<KdsPublicKeyResultCto> result = new java.util.HashSet<>();
        for (KdsPublicKeyResult keyResult : pSet) {
            result.add(mapToCto(keyResult));
        }
        return result;
    }
}
