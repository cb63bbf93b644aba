/*
 * Seven fixed criterion constants, compared by identity because the constructor is private.
 * TALFilter.defineFilterByCriterion checks the criterion against each constant in turn, and each
 * match sets a fixed group of TA filters for the ECU.
 */
package com.torvatec.psdz.api.data.tal.talfilter;

public class TALFilterCriteria {
    public static final TALFilterCriteria BLAKTUALISIEREN = new TALFilterCriteria("blAktualisieren");
    public static final TALFilterCriteria CDAKTUALISIEREN = new TALFilterCriteria("cdAktualisieren");
    public static final TALFilterCriteria SWAKTUALISIEREN = new TALFilterCriteria("swAktualisieren");
    public static final TALFilterCriteria FAGEANDERT = new TALFilterCriteria("faGeändert");
    public static final TALFilterCriteria SGIGNORIEREN = new TALFilterCriteria("sgIgnorieren");
    public static final TALFilterCriteria SGTAUSCHEN = new TALFilterCriteria("sgTauschen");
    public static final TALFilterCriteria SGAKTUALISIEREN = new TALFilterCriteria("sgAktualisieren");

    private String key;

    private TALFilterCriteria(final String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }

    /**
     * The text must match a key exactly, including case and the ä in faGeändert. For example,
     * "swAktualisieren" gives SWAKTUALISIEREN, while "SWAktualisieren" or any other unknown text
     * gives null. A null pText throws NullPointerException at the first equals call.
     */
    public static TALFilterCriteria parse(final String pText) {
        if (pText.equals(TALFilterCriteria.BLAKTUALISIEREN.toString())) return TALFilterCriteria.BLAKTUALISIEREN;
        if (pText.equals(TALFilterCriteria.CDAKTUALISIEREN.toString())) return TALFilterCriteria.CDAKTUALISIEREN;
        if (pText.equals(TALFilterCriteria.SWAKTUALISIEREN.toString())) return TALFilterCriteria.SWAKTUALISIEREN;
        if (pText.equals(TALFilterCriteria.FAGEANDERT.toString())) return TALFilterCriteria.FAGEANDERT;
        if (pText.equals(TALFilterCriteria.SGIGNORIEREN.toString())) return TALFilterCriteria.SGIGNORIEREN;
        if (pText.equals(TALFilterCriteria.SGTAUSCHEN.toString())) return TALFilterCriteria.SGTAUSCHEN;
        if (pText.equals(TALFilterCriteria.SGAKTUALISIEREN.toString())) return TALFilterCriteria.SGAKTUALISIEREN;

        return null;
    }

}
