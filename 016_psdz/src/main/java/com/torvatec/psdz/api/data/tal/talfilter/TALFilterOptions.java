/*
 * Three options that TALFilter turns into filter values: MUST becomes MUSTBETREATED and MUSTNOT
 * becomes MUSTNOTBETREATED. For selected ECUs, ONLY becomes ALLOWEDTOBETREATED and also blocks the
 * category in the filter for all ECUs.
 */
package com.torvatec.psdz.api.data.tal.talfilter;

public class TALFilterOptions {
    public static final TALFilterOptions MUST = new TALFilterOptions("must");
    public static final TALFilterOptions MUSTNOT = new TALFilterOptions("mustNot");
    public static final TALFilterOptions ONLY = new TALFilterOptions("only");

    private String key;

    private TALFilterOptions(final String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }

    /**
     * Matching is exact and case-sensitive, so "mustnot" gives null.
     */
    public static TALFilterOptions parse(final String pText) {
        if (pText.equals(TALFilterOptions.MUST.toString())) return TALFilterOptions.MUST;
        if (pText.equals(TALFilterOptions.MUSTNOT.toString())) return TALFilterOptions.MUSTNOT;
        if (pText.equals(TALFilterOptions.ONLY.toString())) return TALFilterOptions.ONLY;

        return null;
    }
}
