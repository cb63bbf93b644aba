/*
 * Implements SollverbauungsGeneratorBCI by forwarding every call to one SollverbauungGenerator
 * built at construction, with the arguments unchanged and in the same order, and returns its
 * result as is. The KIS manager and the Sollverbauung service passed to the constructor reach only
 * that generator. The interface registers this class as a singleton, so all callers share the one
 * generator and any state it keeps.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.bf;

import com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.kis.adapter.bci.KisManagerBCI;
import com.torvatec.psdz.kis.adapter.bci.SollverbauungBCI;
import com.torvatec.psdz.vehicle.softwarelogistik.bci.SollverbauungsGeneratorBCI;
import com.torvatec.psdz.vehicle.softwarelogistik.kis.SollverbauungGenerator;

import java.util.List;

public class SollverbauungsGeneratorBF implements SollverbauungsGeneratorBCI {
	/**
	 * Created once in the constructor and never replaced; it is the only state this class holds.
	 */
	private final SollverbauungGenerator mSollverbauungGenerator;

	/**
	 * Hands both dependencies straight to the generator's constructor; this class keeps no
	 * reference to either.
	 */
	public SollverbauungsGeneratorBF(KisManagerBCI pKisManagerBCI,
			SollverbauungBCI pSollverbauungBCI) {
		mSollverbauungGenerator = new SollverbauungGenerator(pKisManagerBCI, pSollverbauungBCI);
	}

	@Override
	public Sollverbauung generateSollverbauungForDaService(ConnectionSessionData pConnectionSessionData, SVT pSvtIst, IStufe pIStufeBau, FA pFa,
			IStufe pIStufeZiel, DiagAddress pDiagnoseAddresse, SollverbauungGenerateConfig pOptions) {
        return mSollverbauungGenerator.generateSollverbauungForDaService(pConnectionSessionData, pSvtIst, pIStufeBau, pFa, pIStufeZiel, pDiagnoseAddresse, pOptions);
	}

	@Override
	public Sollverbauung generateSollverbauungForDaWerk(ConnectionSessionData pConnectionSessionData, SVT pSvtIst, IStufe pIStufeBau, FA pFa,
			IStufe pIStufeZiel, DiagAddress pDiagnoseAddresse, SollverbauungGenerateConfig pOptions) {
        return mSollverbauungGenerator.generateSollverbauungForDaWerk(pConnectionSessionData, pSvtIst, pIStufeBau, pFa, pIStufeZiel, pDiagnoseAddresse, pOptions);
	}

	/**
	 * The boolean is named pSABCheck here but isPruefstand in the interface; it is passed on
	 * unchanged either way.
	 */
	@Override
	public Sollverbauung[] generateSollverbauungMontageFortschritt(ConnectionSessionData pConnectionSessionData, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions,
			TALFilter pTalFilter, boolean pSABCheck) {
        return mSollverbauungGenerator.generateSollverbauungMontageFortschritt(pConnectionSessionData, pSVTIst, pFASoll, pOptions, pTalFilter, pSABCheck);
	}

	/**
	 * Passes FA before SVT, following the interface's order for this method rather than the
	 * SVT-first order of the other methods.
	 */
	@Override
	public ErgebnisSollverbauungsberechnung calculateSollverbaungMontagefortschritt(ConnectionSessionData pConnectionSessionData, FA pFASoll, SVT pSVTIst, String pIStufeSoll) {
        return mSollverbauungGenerator.calculateSollverbaungMontagefortschritt(pConnectionSessionData, pFASoll, pSVTIst, pIStufeSoll);
	}

	/**
	 * The list of diagnostic addresses is forwarded as given, so the generator alone decides how
	 * an empty or null list is treated.
	 */
	@Override
	public Sollverbauung[] generateSollverbauungEinzelflash(ConnectionSessionData pConnectionSessionData, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions,
			List<DiagAddress> pECUsToBeFlashed, TALFilter pTalFilter) {
        return mSollverbauungGenerator.generateSollverbauungEinzelflash(pConnectionSessionData, pSVTIst, pFASoll, pOptions, pECUsToBeFlashed, pTalFilter);
	}

	@Override
	public Sollverbauung[] generateSollverbauungGesamtflash(ConnectionSessionData pConnectionSessionData, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions,
			TALFilter pTalFilter) {
        return mSollverbauungGenerator.generateSollverbauungGesamtflash(pConnectionSessionData, pSVTIst, pFASoll, pOptions, pTalFilter);
	}

	/**
	 * mConnectionSessionData is a parameter despite its field-style prefix. This overload has no
	 * boolean flag and calls the generator's matching five-argument variant.
	 */
	@Override
	public Sollverbauung[] generateSollverbauungMontageFortschritt(ConnectionSessionData mConnectionSessionData, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions,
			TALFilter pTalFilter) {
        return mSollverbauungGenerator.generateSollverbauungMontageFortschritt(mConnectionSessionData, pSVTIst, pFASoll, pOptions, pTalFilter);
	}
}
