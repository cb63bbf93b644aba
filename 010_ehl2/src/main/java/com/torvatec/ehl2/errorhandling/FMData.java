package com.torvatec.ehl2.errorhandling;

import java.util.Date;

/**
 * Data container for {@link FaultManagement}.
 * 
 */
public interface FMData extends FMBase {
    /**
     * This KEYS hides FMBase.KEYS within FMData, and the KEY_ constants below read from it. So
     * FMData.KEYS[0] is "fmSeverity", while FMBase.KEYS[0] is "fmClassification".
     */
    public static final String[] KEYS = { "fmSeverity", "fmSubCategory",
            "fmHostName", "fmApplicationState" };
    public static final String KEY_SEVERITY = KEYS[0];
    public static final String KEY_SUBCATEGORY = KEYS[1];
    public static final String KEY_HOSTNAME = KEYS[2];
    public static final String KEY_APPSTATE = KEYS[3];
    public static final String A_INTEGRATION = "I";
    public static final String A_TEST = "T";
    public static final String A_PRODUCTION = "P";

    /**
     * @param category
     *            the category to set
     */
    public void setFMCategory(String category);
    /**
     * @param subCategory
     *            the subCategory to set
     */
    public void setFMSubCategory(String subCategory);
    
    /**
     * @param timestamp
     *            the timestamp to set
     */
    public void setFMTimestamp(Date timestamp);
    public String getFMSeverity();
    public void setFMSeverity(String severity);
    /**
     * @return hostName    the name of the machine this error occurred on.
     */
    public String getFMHostName();
    public String getFMAppState();
    /**
     * Set the field <code>key</code> with the value <code>value</code>.
     * Values will NOT be converted by this method.
     * 
     * @param key
     *            the name of the filed to be set. Use the suggested
     *            <code>KEY_xyz</code> values for retrievable fields.
     * @param value
     *            the value to set
     */
    public void set(String key, Object value);
    /**
     * Retrieve the raw value of the <code>field</code>.
     * 
     * @param key
     *            the name of the field to be obtained. Use the suggested
     *            <code>KEY_xyz</code> values for retrievable fields.
     * @return the value of <code>field</code>
     */
    public Object get(String key);
}
