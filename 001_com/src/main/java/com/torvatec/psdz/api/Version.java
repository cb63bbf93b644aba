/*
 * Holds version constants, splits a short dotted string into MAJOR through BUILD, and names the
 * minimum job version required.
 */
package com.torvatec.psdz.api;

public final class Version {
    
    public static final String VERSION = "5.04.02-2017-06-23T13:47:54Z";
    public static final String MAJOR = part(0);
    public static final String MINOR = part(1);
    public static final String PATCH = part(2);
    public static final String BUILD = part(3);
    public static final String DATE = "2017-06-23T13:47:54Z";
    
    private Version() {
    }
    
    /**
     * @return the minimum required JobVersion to execute this JobService
     */
    public static com.torvatec.psdz.common.base.Version getMinimumRequiredJobVersion() {
        return com.torvatec.psdz.common.base.Version.valueOf("5.9.2");
    }
    
    private static String part(int index) {
        String parts[] = PARTS.split("[\\.-]");
        // For example, "5.04.02" splits into three parts, so MAJOR, MINOR and PATCH get "5", "04"
        // and "02", and BUILD, asking for index 3, gets "".
        return parts.length > index ? parts[index] : "";
    }
    
    /**
     * This is a compile-time constant, so it is set before the earlier static fields call part();
     * if it were computed at runtime, part() would see null.
     */
    private static final String PARTS = "5.04.02";
    
}
