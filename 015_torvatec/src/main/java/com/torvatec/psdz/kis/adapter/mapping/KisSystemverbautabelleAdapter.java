package com.torvatec.psdz.kis.adapter.mapping;

import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.kis.adapter.util.KISSVT;

import java.util.List;

/**
 * Read-only view of a PSdZ SVT as KIS Systemverbautabelle, one Systemverbaukennung per ECU in SVT order.
 */
public class KisSystemverbautabelleAdapter implements Systemverbautabelle {
    private final SVT mSVT;

    public KisSystemverbautabelleAdapter(SVT pSVT) {
        Precondition.notNull(pSVT, "pSVT");
        mSVT = pSVT;
    }

    @Override
    public Systemverbaukennung[] getSystemverbaukennungen() {
        List<ECU> ecus = mSVT.getECUList();
        Systemverbaukennung[] back = new Systemverbaukennung[ecus.size()];
        for (int i = 0; i < back.length; i++) {
            back[i] = new KisSystemverbaukennungAdapter(ecus.get(i));
        }
        return back;
    }

    /**
     * A new SVT from a KIS table, without session data.
     */
    public static SVT createPSdZSVTPlain(Systemverbautabelle pKisSvt) {
        return KISSVT.createPSdZSVTPlain(pKisSvt);
    }
}
