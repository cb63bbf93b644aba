package com.torvatec.esys.domain.svt.sfa;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.sfa.EcuMode;
import com.torvatec.esys.domain.svt.EcuIdentifierUtil;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureEcuModeEto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;
import com.torvatec.psdz.api.data.to.FeatureStatusEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Class EcuIdentifierSfaUtil.
 */
public class EcuIdentifierSfaUtil {

	/**
	 * Instantiates a new ecu identifier sfa util.
	 */
	private EcuIdentifierSfaUtil() {
	}

	/**
	 * Gets the ECU identifier as key and uid as value map.
	 *
	 * @param ecuSfaList
	 *            the ecu sfa list
	 * @return the ECU identifier ecu uid map
	 * @throws EsysException
	 *             the esys exception
	 */
	public static Map<ECUIdentifierCto, EcuUidCto> getECUIdentifierEcuUidMap(List<EcuIdentifierSfa> ecuSfaList)
			throws EsysException {
		// Keys are freshly built CTOs, so a duplicate identifier overwrites the earlier entry and
		// the last one wins. ECUs with no UID map to the "Unknown" placeholder, which is also
		// stored in the model.
		Map<ECUIdentifierCto, EcuUidCto> ecuUidMap = new HashMap<>();
		for (EcuIdentifierSfa ecuSfa : ecuSfaList) {
			EcuUidCto ecuUidCto = ecuSfa.getEcuUidCto();
			ECUIdentifierCto ecu = ecuSfa.getEcuIdentifier().createPsdzCtoObject();
			ecuUidMap.put(ecu, ecuUidCto);
		}

		return ecuUidMap;
	}

	/**
	 * Gets the ECU identifier cto set.
	 *
	 * @param ecuSfaList
	 *            the selected ecu list to be identified
	 * @return the ECU identifier cto set
	 * @throws PsdzException
	 *             the psdz exception
	 */
	public static Set<ECUIdentifierCto> getECUIdentifierCtoSet(Collection<EcuIdentifierSfa> ecuSfaList)
			throws PsdzException {
		// A null collection yields an empty set. Identifiers equal under the CTO set collapse to
		// one element.
		if (ecuSfaList != null) {
			List<EcuIdentifier> ecuIdentifierList = getEcuIdentifierList(ecuSfaList);
			return EcuIdentifierUtil.generateEcuCtoSetFromEsysObj(ecuIdentifierList);
		}
		return new HashSet<>();
	}

	/**
	 * Gets the EcuCto list.
	 *
	 * @param ecuSfaList the ecu sfa list
	 * @return the ECU identifier cto list
	 * @throws PsdzException the psdz exception
	 */
	public static List<ECUIdentifierCto> getECUIdentifierCtoList(Collection<EcuIdentifierSfa> ecuSfaList)
			throws PsdzException {
		if (ecuSfaList != null) {
			List<EcuIdentifier> ecuIdentifierList = getEcuIdentifierList(ecuSfaList);
			// Element order follows the set's iteration, and duplicates are already removed.
			return new ArrayList<>(EcuIdentifierUtil.generateEcuCtoSetFromEsysObj(ecuIdentifierList));
		}
		return new ArrayList<>();
	}

	/**
	 * Gets the ECU identifier list.
	 *
	 * @param ecuSfaList the ecu sfa list
	 * @return the ECU identifier list
	 * @throws PsdzException the psdz exception
	 */
	public static List<ECUIdentifier> getECUIdentifierList(Collection<EcuIdentifierSfa> ecuSfaList)
			throws PsdzException {
		if (ecuSfaList != null) {
			List<EcuIdentifier> ecuIdentifierList = getEcuIdentifierList(ecuSfaList);
			return EcuIdentifierUtil.generateEcuListFromEsysObj(ecuIdentifierList);
		}
		return new ArrayList<>();
	}

	/**
	 * Gets the ECU identifier list.Gets a list of EcuIdentifier
	 *
	 * @param ecuSfaList the ECU SFA list
	 * @return the ECU identifier list
	 */
	public static List<EcuIdentifier> getEcuIdentifierList(Collection<EcuIdentifierSfa> ecuSfaList) {
		List<EcuIdentifier> ecuList = new ArrayList<>();
		// Throws NullPointerException on a null collection, unlike the public CTO wrappers above.
		Iterator<EcuIdentifierSfa> it = ecuSfaList.iterator();
		while (it.hasNext()) {
			EcuIdentifierSfa ecu = it.next();
			ecuList.add(ecu.getEcuIdentifier());
		}
		return ecuList;
	}

