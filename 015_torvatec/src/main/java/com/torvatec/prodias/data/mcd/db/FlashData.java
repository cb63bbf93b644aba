/*
 * Holds the description of one flash data file: its name, a format code limited to three accepted
 * values, an encryption/compression value and a late-binding flag. A FlashDataBlock can be
 * attached once through setDbFlashDataBlock. For late-bound instances,
 * getEncryptionCompressionMethod then asks that block instead of using the stored value, so the
 * block must be attached before that call.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFlashData;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * This is a placeholder for the actual DefaultMCDDbFlashData class. <br>(FLASH)
 */
public class FlashData extends AbstractDbObject implements MCDDbFlashData {

    private static final long serialVersionUID = 1L;
    private String mDataFileName;
    private int mDataFormat;
    private MCDValue mEncryptionCompressionMethod;
    private FlashDataBlock mDbFlashDataBlock;
    private boolean mIsLateBound;    
    
    public FlashData(DbObject pDbObject, String pDataFileName, 
            int pDataFormat, 
            MCDValue pEncryptionCompressionMethod,
            boolean pIsLateBound) {
        super(pDbObject);
        // Any other format code fails construction with IllegalArgumentException; for example,
        // 27396 is rejected.
        if (pDataFormat != 27393 && 
                pDataFormat != 27394 &&
                pDataFormat != 27395) {
            throw new IllegalArgumentException(
                "illegal data format " + pDataFormat + " detected");
        }
        mDataFileName = pDataFileName;
        mDataFormat = pDataFormat;
        mEncryptionCompressionMethod = pEncryptionCompressionMethod;
        mIsLateBound = pIsLateBound;
    }

    public void setDbFlashDataBlock(FlashDataBlock pDbFlashDataBlock) {
        Precondition.notNull(pDbFlashDataBlock,"DefaultMCDDbFlashDataBlock");
        // The parent may be set only once. Passing the same block again is accepted, but a
        // different block throws IllegalStateException and the first link stays.
        if (mDbFlashDataBlock != null && mDbFlashDataBlock != pDbFlashDataBlock) {
            throw new IllegalStateException( "this flash data has already a parent " 
                    + mDbFlashDataBlock 
                    + ", so it can't get the child of " 
                    + pDbFlashDataBlock);
        }
        mDbFlashDataBlock = pDbFlashDataBlock;
    }    
    
    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashData#getDataFileName()    
     */
    public String getDataFileName() throws MCDException {
        // A missing file name is reported through MCDPrecondition.isAvailable rather than returned
        // as null.
        MCDPrecondition.isAvailable(mDataFileName);
        return mDataFileName;
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashData#getDataFormat()    
     */
    public int getDataFormat() throws MCDException {
        return mDataFormat;
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbFlashData#getEncryptionCompressionMethod()    
     */
    public MCDValue getEncryptionCompressionMethod() throws MCDException {
        // For late-bound data, the value given to the constructor is ignored, and the attached
        // block's result, built from its segments, is returned. isAvailable checks that a block
        // has been attached.
        if (isLateBound()) {
            MCDPrecondition.isAvailable(mDbFlashDataBlock);            
            return mDbFlashDataBlock.getEncryptionCompressionMethod();
        }
        MCDPrecondition.isAvailable(mEncryptionCompressionMethod);
        return mEncryptionCompressionMethod;
    }

    /* (non-Javadoc)
     * @see asam.d.MCDDbObject#getObjectType()
     */
    public int getObjectType() throws MCDException {
        return 1209;
    }

    public boolean isLateBound() throws MCDException {
        return mIsLateBound;
    }
}
