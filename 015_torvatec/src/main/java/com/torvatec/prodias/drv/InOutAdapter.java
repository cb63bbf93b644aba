package com.torvatec.prodias.drv;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The byte streams on the ProDiaS side of a pump station.
 */
public interface InOutAdapter {

    InputStream getInputStream() throws IOException;

    OutputStream getOutputStream() throws IOException;
}
