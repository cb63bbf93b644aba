package com.torvatec.psdz.event.facade;

/**
 * Thrown by a wrapper whose listener has been garbage collected. Handlers catch it to drop that
 * wrapper.
 */
class EmptyWeakReferenceException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    EmptyWeakReferenceException(String pMessage) {
        super(pMessage);
    }
}
