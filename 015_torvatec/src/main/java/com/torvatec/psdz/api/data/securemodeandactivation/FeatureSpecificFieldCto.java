package com.torvatec.psdz.api.data.securemodeandactivation;

/**
 * Structure to fill in a specific field for a feature.
 *
 */
public class FeatureSpecificFieldCto {

    /**
     * Identification of the field type.
     */
    private final int mFieldType;

    /**
     * Value of that field.
     */
    private final String mFieldValue;

    /**
     * Constructor.
     *
     * @param pFieldType Identification of field
     * @param pFieldValue Value of field
     */
    public FeatureSpecificFieldCto(int pFieldType, String pFieldValue) {
        // Neither value is checked; the field value may be null.
        super();
        mFieldType = pFieldType;
        mFieldValue = pFieldValue;
    }

    /**
     * Returns the Field type.
     * 
     * @return the field type.
     */
    public final int getFieldType() {
        return mFieldType;
    }

    /**
     * Returns the Field value.
     * 
     * @return the field value.
     */
    public final String getFieldValue() {
        return mFieldValue;
    }

    /**
     * Only toString is overridden. Without equals or hashCode, fields compare by identity, also
     * inside the list comparison of FeatureRequestCto.
     */
    @Override
    public String toString() {
        return "FeatureSpecificFieldCto [mFieldType=" + mFieldType + ", mFieldValue=" + mFieldValue + "]";
    }
}
