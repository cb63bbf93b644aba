package com.torvatec.psdz.api.data;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * An integration level (I-Stufe) of a vehicle.
 */
public final class IStufe implements Serializable, Comparable<IStufe> {

    private static final long serialVersionUID = 1L;

    /** Main series, year, month and number, e.g. "F020-17-07-550". */
    private static final Pattern PATTERN = Pattern.compile("([A-Z][A-Z0-9]{3})-(\\d{2})-(\\d{2})-(\\d{3})");

    private final String mBezeichner;
    private final Baureihenverbund mBaureihenverbund;

    private IStufe(final String pBezeichner) {
        mBezeichner = pBezeichner;
        mBaureihenverbund = Baureihenverbund.valueOf(pBezeichner.substring(0, 4));
    }

    public static boolean isValid(final String pIStufe) {
        return pIStufe != null && PATTERN.matcher(pIStufe.trim()).matches();
    }

    /**
     * @throws IllegalArgumentException for a text that is no I-Stufe
     */
    public static IStufe valueOf(final String pIStufe) {
        // also reads the form that toString('_') writes (project and folder names)
        final String iStufe = pIStufe == null ? null : pIStufe.trim().replace('_', '-');
        if (!isValid(iStufe)) {
            throw new IllegalArgumentException("Invalid I-Stufe: " + pIStufe);
        }
        return new IStufe(iStufe);
    }

    public String getBezeichner() {
        return mBezeichner;
    }

    public Baureihenverbund getBaureihenverbund() {
        return mBaureihenverbund;
    }

    /**
     * Orders by main series, then by date and number.
     */
    @Override
    public int compareTo(final IStufe pOther) {
        return mBezeichner.compareTo(pOther.mBezeichner);
    }

    @Override
    public boolean equals(final Object pOther) {
        return pOther instanceof IStufe && mBezeichner.equals(((IStufe) pOther).mBezeichner);
    }

    @Override
    public int hashCode() {
        return mBezeichner.hashCode();
    }

    @Override
    public String toString() {
        return mBezeichner;
    }

    /**
     * The name with the given separator between its parts, e.g. "F020_17_07_550" for '_'.
     */
    public String toString(final char pSeparator) {
        return mBezeichner.replace('-', pSeparator);
    }
}
