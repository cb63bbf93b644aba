/*
 * Deprecated contract for KIS target-installation calculations, implemented as a singleton by
 * SollverbauungBF. Each method covers one scenario (Einzelflash, Gesamtflash, Montagefortschritt,
 * Ik, Rsu, DAService or DAWerk) and returns a calculation result, except the matcher variant. The
 * earlier methods take the concrete adapter classes from the mapping package. The DAWerk overloads
 * and the later Montagefortschritt overloads accept the plain KIS export interfaces, so they take
 * any implementation of those interfaces.
 */
package com.torvatec.psdz.kis.adapter.spec;

import com.torvatec.kis.v4.export.Diagnoseadresse;
import com.torvatec.kis.v4.export.ErgebnisMatchVerbauungen;
import com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung;
import com.torvatec.kis.v4.export.Fahrzeugauftrag;
import com.torvatec.kis.v4.export.IStufe;
import com.torvatec.kis.v4.export.Optimierungsparameter;
import com.torvatec.kis.v4.export.Randbedingung;
import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.psdz.api.ik.data.VariantIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.kis.adapter.facade.SollverbauungBF;
import com.torvatec.psdz.kis.adapter.mapping.KISCondition;
import com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr;
import com.torvatec.psdz.kis.adapter.mapping.KISOPT;
import com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag;
import com.torvatec.psdz.kis.adapter.mapping.KisIStufe;
import com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter;

@Deprecated
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SollverbauungBF.class)
public interface SollverbauungBCI {
    /**
     * Single flash takes an array of diagnosis addresses and a reference I-step in addition to the
     * current and target I-steps.
     */
    ErgebnisSollverbauungsberechnung berechneSollverbauungEinzelflash(
            KisSystemverbautabelleAdapter systemverbautabelle, KisIStufe istufe,
            KisFahrzeugauftrag fahrzeugauftrag, KisIStufe zielIStufe, KISDiagAdr[] diagAdr,
            KISCondition condition, KISOPT pOptimierungsParameter, KisIStufe referenzIStufe);

    /**
     * Full flash takes no diagnosis addresses and no reference I-step.
     */
    ErgebnisSollverbauungsberechnung berechneSollverbauungGesamtflash(
            KisSystemverbautabelleAdapter systemverbautabelle, KisIStufe istufe,
            KisFahrzeugauftrag fahrzeugauftrag, KisIStufe zielIStufe, KISCondition condition,
            KISOPT pOptimierungsParameter);

    /**
     * The vehicle order comes before the current I-step here, unlike in the single and full flash
     * methods.
     */
    ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(
            KisSystemverbautabelleAdapter systemverbautabelle, KisFahrzeugauftrag fahrzeugauftrag,
            KisIStufe istufe, KISCondition condition, KISOPT pOptimierungsParameter);

    /**
     * Works from a VariantIdentifier and the PSdZ API IStufe, which is fully qualified to keep it
     * apart from the imported KIS export IStufe.
     */
    ErgebnisSollverbauungsberechnung berechneSollverbauungIk(VariantIdentifier variant, com.torvatec.psdz.api.data.IStufe istufe);

    /**
     * The order differs again: the target I-step comes before the vehicle order, and the condition
     * parameter shares its name with the imported Randbedingung type.
     */
    ErgebnisSollverbauungsberechnung berechneSollverbauungRsu(
            KisSystemverbautabelleAdapter systemverbautabelle, KisIStufe istufe, KisIStufe zielIstufe,
            KisFahrzeugauftrag fahrzeugauftrag, KisIStufe referenzIStufe, KISCondition Randbedingung,
            KISOPT pOptimierungsParameter);

    ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(Systemverbaukennung svk,
            KisIStufe istufe, KisFahrzeugauftrag fahrzeugauftrag, KisIStufe zielIStufe,
            KISDiagAdr diagAdr, KISOPT pOptimierungsParameter);

    /**
     * Same as the overload above, but without an optimisation parameter.
     */
    ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(Systemverbaukennung svk,
            KisIStufe iStufe, KisFahrzeugauftrag fahrzeugauftrag, KisIStufe zielIStufe,
            KISDiagAdr diagAdr);

    ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(Systemverbaukennung svk,
            IStufe iStufe, Fahrzeugauftrag fahrzeugauftrag, IStufe zielIStufe, Diagnoseadresse diagAdr);

    /**
     * Differs from the preceding DAWerk overload only by the optimisation parameter.
     */
    ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(Systemverbaukennung svk,
            IStufe iStufe, Fahrzeugauftrag fahrzeugauftrag, IStufe zielIStufe, Diagnoseadresse diagAdr,
            Optimierungsparameter pOptimierungsParameter);

    ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle verbautabelle,
            Fahrzeugauftrag fahrzeugauftrag, IStufe istufe, Randbedingung rb, Optimierungsparameter optimierungsParameter, boolean include);

    /**
     * Adds an isRead flag to the otherwise identical overload above.
     */
    ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle verbautabelle,
                                                                              Fahrzeugauftrag fahrzeugauftrag, IStufe istufe, Randbedingung rb,
                                                                              Optimierungsparameter optimierungsParameter, boolean include, boolean isRead);

    /**
     * Returns matched installations as ErgebnisMatchVerbauungen rather than a calculation result.
     */
    ErgebnisMatchVerbauungen generateSollverbauungGesamtflashWithMatcher(
            KisSystemverbautabelleAdapter pSystemverbautabelle, KisIStufe pKisIStufe, KisFahrzeugauftrag pKisFA,
            KisIStufe pTargetKisIStufe);
}
