package com.torvatec.psdz.kis.adapter.mapping;

import com.torvatec.kis.v4.export.IStufe;
import com.torvatec.psdz.common.base.Precondition;

/**
 * An I-Stufe name such as "S15A-24-03-500" as KIS I-Stufe.
 */
public class KisIStufe implements IStufe {
    private final String mIStufe;

    public KisIStufe(String pIStufe) {
        Precondition.notNull(pIStufe, "pIStufe");
        mIStufe = pIStufe;
    }

    @Override
    public String getBezeichner() {
        return mIStufe;
    }

    /**
     * The Baureihenverbund is the part in front of the first '-', or the whole name if it has none.
     */
    public String getBRV() {
        int i = mIStufe.indexOf('-');
        return i < 0 ? mIStufe : mIStufe.substring(0, i);
    }

    @Override
    public String toString() {
        return mIStufe;
    }
}
