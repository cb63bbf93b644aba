/*
 * Wraps an uncompressed size as a primitive long, so it cannot be null.
 */
package com.torvatec.esys.domain.base.odx;

public interface UNCOMPRESSEDSIZE {
    long getValue();
    void setValue(long value);
}
