package com.torvatec.prodias.drv.ifhdll;

/**
 * The calls into the interface handler library (a native device library).
 */
public interface IfhDllWrapper {

    boolean isLibraryLoaded();

    IfhReturn initialize();

    IfhReturn close();

    /**
     * @return the state: 0 ready to write, 1 data to read, 2 busy
     */
    IfhReturn getStatus();

    IfhReturn writeData(byte[] pFrame);

    IfhReturn readData();
}
