package com.torvatec.esys.gui.ncd.model;

import java.util.Objects;

/**
 * A BTLD id as shown and chosen in the NCD tables: 8 hexadecimal digits, kept in upper case.
 */
public final class BtldId {

    private final String id;

    private BtldId(String id) {
        this.id = id;
    }

    /**
     * @param id the BTLD id text, e.g. "0000abcd"
     * @return the BtldId
     */
    public static BtldId valueOf(String id) {
        Objects.requireNonNull(id, "id can not be null!");
        return new BtldId(id.trim().toUpperCase());
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof BtldId) && id.equals(((BtldId) obj).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
