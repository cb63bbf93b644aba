package com.torvatec.psdz.api.data.securemodeandactivation;

import java.io.Serializable;
import java.util.List;

/**
 * To define a single feature request for a particular ECU.
 *
 */
public class FeatureRequestCto implements Serializable {

    /**
     * serial version UID
     */
    private static final long serialVersionUID = 910082674681102736L;

    /**
     * Defines the feature to request.
     */
    private FeatureIdCto mFeatureId;

    /**
     * Defines the type of link to a feature.
     */
    private SfaLinkTypeEto mLinkType;

    /**
     * The ECU, which shall embed the feature.
     */
    private EcuUidCto mEcuUid;

    /**
     * Enable type of the feature.
     */
    private int mEnableType;

    /**
     * The validity conditions for a feature, if any.
     */
    private List<ValidityConditionCto> mValidityConditions;

    /**
     * The feature specific fields.
     */
    private List<FeatureSpecificFieldCto> mFeatureSpecificFields;

    /**
     * Internal constructor.
     */
    FeatureRequestCto() {
    }

    /**
     * Returns the Features ID.
     * 
     * @return The Features ID
     */
    public FeatureIdCto getFeatureId() {
        return mFeatureId;
    }

    /**
     * Returns the Sfa Link Type.
     * 
     * @return The Sfa Link Type
     */
    public SfaLinkTypeEto getSfaLinkType() {
        // Reads the value set through setLinkType.
        return mLinkType;
    }

    /**
     * Returns the Ecu Uid.
     * 
     * @return The Ecu Uid
     */
    public EcuUidCto getEcuUid() {
        return mEcuUid;
    }

    /**
     * Returns the serial version UID.
     * 
     * @return The serial version UID
     */
    public static long getSerialversionuid() {
        // Exposes the serialization version as a static value; changing the constant breaks
        // reading of previously serialized requests.
        return serialVersionUID;
    }

    /**
     * Returns the Enable Type.
     * 
     * @return The Enable Type
     */
    public int getEnableType() {
        return mEnableType;
    }

    /**
     * Returns the List of {@link ValidityConditionCto}.
     * 
     * @return The List of {@link ValidityConditionCto}
     */
    public List<ValidityConditionCto> getValidityConditions() {
        // Returns the list itself, not a copy, so changes made through it alter this request and
        // anything else that shares the list.
        return mValidityConditions;
    }

    /**
     * Returns the List of {@link FeatureSpecificFieldCto}.
     * 
     * @return The List of {@link FeatureSpecificFieldCto}
     */
    public List<FeatureSpecificFieldCto> getFeatureSpecificFields() {
        return mFeatureSpecificFields;
    }

    /**
     * Returns a new instance of {@link FeatureRequestBuilder}.
     * 
     * @param pFeatureId Feature Id
     * @param pSfaLinkType Link Type
     * @return a new instance of {@link FeatureRequestBuilder}
     */
    public static FeatureRequestBuilder getFeatureRequestBuilder(FeatureIdCto pFeatureId, SfaLinkTypeEto pSfaLinkType) {
        // This factory is the public way to create a request. The constructor and setters are
        // package-private, so only code in this package, such as the builder, can fill one in.
        return new FeatureRequestBuilder(pFeatureId, pSfaLinkType);
    }

    /**
     * All six fields take part, so two requests built from the same builder state are equal and
     * hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mEcuUid == null) ? 0 : mEcuUid.hashCode());
        // The enable type is added as is, including the -1 default.
        result = prime * result + mEnableType;
        result = prime * result + ((mFeatureId == null) ? 0 : mFeatureId.hashCode());
        result = prime * result + ((mFeatureSpecificFields == null) ? 0 : mFeatureSpecificFields.hashCode());
        result = prime * result + ((mLinkType == null) ? 0 : mLinkType.hashCode());
        result = prime * result + ((mValidityConditions == null) ? 0 : mValidityConditions.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        FeatureRequestCto other = (FeatureRequestCto) obj;
        if (mEcuUid == null) {
            if (other.mEcuUid != null)
                return false;
        } else if (!mEcuUid.equals(other.mEcuUid))
            return false;
        if (mEnableType != other.mEnableType)
            return false;
        if (mFeatureId == null) {
            if (other.mFeatureId != null)
                return false;
        } else if (!mFeatureId.equals(other.mFeatureId))
            return false;
        if (mFeatureSpecificFields == null) {
            if (other.mFeatureSpecificFields != null)
                return false;
        } else if (!mFeatureSpecificFields.equals(other.mFeatureSpecificFields))
            return false;
        // The link type is compared by reference rather than with equals().
        if (mLinkType != other.mLinkType)
            return false;
        if (mValidityConditions == null) {
            if (other.mValidityConditions != null)
                return false;
        } else if (!mValidityConditions.equals(other.mValidityConditions))
            return false;
        return true;
    }

    /**
     * Each setter parameter has the same name as its field, so the this. prefix is required;
     * without it the assignment would only change the parameter.
     */
    void setLinkType(SfaLinkTypeEto mLinkType) {
        this.mLinkType = mLinkType;
    }

    void setFeatureId(FeatureIdCto mFeatureId) {
        this.mFeatureId = mFeatureId;
    }

    void setEcuUid(EcuUidCto mEcuUid) {
        this.mEcuUid = mEcuUid;
    }

    void setEnableType(int mEnableType) {
        this.mEnableType = mEnableType;
    }

    void setValidityConditions(List<ValidityConditionCto> mValidityConditions) {
        this.mValidityConditions = mValidityConditions;
    }

    void setFeatureSpecificFields(List<FeatureSpecificFieldCto> mFeatureSpecificFields) {
        this.mFeatureSpecificFields = mFeatureSpecificFields;
    }

}
