/*
 * Holds one byte array, empty by default; the given array is stored, not copied.
 */
package com.torvatec.psdz.pam.programmer;

public class DataRecord {
	private byte[] mData = new byte[0];

	public DataRecord() {
	}

	public DataRecord(byte[] data) {
		this.mData = data;
	}

	public void setData(byte[] data) {
		this.mData = data;
	}

	public byte[] getData() {
		return mData;
	}

}
