/*
 * Wraps a raw programming counter and sorts it into states using the numbers in
 * ProgrammingCounterReturnValues. The class holds one final int, and a shared static instance
 * holds the several-times value 0.
 */
package com.torvatec.psdz.vehicle.connection.data;

import javax.annotation.concurrent.Immutable;

@Immutable
public class ProgrammingCounter {
	public static final ProgrammingCounter PROGRAMMABLE_SEVERAL_TIMES_INSTANCE;

	static {
		PROGRAMMABLE_SEVERAL_TIMES_INSTANCE = new ProgrammingCounter(
				ProgrammingCounterReturnValues.PROGRAMMABLE_SEVERAL_TIMES.getNumericalValue());
	}

	private final int mCounter;

	public ProgrammingCounter(int pCounter) {
		mCounter = pCounter;
	}

	public int getCounter() {
		return mCounter;
	}

	public boolean isUnknown() {
		return mCounter == ProgrammingCounterReturnValues.UNKNOWN.getNumericalValue();
	}

	public boolean isNotProgrammable() {
		return mCounter == ProgrammingCounterReturnValues.NOT_PROGRAMMABLE.getNumericalValue();
	}

	/**
	 * A counter of 0 or 1 gives true. A counter of 2 or 3, or any larger number, gives false.
	 */
	public boolean isProgrammableAtLeastOnce() {
		return mCounter <= ProgrammingCounterReturnValues.PROGRAMMABLE_ONCE.getNumericalValue();
	}

	/**
	 * True only for 0 or below, so a counter of 1 counts as programmable at least once but not
	 * several times.
	 */
	public boolean isProgrammableSeveralTimes() {
		return mCounter <= ProgrammingCounterReturnValues.PROGRAMMABLE_SEVERAL_TIMES.getNumericalValue();
	}
}
