/*
 * Supplies the set conversion of detailed statuses that the abstract mapper leaves open.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.DetailedStatusCto;
import com.torvatec.psdz.secure.feature.activation.data.DetailedStatus;

import java.util.HashSet;
import java.util.Set;

public class FetchCalculationSecureTokensResultMapperImpl extends FetchCalculationSecureTokensResultMapper {

    @Override
    public Set<DetailedStatus> mapSetOfDetailedStatusCtoToInternal(Set<DetailedStatusCto> pDetailedStatusCtos) {
        if (pDetailedStatusCtos == null) {
            return null;
        } else {
            // Sized so the set need not grow at the default 0.75 load factor: 30 entries give
            // 30/0.75+1 = 41, while 5 entries give 7 and the floor of 16 applies.
            Set<DetailedStatus> set = new HashSet<>(Math.max((int) ((float) pDetailedStatusCtos.size() / 0.75F) + 1, 16));
            for (DetailedStatusCto detailedStatusCto : pDetailedStatusCtos) {
                set.add(mapDetailedStatusCtoToInternal(detailedStatusCto));
            }
            return set;
        }
    }
}
