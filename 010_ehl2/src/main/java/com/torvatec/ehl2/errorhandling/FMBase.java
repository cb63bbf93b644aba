package com.torvatec.ehl2.errorhandling;

import java.io.Serializable;
import java.util.Date;

/**
 * BMWExceptions as well as FMData implement this interface, which does not 
 * actually make them FM compatible, but allows for generalizing access to 
 * all discrete values necessary for filling in the FM record. Since FM 
 * compatible exceptions implement this interface, the values given by 
 * FMBase might be used for setting values in FMData.
 *
 */

public interface FMBase extends Serializable {
    /**
     * The KEY_ constants below read from this array by index, so reordering the entries changes
     * every key.
     */
    public static final String[] KEYS = {"fmClassification", "fmApplication", "fmCategory", "fmTimestamp", "fmEscalation", "fmService", "fmDelay", "fmMessage"};
    public static final String KEY_CLASSIFICATION = KEYS[0];
    public static final String KEY_APPLICATION = KEYS[1];
    public static final String KEY_CATEGORY = KEYS[2];
    public static final String KEY_TIMESTAMP = KEYS[3];
    public static final String KEY_ESCALATION = KEYS[4];
    public static final String KEY_SERVICE = KEYS[5];
    public static final String KEY_DELAY = KEYS[6];
    public static final String KEY_MESSAGE = KEYS[7];    
    public static final String C_SYSTEM = "BMWSYSTEMEXCEPTION";
    public static final String C_APPLICATION = "BMWAPPLICATIONEXCEPTION";
    public static final String C_RUNTIME = "BMWRUNTIMEEXCEPTION";
    /**
     * The E_ values index ESC_STRINGS: E_DEF 0 gives "Def", E_YES 1 gives "Yes", E_NO 2 gives
     * "No". The two must stay aligned.
     */
    public static final int E_DEF = 0;
    public static final int E_YES = 1;
    public static final int E_NO = 2;
    public static final String[] ESC_STRINGS = {"Def", "Yes", "No"};
    public static final String L_FATAL = "FATAL";
    public static final String L_CRITICAL = "CRITICAL";
    public static final String L_MINOR = "MINOR";
    /**
     * @return classification    classification of the error
     */
    public String getFMClassification();
    /**
     * @return category    a user defined category to group errors
     */
    public String getFMCategory();
    /**
     * @return subCategory    a user defined subcategory
     */
    public String getFMSubCategory();
    /**
     * @return application    the name of the application generating the error
     */
    public String getFMApplication();
    /**
     * @return message    the message describing the error
     */
    public String getFMMessage();
    
    /**
     * @return timestamp    the timestamp of the error
     */
    public Date getFMTimestamp();
    // possible values: E_DEF, E_YES, E_NO
    public int getFMEscalation();
    public String getFMService();
    public int getFMDelay();
}
