/*
 * Pairs a KeyID with a status code that reads -1 until set.
 */
package com.torvatec.psdz.securitybackend.communication.data.json;

public class KeypackDetailed
{

    String KeyID;

    int Status = -1;

    public int getStatus()
    {
        return Status;
    }

    public String getKeyID()
    {
        return KeyID;
    }
}
