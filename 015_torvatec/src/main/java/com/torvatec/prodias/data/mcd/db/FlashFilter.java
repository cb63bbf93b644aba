/*
 * Represents a flash filter entry that stores only the common DbObject data. Each filter accessor
 * (start, end, size) throws the exception produced by SystemException.createUnsupportedException,
 * so callers must expect MCDException. getObjectType alone returns a value.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFlashFilter;
import asam.d.MCDException;

import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Unsupported;

/**
 * This is a placeholder for the actual DefaultMCDDbFlashFilter class. Filter. <br>(FLASH)
 */
@Unsupported("FLASH-NOT")
public class FlashFilter extends AbstractDbObject implements MCDDbFlashFilter {

    private static final long serialVersionUID = 1L;

    public FlashFilter(DbObject pDbObject) {
        super(pDbObject);
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashFilter#getFilterEnd()    
     */
    @Unsupported("FLASH-NOT")
    public long getFilterEnd() throws MCDException {    
        // No filter range is stored, so the call raises the factory-built exception.
        throw SystemException.createUnsupportedException();
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashFilter#getFilterSize()    
     */
    @Unsupported("FLASH-NOT")
    public long getFilterSize() throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashFilter#getFilterStart()    
     */
    @Unsupported("FLASH-NOT")
    public long getFilterStart() throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbObject#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // This is the only method here that returns normally, which lets generic code still
        // classify the object.
        return 1212;
    }
}
