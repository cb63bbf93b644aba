/*
 * Static helpers that read bootloader/CAFD combinations out of a TAL and run CPS checks on them. A
 * TAL line contributes pairs only when its CDDeploy is EXECUTABLE and its expected SGBMIDs include
 * a PC_BTLD entry. Each such line then yields one RequestNcd (cafd, btld) per EXECUTABLE TA that
 * has an SGBMID. The two CPS methods return nothing and instead add invalid results to a
 * caller-supplied set and remove the failing CAFDs from the caller's pair list or mapping.
 */
package com.torvatec.psdz.logic.util;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.kis.CafdBootloaderMappingCto;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.DetailedNcdInfo;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdInfoForBtldCafdCombi;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LogicUtil {

	/**
	 * 
	 * @param pConnection pConnection
	 * @return ConnectionSessionData
	 */
	public static ConnectionSessionData getConnectionSessionData(ConnectionInternal pConnection) {
		// A null connection yields null rather than an exception.
		ConnectionSessionData connectionSessionData = null;
		if (pConnection != null) {
			connectionSessionData = pConnection.getConnectionSessionData();
		}
		return connectionSessionData;
	}

	/**
	 * Get List of Cafd/Btld Pairs
	 * 
	 * @param TAL tal
	 * @return List<RequestNcd>
	 */
	public static List<RequestNcd> getCafdBtldPairsFromTal(TAL tal) {
		// Pairs from all lines go into one list with no duplicate check, so two ECUs with the same
		// combination give two equal entries.
		List<RequestNcd> btldCafdPairs = new ArrayList<>();
		// Verbaute Cafd/Btld Kombination aus dem Tal extrahieren
		for (TALLine talLine : tal.getTALLines()) {
			CDDeploy cdDeploy = talLine.getCDDeploy();
			SGBMID btld = getBtldFromCdDeploy(cdDeploy);
			if (cdDeploy.getStatus() == ExecutionStatus.EXECUTABLE) {
				for (TA ta : cdDeploy.getTAs()) {
					if (ta.getStatus() == ExecutionStatus.EXECUTABLE) {
						SGBMID cafd = ta.getSGBMID();
						// Both parts are required. For example, a line with bootloader B and
						// executable TAs A1 and A2 plus a non-executable A3 yields (A1,B) and
						// (A2,B), and a line without a PC_BTLD entry yields nothing.
						if (btld != null && cafd != null) {
							RequestNcd entry = new RequestNcd(cafd, btld);
							btldCafdPairs.add(entry);
						}
					}
				}
			}
		}
		return btldCafdPairs;
	}

	/**
	 * Get List of Cafd/Btld Pairs for each TAL line
	 * 
	 * @param TAL tal
	 * @return Set<List<RequestNcd>>
	 */
	public static Set<List<RequestNcd>> getCafdBtldPairsFromTalPerLine(TAL tal) {
		// Lists compare by List.equals, so two lines producing equal lists in the same order count
		// once.
		Set<List<RequestNcd>> btldCafdPairsPerLine = new HashSet<>();
		// Verbaute Cafd/Btld Kombination aus dem Tal extrahieren
		for (TALLine talLine : tal.getTALLines()) {
			List<RequestNcd> btldCafdPairs = new ArrayList<>();
			CDDeploy cdDeploy = talLine.getCDDeploy();
			SGBMID btld = getBtldFromCdDeploy(cdDeploy);
			if (cdDeploy.getStatus() == ExecutionStatus.EXECUTABLE) {
				for (TA ta : cdDeploy.getTAs()) {
					if (ta.getStatus() == ExecutionStatus.EXECUTABLE) {
						SGBMID cafd = ta.getSGBMID();
						if (btld != null && cafd != null) {
							RequestNcd entry = new RequestNcd(cafd, btld);
							btldCafdPairs.add(entry);
						}
					}
				}
			}
			// Only non-empty lists are kept, which lets performCpsCheckForGivenTal read element 0
			// without a size check.
			if (!btldCafdPairs.isEmpty()) {
				btldCafdPairsPerLine.add(btldCafdPairs);
			}
		}
		return btldCafdPairsPerLine;
	}

	/**
	 * Get List of DiagnosticAddresses of executable tal lines containing the given
	 * Cafd and Btld
	 * 
	 * @param TAL         pTal
	 * @param SGBMID      pCafd
	 * @param SGBMID      pBtld
	 * @return List<DiagAddress>
	 */
	public static List<DiagAddress> getExecutableDiagAdrForCafdBtldPairs(TAL pTal, SGBMID pCafd, SGBMID pBtld) {
		List<DiagAddress> diagAddresses = new ArrayList<>();
		for (TALLine talLine : pTal.getTALLines()) {
			ECUIdentifier ecuIdentifier = talLine.getECUIdentifier();
			// The address is taken for every line, but it is added only when a matching pair is
			// found below.
			DiagAddress diagAddr = ecuIdentifier.getDiagAddress();
			CDDeploy cdDeploy = talLine.getCDDeploy();
			SGBMID btld = getBtldFromCdDeploy(cdDeploy);
			if (cdDeploy.getStatus() == ExecutionStatus.EXECUTABLE) {
				for (TA ta : cdDeploy.getTAs()) {
					if (ta.getStatus() == ExecutionStatus.EXECUTABLE) {
						SGBMID cafd = ta.getSGBMID();
						if (btld != null && cafd != null && cafd.equals(pCafd) && btld.equals(pBtld)) {
							// Each address appears once, even when several TAs on one line, or
							// several lines, match the pair.
							if (!diagAddresses.contains(diagAddr)) {
								diagAddresses.add(diagAddr);
							}
						}
					}
				}
			}
		}
		return diagAddresses;
	}

	/**
	 * Get Btld. Should be only one by one!
	 * 
	 * @param CDDeploy  cdDeploy
	 * @return SGBMID btld
	 */
	public static SGBMID getBtldFromCdDeploy(CDDeploy cdDeploy) {
		SGBMID btld = null;
		// Returns the first PC_BTLD SGBMID in list order; a line without one gives null, which the
		// callers treat as a line without pairs.
		for (SGBMID sgbmid : (List<SGBMID>) cdDeploy.getExpectedSGBMIDs()) { // Evtl nur eines!
			if (sgbmid.getProcessClass().equals(ProcessClass.PC_BTLD)) {
				btld = sgbmid;
				break;
			}
		}
		return btld;
	}

	/**
	 * Perform CpsCheck for given TAL
	 *
	 * @param pTal
	 * @param pVin
	 * @param pNcdDirectory
	 * @param pCpsInvalidNCDs
	 * @param pNcdCommonService
	 * @param pCdBtldPairs
	 */
	public static void performCpsCheckForGivenTal(TAL pTal, VIN pVin, File pNcdDirectory,
			Set<DetailedNcdInfo> pCpsInvalidNCDs, NcdCommonServiceBCI pNcdCommonService,
			List<RequestNcd> pCdBtldPairs) {

		// Groups are rebuilt from the TAL, so pCdBtldPairs is only pruned here and is never the
		// input to the check.
		Set<List<RequestNcd>> pCdBtldPairsPerLine = getCafdBtldPairsFromTalPerLine(pTal);

		for (List<RequestNcd> pCdBtldPairsEcu : pCdBtldPairsPerLine) {
			// All pairs in one group were built with the same line's bootloader, so the first
			// element gives it.
			SGBMID pBtld = pCdBtldPairsEcu.get(0).getBtld();

			List<SGBMID> pCafdSgbmids = new ArrayList<>();
			for (RequestNcd pair : pCdBtldPairsEcu) {
				pCafdSgbmids.add(pair.getCafd());
			}
			// One check runs per group, covering that bootloader and all its executable CAFDs
			// together.
			List<NCD> invalidCPS = pNcdCommonService.checkCPS(pVin, pNcdDirectory, pBtld, pCafdSgbmids);
			if (!invalidCPS.isEmpty()) {
				for (NCD invCps : invalidCPS) {
					List<DiagAddress> expectedDiagAddresses = getExecutableDiagAdrForCafdBtldPairs(pTal,
							SGBMID.valueOf(invCps.getCafId()), pBtld);
					DetailedNcdInfo entry = new DetailedNcdInfo(SGBMID.valueOf(invCps.getCafId()), pBtld,
							NcdStatus.CPS_INVALID, invCps.getCodingVersion(), expectedDiagAddresses);
					pCpsInvalidNCDs.add(entry);
					RequestNcd toRemove = new RequestNcd(SGBMID.valueOf(invCps.getCafId()), pBtld);
					// Iterating over a copy lets the original list shrink during the loop. Each
					// equal entry in the copy triggers one removal, so two equal pairs lead to two
					// removals and none remain.
					List<RequestNcd> cafdBtldPairsCopy = new ArrayList<>(pCdBtldPairs);
					for (RequestNcd pair : cafdBtldPairsCopy) {
						if (pair.equals(toRemove)) {
							pCdBtldPairs.remove(toRemove);
						}
					}

				}
			}
		}
	}

	/**
	 * Perform CpsCheck for the given Cafd/Btld mapping without car connection
	 *
	 * @param pVin
	 * @param pNcdDirectory
	 * @param pCdBtldPairsEcu
	 * @param pCpsInvalidNCDs
	 * @param pNcdCommonService
	 */
	public static void performCpsCheckNoCarConnection(VIN pVin, File pNcdDirectory,
			CafdBootloaderMappingCto pCdBtldPairsEcu, Set<NcdInfoForBtldCafdCombi> pCpsInvalidNCDs,
			NcdCommonServiceBCI pNcdCommonService) {

		SGBMID pBtld = pCdBtldPairsEcu.getBootloader();

		List<SGBMID> pCafdSgbmids = new ArrayList<>();
		// The CAFDs checked are a separate list, built before removeCafd below changes the
		// mapping.
		for (SGBMID cafd : pCdBtldPairsEcu.getCafds()) {
			pCafdSgbmids.add(cafd);
		}
		List<NCD> invalidCPS = pNcdCommonService.checkCPS(pVin, pNcdDirectory, pBtld, pCafdSgbmids);
		if (!invalidCPS.isEmpty()) {
			for (NCD invCps : invalidCPS) {
				NcdInfoForBtldCafdCombi entry = new NcdInfoForBtldCafdCombi(SGBMID.valueOf(invCps.getCafId()), pBtld,
						NcdStatus.CPS_INVALID, invCps.getCodingVersion());
				pCpsInvalidNCDs.add(entry);
				// Failing CAFDs are removed from the caller's mapping itself, so afterwards it
				// holds only the CAFDs that passed the check.
				pCdBtldPairsEcu.removeCafd(SGBMID.valueOf(invCps.getCafId()));
			}
		}
	}
}
