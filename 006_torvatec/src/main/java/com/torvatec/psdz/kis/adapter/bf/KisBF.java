package com.torvatec.psdz.kis.adapter.bf;

import com.torvatec.kis.v4.export.Auswertelogik;
import com.torvatec.kis.v4.export.ErgebnisAbfrageCAFs;
import com.torvatec.kis.v4.export.ErgebnisAbfrageIStufen;
import com.torvatec.kis.v4.export.ErgebnisAbfrageSWEs;
import com.torvatec.kis.v4.export.ErgebnisEinzelprogrammierung;
import com.torvatec.kis.v4.export.ErgebnisFlashLoeschroutine;
import com.torvatec.kis.v4.export.ErgebnisSoftwareeinheiten;
import com.torvatec.kis.v4.export.ErgebnisVorschauVerbauung;
import com.torvatec.kis.v4.export.IStufe;
import com.torvatec.kis.v4.export.Registry;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.kis.adapter.bci.KisBCI;

/**
 * The rule library queries in their older form: they are answered by the engine's rule library
 * facade ({@link com.torvatec.psdz.kis.adapter.spec.KisBCI}); the programmable CAFs come from the
 * library itself.
 */
public class KisBF implements KisBCI {

    private final com.torvatec.psdz.kis.adapter.spec.KisBCI mKis;

    public KisBF(com.torvatec.psdz.kis.adapter.spec.KisBCI pKis) {
        mKis = pKis;
    }

    @Override
    public ErgebnisEinzelprogrammierung berechneEinzelprogrammierung(ECU pECU, String pVersion) {
        return mKis.berechneEinzelprogrammierung(pECU, pVersion);
    }

    @Override
    public ErgebnisVorschauVerbauung berechneVorschauVerbauung(FA pFA, String pVersion) {
        return mKis.berechneVorschauVerbauung(pFA, pVersion);
    }

    @Override
    public SVT getBntnNamen(String pVersion, SVT pSVT) {
        return mKis.getBntnNamen(pVersion, pSVT);
    }

    @Override
    public String getBRVZuFahrzeugtyp(String pVersion) {
        return mKis.getBRVZuFahrzeugtyp(pVersion);
    }

    @Override
    public ErgebnisSoftwareeinheiten getCodiereinheiten(SGBMID pSGBMIDIst, String pReferenzsystemverbaukennung,
            DiagAddress pECUDiagAddress, SGBMID pSGBMIDTarget) {
        return mKis.getCodiereinheiten(pSGBMIDIst, pReferenzsystemverbaukennung, pECUDiagAddress, pSGBMIDTarget);
    }

    @Override
    public ErgebnisAbfrageIStufen getErkennbareIStufen(String pVersion) {
        return mKis.getErkennbareIStufen(pVersion);
    }

    @Override
    public ErgebnisFlashLoeschroutine getFlashLoeschroutine(SGBMID pSGBMIDSoll, String pVehicleType) {
        return mKis.getFlashLoeschroutine(pSGBMIDSoll, pVehicleType);
    }

    @Override
    public ErgebnisAbfrageCAFs getProgrammierbareCAFs(String pVersion) {
        return Registry.getInstance().get(Auswertelogik.class).getProgrammierbareCAFs(pVersion);
    }

    @Override
    public ErgebnisAbfrageIStufen getProgrammierbareIStufen(String pBntnName) {
        return mKis.getProgrammierbareIStufen(pBntnName);
    }

    @Override
    public ErgebnisAbfrageSWEs getProgrammierbareSWEs(IStufe[] pIStufeSollArray, int[] pDiagnoseAddress,
            String pISPSVersion) {
        return mKis.getProgrammierbareSWEs(pIStufeSollArray, pDiagnoseAddress, pISPSVersion);
    }
}
