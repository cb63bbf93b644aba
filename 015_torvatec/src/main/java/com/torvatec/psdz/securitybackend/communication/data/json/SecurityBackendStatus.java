/*
 * Holds an Overall status, -1 until set, and a list of named per-item statuses that may be null.
 */
package com.torvatec.psdz.securitybackend.communication.data.json;

import java.util.List;

public class SecurityBackendStatus
{

    int Overall = -1;

    List<SecurityBackendDetailedStatus> Detailed;

    public int getOverall()
    {
        return Overall;
    }

    public List<SecurityBackendDetailedStatus> getDetailed()
    {
        return Detailed;
    }
}
