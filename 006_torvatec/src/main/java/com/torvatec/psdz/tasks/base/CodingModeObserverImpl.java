/*
 * Keeps the coding-mode flag as one unsynchronized boolean that starts false and is toggled by the
 * activate and deactivate calls.
 */
package com.torvatec.psdz.tasks.base;

public class CodingModeObserverImpl implements CodingModeObserver {

	/**
	 * It has no lock or volatile, so the state is only reliably visible to the thread that set it.
	 */
	private boolean mCodingMode = false;

	@Override
	public boolean isInCodingMode() {
		return mCodingMode;
	}

	@Override
	public void activateCodingMode() {
		mCodingMode = true;
	}

	@Override
	public void deactivateCodingMode() {
		mCodingMode = false;
	}
}
