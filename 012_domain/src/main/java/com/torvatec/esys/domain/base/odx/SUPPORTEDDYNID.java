/*
 * Wraps one supported dynamic identifier as a byte array.
 */
package com.torvatec.esys.domain.base.odx;

public interface SUPPORTEDDYNID {
    byte[] getValue();
    void setValue(byte[] value);
}
