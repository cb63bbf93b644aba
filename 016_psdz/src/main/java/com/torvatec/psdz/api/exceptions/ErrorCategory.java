package com.torvatec.psdz.api.exceptions;

/**
 * This class symbolizes the error category which can be: <br/>
 * <ul>
 * <li>a system (software-) error</li>
 * <li>a vehicle (hardware) error</li>
 * </ul>
 * This class performs singleton declarations for the several error category types. Use the given singleton instances of
 * this class for external reference only (E.g. category of an PSdZException). Comparisons with and R/W access to
 * singleton instances within the subclasses can also be done.
 */
@Deprecated
public class ErrorCategory {
    /**
     * Each category is a single shared instance, so categories can be compared by reference.
     */
    public static final ErrorCategory SYSTEM_ERROR = new ErrorCategory("SYSTEM_ERROR");
    public static final ErrorCategory VEHICLE_ERROR = new ErrorCategory("VEHICLE_ERROR");
    public static final ErrorCategory UNDEFINED_ERROR = new ErrorCategory("UNDEFINED_ERROR");
    /**
     * UNDEFINED_ERROR is not listed here, so getByName never returns it.
     */
    public static final ErrorCategory[] CATEGORIES = {SYSTEM_ERROR, VEHICLE_ERROR};

    /**
     * Linear search over CATEGORIES. An unknown name or a null pName gives null.
     */
    public static ErrorCategory getByName(String pName) {
        for (int ii = 0; ii < CATEGORIES.length; ii++) {
            if (CATEGORIES[ii].getName().equals(pName)) {
                return CATEGORIES[ii];
            }
        }
        return null;
    }

    protected String mName;

    /**
     * Kept protected so that only subclasses can create further categories. Those are still not
     * found by getByName.
     */
    protected ErrorCategory(String pName) {
        this.mName = pName;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return mName;
    }
}
