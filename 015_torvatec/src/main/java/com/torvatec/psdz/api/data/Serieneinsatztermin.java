package com.torvatec.psdz.api.data;

import java.util.regex.Pattern;

/**
 * The start of production (Serieneinsatztermin) of a vehicle: year and month.
 */
public final class Serieneinsatztermin implements Comparable<Serieneinsatztermin> {

    /** Year and month, e.g. "17-07" (as in the I-Stufe F020-17-07-550). */
    private static final Pattern PATTERN = Pattern.compile("\\d{2}-\\d{2}");

    private final String mValue;

    private Serieneinsatztermin(final String pValue) {
        mValue = pValue;
    }

    public static boolean isValid(final String pValue) {
        return pValue != null && PATTERN.matcher(pValue.trim()).matches();
    }

    /**
     * @throws IllegalArgumentException for a text that is no start of production
     */
    public static Serieneinsatztermin valueOf(final String pValue) {
        if (!isValid(pValue)) {
            throw new IllegalArgumentException("Invalid Serieneinsatztermin: " + pValue);
        }
        return new Serieneinsatztermin(pValue.trim());
    }

    /**
     * @return the start of production of the I-Stufe (its year and month), null for null
     */
    public static Serieneinsatztermin valueOf(final IStufe pIStufe) {
        return pIStufe == null ? null : new Serieneinsatztermin(pIStufe.getBezeichner().substring(5, 10));
    }

    @Override
    public int compareTo(final Serieneinsatztermin pOther) {
        return mValue.compareTo(pOther.mValue);
    }

    @Override
    public boolean equals(final Object pOther) {
        return pOther instanceof Serieneinsatztermin && mValue.equals(((Serieneinsatztermin) pOther).mValue);
    }

    @Override
    public int hashCode() {
        return mValue.hashCode();
    }

    @Override
    public String toString() {
        return mValue;
    }
}
