/*
 * Keeps one flag that starts false; checkMutable throws IllegalStateException while it is true,
 * and setImmutable(false) lifts the guard again.
 */
package com.torvatec.prodias.util;

import java.io.Serializable;

public class DefaultImmutable implements Immutable, Serializable {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Immutable flag. Default is <code>false</code>.
     */
    private boolean mImmutable = false;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isImmutable() {
        return mImmutable;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setImmutable(boolean pImmutable) {
        // Has no guard of its own, so the flag can be switched in either direction at any time.
        mImmutable = pImmutable;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void checkMutable() {
        if (mImmutable) {
            throw new IllegalStateException("object is not mutable");
        }
    }
}
