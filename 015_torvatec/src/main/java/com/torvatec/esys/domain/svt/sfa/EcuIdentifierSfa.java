package com.torvatec.esys.domain.svt.sfa;

import com.torvatec.esys.domain.sfa.EcuMode;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.to.FeatureShortStatusTo;
import com.torvatec.psdz.api.data.to.FeatureStatusEto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The Class EcuIdentifierSfa.
 */
public class EcuIdentifierSfa implements Comparable<EcuIdentifierSfa> {

	/** The ecu identifier. */
	private EcuIdentifier ecuIdentifier;

	/** The secure ecu mode. */
	private EcuMode secureEcuMode;
	
	/** The ecu uid cto. */
	private EcuUidCto ecuUidCto;

	/** The feature id list. */
	private List<FeatureId> featureIDList;
	
	/**
	 * Copies the identifier by diagnostic address and base variant. The feature list is a new list
	 * holding the same FeatureId objects, so a status or token update on an entry shows in both
	 * copies.
	 */
	public EcuIdentifierSfa(EcuIdentifierSfa another) {
		this.ecuIdentifier = new EcuIdentifier(another.ecuIdentifier.getDiagnosticAddress().intValue(),
				another.ecuIdentifier.getBaseVariant());
		this.secureEcuMode = another.getSecureEcuMode();
		// getEcuUidCto on the source never returns null. If the source had no UID, this also
		// stores the "Unknown" placeholder in the source.
		this.ecuUidCto = new EcuUidCto(another.getEcuUidCto().getEcuUid());
		this.featureIDList = another.featureIDList == null ? new ArrayList<>()
				: new ArrayList<>(another.featureIDList);
	}

	/**
	 * Instantiates a new ecu identifier sfa.
	 *
	 * @param ecuIdentifier
	 *            the ecu identifier
	 */
	public EcuIdentifierSfa(EcuIdentifier ecuIdentifier) {
		init(ecuIdentifier);
	}

	/**
	 * Inits the ecu sfa.
	 *
	 * @param ecuIdentifier
	 *            the ecu identifier
	 */
	private void init(EcuIdentifier ecuIdentifier) {
		this.ecuIdentifier = ecuIdentifier;
		// Until addSecureEcuMode sets a mode, all isEcuIn*Mode checks return false. The UID and
		// feature list stay null here; their getters create them on first use.
		this.secureEcuMode = EcuMode.UNKNOWN;
	}

	/**
	 * Gets the ecu identifier.
	 *
	 * @return the ecu identifier
	 */
	public EcuIdentifier getEcuIdentifier() {
		return ecuIdentifier;
	}

	/**
	 * Sets the secure ecu mode.
	 *
	 * @param ecuMode
	 *            the new secure ecu mode
	 */
	public void setSecureEcuMode(EcuMode ecuMode) {
		this.secureEcuMode = ecuMode;
	}

	/**
	 * Gets the secure ecu mode.
	 *
	 * @return the secure ecu mode
	 */
	public EcuMode getSecureEcuMode() {
		return secureEcuMode;
	}

	/**
	 * Gets the secure ecu mode as string.
	 *
	 * @return the secure ecu mode as string
	 */
	public String getSecureEcuModeAsString(){
		return this.getSecureEcuMode().toString();
	}

	/**
	 * Sets the ecu uid cto.
	 *
	 * @param ecuUidCto
	 *            the new ecu uid cto
	 */
	public void setEcuUidCto(EcuUidCto ecuUidCto) {
		this.ecuUidCto = ecuUidCto;
	}

	/**
	 * Gets the ecu uid cto.
	 *
	 * @return the ecu uid cto
	 */
	public EcuUidCto getEcuUidCto() {
		// The placeholder is stored, so callers never see null. A later setEcuUidCto replaces it.
		if (ecuUidCto == null) {
			ecuUidCto = new EcuUidCto("Unknown");
		}
		return ecuUidCto;
	}

	/**
	 * Gets the ecu uid cto as string.
	 *
	 * @return the ecu uid cto as string
	 */
	public String getEcuUidCtoAsString() {
		return getEcuUidCto().getEcuUid();
	}

