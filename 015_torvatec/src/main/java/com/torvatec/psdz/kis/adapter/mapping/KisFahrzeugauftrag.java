/*
 * Read-only view of a PSdZ FA as a KIS Fahrzeugauftrag: each getter forwards to the wrapped FA,
 * list-valued data is copied into String arrays, and the short VIN is not supplied.
 */
package com.torvatec.psdz.kis.adapter.mapping;

import com.torvatec.kis.v4.export.Fahrzeugauftrag;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.common.base.Precondition;

import java.util.List;

import javax.annotation.concurrent.Immutable;

@Immutable
public class KisFahrzeugauftrag implements Fahrzeugauftrag {
    /**
     * Zero-length type template for toArray: a non-empty list gets a new array of its own size on
     * each call, and an empty list may hand back this shared array, which has no elements anyone
     * could change.
     */
    private static final String[] STRING_ARRAY = new String[0];
    private final FA mFA;

    public KisFahrzeugauftrag(FA pFA) {
        Precondition.notNull(pFA, "pFA");
        mFA = pFA;
    }

    @Override
    public String getBaustand() {
        return mFA.getZeitkriterium();
    }

    @Override
    public String getEntwicklungsbaureihe() {
        return mFA.getEntwicklungsbaureihe();
    }

    @Override
    public String[] getEWorte() {
        List<String> eWords = mFA.getEWords();
        return eWords.toArray(STRING_ARRAY);
    }

    @Override
    public String[] getKWorte() {
        // KWorte are filled from the FA's HO words.
        List<String> hoWords = mFA.getHOWords();
        return hoWords.toArray(STRING_ARRAY);
    }

    @Override
    public String getLackCode() {
        return mFA.getLackcode();
    }

    @Override
    public String getPolsterCode() {
        return mFA.getPolstercode();
    }

    @Override
    public String[] getSALAPA() {
        List<String> salapas = mFA.getSALAPAs();
        return salapas.toArray(STRING_ARRAY);
    }

    @Override
    public String getTypschluessel() {
        return mFA.getType();
    }

    @Override
    public String getVinLong() {
        return mFA.getVIN();
    }

    @Override
    public String getVinShort() {
        // The short VIN is always null; only the long VIN is mapped.
        return null;
    }


}
