/*
 * Converts feature identifiers between FeatureIdCto and FeatureId by carrying over their single
 * value. The CTO-to-internal direction is abstract and supplied by FeatureIdMapperImpl, and
 * mapSetToInternal builds on it.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.core.common.data.FeatureId;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class FeatureIdMapper {
    public static final FeatureIdMapper INSTANCE = Mappers.getMapper(FeatureIdMapper.class);


    /**
     * Implemented in FeatureIdMapperImpl, which returns null for null input.
     */
    public abstract FeatureId mapToInternal(FeatureIdCto pFeatureIdCto);

    public FeatureIdCto mapToCto(FeatureId pFeatureId) {
        if (pFeatureId == null) {
            return null;
        }
        return new FeatureIdCto(pFeatureId.getValue());
    }

    /**
     * Returns an empty set, never null, for null input; IDs that compare equal collapse in the
     * HashSet, so the result can be smaller.
     */
    public Set<FeatureId> mapSetToInternal(Set<FeatureIdCto> pFeatureIdCto) {
        Set<FeatureId> result = new HashSet<>();
        if (pFeatureIdCto == null) {
            return result;
        }
        for (FeatureIdCto c : pFeatureIdCto) {
            FeatureId id = mapToInternal(c);
            result.add(id);
        }
        return result;
    }
}
