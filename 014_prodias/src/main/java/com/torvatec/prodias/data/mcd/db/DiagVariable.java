package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbDiagVariable;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * Diagnostic variable whose relation types, value type and read-before-write flag are all fixed at
 * construction.
 */
public class DiagVariable extends AbstractDbObject implements MCDDbDiagVariable {

    private MCDDatatypeAsciiStrings mDbRelationTypes;
    private int mValueType;
    private boolean mIsReadBeforeWrite;

    public DiagVariable(DbObject pDbObject, MCDDatatypeAsciiStrings pDbRelationTypes, int pValueType, boolean pIsReadBeforeWrite) {
        super(pDbObject);
        Precondition.notNull(pDbRelationTypes, "DbRelationTypes");
        // accepted values are the T_DVVType constants
        switch (pValueType) {
            case 27649:
            case 27650:
            case 27651:
            case 27652:
                mDbRelationTypes = pDbRelationTypes;
                mValueType = pValueType;
                mIsReadBeforeWrite = pIsReadBeforeWrite;
                return;
            default:
                throw new IllegalArgumentException("unknown value type " + pValueType);
        }
    }

    /**
     * Returns some specified subtypes of the variable allocated using the node (these are not completely
     * determined by the diagnostic primitives contained in the primitives of the node)
     *
     * @return MCDDatatypeAsciiStrings
     */
    public MCDDatatypeAsciiStrings getDbRelationTypes() throws MCDException {
        return mDbRelationTypes;
    }

    /**
     * Indicates how the variable is used within the node
     *
     * @return one of the defined constants of type T_DVVType
     */
    public int getValueType() throws MCDException {
        // Always one of the four values accepted by the constructor.
        return mValueType;
    }

    /**
     * Indicates whether it is necessary to carry out a measurement of the variable before it can be set
     *
     * @return TRUE if it is necessary to carry out a measurement of the variable before it can be set
     */
    public boolean isReadBeforeWrite() throws MCDException {
        return mIsReadBeforeWrite;
    }

    public int getObjectType() throws MCDException {
        return 3206;
    }

}
