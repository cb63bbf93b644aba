package com.torvatec.psdz.kis.adapter.mapping;

import com.torvatec.kis.v4.export.BNTNFragment;
import com.torvatec.kis.v4.export.Diagnoseadresse;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.List;

/**
 * One ECU of a KIS boundary condition: its address, whether it gets a software update (else a hardware
 * exchange), and the BNTN parts to keep.
 */
public class KISBNTNFragment implements BNTNFragment {
    private final DiagAddress mDiagAddress;
    private final boolean mSoftwareUpdate;
    private final List<String> mAnteile;

    public KISBNTNFragment(DiagAddress pDiagAddress, boolean pSoftwareUpdate, List<String> pAnteile) {
        mDiagAddress = pDiagAddress;
        mSoftwareUpdate = pSoftwareUpdate;
        mAnteile = pAnteile;
    }

    @Override
    public Diagnoseadresse getDiagnoseadresse() {
        return new KISDiagAdr(mDiagAddress.getOffsetAsInt());
    }

    @Override
    public boolean isSoftwareUpdate() {
        return mSoftwareUpdate;
    }

    @Override
    public String[] getBNTNAnteile() {
        return mAnteile.toArray(new String[0]);
    }
}
