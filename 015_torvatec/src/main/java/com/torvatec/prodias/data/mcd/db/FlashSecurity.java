/*
 * Represents a flash security entry that keeps only the common DbObject data. Requests for the
 * flashware checksum, signature, security method or validity throw the exception from
 * SystemException.createUnsupportedException, so callers must handle MCDException. getObjectType
 * is the one method that returns normally.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFlashSecurity;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Unsupported;

/**
 * This is a placeholder for the actual DefaultMCDDbFlashSecurity class. Security. <br>(FLASH)
 */
@Unsupported("FLASH-NOT")
public class FlashSecurity extends AbstractDbObject implements MCDDbFlashSecurity {

    private static final long serialVersionUID = 1L;

    public FlashSecurity(DbObject pDbObject) {
        // Only the base database object data is kept; there are no fields for the security values.
        super(pDbObject);
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashSecurity#getFlashwareChecksum()    
     */
    @Unsupported("FLASH-NOT")
    public MCDValue getFlashwareChecksum() throws MCDException {
        // The exception is created by the factory on each call, and no stored state is read.
        throw SystemException.createUnsupportedException();
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashSecurity#getFlashwareSignature()    
     */
    @Unsupported("FLASH-NOT")
    public MCDValue getFlashwareSignature() throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashSecurity#getSecurityMethod()    
     */
    @Unsupported("FLASH-NOT")
    public MCDValue getSecurityMethod() throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashSecurity#getValidity()    
     */
    @Unsupported("FLASH-NOT")
    public MCDValue getValidity() throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbObject#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // This returns normally, so code that inspects database objects generically can still
        // identify this one.
        return 1218;
    }
}
