package com.torvatec.prodias.drv;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Standard input and output of the process (the station runs as a child of ProDiaS).
 */
public class StdInOutAdapter implements InOutAdapter {

    @Override
    public InputStream getInputStream() {
        return System.in;
    }

    @Override
    public OutputStream getOutputStream() {
        return System.out;
    }
}
