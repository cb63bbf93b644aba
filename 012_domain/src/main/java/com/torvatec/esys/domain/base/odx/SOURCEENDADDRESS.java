/*
 * Wraps the end address as a byte array with a getter and setter.
 */
package com.torvatec.esys.domain.base.odx;

public interface SOURCEENDADDRESS {
    byte[] getValue();
    void setValue(byte[] value);
}
