package com.torvatec.prodias.io.tcp;

import com.torvatec.prodias.io.CommunicationChannel;

import java.util.Collections;

/**
 * Encapsulates a single TCP connection where each data packet gets a HSFZ header.
 */
public class HsfzTcpCommunicationChannel extends AbstractTcpCommunicationChannel implements CommunicationChannel {

    /**
     * Creates a new instance.
     * @param pHost the host which provides the communication endpoint
     * @param pPort the IP port which provides the communication endpoint
     * @param pAutoCloseTimeout monitoring timeout in milli seconds
     */
    public HsfzTcpCommunicationChannel(String pHost, int pPort, long pAutoCloseTimeout) {
        // HSFZ channels never use SSL.
        super(pHost, pPort, pAutoCloseTimeout, false);
        mChannelAsString = "tcp://" + pHost + ':' + pPort;
        // make sure that params are unmodifiable now
        mParams = Collections.unmodifiableMap(mParams);
    }
}
