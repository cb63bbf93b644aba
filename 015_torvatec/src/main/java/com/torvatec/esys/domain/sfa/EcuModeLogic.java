/*
 * Reads the secure mode of ECUs and moves them into Field, Plant or Engineering mode, printing
 * each step through the inherited status output. Before a Plant or Engineering switch, the ECUs
 * not yet in Field mode are switched to Field. The online path builds a secure token request and
 * writes it as an offline request file. It then sends the request to the backend, fetches the
 * calculated tokens by request id, saves the response to a temporary file and hands the tokens to
 * SfaLogic.writeTokenDirectly. The offline path picks ECUs by diagnostic addresses read from JSON,
 * switches them to Field, and writes tokens loaded from a token set file after matching them to
 * those ECUs.
 */
package com.torvatec.esys.domain.sfa;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.esys.domain.psdz.PsdzSfa;
import com.torvatec.esys.domain.svt.EcuIdentifierUtil;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadSecureEcuModeResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureEcuModeEto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class EcuModeLogic extends AbstractSfaLogic {

	private static Logger logger = Logger.getLogger( EcuModeLogic.class);

	public EcuModeLogic( IProgress monitor ) {
		super(monitor, logger);
	}

	/**
	 * Reads the current secure ecu mode from the ECUs.
	 *
	 * @param svt       virtual car
	 * @param ecuSetCto ecu's to read the mode from
	 * @return {@linkplain ReadSecureEcuModeResultCto} contains the result of the
	 *         reading operation
	 */
	public ReadSecureEcuModeResultCto doReadSecureEcuMode( SVT svt, Set<ECUIdentifierCto> ecuSetCto ) {
		// Stays null when the call throws an EsysException or yields no result object. The
		// exception is only printed, never rethrown, so callers must handle null.
		ReadSecureEcuModeResultCto readSecureEcuModeResultCto = null;
		try {
			GenericPsdzResult<ReadSecureEcuModeResultCto> genericResult = PsdzSfa.getInstance().readSecureEcuMode( PsdzConnection.getConnection(), ecuSetCto, svt );
			readSecureEcuModeResultCto = genericResult.getResultObject();
			if( ( readSecureEcuModeResultCto != null ) && ( readSecureEcuModeResultCto.getSecureEcuModes() != null ) ) {
				Map<ECUIdentifierCto, SecureEcuModeEto> secureEcuModes = readSecureEcuModeResultCto.getSecureEcuModes();
				for( Map.Entry<ECUIdentifierCto, SecureEcuModeEto> entry : secureEcuModes.entrySet() ) {
					printStatus(entry.getKey() + " " + entry.getValue().toString() );
				}
			}
			printStatus("Status readSecureEcuMode: " + genericResult.getStatus() );
		} catch( EsysException e1 ) {
			printStatus(e1.getCause() != null ? e1.getCause().toString() : e1.toString() );
		}
		// Per-ECU failure responses are printed as one string built by PsdzEtoCtoUtil, in addition
		// to the modes printed above.
		if( ( readSecureEcuModeResultCto != null ) && ( readSecureEcuModeResultCto.getEcuFailureResponse() != null ) && !readSecureEcuModeResultCto.getEcuFailureResponse().isEmpty() ) {
			String failuresString = PsdzEtoCtoUtil.handleEcuFailureResponseCto( readSecureEcuModeResultCto.getEcuFailureResponse() );
			printStatus(failuresString);
		}
		return readSecureEcuModeResultCto;
	}

	/**
	 * Gets all ecus which are not in field mode.
	 *
	 * @param secureEcuMode {@linkplain ReadSecureEcuModeResultCto} with the current
	 *                      mode of the ecu
	 * @return a set with ecu where the mode not equal to field
	 */
	public Set<ECUIdentifierCto> getEcusNotInFieldMode( ReadSecureEcuModeResultCto secureEcuMode ) {
		// Any mode other than FIELD puts the ECU into the result, including a null mode value. The
		// argument and its mode map must be non-null.
		Set<ECUIdentifierCto> ecuSetToSwitch = new HashSet<>();
		Map<ECUIdentifierCto, SecureEcuModeEto> ecuMap = secureEcuMode.getSecureEcuModes();
		for( Map.Entry<ECUIdentifierCto, SecureEcuModeEto> ecu : ecuMap.entrySet() ) {
			if( !SecureEcuModeEto.FIELD.equals(ecu.getValue()) ) {
				ecuSetToSwitch.add(ecu.getKey());
			}
		}
		return ecuSetToSwitch;
	}

	/**
	 * Switches all ecus to the field mode
	 *
	 * @param svt the virtual car
	 * @param ecuSet  ecu's to switch the field mode
	 * @return failure responses of the ecus that could not be switched
	 * @throws EsysException if the ecu set is empty
	 */
	public Set<EcuFailureResponseCto> switchAllEcusToSecureEcuModeField( SVT svt, Set<ECUIdentifierCto> ecuSet) throws EsysException {
		// An empty set is reported and thrown as C525 before any connection is made.
		if( ecuSet.isEmpty() ) {
			printStatus(Messages.getString("C525"));
			throw new EsysException("C525");
		}
		Set<EcuFailureResponseCto> switchToFieldResult = new HashSet<>();

		try {
			printStatus(Messages.getString("C675"));
			printStatus(Messages.getString("C683", new Object[] { ecuSet }, 3) );
			GenericPsdzResult<Set<EcuFailureResponseCto>> genericResult = PsdzSfa.getInstance().switchToSecureEcuModeField( PsdzConnection.getConnection(), ecuSet, svt );
			printStatus("Status switchToSecureEcuModeField: " + genericResult.getStatus() );
			// Nothing is added before the backend call returns. So if an EsysException is thrown,
			// the finally block below finds the set empty and prints only C676.
			switchToFieldResult.addAll(genericResult.getResultObject());
		} catch( EsysException ex ) {
			printStatus(ex.getLocalizedGuiMessage() );
			throw ex;
		} finally {
			// This runs on success and on the rethrown exception, so the closing C676 message is
			// printed either way.
			if( !switchToFieldResult.isEmpty() ) {
				writeFailuresIntoStatus(switchToFieldResult);
			}
			printStatus(Messages.getString("C676"));
		}
		return switchToFieldResult;
	}

	public void switchAllEcusToSecureEcuModeEngineering( SVT svt, List<EcuIdentifierSfa> ecuList, String vinString ) throws EsysException {
		// Only ECUs not yet in Engineering mode go through the online switch. If none are left,
		// C660 is printed with the mode name and nothing is sent.
		List<EcuIdentifierSfa> ecusNotInEngineeringMode = EcuIdentifierSfaUtil.getEcusNotInEngineeringMode(ecuList);

		if( ecusNotInEngineeringMode.isEmpty() ) {
			printStatus(Messages.getString("C660", new Object[] { EcuMode.ENGINEERING } , 3 ));
		} else {
			doSwitchEcuModeOnline(svt, ecusNotInEngineeringMode, EcuMode.ENGINEERING, vinString);
		}
	}

	public void switchAllEcusToSecureEcuModePlant( SVT svt, List<EcuIdentifierSfa> ecuList, String vinString ) throws EsysException {
		// Same flow as the Engineering variant, with Plant as the target mode and its own filter.
		List<EcuIdentifierSfa> ecusNotInPlantMode = EcuIdentifierSfaUtil.getEcusNotInPlantMode(ecuList);

		if( ecusNotInPlantMode.isEmpty() ) {
			printStatus(Messages.getString("C660", new Object[] { EcuMode.PLANT }, 3 ));
		} else {
			doSwitchEcuModeOnline(svt, ecusNotInPlantMode, EcuMode.PLANT, vinString);
		}
	}

	public void switchEcuModeWithSecureTokenSet( SVT svt, List<EcuIdentifierSfa> ecuListSfa, File secureTokenSet, List<DiagAddress> diagAdrFromJson ) throws EsysException {
		// Unlike switchAllEcusToSecureEcuModeField, an empty list only prints C525 and returns
		// without throwing.
		if( ecuListSfa.isEmpty() ) {
			printStatus(Messages.getString("C525"));
			return;
		}

		printStatus(Messages.getString("C678", new Object[] { diagAdrFromJson }, 3 ));
		List<EcuIdentifierSfa> ecusFromJson = new ArrayList<>();

		Iterator<EcuIdentifierSfa> ecuListIterator = ecuListSfa.iterator();
		while(ecuListIterator.hasNext()) {
			EcuIdentifierSfa next = ecuListIterator.next();
			// Each ECU is compared with every address from the JSON. An ECU whose address appears
			// twice in that list is added twice, and an ECU with no matching address is left out.
			// Example: an ECU at 0x10 with addresses [0x10, 0x12] is added once.
			for(DiagAddress diagAdr:diagAdrFromJson) {
				int diagAdrInt = diagAdr.getOffsetAsInt();
				int diagAdrFromSvt = next.getEcuIdentifier().getDiagnosticAddress();

				if(diagAdrInt == diagAdrFromSvt){
					ecusFromJson.add(next);
				}
			}
		}

		// The switch to Field runs before tokens are written. A reported switch failure throws
		// C677, so no tokens are written.
		switchEcusToField(svt, ecusFromJson);
		doWriteSecureTokenSetToEcusOffline(svt, EcuIdentifierSfaUtil.getECUIdentifierList(ecusFromJson), secureTokenSet);
	}

	/**
	 * ECUs already in Field mode are skipped, and an empty input makes no backend call. Any
	 * failure response from the switch becomes an EsysException with C677.
	 */
	private void switchEcusToField( SVT svt, List<EcuIdentifierSfa> ecus ) throws EsysException{
		List<EcuIdentifierSfa> ecusNotInFieldMode = EcuIdentifierSfaUtil.getEcusNotInFieldMode(ecus);
		if( !ecusNotInFieldMode.isEmpty() ) {
			Set<EcuFailureResponseCto> switchToFieldResult = switchAllEcusToSecureEcuModeField( svt, EcuIdentifierSfaUtil.getECUIdentifierCtoSet(ecusNotInFieldMode) );
			if( !switchToFieldResult.isEmpty() ) {
				throw new EsysException("C677");
			}
		}
	}

	private void doWriteSecureTokenSetToEcusOffline( SVT svt, List<ECUIdentifier> ecuList, File secureTokenSet) throws EsysException{
		FetchCalculationSecureTokensLogic fetchLogic = new FetchCalculationSecureTokensLogic( getIProgress());
		FetchCalculationSecureTokensResultCto fetchResult = fetchLogic.getFetchCalculationSecureTokensResultOffline(svt, secureTokenSet);
		// A null fetch result ends the method silently. Tokens are written only when filtering
		// leaves both the token set and the ECU set non-empty; otherwise C708 is printed.
		if( fetchResult != null ) {
			Set<SecureTokenEto> secureTokens = fetchResult.getSecureTokens();
			if( !filterSecureTokens( EcuIdentifierUtil.generateEcuCtoSet(ecuList), secureTokens, "C708" ) ) {
				SfaLogic sfaLogic = new SfaLogic( getIProgress());
				sfaLogic.writeTokenDirectly(svt, secureTokens );
			}
		}
	}

	/**
	 * Runs in strict sequence and stops at the first EsysException: Field switch, request file,
	 * online request, fetch, save, write. A failed Field switch therefore prevents any request
	 * from being built.
	 */
	private void doSwitchEcuModeOnline( SVT svt, List<EcuIdentifierSfa> ecus, EcuMode ecuMode, String vinString ) throws EsysException {
		switchEcusToField(svt, ecus);
		Map<ECUIdentifierCto, EcuUidCto> ecuMap = EcuIdentifierSfaUtil.getECUIdentifierEcuUidMap(ecus);
		VIN vin = new VIN(vinString);

		File jsonFilePath = SfaFileNameUtils.getJsonDirectRequestOfflineFilename(vinString, ecuMode);
		RequestSecureTokensLogic requestLogic = new RequestSecureTokensLogic( getIProgress());
		SecureTokenRequestCto requestCto = requestLogic.createSecureTokenRequest(ecuMap, ecuMode, vin);
		requestLogic.createEcuModeRequestFileDirectSecureTokenOffline(svt, ecuMap, ecuMode, vinString, jsonFilePath);
		// Holds the feature request count and the mode name, used for both C681 and C682.
		Object[] logObj = { requestCto.getEcuFeatureRequests().size(), ecuMode.toString() };
		printStatus(Messages.getString("C681", logObj, 3 ));

		SecurityBackendRequestIdEto requestId = requestLogic.requestDirectSecureTokensPackage(svt, requestCto, vin );
		printStatus(Messages.getString("C682", logObj, 3 ));

		FetchCalculationSecureTokensLogic fetchLogic = new FetchCalculationSecureTokensLogic( getIProgress());
		FetchCalculationSecureTokensResultCto fetchResult = fetchLogic.getFetchCalculationSecureTokensResultOnline( requestId );

		// A count mismatch, e.g. 3 requests but 2 tokens, only prints C679 and L007. The response
		// is still saved and the returned tokens are still written.
		if( fetchResult.getSecureTokens().size() == requestCto.getEcuFeatureRequests().size() ) {
			printStatus(Messages.getString("C705", new Object[] { fetchResult.getSecureTokens().size() }, 3 ));
		} else {
			printStatus(Messages.getString("C679"));
			printStatus(Messages.getString("L007"));
		}

		// The file name comes from the VIN prefixed with TEMP_. saveResponseFile throws if the
		// status is not SUCCESS or the JSON is missing, which also skips the token write below.
		String fileSavePath = SfaFileNameUtils.getJsonResponseFilenameEcuMode("TEMP_" + vinString).getAbsolutePath();
		saveResponseFile(fileSavePath, fetchResult);

		SfaLogic sfaLogic = new SfaLogic( getIProgress());
		sfaLogic.writeTokenDirectly(svt, fetchResult.getSecureTokens());
	}
}
