/*
 * Pairs a Name with a status code that reads -1 until set; getters only.
 */
package com.torvatec.psdz.securitybackend.communication.data.json;

public class SecurityBackendDetailedStatus
{

    int Status = -1;

    String Name;

    public int getStatus()
    {
        return Status;
    }

    public String getName()
    {
        return Name;
    }


}
