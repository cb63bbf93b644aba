/*
 * Represents a flash checksum entry that keeps only the shared DbObject data. Each checksum
 * accessor throws the exception built by SystemException.createUnsupportedException instead of
 * returning a value, so any caller reaching these accessors must handle MCDException. Only
 * getObjectType returns normally.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFlashChecksum;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Unsupported;

/**
 * This is a placeholder for the actual DefaultMCDDbFlashChecksum class. Checksum. <br>(FLASH)
 */
@Unsupported("FLASH-NOT")
public class FlashChecksum extends AbstractDbObject implements MCDDbFlashChecksum {

    private static final long serialVersionUID = 1L;

    public FlashChecksum(DbObject pDbObject) {
        // No checksum algorithm, address range, size or fill byte is stored. The object carries
        // only the common database object data.
        super(pDbObject);
    }

    
    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashChecksum#getChecksumAlgorithm()    
     */
    @Unsupported("FLASH-NOT")
    public String getChecksumAlgorithm() throws MCDException {
        // The exception is created by the factory and thrown on each call, with no state
        // consulted.
        throw SystemException.createUnsupportedException();
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashChecksum#getChecksumResult()    
     */
    @Unsupported("FLASH-NOT")
    public MCDValue getChecksumResult() throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashChecksum#getCompressedSize()    
     */
    @Unsupported("FLASH-NOT")
    public long getCompressedSize() throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashChecksum#getFillByte()    
     */
    @Unsupported("FLASH-NOT")
    public byte[] getFillByte() throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashChecksum#getSourceEndAddress()    
     */
    @Unsupported("FLASH-NOT")
    public long getSourceEndAddress() throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashChecksum#getSourceStartAddress()    
     */
    @Unsupported("FLASH-NOT")
    public long getSourceStartAddress() throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashChecksum#getUncompressedSize()    
     */
    @Unsupported("FLASH-NOT")
    public long getUncompressedSize() throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbObject#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // This accessor returns normally in this class, so generic code can still identify the
        // object's type.
        return 1207;
    }
}
