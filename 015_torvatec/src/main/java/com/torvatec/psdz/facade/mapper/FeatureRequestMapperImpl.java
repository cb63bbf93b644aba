/*
 * Supplies FeatureRequestMapper's abstract conversions, and is the class its INSTANCE resolves to.
 * Each method returns null for null input and builds a new internal object.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SfaLinkTypeEto;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.secure.feature.activation.data.SfaLinkType;

public class FeatureRequestMapperImpl extends FeatureRequestMapper {

    @Override
    public FeatureId mapFeatureIdCtoToInternal(FeatureIdCto pFeatureId) {
        if (pFeatureId == null) {
            return null;
        }

        // FeatureId is built empty, and its value is then set from the transfer object.
        FeatureId internalFeatureId = new FeatureId();
        internalFeatureId.setValue(pFeatureId.getValue());

        return internalFeatureId;
    }

    @Override
    public SfaLinkType mapToInternal(SfaLinkTypeEto pSfaLinkTypeEto) {
        if (pSfaLinkTypeEto == null) {
            return null;
        }

        SfaLinkType sfaLinkType;
        // Matches by constant name, for example ECU_UID maps to SfaLinkType.ECU_UID. Any constant
        // without a case here reaches the default and throws IllegalArgumentException.
        switch (pSfaLinkTypeEto) {
            case VIN:
                sfaLinkType = SfaLinkType.VIN;
                break;
            case ECU_UID:
                sfaLinkType = SfaLinkType.ECU_UID;
                break;
            case VIN_ECU_UID:
                sfaLinkType = SfaLinkType.VIN_ECU_UID;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pSfaLinkTypeEto);
        }

        return sfaLinkType;
    }

    @Override
    public EcuUid mapToInternal(EcuUidCto pEcuUidCto) {
        if (pEcuUidCto == null) {
            return null;
        }

        // EcuUid is built empty, and its uid is then copied from the transfer object.
        EcuUid ecuUid = new EcuUid();
        ecuUid.setEcuUid(pEcuUidCto.getEcuUid());

        return ecuUid;
    }
}
