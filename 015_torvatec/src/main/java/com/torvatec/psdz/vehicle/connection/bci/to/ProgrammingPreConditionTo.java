/*
 * Carries a precondition id, a message id and a message argument array, copying the array both
 * when it is stored and when it is read, so no caller shares the stored array.
 */
package com.torvatec.psdz.vehicle.connection.bci.to;

import com.torvatec.psdz.common.base.Precondition;

public class ProgrammingPreConditionTo {
	private int mPreconditionId;
	private int mMessageId;
	private Object[] mMessageArgs;

	public ProgrammingPreConditionTo() {
	}

	public ProgrammingPreConditionTo(int pPrecond, int pMessageId, Object[] pArgs) {
		this.mPreconditionId = pPrecond;
		this.mMessageId = pMessageId;
		this.mMessageArgs = arrayCopy(pArgs);
	}

	public int getPreconditionId() {
		return mPreconditionId;
	}

	public void setPreconditionId(int pPreconditionId) {
		this.mPreconditionId = pPreconditionId;
	}

	public int getMessageId() {
		return mMessageId;
	}

	public void setMessageId(int pMessageId) {
		this.mMessageId = pMessageId;
	}

	public Object[] getMessageArgs() {
		// Returns null when no arguments were ever set, as after the no-arg constructor; otherwise
		// returns a fresh copy.
		return mMessageArgs == null ? null : arrayCopy(mMessageArgs);
	}

	public void setMessageArgs(Object[] pMessageArgs) {
		this.mMessageArgs = arrayCopy(pMessageArgs);
	}

	/**
	 * The copy is shallow: System.arraycopy copies element references, so mutable argument objects
	 * stay shared.
	 */
	private static final Object[] arrayCopy(final Object[] pArray) {
		Precondition.notNull(pArray, "pArray");
		final Object[] arrayCopy = new Object[pArray.length];
		System.arraycopy(pArray, 0, arrayCopy, 0, pArray.length);
		return arrayCopy;
	}

}
