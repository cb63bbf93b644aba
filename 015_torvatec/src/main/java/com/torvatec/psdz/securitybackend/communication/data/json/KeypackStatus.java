/*
 * Holds an Overall keypack status, -1 until set, and a list of per-key entries that may be null.
 */
package com.torvatec.psdz.securitybackend.communication.data.json;

import java.util.List;

public class KeypackStatus
{

    int Overall = -1;

    List<KeypackDetailed> Detailed;

    public int getOverall()
    {
        return Overall;
    }

    public List<KeypackDetailed> getDetailed()
    {
        return Detailed;
    }
}
