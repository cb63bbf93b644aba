/*
 * Declares target-installation generation in terms of PSdZ API data (SVT, FA, IStufe, DiagAddress)
 * rather than KIS export types, and is bound as a singleton to SollverbauungsGeneratorBF. Besides
 * the per-scenario generators it offers I-step and software-unit lookups, flash erase routines,
 * CAF lookups, successor requests and preview SVTs.
 */
package com.torvatec.psdz.kis.adapter.spec;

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
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.kis.adapter.facade.SollverbauungsGeneratorBF;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SollverbauungsGeneratorBF.class)
public interface SollverbauungsGeneratorBCI {
    Sollverbauung[] generateSollverbauungMontageFortschritt(ConnectionSessionData cData, SVT sw, FA fa, SollverbauungGenerateConfig sgc, TALFilter filterConfig, boolean noSecurity);

    /**
     * Single flash additionally takes a list of diagnosis addresses.
     */
    Sollverbauung[] generateSollverbauungEinzelflash(ConnectionSessionData cData, SVT sw, FA fa, SollverbauungGenerateConfig sgc, List<DiagAddress> diagAdrs, TALFilter filterConfig);

    Sollverbauung[] generateSollverbauungGesamtflash(ConnectionSessionData cData, SVT sw, FA fa, SollverbauungGenerateConfig sgc, TALFilter filterConfig);

    /**
     * Both arguments are declared non-null, and no connection data is needed.
     */
    Sollverbauung berechneSollverbauung(@Nonnull VariantIdentifier variant, @Nonnull IStufe iStufe);

    /**
     * The DaWerk and DaService generators share one signature and return a single Sollverbauung,
     * not an array.
     */
    Sollverbauung generateSollverbauungForDaWerk(ConnectionSessionData cData, SVT sw, IStufe type, FA fa, IStufe iStufe, DiagAddress diagAdr, SollverbauungGenerateConfig sgc);

    Sollverbauung generateSollverbauungForDaService(ConnectionSessionData cData, SVT sw, IStufe type, FA fa, IStufe iStufe, DiagAddress diagAdr, SollverbauungGenerateConfig sgc);

    /**
     * The connection may be null; the software-logistics service is passed in explicitly by the
     * caller.
     */
    SVT generateSVTSollIntern(FA fabricateFA, SVT istSVT, String targetBntnName, String bntnToReplace, FA readFa, String pBaugruppe,
                              @Nullable ConnectionInternal connectionInternal, SoftwarelogisticBCI softwarelogistic);

    String[] getErkennbareIStufen(String traceID);

    String[] getPossibleIStufe(FA fa);

    SGBMID[] getProgrammableSWEs(String[] bntnToCompIDs);

    FlashEraseRoutineInfo getFlashEraseRoutine(SGBMID id, String traceID, ECUIdentifier ecuIdentifier);

    /**
     * Takes the same ConnectionInternal type as the import, written fully qualified.
     */
    SVT generateSollverbauungVorschau(com.torvatec.psdz.api.impl.api.internal.ConnectionInternal connection, FA fabricateFA, String traceId, SoftwarelogisticBCI softwarelogistic);

    /**
     * Results are grouped in a map from String keys to SGBMID lists.
     */
    Map<String, List<SGBMID>> getCAFsForSWE(SGBMID sgbmid, String traceID, DiagAddress diagAddress, SGBMID baugruppe);

    List<ECU> getAllSWEsForOneIStufe(IStufe iStufe);

    List<Successor> requestSuccessor(ConnectionInternal connection, SVT svt, DiagAddress diagAddress, String ap);

    /**
     * Unlike the other array-returning generators, Rsu takes no session data and takes an explicit
     * target I-step.
     */
    Sollverbauung[] generateSollverbauungRsu(SVT ist, FA fa, SollverbauungGenerateConfig sgc, TALFilter filterConfig, IStufe targetIStufe);

    /**
     * Takes neither session data nor a TAL filter, and returns a match wrapper.
     */
    SollverbauungMatchWrapper generateSollverbauungGesamtflashWithMatcher(SVT sw, FA fa, SollverbauungGenerateConfig sgc);

}
