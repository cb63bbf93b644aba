/*
 * Converts feature requests between the API transfer objects and the internal FeatureRequest
 * model, in both directions. Each field is handed to the shared INSTANCE of its own per-type
 * mapper. Every method returns null for a null argument, so a missing field stays null in the
 * result. The inward path passes the mapped fields straight to the FeatureRequest constructor. The
 * outward path collects them first and then assembles the result with FeatureRequestBuilder. The
 * abstract members are implemented in FeatureRequestMapperImpl.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestBuilder;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureSpecificFieldCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SfaLinkTypeEto;
import com.torvatec.psdz.api.data.securemodeandactivation.ValidityConditionCto;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.secure.feature.activation.data.FeatureRequest;
import com.torvatec.psdz.secure.feature.activation.data.SfaLinkType;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class FeatureRequestMapper {

    /**
     * MapStruct's Mappers.getMapper loads the class named after this mapper with an Impl suffix,
     * so this resolves to a FeatureRequestMapperImpl shared by all callers.
     */
    public static final FeatureRequestMapper INSTANCE = Mappers.getMapper(FeatureRequestMapper.class);

    /**
     * The arguments follow the FeatureRequest constructor's order: feature id, link type, ECU uid,
     * validity conditions, specific fields, enable type. Nested objects are mapped by the other
     * mappers rather than by this class's own abstract overloads. The int enable type is copied
     * unchanged.
     */
    public FeatureRequest mapFeatureRequestCtoToInternal(FeatureRequestCto pSecureEcuMode) {
        if (pSecureEcuMode == null) {
            return null;
        }

        return new FeatureRequest(FeatureIdMapper.INSTANCE.mapToInternal(pSecureEcuMode.getFeatureId()),
                SfaLinkTypeMapper.INSTANCE.mapToInternal(pSecureEcuMode.getSfaLinkType()),
                EcuUidMapper.INSTANCE.mapToInternal(pSecureEcuMode.getEcuUid()),
                ValidityConditionMapper.INSTANCE.mapListToInternal(pSecureEcuMode.getValidityConditions()),
                FeatureSpecificFieldMapper.INSTANCE.mapListToInternal(pSecureEcuMode.getFeatureSpecificFields()),
                pSecureEcuMode.getEnableType());
    }

    /**
     * Copies only the id value into a new FeatureIdCto.
     */
    public FeatureIdCto mapFeatureIdToCto(FeatureId pFeatureId) {
        if (pFeatureId == null) {
            return null;
        }

        return new FeatureIdCto(pFeatureId.getValue());
    }

    /**
     * Implemented in FeatureRequestMapperImpl by copying the value through a setter.
     */
    public abstract FeatureId mapFeatureIdCtoToInternal(FeatureIdCto pFeatureId);

    public FeatureRequestCto mapFeatureRequestToCto(FeatureRequest pSecureEcuMode) {
        if (pSecureEcuMode == null) {
            return null;
        }

        // Each field is mapped into a local first, so the builder calls below receive
        // already-converted values.
        FeatureIdCto featureId = FeatureIdMapper.INSTANCE.mapToCto(pSecureEcuMode.getFeatureId());
        SfaLinkTypeEto sfaLinkType = SfaLinkTypeMapper.INSTANCE.mapToCto(pSecureEcuMode.getSfaLinkType());
        EcuUidCto ecuUid = EcuUidMapper.INSTANCE.mapToCto(pSecureEcuMode.getEcuUid());
        List<ValidityConditionCto> validityConditions = ValidityConditionMapper.INSTANCE.mapListToCto(pSecureEcuMode.getValidityConditions());
        List<FeatureSpecificFieldCto> featureSpecificFields = FeatureSpecificFieldMapper.INSTANCE.mapListToCto(pSecureEcuMode.getFeatureSpecificFields());
        int enableType = pSecureEcuMode.getEnableType();

        // The builder takes the feature id and link type up front. The other four fields are set
        // through with-calls before build produces the FeatureRequestCto.
        return new FeatureRequestBuilder(featureId, sfaLinkType)
                .withEcuUid(ecuUid)
                .withValidityConditions(validityConditions)
                .withFeatureSpecificFields(featureSpecificFields)
                .withEnableType(enableType)
                .build();
    }

    /**
     * Implemented in FeatureRequestMapperImpl as a switch over constant names.
     */
    public abstract SfaLinkType mapToInternal(SfaLinkTypeEto pSfaLinkTypeEto);

    /**
     * Implemented in FeatureRequestMapperImpl by copying the uid value through a setter.
     */
    public abstract EcuUid mapToInternal(EcuUidCto pEcuUidCto);
}
