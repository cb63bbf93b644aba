package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbPhysicalMemory;
import asam.d.MCDDbPhysicalSegments;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

/**
 * The physical memory is a structuring element in the physical data.
 * 
 * @see MCDDbPhysicalMemory
 * @see MCDDbPhysicalSegments
 * @see PhysicalSegment
 * @see Project
 */
@Unsupported("FLASH-NOT")
public class PhysicalMemory extends AbstractDbObject implements MCDDbPhysicalMemory {
    private long mBlockSize;
    private long mStartAddress;
    private long mEndAddress;
    private byte[] mFillByte;
    private MCDDbPhysicalSegments mPhysicalSegments;

    /**
     * <code>
     * new PhysicalMemory(...)
     * </code>
     * 
     * @param pDbObject the db object
     * @param pBlockSize the block size
     * @param pStartAddress the start address
     * @param pEndAddress the end address
     * @param pFillByte the fill byte
     * @param pPhysicalSegments the physical segments
     */
    public PhysicalMemory(
        DbObject pDbObject,
        long pBlockSize,
        long pStartAddress,
        long pEndAddress,
        byte[] pFillByte,
        MCDDbPhysicalSegments pPhysicalSegments) {

        super(pDbObject);

        // Only the fill byte array and the segments must be non-null. Block size and both
        // addresses are stored as given, with no check that start lies below end.
        Precondition.notNull(pFillByte, "FillByte");
        Precondition.notNull(pPhysicalSegments, "PhysicalSegments");

        mBlockSize = pBlockSize;
        mStartAddress = pStartAddress;
        mEndAddress = pEndAddress;
        mFillByte = pFillByte;
        mPhysicalSegments = pPhysicalSegments;
    }

    public long getBlockSize() throws MCDException {
        return mBlockSize;
    }

    public long getStartAddress() throws MCDException {
        return mStartAddress;
    }

    public long getEndAddress() throws MCDException {
        return mEndAddress;
    }

    /**
     * Returns the stored array itself, so a caller that changes it changes this object's fill
     * bytes.
     */
    public byte[] getFillByte() throws MCDException {
        return mFillByte;
    }

    public MCDDbPhysicalSegments getPhysicalSegments() throws MCDException {
        return mPhysicalSegments;
    }

    public int getObjectType() throws MCDException {
        return 3225;
    }

}
