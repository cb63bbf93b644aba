/*
 * Wraps a parsed TAL filter as a table model backing, keyed by diagnostic address. The constructor
 * copies the all-ECU setting under the pseudo-address -1 and then each ECU filter setting,
 * recording addresses in row order so a table row index maps to an address. Getters and setters
 * for a category's action or the software-deploy entry look up the settings object by address and
 * read or change it in place. A row counts as filtered when any category in TalLogic.CAT has an
 * action other than EMPTY.
 */
package com.torvatec.esys.gui.talfilter;

import com.torvatec.esys.commons.util.ConversionUtils;
import com.torvatec.esys.domain.base.tal.TalFilterUtils;
import com.torvatec.esys.domain.jaxb.talfilter.TCategoriesOrTAs;
import com.torvatec.esys.domain.jaxb.talfilter.TValues;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ValueObject to keep the actual TalFilter. Used for the Tableentries in the
 * TalFilterViews and the implementation of the TalFilterTableModels.
 */
public final class TalFilterValueObject {

    /**
     * Row order for the table: index 0 is always the all-ECU pseudo-address, followed by the ECU
     * filters in the order the Talfilter lists them.
     */
    private List<Short> diagAdrList = new ArrayList<Short>();
    /**
     * Settings per address; a repeated diagnostic address keeps only its last setting here while
     * appearing twice in diagAdrList, so getSize can then be smaller than the list.
     */
    private Map<Short, TCategoriesOrTAs> filterMap = new HashMap<Short, TCategoriesOrTAs>();
    /**
     * Pseudo-address for the all-ECU row; -1 is used as a map key alongside the real diagnostic
     * addresses.
     */
    private final short ECUALL_ADR = -1;

    private TalFilterValueObject(Talfilter obj) {
        filterMap.clear();

        // The all-ECU entry is inserted first so it becomes row 0.
        filterMap.put(ECUALL_ADR, obj.getAllEcu());
        diagAdrList.add(ECUALL_ADR);

        List<Talfilter.EcuFilter> ecuList = obj.getEcuFilter();

        for (Talfilter.EcuFilter ecu : ecuList) {
            filterMap.put(ecu.getDiagAdr(), ecu.getSetting());
            diagAdrList.add(ecu.getDiagAdr());
        }
    }

    public static TalFilterValueObject createTalFilterValueObject(Talfilter obj) {
        return new TalFilterValueObject(obj);
    }

    public int getSize() {
        return filterMap.size();
    }

    public String getEcuAddressAsString(int index) {
        Short diagAdress = getEcuAddressAsShort(index);

        // The boxed Short is unboxed for the comparison, so the value, not the reference, is
        // compared with -1.
        if (diagAdress == ECUALL_ADR) {
            return "ecuAll";

        } else {
            // Shows the hex form from ConversionUtils followed by the decimal value, e.g. for
            // address 18 the hex text then "   [18]".
            return ConversionUtils.formatAsHex2(diagAdress) + "   [" + diagAdress + "]";
        }
    }

    public short getEcuAddressAsShort(int index) {
        // Rejects indexes outside diagAdrList; for a filter with two ECU entries, valid rows are 0
        // to 2.
        if (index < 0 || index >= diagAdrList.size()) {
            throw new IllegalArgumentException("Invalid rowIndex " + index);
        }

        return diagAdrList.get(index);
    }

    public boolean isEcuAllFiltered() {
        if (!isEntryDefined(ECUALL_ADR)) {
            return false;
        }

        TCategoriesOrTAs tCategoriesOrTAs =
                getTCategoriesOrTAsFromDiagAdr(ECUALL_ADR);
        return isCategoryFiltered(tCategoriesOrTAs);
    }

    public boolean isEcuFiltered(short diagAdr) {
        if (!isEntryDefined(diagAdr)) {
            return false;
        }

        TCategoriesOrTAs tCategoriesOrTAs = getTCategoriesOrTAsFromDiagAdr(diagAdr);
        return isCategoryFiltered(tCategoriesOrTAs);
    }

