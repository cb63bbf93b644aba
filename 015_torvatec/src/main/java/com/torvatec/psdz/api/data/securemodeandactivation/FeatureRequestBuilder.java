package com.torvatec.psdz.api.data.securemodeandactivation;

import java.util.List;

/**
 * Builder for {@link FeatureRequestCto}.
 *
 */
public class FeatureRequestBuilder {

    /**
     * Feature ID and link type are fixed by the constructor; the other four values can be set in
     * any order and overwritten.
     */
    private final FeatureIdCto mFeatureId;
    private final SfaLinkTypeEto mLinkType;
    private EcuUidCto mEcuUid;
    private int mEnableType;
    private List<ValidityConditionCto> mValidityConditions;
    private List<FeatureSpecificFieldCto> mFeatureSpecificFields;

    /**
     * Constructor.
     *
     * @param pFeatureId Id of feature
     * @param pSfaLinkType Link type
     */
    public FeatureRequestBuilder(FeatureIdCto pFeatureId, SfaLinkTypeEto pSfaLinkType) {
        mFeatureId = pFeatureId;
        mLinkType = pSfaLinkType;
        // The -1 stays in place and reaches the request when withEnableType is never called; the
        // ECU UID and both lists default to null.
        mEnableType = -1;
    }

    /**
     * Set Ecu Uid.
     * 
     * @param pEcuUid the unique identification of an Ecu
     * @return the builder
     */
    public FeatureRequestBuilder withEcuUid(EcuUidCto pEcuUid) {
        mEcuUid = pEcuUid;
        return this;
    }

    /**
     * Set enable type.
     *
     * @param pEnableType Enable type of the feature
     * @return the builder
     */
    public FeatureRequestBuilder withEnableType(int pEnableType) {
        mEnableType = pEnableType;
        return this;
    }

    /**
     * Set Validity conditions.
     *
     * @param pValidityConditions The validity conditions for a feature, if any.
     *
     * @return the builder
     */
    public FeatureRequestBuilder withValidityConditions(List<ValidityConditionCto> pValidityConditions) {
        mValidityConditions = pValidityConditions;
        return this;
    }

    /**
     * Set Feature specific fields.
     *
     * @param pFeatureSpecificFields The feature specific fields
     *
     * @return the builder
     */
    public FeatureRequestBuilder withFeatureSpecificFields(List<FeatureSpecificFieldCto> pFeatureSpecificFields) {
        mFeatureSpecificFields = pFeatureSpecificFields;
        return this;
    }

    /**
     * Create a new feature request.
     *
     * @return A new created {@link FeatureRequestCto}
     */
    public FeatureRequestCto build() {

        // Each call creates a new request, so one builder can produce several; the lists are
        // passed on by reference and shared by all of them.
        FeatureRequestCto featureRequest = new FeatureRequestCto();
        featureRequest.setEcuUid(mEcuUid);
        featureRequest.setEnableType(mEnableType);
        featureRequest.setFeatureId(mFeatureId);
        featureRequest.setFeatureSpecificFields(mFeatureSpecificFields);
        featureRequest.setLinkType(mLinkType);
        featureRequest.setValidityConditions(mValidityConditions);
        return featureRequest;
    }
}
