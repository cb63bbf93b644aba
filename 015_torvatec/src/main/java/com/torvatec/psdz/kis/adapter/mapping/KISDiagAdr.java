package com.torvatec.psdz.kis.adapter.mapping;

import com.torvatec.kis.v4.export.Diagnoseadresse;

/**
 * A diagnostic address offset as KIS Diagnoseadresse.
 */
public class KISDiagAdr implements Diagnoseadresse {
    private final int mDiagAdr;

    public KISDiagAdr(int pDiagAdr) {
        mDiagAdr = pDiagAdr;
    }

    @Override
    public int getDiagnoseadresse() {
        return mDiagAdr;
    }

    @Override
    public String toString() {
        return Integer.toHexString(mDiagAdr);
    }
}
