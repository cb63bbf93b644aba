/*
 * Declares the singleton service, implemented by SollverbauungBF, whose methods each return an
 * ErgebnisSollverbauungsberechnung. The methods come in two input styles: some take the adapter
 * wrappers from the mapping package, such as KisIStufe, KisFahrzeugauftrag and KISDiagAdr, while
 * others take kis.v4.export types such as IStufe and Fahrzeugauftrag directly. KisFacadeAspect
 * wraps every public method of SollverbauungBF, adding the KIS class loader to the calling thread
 * and turning failures into PSdZKisException.
 */
package com.torvatec.psdz.kis.adapter.bci;

import com.torvatec.kis.v4.export.Diagnoseadresse;
import com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung;
import com.torvatec.kis.v4.export.Fahrzeugauftrag;
import com.torvatec.kis.v4.export.IStufe;
import com.torvatec.kis.v4.export.Optimierungsparameter;
import com.torvatec.kis.v4.export.Randbedingung;
import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.kis.adapter.bf.SollverbauungBF;
import com.torvatec.psdz.kis.adapter.mapping.KISCondition;
import com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr;
import com.torvatec.psdz.kis.adapter.mapping.KISOPT;
import com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag;
import com.torvatec.psdz.kis.adapter.mapping.KisIStufe;
import com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SollverbauungBF.class)
public interface SollverbauungBCI
{

	/**
	 * The only method taking an array of diagnostic addresses, plus a third KisIStufe after the
	 * optimisation parameters.
	 */
	ErgebnisSollverbauungsberechnung berechneSollverbauungEinzelflash(
          final KisSystemverbautabelleAdapter pSystembautabelle,
          final KisIStufe pIStufeSoll, 
          final KisFahrzeugauftrag pFA,
          final KisIStufe pIStufeIst, 
          final KISDiagAdr[] pDiagnoseAdressen,
          final KISCondition pRandbedingung, 
          final KISOPT pOptimierungsparameter,
          final KisIStufe pIStufeCalculateMontagefortschritt);


	/**
	 * Differs from the next overload only by lacking the KISOPT argument.
	 */
	ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(
           final Systemverbaukennung pSystemverbaukennung,
           final KisIStufe pIStufeSoll, 
           final KisFahrzeugauftrag pFA,
           final KisIStufe pIStufeIst,
           final KISDiagAdr pDiagnoseAdresse);


	ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(
          final Systemverbaukennung pSystemverbaukennung, 
          final KisIStufe pIStufeSoll, 
          final KisFahrzeugauftrag pFA,
          final KisIStufe pIStufeIst, 
          final KISDiagAdr pDiagnoseAdresse,
          final KISOPT pOptimierungsParameter);


	/**
	 * Takes a Systemverbaukennung and kis.v4.export types directly, with one Diagnoseadresse
	 * instead of the KISDiagAdr wrapper used by the service variants.
	 */
	ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(
          final Systemverbaukennung pSystemverbaukennung, 
          final IStufe pIStufeSoll,
          final Fahrzeugauftrag pFA, 
          final IStufe pIStufeIst,
          final Diagnoseadresse pDiagnoseAdresse);


	/**
	 * Adds an Optimierungsparameter to the previous overload.
	 */
	ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(
          final Systemverbaukennung pSystemverbaukennung,
          final IStufe pIStufeSoll, 
          final Fahrzeugauftrag pFA,
          final IStufe pIStufeIst,
          final Diagnoseadresse pDiagnoseAdresse,
          final Optimierungsparameter pOptimierungsparameter);


	/**
	 * Takes the same inputs as berechneSollverbauungEinzelflash except the diagnostic addresses
	 * and the trailing KisIStufe.
	 */
	ErgebnisSollverbauungsberechnung berechneSollverbauungGesamtflash(
         final KisSystemverbautabelleAdapter pSystemverbautabelle,
         final KisIStufe pIStufeSoll, 
         final KisFahrzeugauftrag pFA,
         final KisIStufe pIStufeIst, 
         final KISCondition pRandbedingung,
         final KISOPT pOptimierungsparameter);


	/**
	 * Has no pIStufeSoll argument, and this overload takes the mapping-package adapter types.
	 */
	ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(
        final KisSystemverbautabelleAdapter pSystemverbautabelle,
        final KisFahrzeugauftrag pFA, 
        final KisIStufe pIStufeIst, 
        final KISCondition pRandbedingung,
        final KISOPT pOptimierungsparameter);


   /**
    * Takes the raw kis.v4.export types instead of adapters, plus the pMitSVK flag.
    */
   ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(
         final Systemverbautabelle pSystemverbautabelle,
         final Fahrzeugauftrag pFA, 
         final IStufe pIStufeIst, 
         final Randbedingung pRandbedingung,
         final Optimierungsparameter pOptimierungsparameter,
         final boolean pMitSVK);

   /**
    * Extends the previous overload with the pMitEABTTables flag.
    */
   ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(
	         final Systemverbautabelle pSystemverbautabelle,
	         final Fahrzeugauftrag pFA, 
	         final IStufe pIStufeIst, 
	         final Randbedingung pRandbedingung,
	         final Optimierungsparameter pOptimierungsparameter,
	         final boolean pMitSVK,
	         final boolean pMitEABTTables);
}
