/*
 * Stores a TCP endpoint's host, port, auto-close timeout and SSL flag in a parameter map, under
 * the keys that AbstractPlainTcpCommunicationLink.init reads back by type. Equality, hashing and
 * the string form depend only on mChannelAsString, which this class never assigns.
 */
package com.torvatec.prodias.io.tcp;

import com.torvatec.prodias.io.CommunicationChannel;
import com.torvatec.prodias.util.Precondition;

import java.util.HashMap;
import java.util.Map;

public class AbstractTcpCommunicationChannel implements CommunicationChannel {
    public static final String HOST_PARAM_KEY = "host";
    public static final String PORT_PARAM_KEY = "port";
    public static final String AUTOCLOSE_PARAM_KEY = "autoClose";
    public static final String USE_SSL_PARAM_KEY = "useSSL";

    protected String mChannelAsString;
    protected Map<String, Object> mParams;

    /**
     * Accepts ports from 0 to 65535 inclusive; the timeout is boxed as Long and the port as
     * Integer, which matches the instanceof checks in the link's init.
     */
    public AbstractTcpCommunicationChannel(String pHost, int pPort, long pAutoCloseTimeout, boolean pUseSSL) {
        Precondition.notNull(pHost, "Host");
        Precondition.check(pPort >= 0 && pPort <= 65535, "illegal port " + pPort);
        Precondition.check(pAutoCloseTimeout >= 0, "illegal timeout " + pAutoCloseTimeout);
        mParams = new HashMap<String, Object>();
        mParams.put(HOST_PARAM_KEY, pHost);
        mParams.put(PORT_PARAM_KEY, pPort);
        mParams.put(AUTOCLOSE_PARAM_KEY, pAutoCloseTimeout);
        mParams.put(USE_SSL_PARAM_KEY, pUseSSL);
    }

    @Override
    public String getChannelAsString() {
        return mChannelAsString;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns the map itself, not a copy; the sa entry that DoipPlainTcpCommunicationLink
        // reads is not put here.
        return mParams;
    }

    @Override
    public String toString() {
        return mChannelAsString;
    }

    @Override
    public int hashCode() {
        return mChannelAsString.hashCode();
    }

    /**
     * Two channels of the same class with equal mChannelAsString are equal even when their params
     * differ.
     */
    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) return true;
        if (pOther == null || getClass() != pOther.getClass()) return false;
        AbstractTcpCommunicationChannel other = (AbstractTcpCommunicationChannel) pOther;
        return mChannelAsString.equals(other.mChannelAsString);
    }

}
