/*
 * Represents one row parameter inside a Table, carrying the row's key value alongside the usual
 * parameter data passed to AbstractDbParameter. Table.addRow stores such rows under their key.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbParameters;
import asam.d.MCDDbTableParameter;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDValue;

import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.util.DbObject;

/**
 * Parameter embedded in a Table
 */
public class TableParameter extends AbstractDbParameter implements MCDDbTableParameter {

  private final MCDValue mKey;

  public TableParameter(DbObject dbObject, int dataType, short bitPos, long bytePos, long byteLength,
      MCDDbParameters children, int decimalPlaces, MCDValue pKeyValue, long displayLevel, MCDInterval interval,
      int maxLength, int minLength, int radix, String semantic, String unit, boolean constant, boolean visible,
      CodecInformation codecInformation, boolean contextDepended, int invisibleParentOffset) throws MCDException {
    // The key takes the constructor slot that other parameters use for a default value. Null is
    // passed there to the superclass, so this row has no default value, and the key is kept only
    // in mKey.
    super(dbObject, dataType, bitPos, bytePos, byteLength, children, decimalPlaces, null, displayLevel, interval,
        maxLength, minLength, radix, semantic, unit, constant, visible, codecInformation, contextDepended,
        invisibleParentOffset);
    mKey = pKeyValue;
  }

  @Override
  public MCDValue getKey() throws MCDException {
    return mKey;
  }

  @Override
  public int getObjectType() throws MCDException {
    // A fixed type code that differs from Table's 3463.
    return 3461;
  }
}
