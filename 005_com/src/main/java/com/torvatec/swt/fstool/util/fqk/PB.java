package com.torvatec.swt.fstool.util.fqk;

import com.torvatec.cascade.CascadeProperties;

import java.util.ResourceBundle;

/**
 * Reads strings from the package resource bundle and expands them with
 * CascadeProperties.parsePropertyString. Missing keys throw.
 */
public class PB
{

    /**
     * Reference to the Resource Bundle
     */
    public static ResourceBundle bundle = ResourceBundle.getBundle("com.torvatec.swt.fstool.util.fqk.package");

    /**
     * Gets the String corresponding to the given value contained in the
     * Resource Bundle
     *
     * @param   returnString    String to be fetched
     */
    public static String getString(String returnString)
    {
        return CascadeProperties.parsePropertyString(bundle.getString(returnString));
    }

}
