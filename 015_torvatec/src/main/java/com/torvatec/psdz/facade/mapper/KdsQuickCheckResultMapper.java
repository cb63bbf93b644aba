/*
 * Converts KDS quick-check results, each a KDS id paired with a quick-check outcome, between API
 * and internal types, singly and as sets. The id goes through KdsIdMapper.INSTANCE and the outcome
 * through KdsQuickCheckResultEnumMapper.INSTANCE. Null input yields null, and the set methods
 * build a new HashSet.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.kds.KdsQuickCheckResultCto;
import com.torvatec.psdz.api.data.kds.KdsQuickCheckResultEto;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsQuickCheckResult;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsQuickCheckResultEnum;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class KdsQuickCheckResultMapper {

    public static final KdsQuickCheckResultMapper INSTANCE = Mappers.getMapper(KdsQuickCheckResultMapper.class);

    public KdsQuickCheckResult mapToInternal(KdsQuickCheckResultCto pKdsQuickCheckResultCto) {
        if (pKdsQuickCheckResultCto == null)
            return null;

        KdsId id = KdsIdMapper.INSTANCE.mapToInternal(pKdsQuickCheckResultCto.getKdsId());
        // An outcome constant with no case in KdsQuickCheckResultEnumMapper makes that mapper
        // throw IllegalArgumentException. The exception propagates out of this method and out of
        // mapSetToInternal, so one unmapped entry fails the whole set.
        KdsQuickCheckResultEnum resultEnum = KdsQuickCheckResultEnumMapper.INSTANCE.mapToInternal(pKdsQuickCheckResultCto.getQuickCheckResult());

        return new KdsQuickCheckResult(id, resultEnum);
    }

    public KdsQuickCheckResultCto mapToCto(KdsQuickCheckResult pKdsQuickCheckResult) {
        if (pKdsQuickCheckResult == null)
            return null;

        KdsIdCto id = KdsIdMapper.INSTANCE.mapToCto(pKdsQuickCheckResult.getKdsId());
        KdsQuickCheckResultEto resultEnum = KdsQuickCheckResultEnumMapper.INSTANCE.mapToEto(pKdsQuickCheckResult.getQuickCheckResult());

        return new KdsQuickCheckResultCto(id, resultEnum);
    }

    public Set<KdsQuickCheckResult> mapSetToInternal(Set<KdsQuickCheckResultCto> pSet) {
        if (pSet == null)
            return null;

        Set<KdsQuickCheckResult> result = new java.util.HashSet<>();
        for (KdsQuickCheckResultCto entry : pSet) {
            result.add(mapToInternal(entry));
        }
        return result;
    }

    /**
     * This method is named mapSetToExternal, unlike mapSetToCto in the other mappers. Converted
     * entries that are equal by equals collapse in the HashSet, and a null entry stays null.
     */
    public Set<KdsQuickCheckResultCto> mapSetToExternal(Set<KdsQuickCheckResult> pSet) {
        if (pSet == null)
            return null;

        Set<KdsQuickCheckResultCto> result = new java.util.HashSet<>();
        for (KdsQuickCheckResult entry : pSet) {
            result.add(mapToCto(entry));
        }
        return result;
    }
}
