/*
 * Holds a Talfilter's settings as a map from diagnostic address to its TCategoriesOrTAs, plus a
 * list that fixes the row order. The ecuAll settings come first under the reserved address -1,
 * then each ECU filter in document order. A row is turned into an address through the list, and
 * every read or write of a category action or swDeploy entry then goes through the map, throwing
 * IllegalArgumentException for an unknown address. TalFilterActionValue converts between the
 * filter's TValues and the four actions shown in the table.
 */
package com.torvatec.esys.gui.tal.talfilter.model;

import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.base.tal.TalFilterModelUtils;
import com.torvatec.esys.domain.base.tal.TalFilterModelUtils.SwDeployEntry;
import com.torvatec.esys.domain.jaxb.talfilter.TCategoriesOrTAs;
import com.torvatec.esys.domain.jaxb.talfilter.TValues;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TalFilterValueObject {

	/**
	 * Maps row index to address, with ecuAll at index 0.
	 */
	private final List<Short> diagAdrList = new ArrayList<>();

	/**
	 * Keyed by boxed Short; the short arguments of the lookup methods are autoboxed to match.
	 */
	private final Map<Short, TCategoriesOrTAs> filterMap = new HashMap<>();

	/** ID of the special ECU-ALL entry */
	private final short ECUALL_ADR = -1;

	private TalFilterValueObject(final Talfilter talFilter) {
		filterMap.clear();
		filterMap.put(ECUALL_ADR, talFilter.getAllEcu());
		diagAdrList.add(ECUALL_ADR);

		List<Talfilter.EcuFilter> ecuList = talFilter.getEcuFilter();
		// A later filter whose address is already present replaces the earlier settings in the
		// map, while the list keeps both addresses.
		for (Talfilter.EcuFilter ecu : ecuList) {
			filterMap.put(ecu.getDiagAdr(), ecu.getSetting());
			diagAdrList.add(ecu.getDiagAdr());
		}
	}

	public static TalFilterValueObject createTalFilterValueObject(final Talfilter talFilter) {
		return new TalFilterValueObject(talFilter);
	}

	/**
	 * Counts the distinct addresses in the map, ecuAll included, not the entries of the list.
	 */
	public int getSize() {
		return filterMap.size();
	}

	/**
	 * @param index
	 *            of the Ecu in accordance to
	 *            {@link #diagAdrList}
	 * @return value of the diagnostic address as a String in Hex and Dec, or
	 *         "ecuAll" if this is the entry for all ECUs
	 */
	public String getEcuAddressAsString(final int index) {
		Short diagAdress = getEcuAddressAsShort(index);
		// The Short is unboxed for the comparison, so any row with address -1 prints as ecuAll.
		// Other addresses show the HexUtils hex form followed by the signed decimal value in
		// brackets.
		if (diagAdress == ECUALL_ADR) {
			return "ecuAll";
		} else {
			return HexUtils.convertToHexStringWithLeading0x(diagAdress.shortValue()) + "   [" + diagAdress + "]";
		}
	}

	/**
	 * @param index
	 *            of the Ecu in accordance to {@link #diagAdrList}
	 * @return value of the diagnostic address as a signed short 
	 */
	public short getEcuAddressAsShort(final int index) {
		if (index < 0 || index >= diagAdrList.size()) {
			throw new IllegalArgumentException("Invalid rowIndex " + index);
		} else {
			return diagAdrList.get(index);
		}
	}

	/**
	 * True when the entry exists and at least one category holds an action other than EMPTY; a
	 * missing entry counts as unfiltered instead of throwing.
	 */
	public boolean isEcuAllFiltered() {
		if (!isEntryDefined(ECUALL_ADR)) {
			return false;
		}

		return isCategoryFiltered(getTCategoriesOrTAsFromDiagAdr(ECUALL_ADR));
	}

	public boolean isEcuFiltered(final short diagAdr) {
		if (!isEntryDefined(diagAdr)) {
			return false;
		}

		return isCategoryFiltered(getTCategoriesOrTAsFromDiagAdr(diagAdr));
	}

	public TalFilterActionValue getTalFilterStatus(final short adr, final TACategories category) {
		TCategoriesOrTAs tCategoriesOrTAs = getTCategoriesOrTAsFromDiagAdr(adr);
		return TalFilterActionValue.getFilterStatus(TalFilterModelUtils.getActionFromTCategoriesOrTAs(category,
				tCategoriesOrTAs));
	}

	public void setTalFilterStatus(final TalFilterActionValue aValue, final short adr, final TACategories category) {
		TCategoriesOrTAs tCategoriesOrTAs = getTCategoriesOrTAsFromDiagAdr(adr);
		TalFilterModelUtils.setActionInTCategoriesOrTAs(category, tCategoriesOrTAs, aValue.getTValues());
	}

	public SwDeployEntry getSwDeployEntry(final short adr) {
		// Converts the stored swDeploy element into a SwDeployEntry; writes come back through
		// setSwDeployEntry, which converts the other way.
		return SwDeployEntry.convertTo(getTCategoriesOrTAsFromDiagAdr(adr).getSwDeploy());
	}

	public void setSwDeployEntry(final short adr, final SwDeployEntry settings) {
		TCategoriesOrTAs tCategoriesOrTAs = getTCategoriesOrTAsFromDiagAdr(adr);
		// Stores the converted element on the address's settings object, then puts that object
		// back under the same address.
		tCategoriesOrTAs.setSwDeploy(SwDeployEntry.convertFrom(settings));
		setTCategoriesOrTAsForDiagAdr(adr, tCategoriesOrTAs);
	}

	private boolean isEntryDefined(final short adr) {
		return filterMap.containsKey(adr);
	}

	private TCategoriesOrTAs getTCategoriesOrTAsFromDiagAdr(final short adr) {
		Short diagAdr = adr;
		if (!isEntryDefined(adr)) {
			throw new IllegalArgumentException("Entry not defined for DiagAdr " + adr);
		}
		return filterMap.get(diagAdr);
	}

	private void setTCategoriesOrTAsForDiagAdr(final short adr, final TCategoriesOrTAs settings) {
		Short diagAdr = adr;
		if (!isEntryDefined(adr)) {
			throw new IllegalArgumentException("Entry not defined for DiagAdr " + adr);
		}
		filterMap.put(diagAdr, settings);
	}

	private static boolean isCategoryFiltered(final TCategoriesOrTAs tCategoriesOrTAs) {
		for (TACategories category : TalLogic.CAT) {
			TValues action = TalFilterModelUtils.getActionFromTCategoriesOrTAs(category, tCategoriesOrTAs);
			// A null action counts as unset, the same as EMPTY; the first other action found ends
			// the scan with true.
			if (action != null && action != TValues.EMPTY) {
				return true;
			}
		}
		return false;
	}

	public static enum TalFilterActionValue {

		/**
		 * Each action pairs the label returned by toString and shown in the table with the TValues
		 * written into the filter.
		 */
		EMPTY("Empty", TValues.EMPTY), ALLOW("Allow", TValues.ALLOWED_TO_BE_TREATED), PROHIBIT("Prohibit",
				TValues.MUST_NOT_BE_TREATED), FORCE("Force", TValues.MUST_BE_TREATED);

		/*
		 * Static Part to look up the TalFilterActionValue for a tValue.
		 */
		private final static Map<TValues, TalFilterActionValue> KEYS = new HashMap<TValues, TalFilterActionValue>();
		static {
			// Filled once when the enum is initialized, giving the reverse lookup from TValues to
			// action.
			for (TalFilterActionValue m : TalFilterActionValue.values()) {
				KEYS.put(m.tValue, m);
			}
		}

		/*
		 * Member Part of enum containing various entries.
		 */
		private final String filterStatus;
		private final TValues tValue;

		/**
		 * @param status
		 *            TalFilterActionValue
		 * @param tValue
		 *            TValue
		 */
		TalFilterActionValue(final String status, final TValues tValue) {
			this.filterStatus = status;
			this.tValue = tValue;
		}

		/**
		 * A null TValues means no action is set and maps to EMPTY; a TValues that none of the four
		 * constants holds finds nothing in KEYS and yields null.
		 */
		public static TalFilterActionValue getFilterStatus(final TValues tValue) {
			if (tValue == null) {
				return TalFilterActionValue.EMPTY;
			} else {
				return KEYS.get(tValue);
			}
		}

		public TValues getTValues() {
			return this.tValue;
		}

		@Override
		public String toString() {
			return filterStatus;
		}
	}

}