	/**
	 * Adds the EcuUid of the targeted ECUs to the model.
	 *
	 * @param svt
	 *            the SVT
	 * @param ecuSfaList
	 *            the ecuSfaList
	 * @param monitor
	 *            the monitor
	 * @throws EsysException
	 *             the esys exception
	 */
	public static void addEcuUidToModel(SVT svt, List<EcuIdentifierSfa> ecuSfaList, IProgress monitor)
			throws EsysException {
		CertLogic clogic = new CertLogic(monitor);
		Set<ECUIdentifierCto> esysEcuSet = getECUIdentifierCtoSet(ecuSfaList);
		// UIDs for all ECUs are fetched in one call and matched back by rebuilding each ECU's CTO
		// as the key. ECUs missing from the result keep their previous UID.
		Map<ECUIdentifierCto, EcuUidCto> ecuUidMapCto = clogic.getEcuUidMap(svt, esysEcuSet).getEcuUids();
		for (EcuIdentifierSfa ecu : ecuSfaList) {
			ECUIdentifierCto ecuIdCto = ecu.getEcuIdentifier().createPsdzCtoObject();
			EcuUidCto ecuUid = ecuUidMapCto.get(ecuIdCto);
			if (ecuUid != null) {
				ecu.setEcuUidCto(ecuUid);
			}
		}
	}

	/**
	 * Adds the secure ecu mode to the model.
	 *
	 * @param ecuModesMap
	 *            the ecu modes map
	 * @param ecuList
	 *            the ecu list
	 * @throws EsysException
	 *             the esys exception
	 */
	public static void addSecureEcuMode(Map<ECUIdentifierCto, SecureEcuModeEto> ecuModesMap,
			List<EcuIdentifierSfa> ecuList) throws EsysException {
		for (EcuIdentifierSfa ecu : ecuList) {
			ECUIdentifierCto ecuIdCto = ecu.getEcuIdentifier().createPsdzCtoObject();
			// ECUs without an entry keep their previous mode, which defaults to UNKNOWN.
			SecureEcuModeEto ecuMode = ecuModesMap.get(ecuIdCto);
			if (ecuMode != null) {
				ecu.setSecureEcuMode(EcuMode.valueOf(ecuMode));
			}
		}
	}

	/**
	 * Adds the feature ids to model.
	 * <p>
	 * Adds the current feature ids of all ECUs to the ESYS model.
	 * </p>
	 *
	 * @param featuresMapCto
	 *            the feature status set
	 * @param ecuList
	 *            the selected ecu list
	 */
	public static void addFeatureIDsToModel(Set<FeatureLongStatusCto> featuresMapCto,
			Collection<EcuIdentifierSfa> ecuList) {
		// Each status goes to the first matching ECU only. Statuses for ECUs not in ecuList are
		// ignored. Cost grows with statuses times ECUs.
		for (Iterator<FeatureLongStatusCto> iterator = featuresMapCto.iterator(); iterator.hasNext();) {
			FeatureLongStatusCto result = iterator.next();
			ECUIdentifierCto ecuResp = result.getECUIdentifierCto();
			for (EcuIdentifierSfa ecuIdentifierSfa : ecuList) {
				if (EcuIdentifierUtil.areEcusEqual(ecuIdentifierSfa.getEcuIdentifier(), ecuResp)) {
					FeatureIdCto featureId = result.getFeatureId();
					FeatureStatusEto featureStatus = result.getFeatureStatus();
					String tokenId = result.getTokenId();
					FeatureId sfaFeatureId = new FeatureId(featureId.getAsHexString(), tokenId, featureStatus);
					// An existing feature id is updated in place with this token and status, not
					// added again.
					ecuIdentifierSfa.addToFeatureIDList(sfaFeatureId);
					break;
				}
			}
		}
	}

	/**
	 * Gets the ECUs that are in field mode.
	 *
	 * @param ecuSfaList
	 *            the ECU SFA list
	 * @return the ecus in field mode
	 */
	public static List<EcuIdentifierSfa> getEcusInFieldMode(List<EcuIdentifierSfa> ecuSfaList) {
		List<EcuIdentifierSfa> ecusInFieldMode = new ArrayList<>();
		for (EcuIdentifierSfa ecu : ecuSfaList) {
			if (ecu.isEcuInFieldMode()) {
				ecusInFieldMode.add(ecu);
			}
		}
		return ecusInFieldMode;
	}

