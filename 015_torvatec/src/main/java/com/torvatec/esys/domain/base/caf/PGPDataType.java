/*
 * Holds the PGPKeyID and PGPKeyPacket byte arrays, each with a setter, plus an untyped list
 * returned by getAny.
 */
package com.torvatec.esys.domain.base.caf;

import java.util.List;

public interface PGPDataType {


    byte[] getPGPKeyID();

    void setPGPKeyID(byte[] value);

    byte[] getPGPKeyPacket();

    void setPGPKeyPacket(byte[] value);

    List getAny();
}
