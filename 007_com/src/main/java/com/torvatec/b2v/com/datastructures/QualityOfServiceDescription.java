package com.torvatec.b2v.com.datastructures;

import java.io.Serializable;

/**
 * Quality of service of a vehicle connection, given by the network the vehicle uses.
 */
public class QualityOfServiceDescription implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final NetworkType networkType;

    public QualityOfServiceDescription(NetworkType networkType)
    {
        this.networkType = networkType;
    }

    public NetworkType getNetworkType()
    {
        return this.networkType;
    }
}
