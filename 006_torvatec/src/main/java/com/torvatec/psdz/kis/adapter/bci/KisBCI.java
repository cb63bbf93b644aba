/*
 * Declares the singleton service, implemented by KisBF, that hands PSdZ data types such as ECU,
 * FA, SVT and SGBMID to KIS and returns types from the kis.v4.export package. KisFacadeAspect
 * wraps every public method of KisBF, so each call runs with the KIS class loader, once built,
 * added to the thread, and any failure other than PSdZKisException reaches callers as a
 * PSdZKisException.
 */
package com.torvatec.psdz.kis.adapter.bci;

import com.torvatec.kis.v4.export.ErgebnisAbfrageCAFs;
import com.torvatec.kis.v4.export.ErgebnisAbfrageIStufen;
import com.torvatec.kis.v4.export.ErgebnisAbfrageSWEs;
import com.torvatec.kis.v4.export.ErgebnisEinzelprogrammierung;
import com.torvatec.kis.v4.export.ErgebnisFlashLoeschroutine;
import com.torvatec.kis.v4.export.ErgebnisSoftwareeinheiten;
import com.torvatec.kis.v4.export.ErgebnisVorschauVerbauung;
import com.torvatec.kis.v4.export.IStufe;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.kis.adapter.bf.KisBF;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = KisBF.class)
public interface KisBCI
{

	ErgebnisEinzelprogrammierung berechneEinzelprogrammierung(final ECU pECU,
                                                             final String pVersion);

	ErgebnisVorschauVerbauung berechneVorschauVerbauung(final FA pFA,
                                                       final String pVersion);

	/**
	 * Takes and returns an SVT, unlike the other methods, which return kis.v4.export types or a
	 * String.
	 */
	SVT getBntnNamen(final String pVersion, final SVT pSVT);


	String getBRVZuFahrzeugtyp(final String pVersion);


	/**
	 * Takes two SGBMIDs, pSGBMIDIst first and pSGBMIDTarget last, with the ECU's DiagAddress
	 * between them and no version string.
	 */
	ErgebnisSoftwareeinheiten getCodiereinheiten(final SGBMID pSGBMIDIst,
                                                final String pReferenzsystemverbaukennung,
                                                final DiagAddress pECUDiagAddress,
                                                final SGBMID pSGBMIDTarget);
	

	ErgebnisAbfrageIStufen getErkennbareIStufen(final String pVersion);



	ErgebnisFlashLoeschroutine getFlashLoeschroutine(final SGBMID pSGBMIDSoll,
                                                    final String pVehicleType);

   ErgebnisAbfrageCAFs getProgrammierbareCAFs(final String pVersion);
	

	ErgebnisAbfrageIStufen getProgrammierbareIStufen(final String pBntnName);



	/**
	 * Diagnostic addresses arrive as a plain int array here rather than as DiagAddress objects.
	 */
	ErgebnisAbfrageSWEs getProgrammierbareSWEs(IStufe[] pIStufeSollArray,
                                              int[] pDiagnoseAddress,
                                              String pISPSVersion);
}
