package com.torvatec.cascade.pruefstand.devices.carserver;

import com.torvatec.cascade.CascadeProperties;

import java.util.ResourceBundle;

/**
 * Zugriff auf die Properties des CarServer-Pakets ueber den Property-Mechanismus von Cascade
 */
public class PB {
    /**
     * Loaded once when the class initializes; a missing bundle makes that initialization fail.
     */
    public static ResourceBundle bundle =
        ResourceBundle.getBundle("com.torvatec.cascade.pruefstand.devices.carserver.package");

    public static String getString(String s) {
        // A missing key throws MissingResourceException, and every value passes through
        // parsePropertyString.
        return CascadeProperties.parsePropertyString(bundle.getString(s));
    }

}
