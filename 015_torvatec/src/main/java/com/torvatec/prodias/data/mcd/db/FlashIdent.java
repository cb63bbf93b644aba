/*
 * Represents a flash ident entry that keeps only the shared DbObject data. Reading ident values or
 * the read/write ident descriptions throws the exception made by
 * SystemException.createUnsupportedException, so callers must handle MCDException. Only
 * getObjectType returns a value.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFlashIdent;
import asam.d.MCDDbIdentDescription;
import asam.d.MCDException;
import asam.d.MCDValues;

import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Unsupported;

/**
 * This is a placeholder for the actual DefaultMCDDbFlashIdent class. Ident. <br>(FLASH)
 */
@Unsupported("FLASH-NOT")
public class FlashIdent extends AbstractDbObject implements MCDDbFlashIdent {

    private static final long serialVersionUID = 1L;

    public FlashIdent(DbObject pDbObject) {
        super(pDbObject);
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashIdent#getIdentValues()    
     */
    @Unsupported("FLASH-NOT")
    public MCDValues getIdentValues() throws MCDException {
        // No ident values are stored; each call throws a newly created exception.
        throw SystemException.createUnsupportedException();
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashIdent#getReadDbIdentDescription()    
     */
    @Unsupported("FLASH-NOT")
    public MCDDbIdentDescription getReadDbIdentDescription() throws MCDException {
        throw SystemException.createUnsupportedException();        
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashIdent#getWriteDbIdentDescription()    
     */
    @Unsupported("FLASH-NOT")
    public MCDDbIdentDescription getWriteDbIdentDescription() throws MCDException {
        throw SystemException.createUnsupportedException();        
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbObject#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // This is the single accessor that returns normally, so generic code can still determine
        // the object type.
        return 1214;
    }
}
