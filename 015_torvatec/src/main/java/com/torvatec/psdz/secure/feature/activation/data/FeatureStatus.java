/*
 * Immutable record tying one feature identifier and diagnostic address to the feature's status and
 * its validation status; the constructor stores each argument as given and the four getters return
 * them unchanged.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.core.common.data.FeatureId;

public class FeatureStatus {

    private final FeatureId mFeatureId;

    private final DiagAddress mDiagAdress;

    private final FeatureStatusEnum mFeatureStatusEnum;

    private final ValidationStatus mValidationStatus;

    /**
     * Arguments are kept by reference; nothing here copies them or checks them for null.
     */
    public FeatureStatus(final FeatureId pFeatureId, final DiagAddress pDiagAdress, final FeatureStatusEnum pFeatureStatusEnum, final ValidationStatus pValidationStatus) {
        mFeatureId = pFeatureId;
        mDiagAdress = pDiagAdress;
        mFeatureStatusEnum = pFeatureStatusEnum;
        mValidationStatus = pValidationStatus;
    }

    public FeatureId getFeatureId() {
        return mFeatureId;
    }

    public DiagAddress getDiagAddress() {
        return mDiagAdress;
    }

    public FeatureStatusEnum getFeatureStatusEnum() {
        return mFeatureStatusEnum;
    }

    public ValidationStatus getValidationStatus() {
        return mValidationStatus;
    }
}
