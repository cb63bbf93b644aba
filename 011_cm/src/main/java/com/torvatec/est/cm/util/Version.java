/*
 * Build identity constants; COMPLETE joins the three parts with hyphens, giving "01-05-01" here.
 */
package com.torvatec.est.cm.util;

public class Version {
    public static final String MAJOR = "01";
    public static final String MINOR = "05";
    public static final String PATCH = "01";
    public static final String DATE = "2013-09-23";
    public static final String TIME = "14:43:18";
    public static final String COMPLETE = MAJOR+"-"+MINOR+"-"+PATCH;
}
