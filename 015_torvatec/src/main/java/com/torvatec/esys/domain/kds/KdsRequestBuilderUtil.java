/*
 * Builds the feature-request pieces used by KdsLogic: a builder preset to link by VIN with enable
 * type 1, and the numbered feature-specific fields holding keys and the op-mode byte.
 */
package com.torvatec.esys.domain.kds;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestBuilder;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureSpecificFieldCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SfaLinkTypeEto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Utility class to help building the FeatureRequest for the
 * kds requests
 */
public class KdsRequestBuilderUtil {

    private KdsRequestBuilderUtil() {
    }

    /**
     * Each call returns a fresh builder; KdsLogic reuses one builder across a loop by replacing
     * its feature-specific fields for each request.
     */
    protected static FeatureRequestBuilder getFeatureRequestBuilder(FeatureIdCto featureId) {
        final SfaLinkTypeEto linkType = SfaLinkTypeEto.VIN;
        final int enableType = 1;

        FeatureRequestBuilder rb = FeatureRequestCto.getFeatureRequestBuilder(featureId, linkType);
        rb.withEnableType(enableType);
        return rb;
    }

    /**
     * Adds the master key as field 1, the client key as field 2 and the op-mode byte as field 3,
     * skipping null inputs. For example (null, "AB", "02") yields fields 2 and 3, and three nulls
     * yield an empty list.
     */
    protected static List<FeatureSpecificFieldCto> createFeatureSpecificField(
        String pubKeyM, String pubKeyC, String opModeByte) {
        List<FeatureSpecificFieldCto> featureSpecificList = new ArrayList<>();
        if (Objects.nonNull(pubKeyM)) {
            featureSpecificList.add(new FeatureSpecificFieldCto(1, pubKeyM));
        }

        if (Objects.nonNull(pubKeyC)) {
            featureSpecificList.add(new FeatureSpecificFieldCto(2, pubKeyC));
        }

        if (Objects.nonNull(opModeByte)) {
            featureSpecificList.add(new FeatureSpecificFieldCto(3, opModeByte));
        }
        return featureSpecificList;
    }

}
