package com.torvatec.prodias.drv.ifhdll;

import com.torvatec.prodias.util.HsfzFrame;

/**
 * Access to an interface handler (IFH) library: frames are written and the answers read back.
 */
public interface IfhAccess {

    void init() throws IfhAccessException;

    void close();

    int getMaxBusyRetryCount();

    IfhReturn sendAndReceive(byte pCommandCode) throws IfhAccessException;

    IfhReturn sendAndReceive(byte pCommandCode, byte[] pIfhData) throws IfhAccessException;

    IfhReturn sendAndReceive(byte pCommandCode, HsfzFrame pHsfzFrame) throws IfhAccessException, IfhFormatException;
}
