/*
 * Holds one certificate container entry of a JSON backend response: DiagAddr, BaseVariant, Status,
 * the CertificateContainer string and ContainerFormat. The fields have package access and there
 * are only getters, no setters.
 */
package com.torvatec.psdz.securitybackend.communication.data.json;

public class CertificateContainer
{

    // Stays -1 if the field is not present in the response
    int DiagAddr = -1;

    String BaseVariant;

    /**
     * May be null; when set, its Overall value reads -1 until filled.
     */
    SecurityBackendStatus Status;

    String CertificateContainer;

    String ContainerFormat;

    public int getDiagAddr()
    {
        return DiagAddr;
    }

    public String getBaseVariant()
    {
        return BaseVariant;
    }

    public SecurityBackendStatus getStatus()
    {
        return Status;
    }

    public String getCertificateContainer()
    {
        return CertificateContainer;
    }

    public String getContainerFormat()
    {
        return ContainerFormat;
    }
}
