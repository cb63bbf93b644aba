/*
 * Weakly held wrapper for an exception listener that forwards every exception unfiltered. Once the
 * listener has been collected it throws EmptyWeakReferenceException, so the delivering handler
 * unregisters it.
 */
package com.torvatec.psdz.uc.event;

import com.torvatec.psdz.api.PSdZExceptionListener;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

import java.lang.ref.WeakReference;

class RegisteredExceptionListener implements PSdZExceptionListener {
	private final WeakReference<PSdZExceptionListener> mListenerReference;

	public RegisteredExceptionListener(PSdZExceptionListener pListener) {
		this.mListenerReference = new WeakReference<PSdZExceptionListener>(pListener);
	}

	@Override
	public void onException(PSdZRuntimeException pException) {
		PSdZExceptionListener listener = this.mListenerReference.get();
		if (listener != null)
			listener.onException(pException);
		else
			throw new EmptyWeakReferenceException(
					"Weak reference for Listener is not valid");
	}

	/**
	 * Returns null after collection; removal compares this result by identity.
	 */
	PSdZExceptionListener getListener() {
		return this.mListenerReference.get();
	}
}
