package com.torvatec.psdz.kis.adapter.facade;

import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.kis.adapter.spec.SoftwarelogisticBCI;
import com.torvatec.psdz.kis.adapter.util.KISSVT;

public class SoftwarelogisticBF implements SoftwarelogisticBCI {

    @Override
    public SVT createSvtFromKisSvt(Systemverbautabelle pKisSvt) {
        return KISSVT.createPSdZSVT(pKisSvt, (ConnectionSessionData) null);
    }

    @Override
    public SVT createSvtFromKisSvt(Systemverbautabelle pKisSvt, ConnectionSessionData pConnectionSessionData) {
        return KISSVT.createPSdZSVT(pKisSvt, pConnectionSessionData);
    }
}