	/**
	 * Adds the FeatureId to the model.
	 *
	 * @param id the FeatureId
	 */
	public void addToFeatureIDList(FeatureId id) {
		// Entries are matched by feature id string. A match is updated in place and keeps its
		// object, so at most one entry per id exists when entries are added only through these
		// methods.
		Iterator<FeatureId> iterator = getFeatureIDList().iterator();
		while (iterator.hasNext()) {
			FeatureId featureId = iterator.next();
			if (featureId.getFeatureId().equals(id.getFeatureId())) {
				featureId.setTokenId(id.getTokenId());
				featureId.setStatus(id.getStatus());
				return;
			}
		}
		getFeatureIDList().add(id);
	}

	/**
	 * Adds the FeatureShortStatusTo to the model.
	 *
	 * @param featureShortStatusTo the FeatureShortStatusTo
	 */
	public void addToFeatureIDList(FeatureShortStatusTo featureShortStatusTo) {
		FeatureIdCto feature = featureShortStatusTo.getFeatureIdCto();
		FeatureStatusEto featureStatusEto = featureShortStatusTo.getFeatureStatusEto();
		Iterator<FeatureId> iterator = getFeatureIDList().iterator();
		while (iterator.hasNext()) {
			FeatureId featureId = iterator.next();
			// This overload updates only the status and leaves the token as it was. A new entry
			// gets a null token.
			if (featureId.getFeatureId().equals(feature.getAsHexString())) {
				featureId.setStatus(featureShortStatusTo.getFeatureStatusEto());
				return;
			}
		}
		addToFeatureIDList(new FeatureId(feature.getAsHexString(), null, featureStatusEto));
	}

	/**
	 * Gets the feature id list.
	 *
	 * @return the feature id list
	 */
	public List<FeatureId> getFeatureIDList() {
		// The getter returns the live list, and adding to it directly skips the duplicate check.
		if (null == featureIDList) {
			featureIDList = new ArrayList<>();
		}
		// Sorts in place on every call by hex value, e.g. "9" (9) before "10" (16), where string
		// order would put "10" first. Ids that are not hex or exceed int range throw
		// NumberFormatException.
		if (featureIDList.size() > 1) {
			featureIDList.sort((o1, o2) -> {
				Integer value1 = Integer.parseInt(o1.getFeatureId(), 16);
				Integer value2 = Integer.parseInt(o2.getFeatureId(), 16);
				return value1.compareTo(value2);
			});
		}
		return featureIDList;
	}

	/**
	 * Gets the sorted FeatureIds for the given list. THe FeatureId for
	 * engineering mode is moved to the end.
	 *
	 * @param featureIDs the feature i ds
	 * @return the list
	 */
	public static List<FeatureId> getSortedFeatureIDList(List<FeatureId> featureIDs) {
		// The remaining entries keep their input order. If several entries match engineering mode,
		// only the last is kept and the earlier ones are dropped.
		List<FeatureId> result = new ArrayList<>();
		FeatureId featureIdForEngeneeringMode = null;
		for (FeatureId featureId : featureIDs) {
			if (isFeatureIdForEngeneeringMode(featureId)) {
				featureIdForEngeneeringMode = featureId;
			}else{
				result.add(featureId);
			}
		}
		if(featureIdForEngeneeringMode != null){
			result.add(featureIdForEngeneeringMode);
		}
		return result;
	}

	/**
	 * Checks if is featrue ID for engeneering mode.
	 *
	 * @param featureId the featureId
	 * @return true, if featureId for engeneering mode
	 */
	private static boolean isFeatureIdForEngeneeringMode(FeatureId featureId) {
		// Exact string match against "0x" + id, so stored ids must have no "0x" prefix and must
		// agree with toHex() in case and leading zeros.
		String featureIDForEngineering = (EcuMode.ENGINEERING.toHex());
		String currentFeatureId = "0x" + featureId.getFeatureId();
		return currentFeatureId.equals(featureIDForEngineering);
	}

