/*
 * Unchecked signal that a registered wrapper's weakly held listener was collected.
 */
package com.torvatec.psdz.uc.event;

class EmptyWeakReferenceException extends RuntimeException {
	public EmptyWeakReferenceException(String pMessage) {
		super(pMessage);
	}
}
