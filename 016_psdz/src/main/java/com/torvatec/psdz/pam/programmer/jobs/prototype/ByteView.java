package com.torvatec.psdz.pam.programmer.jobs.prototype;

/**
 * Window of size bytes starting at offset within data. The array is held by reference, not copied.
 */
public class ByteView {

	private byte[] data = new byte[0];
	private long offset = 0;
	private long size = 0;

	public ByteView(byte[] data, long offset, long size) {
		this.data = data;
		this.offset = offset;
		this.size = size;
	}

	/**
	 * Returns the number of bytes contained in this view.
	 */
	public int size() {
		return (int) size;
	}

	/**
	 * Copies <code>size</code> bytes starting at <code>offset</code> within
	 * this view. The given buffer is reused if its length equals
	 * <code>size</code>, otherwise a new array is created.
	 * 
	 * @param offset
	 *            start position within the view
	 * @param size
	 *            number of bytes to copy
	 * @param buffer
	 *            optional destination buffer
	 * @return the copied bytes
	 * @exception IndexOutOfBoundsException
	 *                if the parameters are out of range
	 */
	public byte[] getBytes(long offset, long size, byte[] buffer) throws IndexOutOfBoundsException {
		byte[] destination = new byte[0];

		// Negative values and values reaching Integer.MAX_VALUE are rejected before the int casts
		// below.
		if (offset >= Integer.MAX_VALUE || offset < 0 || size >= Integer.MAX_VALUE || size < 0) {
			throw new IndexOutOfBoundsException("Invalid parameter");
		}

		// A new array is allocated unless buffer has exactly size elements. A null buffer throws
		// NullPointerException here.
		if (buffer.length == 0 || buffer.length != size) {
			destination = new byte[(int) size];
		} else {
			destination = buffer;
		}

		// Bounds are checked against this view's size, not data.length. For example, view size 10,
		// offset 8 and size 3 throws "10 < 8 + 3".
		if (size() < offset + size) {
			throw new IndexOutOfBoundsException(new StringBuffer().append(size()).append(" < ").append(offset)
					.append(" + ").append(size).toString());
		}

		System.arraycopy(data, (int) (this.offset + offset), destination, 0, (int) size);
		return destination;
	}

}
