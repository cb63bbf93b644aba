/*
 * Declares the operations that compute a Sollverbauung from the actual SVT and an FA. The variants
 * cover one ECU addressed by DiagAddress (DaService, DaWerk), a chosen list of ECUs (Einzelflash),
 * all ECUs (Gesamtflash) and MontageFortschritt. Every method takes ConnectionSessionData as its
 * first argument. The registry binds the interface to SollverbauungsGeneratorBF as a singleton.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.bci;

import com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.vehicle.softwarelogistik.bf.SollverbauungsGeneratorBF;

import java.util.List;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SollverbauungsGeneratorBF.class)
public interface SollverbauungsGeneratorBCI {
	/**
	 * Returns one Sollverbauung for the single ECU at diagAddres, not an array as the multi-ECU
	 * variants do.
	 */
	Sollverbauung generateSollverbauungForDaService(ConnectionSessionData connectionSessionData, SVT svtIst,
			IStufe stufeBau, FA fa, IStufe pFinalIStufe, DiagAddress diagAddres, SollverbauungGenerateConfig config);

	Sollverbauung generateSollverbauungForDaWerk(ConnectionSessionData connectionSessionData, SVT svtIst,
			IStufe stufeBau, FA fa, IStufe pFinalIStufe, DiagAddress diagAddres, SollverbauungGenerateConfig config);

	/**
	 * This overload adds a boolean flag; the overload further down omits it and takes the same
	 * remaining arguments.
	 */
	Sollverbauung[] generateSollverbauungMontageFortschritt(ConnectionSessionData connectionSessionData, SVT pSVTIst,
			FA pFASoll, SollverbauungGenerateConfig config, TALFilter talFilter, boolean isPruefstand);

	/**
	 * Unlike the others, it returns the KIS result type and takes the target I-Stufe as a plain
	 * String, with the FA ahead of the SVT.
	 */
	ErgebnisSollverbauungsberechnung calculateSollverbaungMontagefortschritt(ConnectionSessionData connectionSessionData,
			FA pFASoll, SVT pSVTIst, String pIStufeSoll);

	Sollverbauung[] generateSollverbauungEinzelflash(ConnectionSessionData connectionSessionData, SVT pSVTIst,
			FA pFASoll, SollverbauungGenerateConfig config, List<DiagAddress> pECUsToBeFlashed, TALFilter talFilter);

	Sollverbauung[] generateSollverbauungGesamtflash(ConnectionSessionData connectionSessionData, SVT pSVTIst,
			FA pFASoll, SollverbauungGenerateConfig config, TALFilter talFilter);

	Sollverbauung[] generateSollverbauungMontageFortschritt(ConnectionSessionData connectionSessionData, SVT pSVTIst,
			FA pFASoll, SollverbauungGenerateConfig config, TALFilter talFilter);
}
