package com.torvatec.psdz.system.pdximport.container;

/**
 * Category of an ABLOCK of the container index.
 */
public enum Category {
    DATA, KIS, TEMPLATE, UNKNOWN;

    /**
     * Unknown or missing names give UNKNOWN.
     */
    static Category parse(String pName) {
        for (Category c : values()) {
            if (c.name().equalsIgnoreCase(pName == null ? "" : pName.trim())) {
                return c;
            }
        }
        return UNKNOWN;
    }
}
