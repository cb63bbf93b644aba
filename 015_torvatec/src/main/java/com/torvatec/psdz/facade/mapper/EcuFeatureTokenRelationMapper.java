package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.EcuFeatureTokenRelationCto;
import com.torvatec.psdz.secure.feature.activation.data.EcuFeatureTokenRelation;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for {@link EcuFeatureTokenRelation}. Null maps to null, a null set to an empty set.
 */
@Mapper
public abstract class EcuFeatureTokenRelationMapper {

    public static final EcuFeatureTokenRelationMapper INSTANCE = Mappers.getMapper(EcuFeatureTokenRelationMapper.class);

    public EcuFeatureTokenRelationCto mapToCto(final EcuFeatureTokenRelation pRelation) {
        if (pRelation == null) {
            return null;
        }
        return new EcuFeatureTokenRelationCto(EcuIdentifierMapper.INSTANCE.mapToCto(pRelation.getECUIdentifier()),
                FeatureGroupMapper.INSTANCE.mapToEto(pRelation.getFeatureGroup()),
                FeatureIdMapper.INSTANCE.mapToCto(pRelation.getFeatureId()), pRelation.getTokenId());
    }

    public EcuFeatureTokenRelation mapToInternal(final EcuFeatureTokenRelationCto pRelationCto) {
        if (pRelationCto == null) {
            return null;
        }
        return new EcuFeatureTokenRelation(EcuIdentifierMapper.INSTANCE.mapToInternal(pRelationCto.getECUIdentifier()),
                FeatureGroupMapper.INSTANCE.mapToInternal(pRelationCto.getFeatureGroup()),
                FeatureIdMapper.INSTANCE.mapToInternal(pRelationCto.getFeatureId()), pRelationCto.getTokenId());
    }

    public Set<EcuFeatureTokenRelationCto> mapSetToCto(final Set<EcuFeatureTokenRelation> pRelations) {
        Set<EcuFeatureTokenRelationCto> result = new HashSet<>();
        if (pRelations == null) {
            return result;
        }
        for (EcuFeatureTokenRelation relation : pRelations) {
            result.add(mapToCto(relation));
        }
        return result;
    }
}
