/*
 * Holds what preparing an ECU for authentication produced: a seed, an extended auth value, a
 * TAResult and a flag that starts true saying authentication is still needed. Each byte setter
 * wraps the given array in a fresh holder, and containsNotEmptySeed relies on the seed's all-zero
 * test.
 */
package com.torvatec.psdz.vehicle.connection.authentication;

import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

public class ECUPreparationResultWrapper {

	/**
	 * Starts as a holder of a zero-length array, so the getter returns a non-null holder even
	 * before any setter runs.
	 */
	private ExtendedAuthValue mExtendedAuthValue = new ExtendedAuthValue();

	private boolean mNeedsAuthentication = true;

	private Seed mSeed = new Seed();

	private TAResult mTAResult;

	public ExtendedAuthValue getExtendedAuthValue() {
		return this.mExtendedAuthValue;
	}

	public Seed getSeed() {
		return this.mSeed;
	}

	/** True when a seed is held that is not empty (see {@link Seed#isEmpty()}). */
	public boolean containsNotEmptySeed() {
		return this.mSeed != null && !this.mSeed.isEmpty();
	}

	public TAResult getTAResult() {
		return this.mTAResult;
	}

	public boolean needsAuthentication() {
		return this.mNeedsAuthentication;
	}

	public void setExtendedAuthValue(byte[] pExtendedAuthValue) {
		this.mExtendedAuthValue = new ExtendedAuthValue(pExtendedAuthValue);
	}

	public void setNeedsAuthentication(boolean pNeedsAuthentication) {
		this.mNeedsAuthentication = pNeedsAuthentication;
	}

	public void setSeed(byte[] pSeed) {
		this.mSeed = new Seed(pSeed);
	}

	public void setTAResult(TAResult pTAResult) {
		this.mTAResult = pTAResult;
	}
}