	/**
	 * Gets the ECUs that are in plant mode.
	 *
	 * @param ecuSfaList
	 *            the ECU SFA list
	 * @return the ecus in plant mode
	 */
	public static List<EcuIdentifierSfa> getEcusInPlantMode(List<EcuIdentifierSfa> ecuSfaList) {
		List<EcuIdentifierSfa> ecusInPlantMode = new ArrayList<>();
		for (EcuIdentifierSfa ecu : ecuSfaList) {
			if (ecu.isEcuInPlantMode()) {
				ecusInPlantMode.add(ecu);
			}
		}
		return ecusInPlantMode;
	}

	/**
	 * Gets the ECUs that are in engineering mode.
	 *
	 * @param ecuSfaList
	 *            the ECU SFA list
	 * @return the ecus in engineering mode
	 */
	public static List<EcuIdentifierSfa> getEcusInEngineeringMode(List<EcuIdentifierSfa> ecuSfaList) {
		List<EcuIdentifierSfa> ecusInEngineering = new ArrayList<>();
		for (EcuIdentifierSfa ecu : ecuSfaList) {
			if (ecu.isEcuInEngineeringMode()) {
				ecusInEngineering.add(ecu);
			}
		}
		return ecusInEngineering;
	}

	/**
	 * Gets the ECUs that are not in field mode.
	 *
	 * @param ecuSfaList
	 *            the ECU SFA list
	 * @return the ecus that are not in field mode
	 */
	public static List<EcuIdentifierSfa> getEcusNotInFieldMode(List<EcuIdentifierSfa> ecuSfaList) {
		// "Not in field" means plant plus engineering, so UNKNOWN ECUs fall in none of the
		// complement lists. Results are grouped by mode, not kept in input order.
		List<EcuIdentifierSfa> ecusInNotFieldMode = new ArrayList<>(getEcusInPlantMode(ecuSfaList));
		ecusInNotFieldMode.addAll(getEcusInEngineeringMode(ecuSfaList));
		return ecusInNotFieldMode;
	}

	/**
	 * Gets the ECUs that are not in plant mode.
	 *
	 * @param ecuSfaList
	 *            the ECU SFA list
	 * @return the ecus that are not in plant mode
	 */
	public static List<EcuIdentifierSfa> getEcusNotInPlantMode(List<EcuIdentifierSfa> ecuSfaList) {
		List<EcuIdentifierSfa> ecusInNotPlantMode = new ArrayList<>(getEcusInFieldMode(ecuSfaList));
		ecusInNotPlantMode.addAll(getEcusInEngineeringMode(ecuSfaList));
		return ecusInNotPlantMode;
	}

	/**
	 * Gets the ECUs that are not in engineering mode.
	 *
	 * @param ecuSfaList
	 *            the ECU SFA list
	 * @return the ecus that are not in engineering mode
	 */
	public static List<EcuIdentifierSfa> getEcusNotInEngineeringMode(List<EcuIdentifierSfa> ecuSfaList) {
		List<EcuIdentifierSfa> ecusInNotEngineeringMode = new ArrayList<>(getEcusInFieldMode(ecuSfaList));
		ecusInNotEngineeringMode.addAll(getEcusInPlantMode(ecuSfaList));
		return ecusInNotEngineeringMode;
	}

	/**
	 * Checks for ECU SFA list in field mode.
	 *
	 * @param ecuSfaList
	 *            the ECU SFA list
	 * @return true, if are ECUs in field mode
	 */
	public static boolean areEcusInFieldMode(List<EcuIdentifierSfa> ecuSfaList) {
		// An empty list returns true; the same holds for the other are*Mode checks.
		for (EcuIdentifierSfa ecu : ecuSfaList) {
			if (!ecu.isEcuInFieldMode()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks for ECU SFA list in plant mode.
	 *
	 * @param ecuSfaList
	 *            the ECU SFA list
	 * @return true, if are ECUs in plant mode
	 */
	public static boolean areEcusInPlantMode(List<EcuIdentifierSfa> ecuSfaList) {
		for (EcuIdentifierSfa ecu : ecuSfaList) {
			if (!ecu.isEcuInPlantMode()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks for ECU SFA list in engineering mode.
	 *
	 * @param ecuSfaList
	 *            the ECU SFA list
	 * @return true, if are ECUs in engineering mode
	 */
	public static boolean areEcusInEngineeringMode(List<EcuIdentifierSfa> ecuSfaList) {
		for (EcuIdentifierSfa ecu : ecuSfaList) {
			if (!ecu.isEcuInEngineeringMode()) {
				return false;
			}
		}
		return true;
	}
}
