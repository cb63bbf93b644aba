/*
 * Wraps the seed bytes; the array passed in is stored as is, and the getter hands back that same
 * reference.
 */
package com.torvatec.psdz.vehicle.connection.authentication;

public final class Seed {

	private byte[] mSeed = new byte[0];

	public Seed() {
	}

	public Seed(byte[] pSeed) {
		this.mSeed = pSeed;
	}

	public byte[] getBytes() {
		return this.mSeed;
	}

	/**
	 * Null, zero-length and all-zero arrays count as empty; for {0, 5} the second byte makes it
	 * return false.
	 */
	public boolean isEmpty() {
		if(mSeed != null) {

			for (byte b : mSeed) {

				if (b != 0) {
					return false;
				}
			}
		}

		return true;
	}

	public void setSeed(byte[] pSeed) {
		this.mSeed = pSeed;
	}
}
