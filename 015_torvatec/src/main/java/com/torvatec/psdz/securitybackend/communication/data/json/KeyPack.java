/*
 * Holds one KeyPack entry of a JSON backend response with getters only. Unlike the two container
 * classes, its Status is a KeypackStatus, whose detailed entries carry a KeyID for each key.
 */
package com.torvatec.psdz.securitybackend.communication.data.json;

public class KeyPack
{

    // Stays -1 if the field is not present in the response
    int DiagAddr = -1;

    String BaseVariant;

    KeypackStatus Status;

    String KeyPack;

    String ContainerFormat;

    public int getDiagAddr()
    {
        return DiagAddr;
    }

    public String getBaseVariant()
    {
        return BaseVariant;
    }

    public KeypackStatus getStatus()
    {
        return Status;
    }

    public String getKeyPack()
    {
        return KeyPack;
    }

    public String getContainerFormat()
    {
        return ContainerFormat;
    }
}
