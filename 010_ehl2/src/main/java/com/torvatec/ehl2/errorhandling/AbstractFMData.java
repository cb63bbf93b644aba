/*
 * Stores fault management metadata as key/value pairs in one untyped map, with typed getters that
 * cast whatever the key holds and setters that route through set. Only the severity key is
 * validated: set sends it to setFMSeverity, which admits only three fixed strings, while any other
 * key is stored as given, null included. Integer-valued keys read as 0 when absent.
 */
package com.torvatec.ehl2.errorhandling;

import com.torvatec.ehl2.errorhandling.runtime.BMWIllegalArgumentException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Base implementation of an object containing all fault management-related
 * data that need to be attached to a fault.</p>
 */
public class AbstractFMData implements FMData {

     /** Metadata store */
     private Map data = new HashMap();

    /* (non-Javadoc)
     * @see com.torvatec.ehl2.errorhandling.FMData#set(java.lang.String, java.lang.Object)
     */
    public void set(String key, Object value) {

        // Severity never goes straight into the map here, so through set it can only hold one of
        // the values setFMSeverity accepts.
        if (FMData.KEY_SEVERITY.equals(key)) {
            // A null passes this check; only a non-String value is rejected here, before the cast
            // below could fail.
            if (null != value && !(value instanceof String)) {
                throw new BMWIllegalArgumentException(this, "Uanble to set severity '"
                    + value + "'. Severity has to one of "
                    + "FATAL" + ", "
                    + "CRITICAL" + " or "
                    + "MINOR"
                    );
            }
            setFMSeverity((String)value);
        } else {
            // Any key other than severity is stored unchecked, so a value of the wrong type
            // surfaces only later as a ClassCastException in the matching typed getter.
            data.put(key, value);
        }

    }

    /* (non-Javadoc)
     * @see com.torvatec.ehl2.errorhandling.FMData#get(java.lang.String)
     */
    public Object get(String key) {
        // Returns null both for a missing key and for a key stored with a null value.
        Object res = data.get(key);
        return res;
    }

    /* (non-Javadoc)
     * @see com.torvatec.ehl2.errorhandling.FMData#getFMAppState()
     */
    public String getFMAppState() {
        return (String)get(FMData.KEY_APPSTATE);
    }

    /* (non-Javadoc)
     * @see com.torvatec.ehl2.errorhandling.FMData#getFMCategory()
     */
    public String getFMCategory() {
        return (String)get(FMBase.KEY_CATEGORY);
    }

    public void setFMCategory(String category) {
    	set(FMBase.KEY_CATEGORY, category);
    }

    /* (non-Javadoc)
     * @see com.torvatec.ehl2.errorhandling.FMData#getFMSubCategory()
     */
    public String getFMSubCategory() {
        return (String)get(FMData.KEY_SUBCATEGORY);
    }

    public void setFMSubCategory(String subCategory) {
    	set(FMData.KEY_SUBCATEGORY,subCategory);
    }

    /* (non-Javadoc)
     * @see com.torvatec.ehl2.errorhandling.FMData#getFMSeverity()
     */
    public String getFMSeverity() {
        return (String) get(FMData.KEY_SEVERITY);
    }

    public void setFMSeverity(String severity) {
    	// A null severity is ignored rather than stored, so any earlier severity stays in place.
    	if (null == severity) {
            return;
        }
        // The match is exact and case-sensitive: "MINOR" passes, while "minor" or " MINOR" throws.
        if (!("FATAL".equals(severity) || "CRITICAL".equals(severity) || "MINOR"
                .equals(severity))) {
            throw new BMWIllegalArgumentException(this, "Uanble to set severity '"
                + severity + "'. Severity has to one of "
                + "FATAL" + ", "
                + "CRITICAL" + " or "
                + "MINOR"
                );
        }
        // Writes the map directly, because calling set here would route straight back into this
        // method.
        data.put(FMData.KEY_SEVERITY, severity);
    }


    /* (non-Javadoc)
     * @see com.torvatec.ehl2.errorhandling.FMData#getFMClassification()
     */
    public String getFMClassification() {
        return (String)get(FMBase.KEY_CLASSIFICATION);
    }

    public int getFMDelay() {
        // An absent delay reads as 0; a stored value that is not an Integer throws
        // ClassCastException on this cast.
        Integer result=(Integer)get(FMBase.KEY_DELAY);
        if(null==result)
            return 0;
        else
            return result.intValue();
    }

    /* (non-Javadoc)
     * @see com.torvatec.ehl2.errorhandling.FMData#getFMEscalation()
     */
    public int getFMEscalation() {
        // Same defaulting as getFMDelay: no entry gives an escalation of 0.
        Integer result=(Integer)get(FMBase.KEY_ESCALATION);
        if(null == result)
            return 0;
        else
            return result.intValue();
    }

    /* (non-Javadoc)
     * @see com.torvatec.ehl2.errorhandling.FMData#getFMHostName()
     */
    public String getFMHostName() {
        return (String)get(FMData.KEY_HOSTNAME);
    }

    public String getFMMessage() {
        return (String)get(FMBase.KEY_MESSAGE);
    }

    public String getFMService() {
        return (String)get(FMBase.KEY_SERVICE);
    }

    public String getFMApplication() {
        return (String)get(FMBase.KEY_APPLICATION);
    }

    public Date getFMTimestamp() {
        return (Date)get(FMBase.KEY_TIMESTAMP);
    }

    public void setFMTimestamp(Date timestamp) {
    	set(FMBase.KEY_TIMESTAMP, timestamp);
    }

}
