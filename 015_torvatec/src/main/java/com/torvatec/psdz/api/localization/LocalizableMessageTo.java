package com.torvatec.psdz.api.localization;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Transport object holding a message id and its arguments.
 */
public class LocalizableMessageTo implements Serializable {

	private static final long serialVersionUID = -2704571378318585266L;

	private int mMessageId;
	
	private Object[] mArgs;
	
	/**
	 * Default ctor. 
	 */
	public LocalizableMessageTo() {
		super();
	}

	/**
	 * @return the messageId
	 */
	public int getMessageId() {
		return mMessageId;
	}
	
	/**
	 * @return the arguments
	 */
	public Object[] getArgs() {
		// Returns a copy, so callers cannot change the stored arguments.
		return arrayCopy(mArgs);
	}

	/**
	 * @param pMessageId
	 *            the messageId to set
	 */
	public void setMessageId(final int pMessageId) {
		mMessageId = pMessageId;
	}
	/**
	 * @param pArgs
	 *            the arguments to set
	 */
	public void setArgs(final Object[] pArgs) {
		// Stores a copy, so later changes to the caller's array do not alter this object; only the
		// array is copied, the elements are shared.
		mArgs = arrayCopy(pArgs);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(mArgs);
		result = prime * result + mMessageId;
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		LocalizableMessageTo other = (LocalizableMessageTo) obj;
		// Compares element by element, and two null argument arrays count as equal.
		if (!Arrays.equals(mArgs, other.mArgs)) {
			return false;
		}
		if (other.mMessageId != mMessageId) {
			return false;
		}
		return true;
	}
	/**
	 * Shallow copy: null stays null, and an empty array gives a new empty array.
	 */
	private static Object[] arrayCopy(final Object[] pArray){
		if (pArray == null) {
			return null;
		}else{
			Object[] arrayCopy = new Object[pArray.length];
			System.arraycopy(pArray, 0, arrayCopy, 0, pArray.length);
			return arrayCopy;
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "LocalizableMessageTo [mMessageId=" + mMessageId + ", mArgs=" + Arrays.toString(mArgs) + "]";
	}
}
