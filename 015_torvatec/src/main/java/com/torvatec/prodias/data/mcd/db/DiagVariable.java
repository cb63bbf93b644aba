package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbDiagVariable;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * The base class for all diagnose variables
 *
 */
public class DiagVariable extends AbstractDbObject
                                 implements MCDDbDiagVariable {
    
    /** required for serialization */
    private static final long serialVersionUID = 1L;

    /** The Db relation types */
    private MCDDatatypeAsciiStrings mDbRelationTypes;
    
    /** The value type */
    private int mValueType;
    
    /** Indicated that the value has to be read before written */
    private boolean mIsReadBeforeWrite;
    
    /**
     * Constructor.
     * @param pDbObject the object base class
     * @param pDbRelationTypes the relations
     * @param pValueType the value type of the variable
     * @param pIsReadBeforeWrite whether the value has to be read before written
     */
    public DiagVariable(DbObject pDbObject, 
                        MCDDatatypeAsciiStrings pDbRelationTypes, 
                        int pValueType,
                        boolean pIsReadBeforeWrite) {
        super(pDbObject);
        Precondition.notNull(pDbRelationTypes, "DbRelationTypes");
        // Only four value types are accepted. On any other type the constructor throws before any
        // field is assigned.
        switch (pValueType)
        {
            case 27649 :
            case 27650 :
            case 27651 :
            case 27652 :    {
                // Fields are assigned only in the accepted cases, so every instance holds one of
                // the four types and a non-null relation list.
                mDbRelationTypes = pDbRelationTypes;
                mValueType       = pValueType;
                mIsReadBeforeWrite = pIsReadBeforeWrite;
                break;
            }
            default: {
                throw new IllegalArgumentException("unknown value type " + pValueType);
            }
        }
    
    }

    /** {@inheritDoc} */
    public MCDDatatypeAsciiStrings getDbRelationTypes() throws MCDException {
        return mDbRelationTypes;
    }

    /** {@inheritDoc} */
    public int getValueType() throws MCDException {
        return mValueType;
    }

    /** {@inheritDoc} */
    public boolean isReadBeforeWrite() throws MCDException {
        // Fixed at construction; there is no setter.
        return mIsReadBeforeWrite;
    }
 
    /** {@inheritDoc} */
    public int getObjectType() throws MCDException {
        return 3206;
    }
}
