package com.torvatec.psdz.secure.feature.activation.data;

/**
 * Immutable pairing of a numeric field type with its text value. The constructor checks neither
 * argument, so any int and a null value are stored as given.
 */
public class FeatureSpecificField {

    /**
     * Constructor of FeatureSpecificField.
     * 
     * @param pFieldType
     *            Field type of the Feature Specific Field.
     * @param pFieldValue
     *            Field value of the Feature Specific Field.
     */
    public FeatureSpecificField(int pFieldType, String pFieldValue) {
        mFieldType = pFieldType;
        mFieldValue = pFieldValue;
    }

    /**
     * @return Field type of the Feature Specific Field.
     */
    public final int getFieldType() {
        return mFieldType;
    }

    /**
     * @return Field value of the Feature Specific Field.
     */
    public final String getFieldValue() {
        return mFieldValue;
    }

    private final int mFieldType;

    private final String mFieldValue;

    /**
     * {@inheritDoc}<br>
     * {@link java.lang.Object#toString()}
     */
    @Override
    public String toString() {
        return "FeatureSpecificField [mFieldType=" + mFieldType + ", mFieldValue=" + mFieldValue + "]";
    }

}
