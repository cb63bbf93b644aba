/*
 * Holds one memory segment's address and size as arrays sized at construction from the two format
 * identifiers, plus a segment count. Callers fill the arrays slot by slot. The int getters reduce
 * each slot to one byte and combine the bytes through DataConversionHelper.bytesToInt.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

public class MemorySegmentationElement {

	private long[] memoryAddress;

	private long[] memorySize;

	private long numberOfSegments;

	public MemorySegmentationElement( int pLengthFormatIdentifier, int pAddressFormatIdentifier) {
		this.memoryAddress = new long[pAddressFormatIdentifier];
		this.memorySize = new long[pLengthFormatIdentifier];
		this.numberOfSegments = 0;
	}

	public int getMemoryAddress() {
		return DataConversionHelper.bytesToInt(this.getDataAsbytefield(this.memoryAddress));
	}

	public int getMemorySize() {
		return DataConversionHelper.bytesToInt(this.getDataAsbytefield(this.memorySize));
	}

	public long getMemoryAddress(int i) {
		return memoryAddress[i];
	}public long getMemorySize(int i) {
		return memorySize[i];
	}

	public long getnumberOfSegments() {
		return numberOfSegments;
	}

	public void setMemoryAddress(long pAddress, int pos) {
		this.memoryAddress[pos] = pAddress;
	}

	public void setMemorySize( long pSize, int pos) {
		this.memorySize[pos] = pSize;
	}

	public void setnumberOfSegments(long pNOS) {
		this.numberOfSegments = pNOS;
	}
	
	/**
	 * truncates each value to its lowest byte
	 * @param pData values to convert
	 * @return one byte per value
	 */
	private byte[] getDataAsbytefield(long[] pData){
		int length = pData.length;
		byte[] out = new byte[length];
		for (int i=0; i<length; i++){
			// The cast keeps only the low 8 bits, so a slot holding 0x1FF yields byte 0xFF (-1 as
			// a Java byte); the setters do no range check, so larger values are cut here.
			out[i] = (byte)pData[i];
		}
    	return out;
	}
}
