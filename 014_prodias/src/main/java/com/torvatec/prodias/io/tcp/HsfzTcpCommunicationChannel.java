package com.torvatec.prodias.io.tcp;

import com.torvatec.prodias.io.CommunicationChannel;
import com.torvatec.prodias.util.Precondition;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HsfzTcpCommunicationChannel implements CommunicationChannel {
    public static final String HOST_PARAM_KEY = "host";
    public static final String PORT_PARAM_KEY = "port";
    public static final String AUTOCLOSE_PARAM_KEY = "autoClose";

    private String mChannelAsString;
    private Map<String, Object> mParams;

    /**
     * Create a HsfzTcpCommunicationChannel using pHost,pPort and pAutoCloseTimeout.
     * pHost must not be <code>null</code> !
     *
     * @param pHost the host to write to
     * @param pPort the port to write to
     * @param pAutoCloseTimeout the timeout before the communication link will be closed automatically
     */
    public HsfzTcpCommunicationChannel(String pHost, int pPort, long pAutoCloseTimeout) {
        Precondition.notNull(pHost,"Host");
        // Port must fit an unsigned 16-bit value, 0 to 0xFFFF (65535); the timeout must not be
        // negative.
        Precondition.check(pPort >= 0 && pPort <= 0xFFFF,"illegal port "+pPort);
        Precondition.check(pAutoCloseTimeout >= 0L,"illegal timeout "+pAutoCloseTimeout);
        mChannelAsString = "tcp://"+pHost+':'+pPort;
        Map<String,Object> params = new HashMap<String, Object>();
        params.put(HOST_PARAM_KEY,pHost);
        params.put(PORT_PARAM_KEY,pPort);
        // Port is stored boxed as Integer and timeout as Long, so readers of getParams must cast
        // to those types.
        params.put(AUTOCLOSE_PARAM_KEY,pAutoCloseTimeout);
        // Read-only view, so callers of getParams cannot change this channel's parameters.
        mParams = Collections.unmodifiableMap(params);
    }

    /**
     * A String representation of the CommunicationChannel.
     * This is e.g. used for caching (if caching is possible).
     * a CommunicationChannelFactory should be able to
     * create a CommunicationChannel out of this String representation
     *
     * @return a string representation of this
     */
    @Override
    public String getChannelAsString() {
        return mChannelAsString;
    }

    /**
     * InitialisationParams spezific to this channel and the corresponding device
     *
     * @return a key/value pairs (values are non <code>null</code>)
     */
    @Override
    public Map<String, Object> getParams() {
        return mParams;
    }

    /**
     * Only falls reference is identical or channel strings are equal
     *
     * @param pOther the other object
     * @return <code>true</code> if the objects are equal
     */
    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        HsfzTcpCommunicationChannel other = (HsfzTcpCommunicationChannel) pOther;
        return mChannelAsString.equals(other.mChannelAsString);
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public int hashCode() {
        return mChannelAsString.hashCode();
    }

    /**
     * Returns {@link #getChannelAsString()}
     *
     * @return {@inheritDoc}
     */
    @Override
    public String toString() {
        return getChannelAsString();
    }
}
