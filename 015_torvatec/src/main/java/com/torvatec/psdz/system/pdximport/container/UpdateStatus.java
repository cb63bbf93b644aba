package com.torvatec.psdz.system.pdximport.container;

/**
 * Update status (UPD attribute) of an ABLOCK of the container index. UNUSED entries are not imported.
 */
public enum UpdateStatus {
    UNDEFINED, ADDED, CHANGED, UNCHANGED, DELETED, UNUSED;

    /**
     * A missing attribute is UNDEFINED; an unknown value too.
     */
    static UpdateStatus parse(String pName) {
        for (UpdateStatus s : values()) {
            if (s.name().equalsIgnoreCase(pName == null ? "" : pName.trim())) {
                return s;
            }
        }
        return UNDEFINED;
    }
}
