package com.torvatec.prodias.io.tcp;

import com.torvatec.prodias.io.CommunicationChannel;
import com.torvatec.prodias.util.Precondition;

import java.util.Collections;

/**
 * Encapsulates a single TCP connection where each data packet gets a DoIP header.
 * @see TcpCommunicationDevice
 */
public class DoipTcpCommunicationChannel extends AbstractTcpCommunicationChannel implements CommunicationChannel {

    /**
     * Key under which the DoIP source address is stored in the channel parameters.
     */
    public static final String SA_PARAM_KEY = "sa";

    /**
     * Creates a new instance.
     * @param pHost the host which provides the communication endpoint
     * @param pPort the IP port which provides the communication endpoint
     * @param pAutoCloseTimeout monitoring timeout in milli seconds
     * @param pSourceAddress the source address to use with DoIP
     * @param pUseSSL a flag whether or not to use SSL
     */
    public DoipTcpCommunicationChannel(String pHost, int pPort, long pAutoCloseTimeout,
                                       int pSourceAddress, boolean pUseSSL) {
        super(pHost, pPort, pAutoCloseTimeout, pUseSSL);
        Precondition.check(pSourceAddress >= 0, "illegal source address " + pSourceAddress);
        mChannelAsString = "tcp://" + pHost + ':' + pPort + '#' + pSourceAddress;
        // This must happen before the map is wrapped below, because after wrapping it can no
        // longer be changed.
        mParams.put(SA_PARAM_KEY, pSourceAddress);
        // make sure that params are unmodifiable now
        mParams = Collections.unmodifiableMap(mParams);
    }
}
