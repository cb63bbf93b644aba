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
import java.util.List;
import java.util.Map;

/**
 * Table rows are looked up by key value; table keys and structs are matched by odx id and may be
 * added in either order.
 */
public class Table extends AbstractDbObject implements MCDDbTable {

    private static final long serialVersionUID = 1L;
    private final String mSemantic;

    /**
     * Maps an odx id to its table key.
     */
    private final Map<String, AbstractDbParameter> mId2TableKey;

    /**
     * Maps a tablekey odx ids to a List of all entries, that are using this key. This is needed, because, a table is
     * not in a valid ready state, when it is instantiated. Keys and Structs are added later on! But wee need to hook up
     * all the different data types every time, when a key is added. If this information is stored in this field, then
     * the assigning isn't too hard!
     */
    private final Map<String, List<AbstractDbParameter>> mKeyId2TableStruct;

    /**
     * Lookup relies on the equals and hashCode of MCDValue. Adding a row whose key equals an
     * existing one replaces that row.
     */
    private final Map<MCDValue, MCDDbTableParameter> mKey2TableParameterMap;
    private final CodecInformation mKeyCodecInformation;
    private final int mKeyPhysicalDataType;

    public Table(DbObject pDbObject, CodecInformation pKeyCodecInformation, int pKeyPhysicalDataType,
        String pSemantic) {
        super(pDbObject);
        // Only the semantic is checked; key codec information and key data type are stored as
        // given.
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

    public void addRow(MCDValue pKey, MCDDbTableParameter pRow) {
        mKey2TableParameterMap.put(pKey, pRow);
    }

    /**
     * Adds a TableKey to the table. All structs already registered for the same odx id are attached to it.
     * 
     * @param odxId
     *            The odx id of the key.
     * @param tableKey
     *            The created TableKey.
     * @throws MCDException
     */
    public void addTableKey(String odxId, AbstractDbParameter tableKey) throws MCDException {
        // The first key registered for an odx id stays in the map. A later key with the same id is
        // not stored, but pending structs are still attached to it below.
        if (!mId2TableKey.containsKey(odxId)) {
            mId2TableKey.put(odxId, tableKey);
        }
        // Check if precreated table elements exist
        if (mKeyId2TableStruct.containsKey(odxId)) {
            // Attach all previous elements
            List<AbstractDbParameter> structList = mKeyId2TableStruct.get(odxId);
            // Structs stay in the list after being attached, so each later key with the same odx
            // id gets all of them again.
            for (AbstractDbParameter struct: structList) {
                tableKey.addDbTableStructParam(struct);
                struct.setMCDDbTableKey(tableKey);
            }
        }
    }

    /**
     * Adds a TableStruct to the table. It will be attached to the key, if a key with the same odx id exists.
     * 
     * @param keyOdxId
     *            The odx id of the key the struct belongs to.
     * @param tableStruct
     *            The created TableStruct.
     * @throws MCDException
     */
    public void addTableStruct(String keyOdxId, AbstractDbParameter tableStruct) throws MCDException {
        // A struct arriving after its key is attached at once. It is still recorded below, so a
        // later key with the same id picks it up too.
        if (mId2TableKey.containsKey(keyOdxId)) {
            AbstractDbParameter tableKey = mId2TableKey.get(keyOdxId);
            tableKey.addDbTableStructParam(tableStruct);
            tableStruct.setMCDDbTableKey(tableKey);
        }
        if (mKeyId2TableStruct.containsKey(keyOdxId)) {
            mKeyId2TableStruct.get(keyOdxId).add(tableStruct);
        } else {
            // The list for an odx id is created on the first struct that names it.
            List<AbstractDbParameter> structList = new ArrayList<AbstractDbParameter>();
            structList.add(tableStruct);
            mKeyId2TableStruct.put(keyOdxId, structList);
        }
    }

    /*
     * API methods
     */

    public MCDDbDiagComPrimitive getDbDiagComPrimitiveByConnectorSemantic(String pConnectorSemantic)
        throws MCDException {
        // TODO Implement
        throw SystemException.createUnsupportedException();
    }

    public MCDDbDiagComPrimitives getDbDiagComPrimitives() throws MCDException {
        // TODO Implement
        throw SystemException.createUnsupportedException();
    }

    @Override
    public MCDDbTableParameters getDbTableRows() throws MCDException {
        // Built from the current rows; iteration order follows the HashMap and is unspecified.
        return new TableParameters(mKey2TableParameterMap.values());
    }

    public MCDValues getKeys() {
        try {
            return new Values(mKey2TableParameterMap.keySet());
        } catch (MCDException e) {
            // getKeys declares no checked exception, so an MCDException from building the
            // collection is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getSemantic() throws MCDException {
        return mSemantic;
    }

    public int getObjectType() throws MCDException {
        return 3463;
    }

    /**
     * Returns null when no row was added for an equal key.
     */
    public MCDDbTableParameter getRowForKey(MCDValue pKeyValue) {
        return mKey2TableParameterMap.get(pKeyValue);
    }

    @Override
    public int hashCode() {
        // Hashes the db object id, matching equals below.
        return getDbObject().getId().hashCode();
    }

    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        // getClass is used rather than instanceof, so a subclass instance never equals a Table.
        if ((pOther == null) || (getClass() != pOther.getClass())) {
            return false;
        }
        final String odxIdToCompare = ((Table)pOther).getDbObject().getId();
        return getDbObject().getId().equals(odxIdToCompare);
    }

}
