package com.torvatec.prodias.util;

/**
 * An object that can be frozen: once immutable, changes are refused.
 */
public interface Immutable {

    boolean isImmutable();

    void setImmutable(boolean pImmutable);

    /**
     * @throws IllegalStateException if the object is immutable
     */
    void checkMutable();
}
