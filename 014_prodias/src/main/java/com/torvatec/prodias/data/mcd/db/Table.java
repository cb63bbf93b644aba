/*
 * Holds one table's rows keyed by value, and links table-key parameters to their table-struct
 * parameters by ODX id. The key and struct links work in either call order: structs added before
 * their key are parked per key id and attached when addTableKey arrives. Rows live in a HashMap
 * from key value to row, so lookups depend on the MCDValue's equals and hashCode. Two tables are
 * equal exactly when their DbObject ids are equal, and hashCode uses that same id.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbDiagComPrimitives;
import asam.d.MCDDbTable;
import asam.d.MCDDbTableParameter;
import asam.d.MCDDbTableParameters;
import asam.d.MCDException;
import asam.d.MCDValue;
import asam.d.MCDValues;

import com.torvatec.prodias.collections.mcd.Values;
import com.torvatec.prodias.collections.mcd.db.TableParameters;
import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Table extends AbstractDbObject implements MCDDbTable {

  private final String mSemantic;

  /**
   * Maps a key's ODX id to the first table-key parameter registered under it.
   */
  private final Map<String, AbstractDbParameter> mId2TableKey;

  /**
   * Maps a key's ODX id to every struct added for it, in the order added, whether or not the key
   * was present at that time.
   */
  private final Map<String, List<AbstractDbParameter>> mKeyId2TableStruct;

  private final Map<MCDValue, MCDDbTableParameter> mKey2TableParameterMap;

  private final CodecInformation mKeyCodecInformation;

  private final int mKeyPhysicalDataType;

  public Table(DbObject pDbObject, CodecInformation pKeyCodecInformation, int pKeyPhysicalDataType, String pSemantic) {
    super(pDbObject);
    Precondition.notNull(pSemantic, "Semantic");
    mKeyCodecInformation = pKeyCodecInformation;
    mKeyPhysicalDataType = pKeyPhysicalDataType;
    mSemantic = pSemantic;
    mId2TableKey = new HashMap<String, AbstractDbParameter>();
    mKeyId2TableStruct = new HashMap<String, List<AbstractDbParameter>>();
    mKey2TableParameterMap = new HashMap<MCDValue, MCDDbTableParameter>();
  }

  public int getKeyPhysicalDataType() {
    return mKeyPhysicalDataType;
  }

  public CodecInformation getKeyCodecInformation() {
    return mKeyCodecInformation;
  }

  /**
   * A later row with an equal key replaces the earlier one, so the row count equals the number of
   * distinct keys.
   */
  public void addRow(MCDValue pKey, MCDDbTableParameter pRow) {
    mKey2TableParameterMap.put(pKey, pRow);
  }

  /**
   * Stores only the first key per id, but always links the passed key to all structs recorded so
   * far. Example: addTableStruct("K1", s1) parks s1, and then addTableKey("K1", k) stores k and
   * links s1 both ways.
   */
  public void addTableKey(String odxId, AbstractDbParameter tableKey) throws MCDException {

    if (!mId2TableKey.containsKey(odxId)) {
      mId2TableKey.put(odxId, tableKey);
    }

    if (mKeyId2TableStruct.containsKey(odxId)) {
      List<AbstractDbParameter> structList = mKeyId2TableStruct.get(odxId);
      Iterator<AbstractDbParameter> structIt = structList.iterator();
      while (structIt.hasNext()) {
        AbstractDbParameter struct = structIt.next();

        tableKey.addDbTableStructParam(struct);
        struct.setMCDDbTableKey(tableKey);
      }
    }
  }

  /**
   * If the key is already known, the struct is linked at once. It is also always appended to the
   * parked list, so a later addTableKey for the same id links it again to that key. Example: after
   * key k is stored, addTableStruct("K1", s2) links s2 to k, and the list becomes [s1, s2].
   */
  public void addTableStruct(String keyOdxId, AbstractDbParameter tableStruct) throws MCDException {

    if (mId2TableKey.containsKey(keyOdxId)) {
      AbstractDbParameter tableKey = mId2TableKey.get(keyOdxId);

      tableKey.addDbTableStructParam(tableStruct);
      tableStruct.setMCDDbTableKey(tableKey);
    }

    if (mKeyId2TableStruct.containsKey(keyOdxId)) {
      mKeyId2TableStruct.get(keyOdxId).add(tableStruct);
    } else {
      List<AbstractDbParameter> structList = new ArrayList<AbstractDbParameter>();
      structList.add(tableStruct);
      mKeyId2TableStruct.put(keyOdxId, structList);
    }
  }

  public MCDDbDiagComPrimitive getDbDiagComPrimitiveByConnectorSemantic(String pConnectorSemantic) throws MCDException {
    throw SystemException.createUnsupportedException();
  }

  public MCDDbDiagComPrimitives getDbDiagComPrimitives() throws MCDException {
    throw SystemException.createUnsupportedException();
  }

  @Override
  public MCDDbTableParameters getDbTableRows() throws MCDException {
    // Rows come from a HashMap, so their order is not tied to insertion order.
    return new TableParameters(mKey2TableParameterMap.values());
  }

  /**
   * The Values constructor declares MCDException, so it is wrapped unchecked to keep this method
   * free of checked exceptions.
   */
  public MCDValues getKeys() {
    MCDValues result = null;
    try {
      result = new Values(mKey2TableParameterMap.keySet());
    } catch (MCDException e) {
      // this should never happen
      throw new RuntimeException(e);
    }
    return result;
  }

  @Override
  public String getSemantic() throws MCDException {
    return mSemantic;
  }

  @Override
  public int getObjectType() throws MCDException {
    return 3463;
  }

  /**
   * Retrieves the row for the given key.
   * 
   * @param pKeyValue the key value.
   * 
   * @return the row or null if there is no row for the given key.
   */
  public MCDDbTableParameter getRowForKey(MCDValue pKeyValue) {
    return mKey2TableParameterMap.get(pKeyValue);
  }

  @Override
  public int hashCode() {
    // Uses the same id as equals, so equal tables hash alike.
    return getDbObject().getId().hashCode();
  }

  @Override
  public boolean equals(Object object) {
    boolean equal = false;
    // A null argument fails instanceof and yields false.
    if (!(object instanceof Table)) {
      equal = false;
    } else {
      String odxIdToCompare = ((Table) object).getDbObject().getId();
      equal = getDbObject().getId().equals(odxIdToCompare);
    }
    return equal;
  }

}
