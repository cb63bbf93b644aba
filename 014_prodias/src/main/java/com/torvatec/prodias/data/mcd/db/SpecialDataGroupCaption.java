package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbSpecialDataGroupCaption;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;

/**
 * Provides information about a special data group caption.
 * 
 */
public class SpecialDataGroupCaption extends AbstractDbObject implements MCDDbSpecialDataGroupCaption {

    /**
     * Constructor of the special data group caption accepting the object properties.
     * 
     * @param pDbObject
     *            the object properties.
     */
    public SpecialDataGroupCaption(DbObject pDbObject) {
        // All properties come from the given object; the caption adds only its own type code.
        super(pDbObject);
    }

    public int getObjectType() throws MCDException {
        return 3243;
    }

}