	/**
	 * Gets the sorted EcuIdentifierSfa-list. The entries are grouped by ECU identifier and in each group the
	 * engineering modes are moved to the end.
	 *
	 * @param ecuIdentifierSfaList the ecu identifier sfa list
	 * @return the list
	 */
	public static List<EcuIdentifierSfa> getSortedEcuIdentifierSfaList(List<EcuIdentifierSfa> ecuIdentifierSfaList) {
		// group the list by ECU identifier
		Map<EcuIdentifier, List<EcuIdentifierSfa>> groupedList = new HashMap<>();
		// Groups rely on EcuIdentifier equals/hashCode. Group order in the result follows HashMap
		// iteration, not input order or compareTo.
		for (EcuIdentifierSfa ecuIdentifierSfa : ecuIdentifierSfaList) {
			if(!groupedList.containsKey(ecuIdentifierSfa.getEcuIdentifier())){
				List<EcuIdentifierSfa> groupedEcuList = new ArrayList<>();
				groupedEcuList.add(ecuIdentifierSfa);
				groupedList.put(ecuIdentifierSfa.getEcuIdentifier(), groupedEcuList);
			}else{
				groupedList.get(ecuIdentifierSfa.getEcuIdentifier()).add(ecuIdentifierSfa);
			}

		}
		//sort each group and build one list by using all the sorted groups
		List<EcuIdentifierSfa> result = new ArrayList<>();
		for (Map.Entry<EcuIdentifier, List<EcuIdentifierSfa>> ecuIdentifierSfaListForName : groupedList.entrySet()) {
			result.addAll(sortEcuIdentifierSfaList(ecuIdentifierSfaListForName.getValue()));
		}
		return result;
	}


	/**
	 * Gets the sorted EcuIdentifierSfa-list. The engineering modes are moved to the end of the list.
	 *
	 * @param ecuIdentifierSfaList the ecu identifier sfa list
	 * @return the list
	 */
	private static List<EcuIdentifierSfa> sortEcuIdentifierSfaList(List<EcuIdentifierSfa> ecuIdentifierSfaList) {
		List<EcuIdentifierSfa> result = new ArrayList<>();
		List<EcuIdentifierSfa> engineeringEcuIdentifierSfas = new ArrayList<>();
		for (EcuIdentifierSfa ecuIdentifierSfa : ecuIdentifierSfaList) {
			// Only the first feature id is checked, which is the lowest after the getter's sort.
			// An ECU with no feature ids (not read yet) stays in place. All engineering
			// entries per group are kept in their input order.
			if(!ecuIdentifierSfa.getFeatureIDList().isEmpty() && isFeatureIdForEngeneeringMode(ecuIdentifierSfa.getFeatureIDList().get(0))){
				engineeringEcuIdentifierSfas.add(ecuIdentifierSfa);
			}else{
				result.add(ecuIdentifierSfa);
			}
		}
		result.addAll(engineeringEcuIdentifierSfas);
		return result;
	}



	/**
	 * Checks if ECU is in field mode.
	 *
	 * @return true, if ECU is in field mode
	 */
	public boolean isEcuInFieldMode() {
		return getSecureEcuMode() == EcuMode.FIELD;
	}

	/**
	 * Checks if ECU is in plant mode.
	 *
	 * @return true, if ECU is in plant mode
	 */
	public boolean isEcuInPlantMode() {
		return getSecureEcuMode() == EcuMode.PLANT;
	}

	/**
	 * Checks if ECU is in engineering mode.
	 *
	 * @return true, if ECU is in engineering mode
	 */
	public boolean isEcuInEngineeringMode() {
		return getSecureEcuMode() == EcuMode.ENGINEERING;
	}

	@Override
	public int compareTo(EcuIdentifierSfa obj) {
		// A null argument makes this object sort before it.
		if (obj == null) {
			return -1;
		}

		// Orders by identifier only, so entries with the same ECU but different modes or features
		// compare as 0.
		return this.ecuIdentifier.compareTo(obj.ecuIdentifier);
	}

	@Override
	public String toString() {
		return ecuIdentifier.toString();
	}
}
