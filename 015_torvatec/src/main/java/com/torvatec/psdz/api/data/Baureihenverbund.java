package com.torvatec.psdz.api.data;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * The main series (Baureihenverbund) a vehicle belongs to.
 */
public final class Baureihenverbund implements Serializable, Comparable<Baureihenverbund> {

    private static final long serialVersionUID = 1L;

    /** Four characters: a capital letter followed by three capital letters or digits, e.g. "F020" or "S18A". */
    private static final Pattern PATTERN = Pattern.compile("[A-Z][A-Z0-9]{3}");

    private final String mName;

    private Baureihenverbund(final String pName) {
        mName = pName;
    }

    public static boolean isValid(final String pName) {
        return pName != null && PATTERN.matcher(pName.trim()).matches();
    }

    /**
     * @throws IllegalArgumentException for a name that is no main series
     */
    public static Baureihenverbund valueOf(final String pName) {
        if (!isValid(pName)) {
            throw new IllegalArgumentException("Invalid main series: " + pName);
        }
        return new Baureihenverbund(pName.trim());
    }

    @Override
    public int compareTo(final Baureihenverbund pOther) {
        return mName.compareTo(pOther.mName);
    }

    @Override
    public boolean equals(final Object pOther) {
        return pOther instanceof Baureihenverbund && mName.equals(((Baureihenverbund) pOther).mName);
    }

    @Override
    public int hashCode() {
        return mName.hashCode();
    }

    @Override
    public String toString() {
        return mName;
    }
}
