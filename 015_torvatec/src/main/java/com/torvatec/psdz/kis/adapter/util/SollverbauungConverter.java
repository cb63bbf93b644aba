package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.svb.Bestelliste;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.kis.adapter.spec.SoftwarelogisticBCI;

import javax.annotation.Nullable;

public final class SollverbauungConverter {

    private SollverbauungConverter() {
    }

    /**
     * One PSdZ Sollverbauung per KIS Sollverbauung, in KIS order: its SVT (filled from the session when given)
     * and its order list, with combined ECUs merged.
     */
    public static Sollverbauung[] createSollverbauung(ErgebnisSollverbauungsberechnung pErg,
            @Nullable ConnectionSessionData pConnectionSessionData, SoftwarelogisticBCI pSoftwarelogisticBCI) {
        com.torvatec.kis.v4.export.Sollverbauung[] kissvb = pErg.getSollverbauungen();
        Sollverbauung[] res = new Sollverbauung[kissvb.length];
        for (int i = 0; i < kissvb.length; i++) {
            SVT svt = pSoftwarelogisticBCI.createSvtFromKisSvt(kissvb[i].getSystemverbautabelle(),
                    pConnectionSessionData);
            Bestelliste bl = BestelllisteConverter.kis2Psdz(kissvb[i].getBestellListe(), svt);
            bl = Bestelliste.handleCombinedECUs(bl, svt);
            res[i] = new Sollverbauung(bl, new FSCTable(), 0, svt);
        }
        return res;
    }
}
