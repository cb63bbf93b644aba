package com.torvatec.psdz.securitybackend.communication.data.json;

/**
 * Unlike the -1 markers in the nested types, CertType and MessageFormatVersion default to 0 and
 * the other fields to null when absent.
 */
public class JsonCbbOkResponse
{

    private KeyPack[] KeyPacks;

    private BindingContainer[] BindingContainers;

    private CertificateContainer[] CertificateContainers;

    private int CertType;

    private String VIN17;

    private int MessageFormatVersion;

    private String Date;

    public JsonCbbOkResponse()
    {
    }

    /**
     * @return Returns a copy (!) of the internal binding container array or
     * <code>null</code> if none are defined
     */
    public BindingContainer[] getBindingContainers()
    {
        if (BindingContainers == null)
        {
            return null;
        }

        // The clone is shallow: the array is new, but its elements are the same objects held by
        // this response.
        return BindingContainers.clone();
    }

    /**
     * @return Returns a copy (!) of the internal certificate container array or
     * <code>null</code> if none are defined
     */
    public CertificateContainer[] getCertificateContainers()
    {
        if (CertificateContainers == null)
        {
            return null;
        }
        return CertificateContainers.clone();
    }

    /**
     * @return Returns a copy (!) of the internal key pack array or
     * <code>null</code> if none are defined
     */
    public KeyPack[] getKeyPacks()
    {
        if (KeyPacks == null)
        {
            return null;
        }
        return KeyPacks.clone();
    }

    public int getCertType()
    {
        return CertType;
    }

    public String getVIN17()
    {
        return VIN17;
    }

    public int getMessageFormatVersion()
    {
        return MessageFormatVersion;
    }

    public String getDate()
    {
        return Date;
    }
}
