/*
 * Declares the KIS queries the adapter layer uses: recognisable and programmable I-steps,
 * programmable software units, installation previews, single-ECU programming, BNTN names, flash
 * erase routines, the update horizon, coding units and potential CAFDs. The calls take KIS export
 * or PSdZ API types, and results come back as KIS Ergebnis objects, strings, an SVT or a
 * PotentialCafdsResult.
 */
package com.torvatec.psdz.kis.adapter.spec;

import com.torvatec.kis.v4.export.ErgebnisAbfrageIStufen;
import com.torvatec.kis.v4.export.ErgebnisAbfrageSWEs;
import com.torvatec.kis.v4.export.ErgebnisAllSWEsForOneIStufe;
import com.torvatec.kis.v4.export.ErgebnisEinzelprogrammierung;
import com.torvatec.kis.v4.export.ErgebnisFlashLoeschroutine;
import com.torvatec.kis.v4.export.ErgebnisSoftwareeinheiten;
import com.torvatec.kis.v4.export.ErgebnisVorschauVerbauung;
import com.torvatec.kis.v4.export.IStufe;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.kis.adapter.data.PotentialCafdsResult;
import com.torvatec.psdz.kis.adapter.facade.KisBF;

import javax.annotation.Nonnull;

/**
 * Registered as an internal singleton with KisBF as the implementation, so all callers share one
 * instance.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = KisBF.class)
public interface KisBCI {
    ErgebnisAbfrageIStufen getErkennbareIStufen(String dataSet);

    /**
     * Takes the I-steps twice, as KIS IStufe objects and as an int array, plus a trace id.
     */
    ErgebnisAbfrageSWEs getProgrammierbareSWEs(IStufe[] istufenASCString, int[] istufenBytes, String traceID);

    ErgebnisVorschauVerbauung berechneVorschauVerbauung(FA fa, String traceID);

    ErgebnisEinzelprogrammierung berechneEinzelprogrammierung(ECU ecu, String traceID);

    /**
     * Takes and returns an SVT; here the trace id comes first, unlike in the other methods.
     */
    SVT getBntnNamen(String traceID, SVT svt);

    String getBRVZuFahrzeugtyp(String vehicleType);

    ErgebnisAbfrageIStufen getProgrammierbareIStufen(String context);

    String[] getProgrammierbareIStufenBezeichner(String context);

    ErgebnisFlashLoeschroutine getFlashLoeschroutine(SGBMID targetSGBMID, String context);

    /**
     * Marked as called from the ZFUS caller constant; both arguments are declared non-null.
     */
    @PsdzCaller(PsdzCallerConstants.ZFUS)
    String[] getUpdateHorizont(@Nonnull TargetSelector targetSelector, @Nonnull String context);

    ErgebnisAllSWEsForOneIStufe getAllSWEsForOneIStufe(IStufe istufe);

    ErgebnisSoftwareeinheiten getCodiereinheiten(SGBMID pSWE, String context, DiagAddress diagAddress, SGBMID pBaugruppe);

    /**
     * Uses the PSdZ API IStufe, fully qualified because the KIS export IStufe is imported under
     * the same simple name.
     */
    PotentialCafdsResult calculatePotentialCAFDs(com.torvatec.psdz.api.data.IStufe targetIStufe, FA[] fas);
}
