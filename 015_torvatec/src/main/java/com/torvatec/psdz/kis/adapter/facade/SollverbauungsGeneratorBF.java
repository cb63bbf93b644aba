package com.torvatec.psdz.kis.adapter.facade;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.svb.SollverbauungMatchWrapper;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.ik.data.VariantIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.kis.adapter.spec.KisBCI;
import com.torvatec.psdz.kis.adapter.spec.KisManagerBCI;
import com.torvatec.psdz.kis.adapter.spec.SoftwarelogisticBCI;
import com.torvatec.psdz.kis.adapter.spec.SollverbauungBCI;
import com.torvatec.psdz.kis.adapter.spec.SollverbauungsGeneratorBCI;
import com.torvatec.psdz.kis.adapter.util.SollverbauungGenerator;

import java.util.List;
import java.util.Map;

/**
 * Target installation facade: every call goes to a {@link SollverbauungGenerator} over the KIS services.
 */
public class SollverbauungsGeneratorBF implements SollverbauungsGeneratorBCI {

    private final KisManagerBCI mKisManagerBCI;
    private final SollverbauungBCI mSollverbauungBCI;
    private final KisBCI mKisBCI;
    private final SollverbauungGenerator mGenerator;

    public SollverbauungsGeneratorBF(KisManagerBCI pKisManagerBCI, SollverbauungBCI pSollverbauungBCI,
            KisBCI pKisBCI, SoftwarelogisticBCI pSoftwarelogisticBCI) {
        mKisManagerBCI = pKisManagerBCI;
        mSollverbauungBCI = pSollverbauungBCI;
        mKisBCI = pKisBCI;
        mGenerator = new SollverbauungGenerator(pKisManagerBCI, pSollverbauungBCI, pKisBCI, pSoftwarelogisticBCI);
    }

    @Override
    public Sollverbauung[] generateSollverbauungMontageFortschritt(ConnectionSessionData cData, SVT sw, FA fa,
            SollverbauungGenerateConfig sgc, TALFilter filterConfig, boolean noSecurity) {
        return mGenerator.generateSollverbauungMontageFortschritt(cData, sw, fa, sgc, filterConfig, noSecurity);
    }

    @Override
    public Sollverbauung[] generateSollverbauungEinzelflash(ConnectionSessionData cData, SVT sw, FA fa,
            SollverbauungGenerateConfig sgc, List<DiagAddress> diagAdrs, TALFilter filterConfig) {
        return mGenerator.generateSollverbauungEinzelflash(cData, sw, fa, sgc, diagAdrs, filterConfig);
    }

    @Override
    public Sollverbauung[] generateSollverbauungGesamtflash(ConnectionSessionData cData, SVT sw, FA fa,
            SollverbauungGenerateConfig sgc, TALFilter filterConfig) {
        return mGenerator.generateSollverbauungGesamtflash(cData, sw, fa, sgc, filterConfig);
    }

    @Override
    public Sollverbauung berechneSollverbauung(VariantIdentifier variant, IStufe iStufe) {
        return mGenerator.generateSollverbauung(variant, iStufe);
    }

    @Override
    public Sollverbauung generateSollverbauungForDaWerk(ConnectionSessionData cData, SVT sw, IStufe type, FA fa,
            IStufe iStufe, DiagAddress diagAdr, SollverbauungGenerateConfig sgc) {
        return mGenerator.generateSollverbauungForDaWerk(cData, sw, type, fa, iStufe, diagAdr, sgc);
    }

    @Override
    public Sollverbauung generateSollverbauungForDaService(ConnectionSessionData cData, SVT sw, IStufe type, FA fa,
            IStufe iStufe, DiagAddress diagAdr, SollverbauungGenerateConfig sgc) {
        return mGenerator.generateSollverbauungForDaService(cData, sw, type, fa, iStufe, diagAdr, sgc);
    }

    /**
     * The arguments are, in order: FA-Ist, SVT-Ist, I-Stufe-Ist, I-Stufe-Shipment, FA-Soll, I-Stufe-Soll.
     */
    @Override
    public SVT generateSVTSollIntern(FA fabricateFA, SVT istSVT, String targetBntnName, String bntnToReplace,
            FA readFa, String pBaugruppe, ConnectionInternal connectionInternal, SoftwarelogisticBCI softwarelogistic) {
        return new SollverbauungGenerator(mKisManagerBCI, mSollverbauungBCI, mKisBCI, softwarelogistic)
                .generateSVTSollIntern(fabricateFA, istSVT, targetBntnName, bntnToReplace, readFa, pBaugruppe,
                        connectionInternal);
    }

    @Override
    public String[] getErkennbareIStufen(String traceID) {
        return mGenerator.getErkennbareIStufen(traceID);
    }

    @Override
    public String[] getPossibleIStufe(FA fa) {
        return mGenerator.getPossibleIStufe(fa);
    }

    @Override
    public SGBMID[] getProgrammableSWEs(String[] bntnToCompIDs) {
        return mGenerator.getProgrammableSWEs(bntnToCompIDs);
    }

    @Override
    public FlashEraseRoutineInfo getFlashEraseRoutine(SGBMID id, String traceID, ECUIdentifier ecuIdentifier) {
        return mGenerator.getFlashEraseRoutine(id, traceID, ecuIdentifier);
    }

    @Override
    public SVT generateSollverbauungVorschau(ConnectionInternal connection, FA fabricateFA, String traceId,
            SoftwarelogisticBCI softwarelogistic) {
        return new SollverbauungGenerator(mKisManagerBCI, mSollverbauungBCI, mKisBCI, softwarelogistic)
                .generateSollverbauungVorschau(connection, fabricateFA, traceId);
    }

    @Override
    public Map<String, List<SGBMID>> getCAFsForSWE(SGBMID sgbmid, String traceID, DiagAddress diagAddress,
            SGBMID baugruppe) {
        return mGenerator.getCAFsForSWE(sgbmid, traceID, diagAddress, baugruppe);
    }

    @Override
    public List<ECU> getAllSWEsForOneIStufe(IStufe iStufe) {
        return mGenerator.getAllSWEsForOneIStufe(iStufe);
    }

    @Override
    public List<Successor> requestSuccessor(ConnectionInternal connection, SVT svt, DiagAddress diagAddress,
            String ap) {
        return mGenerator.requestSuccessor(connection, svt, diagAddress, ap);
    }

    @Override
    public Sollverbauung[] generateSollverbauungRsu(SVT ist, FA fa, SollverbauungGenerateConfig sgc,
            TALFilter filterConfig, IStufe targetIStufe) {
        return mGenerator.generateSollverbauungRsu(ist, fa, sgc, filterConfig, targetIStufe);
    }

    @Override
    public SollverbauungMatchWrapper generateSollverbauungGesamtflashWithMatcher(SVT sw, FA fa,
            SollverbauungGenerateConfig sgc) {
        return mGenerator.generateSollverbauungGesamtflashWithMatcher(sw, fa, sgc);
    }
}