    /**
     * Throws IllegalArgumentException for an address without an entry; the TValues action for the
     * category is mapped to its enum constant, which can be null when the action is one of the
     * TValues not in KEYS.
     */
    public TalFilterActionValue getTalFilterStatus(short adr, TACategories category) {
        TCategoriesOrTAs tCategoriesOrTAs = getTCategoriesOrTAsFromDiagAdr(adr);
        return TalFilterActionValue.getFilterStatus(
                TalFilterUtils.getActionFromTCategoriesOrTAs(category, tCategoriesOrTAs));
    }

    public void setTalFilterStatus(TalFilterActionValue aValue, short adr,
            TACategories category) {
        TCategoriesOrTAs tCategoriesOrTAs = getTCategoriesOrTAsFromDiagAdr(adr);
        // Changes the settings object stored in filterMap in place, so no put is needed
        // afterwards.
        TalFilterUtils.setActionInTCategoriesOrTAs(category, tCategoriesOrTAs,
                aValue.getTValues());
    }

    public TalFilterUtils.SwDeployEntry getSwDeployEntry(short adr) {
        return TalFilterUtils
                .SwDeployEntry.convertTo(getTCategoriesOrTAsFromDiagAdr(adr).getSwDeploy());
    }

    public void setSwDeployEntry(short adr, TalFilterUtils.SwDeployEntry settings) {
        TCategoriesOrTAs tCategoriesOrTAs = getTCategoriesOrTAsFromDiagAdr(adr);
        tCategoriesOrTAs.setSwDeploy(TalFilterUtils.SwDeployEntry.convertFrom(settings));
        // Puts back the same object it just modified; the call also repeats the check that the
        // address has an entry.
        setTCategoriesOrTAsForDiagAdr(adr, tCategoriesOrTAs);
    }

    // ---------------- private methods ------------------------------------------------------

    private boolean isEntryDefined(short adr) {
        return filterMap.containsKey(adr);
    }

    private TCategoriesOrTAs getTCategoriesOrTAsFromDiagAdr(short diagAdr) {
        Short adr = diagAdr;
        if (!isEntryDefined(adr)) {
            throw new IllegalArgumentException("Entry not defined for DiagAdr " + adr);
        }

        return filterMap.get(adr);
    }

    private void setTCategoriesOrTAsForDiagAdr(short diagAdr, TCategoriesOrTAs settings) {
        Short adr = diagAdr;
        if (!isEntryDefined(adr)) {
            throw new IllegalArgumentException("Entry not defined for DiagAdr " + adr);
        }

        filterMap.put(adr, settings);
    }

    /**
     * Returns true at the first category whose action is not EMPTY; for example, one category set
     * to Force and all others EMPTY gives true.
     */
    private static boolean isCategoryFiltered(TCategoriesOrTAs tCategoriesOrTAs) {
        for (TACategories category : TalLogic.CAT) {
            TValues action =
                    TalFilterUtils.getActionFromTCategoriesOrTAs(category, tCategoriesOrTAs);
            if (action != TValues.EMPTY) {
                return true;
            }
        }

        return false;
    }

    // ----------------- TalFilterActionValues ---------------------------------

    public enum TalFilterActionValue {
        EMPTY("Empty", TValues.EMPTY), ALLOW("Allow",
                TValues.ALLOWED_TO_BE_TREATED), PROHIBIT("Prohibit",
                TValues.MUST_NOT_BE_TREATED), FORCE("Force", TValues.MUST_BE_TREATED);

        /**
         * Reverse lookup from TValues to constant, filled in the static block below, which runs
         * after all constants exist, so values() returns the four of them.
         */
        private static final Map<TValues, TalFilterActionValue> KEYS;

        private final String filterStatus;
        private final TValues tValue;

        static {
            KEYS = new HashMap<TValues, TalFilterActionValue>();

            for (TalFilterActionValue m : TalFilterActionValue.values()) {
                KEYS.put(m.tValue, m);
            }
        }

        public static TalFilterActionValue getFilterStatus(TValues tValue) {
            if (tValue == null) {
                throw new IllegalArgumentException(
                        "Parameter \"tValue\" must not be null.");
            }

            // Returns null for a TValues without a constant here.
            return KEYS.get(tValue);
        }

        private TalFilterActionValue(String status, TValues tValue) {
            this.filterStatus = status;
            this.tValue = tValue;
        }

        public TValues getTValues() {
            return tValue;
        }

        @Override
        public String toString() {
            // The display text given to the constructor, e.g. "Allow", is what the table shows.
            return filterStatus;
        }
    }
}
