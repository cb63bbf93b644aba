package com.torvatec.prodias.drv;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * The streams of a TCP connection to host:port.
 */
public class SocketStreamAdapter implements InOutAdapter {

    private final Socket mSocket;

    public SocketStreamAdapter(String pHost, int pPort) throws IOException {
        mSocket = new Socket(pHost, pPort);
        mSocket.setTcpNoDelay(true);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return mSocket.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return mSocket.getOutputStream();
    }
}
