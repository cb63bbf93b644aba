package com.torvatec.esys.gui.blmap.models;

import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.gui.ncd.model.BtldId;

import java.util.ArrayList;
import java.util.List;

/**
 * The ValueObject contains the actual data and ensures that the table stays consistent. Since the Basis Variant and the
 * BTLD belong together, no BTLD should be displayed that has not yet been assigned a Basis Variant beforehand.
 *
 * @see BtldTableModel
 */
public class ValueObject {

    /**
     * Used as default value for the base variant
     */
    public static final BaseVariant EMPTY_BASE_VARIANT = new BaseVariant("All", "EMPTY");

    /**
     * Holds exactly one element from construction on. Nothing here adds or removes rows, so only
     * row 0 is a valid index.
     */
    private final java.util.List<TableElement> elementList = new java.util.ArrayList<TableElement>();

    /**
     * Konstruktor
     */
    public ValueObject() {
        // Add an initial table element.
        elementList.add(0, new TableElement());
    }

    private static final String SIZE = ". Size ";

    public String getSelection() {
        // Requires a non-null BTLD in row 0, otherwise toString throws NullPointerException. The
        // OK action relies on its button having been enabled through isSelectionValid.
        return getBtldInRow(0).toString();
    }

    /**
     * Indicates whether the BTLD selection is valid.
     *
     * @return <code>true</code> if all BTLD selections are finite non-<code>null</code>
     */
    public boolean isSelectionValid() {
        // An empty table counts as invalid rather than vacuously valid.
        if (getTableSize() == 0)
            return false;

        // iterate over the table data
        for (BtldId btld : getBtldList()) {
            // A single row without a BTLD makes the whole selection invalid, for example right
            // after its base variant changes.
            if (btld == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get the selected BTLD element
     *
     * @param rowIndex
     * @return the BtldId in the given row
     */
    BtldId getBtldInRow(final int rowIndex) {
        // Out-of-range rows throw IllegalArgumentException here instead of reaching the list.
        verifyIndex(rowIndex);
        return elementList.get(rowIndex).getBtldid();
    }

    /**
     * Set the selected BTLD element
     *
     * @param aValue
     * @param rowIndex
     */
    void setBtldInRow(final BtldId aValue, final int rowIndex) {
        verifyIndex(rowIndex);
        TableElement e = elementList.get(rowIndex);
        e.setBtldid(aValue);
    }

    /**
     * Get the selected base variant
     *
     * @param rowIndex
     * @return the BaseVariant in the given row
     */
    BaseVariant getBaseVarintInRow(final int rowIndex) {
        verifyIndex(rowIndex);
        return elementList.get(rowIndex).getBaseVariant();
    }

    /**
     * Set the selected base variant
     *
     * @param aValue
     * @param rowIndex
     */
    void setBaseVarintInRow(final BaseVariant aValue, final int rowIndex) {
        verifyIndex(rowIndex);
        TableElement e = elementList.get(rowIndex);
        e.setBaseVariant(aValue);
    }

    /**
     * Get the list of selected BTLD
     *
     * @return
     */
    private List<BtldId> getBtldList() {
        // iterate over the table data
        List<BtldId> btldList = new ArrayList<BtldId>();
        for (int rowIndex = 0; rowIndex < getTableSize(); rowIndex++) {
            // Inserting at rowIndex appends, since the list already holds rowIndex entries, so
            // rows keep their table order.
            btldList.add(rowIndex, elementList.get(rowIndex).getBtldid());
        }
        return btldList;
    }

    /**
     * Verify if the given row index is inside the table data.
     *
     * @param rowIndex
     */
    private void verifyIndex(final int rowIndex) {
        if ((rowIndex < 0) || (rowIndex >= getTableSize())) {
            // With one row, index 1 gives the message "Invalid caf rowIndex 1. Size 1".
            throw new IllegalArgumentException("Invalid caf rowIndex " + rowIndex + SIZE + getTableSize());
        }
    }

    /**
     * Get the table size
     *
     * @return the numbers of row in the table
     */
    private int getTableSize() {
        return elementList.size();
    }

    /*
     * A single table element.
     */
    public static class TableElement {

        /**
         * Starts with the shared EMPTY_BASE_VARIANT rather than null, so the equals check in
         * BtldTableModel.setValueAt works on the first edit. The BTLD starts null, so a new table
         * is invalid.
         */
        private BaseVariant baseVariant = EMPTY_BASE_VARIANT;
        private BtldId btldid = null;

        /**
         * Get the base variant of this element
         *
         * @return the BaseVariant
         */
        BaseVariant getBaseVariant() {
            return baseVariant;
        }

        /**
         * Set the base variant of this element
         *
         * @param baseVariant the baseVariant to set
         */
        void setBaseVariant(final BaseVariant baseVariant) {
            this.baseVariant = baseVariant;
        }

        /**
         * Get the BtldId of this element
         *
         * @return the BtldId
         */
        BtldId getBtldid() {
            return btldid;
        }

        /**
         * Set the BtldId of this element
         *
         * @param btldid the btldid to set
         */
        void setBtldid(final BtldId btldid) {
            this.btldid = btldid;
        }
    }
}
