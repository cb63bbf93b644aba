/*
 * Implements the abstract set conversion by mapping each element with the inherited mapToCto into
 * a new HashSet.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.DetailedStatusCto;
import com.torvatec.psdz.secure.feature.activation.data.DetailedStatus;

import java.util.HashSet;
import java.util.Set;

public class DetailedStatusMapperImpl extends DetailedStatusMapper {
    
    @Override
    public Set<DetailedStatusCto> mapSetOfDetailedStatusToCto(Set<DetailedStatus> pDetailedStatus) {
        if (pDetailedStatus == null) {
            return null;
        }
        // The capacity is size / 0.75 + 1, and at least 16, so 30 elements give 41 and no rehash
        // happens.
        Set<DetailedStatusCto> set = new HashSet<>(Math.max((int) (pDetailedStatus.size() / .75f) + 1, 16));
        for (DetailedStatus detailedStatus : pDetailedStatus) {
            set.add(mapToCto(detailedStatus));
        }
        return set;
    }
}
