package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbPhysicalMemory;
import asam.d.MCDDbPhysicalSegments;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

/**
 * Repräsentiert ein PhysicalMemory innerhalb des FSCs. Für Flash als nicht
 * unterstützt markiert.
 * 
 * 
 * @FLASH-NOT: PhysicalMemory nicht unterstützt.
 */
@Unsupported(value="FLASH-NOT")
public class PhysicalMemory extends AbstractDbObject implements
		MCDDbPhysicalMemory {
	
	private static final long serialVersionUID = 1L;
	
	private long mBlockSize;
	
	private long mStartAddress;
	
	private long mEndAddress;
	
	private byte[] mFillByte;
	
	private MCDDbPhysicalSegments mPhysicalSegments;
	
	/**
	 * Konstruiert den dem PhysicalMemory zugrundeliegenden S.DB-Daten, die
	 * aus Flash-Daten ermittelt werden.
	 * 
	 * @param pDbObject S.DB-Objekt für die Object-Id und -Short-Name
	 * @param pBlockSize Block-Größe in Byte
	 * @param pStartAddress Start-Adresse in der ECU
	 * @param pEndAddress End-Adresse in der ECU
	 * @param pFillByte Füll-Byte bzw. 'don't-care' Byte
	 * @param pPhysicalSegments 'Physikalische Segmente', bzw. S.DB-Flash-Segmente
	 */
	public PhysicalMemory(final DbObject pDbObject, final long pBlockSize, final long pStartAddress,
			final long pEndAddress, final byte[] pFillByte, final MCDDbPhysicalSegments pPhysicalSegments) {
		super(pDbObject);
		// Only the fill byte and the segments are null-checked. Block size and addresses are
		// stored without range checks, and the end is not compared with the start.
		Precondition.notNull(pFillByte, "FillByte");
		Precondition.notNull(pPhysicalSegments, "PhysicalSegments");
		
		mBlockSize = pBlockSize;
		mStartAddress = pStartAddress;
		mEndAddress = pEndAddress;
		// The array is stored, and getFillByte returns this same array. Callers must not change
		// its contents, or this memory description changes too.
		mFillByte = pFillByte;
		mPhysicalSegments = pPhysicalSegments;		
	}
	
	/**
	 * {@inheritDoc}
	 */
	public long getBlockSize() throws MCDException {
		return mBlockSize;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public long getStartAddress() throws MCDException {
		return mStartAddress;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public long getEndAddress() throws MCDException {
		return mEndAddress;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public byte[] getFillByte() throws MCDException {
		return mFillByte;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public MCDDbPhysicalSegments getPhysicalSegments() throws MCDException {
		return mPhysicalSegments;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getObjectType() throws MCDException {
		return 3225;
	}
}
