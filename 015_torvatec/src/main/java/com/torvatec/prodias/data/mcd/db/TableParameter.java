/*
 * Describes one table row as a database parameter. It carries all the layout and coding attributes
 * handled by AbstractDbParameter, plus the key value of its row. Table.addRow takes its own key
 * argument next to the row, so the key stored here is kept separately from that registration.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbParameters;
import asam.d.MCDDbTableParameter;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDValue;

import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.util.DbObject;

public class TableParameter extends AbstractDbParameter implements MCDDbTableParameter {

    /**
     * Serial id
     */
    private static final long serialVersionUID = 1L;

    /**
     * TableKey to look up the structure.
     */
    private final MCDValue mKey;

    public TableParameter(DbObject dbObject, int dataType, short bitPos, long bytePos, long byteLength,
        MCDDbParameters children, int decimalPlaces, MCDValue pKeyValue, long displayLevel, MCDInterval interval,
        int maxLength, int minLength, int radix, String semantic, String unit, boolean constant, boolean visible,
        CodecInformation codecInformation, boolean contextDepended, int invisibleParentOffset) throws MCDException {
        // The superclass gets null in the slot after decimalPlaces. The row key is kept only in
        // mKey, so getKey answers from this class and not from the parent.
        super(dbObject, dataType, bitPos, bytePos, byteLength, children, decimalPlaces, null, displayLevel, interval,
            maxLength, minLength, radix, semantic, unit, constant, visible, codecInformation, contextDepended,
            invisibleParentOffset);
        this.mKey = pKeyValue;
    }

    @Override
    public MCDValue getKey() throws MCDException {
        return mKey;
    }

    public int getObjectType() throws MCDException {
        // Fixed object-type constant for rows, separate from the constant returned by Table.
        return 3461;
    }
}
