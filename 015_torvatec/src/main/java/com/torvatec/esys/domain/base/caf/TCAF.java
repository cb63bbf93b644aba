package com.torvatec.esys.domain.base.caf;

/**
 * Content interface of the tCAF type (JAXB 1 binding).
 */
public interface TCAF {

    String getVersion();
    void setVersion(String value);
    TSWEHeader getSweHeader();
    void setSweHeader(TSWEHeader value);
    boolean isIsNormalized();
    void setIsNormalized(boolean value);
    TCAF.MetaDataType getMetaData();
    void setMetaData(TCAF.MetaDataType value);
    TData getData();
    void setData(TData value);
    String getIsCompressed();
    void setIsCompressed(String value);
    byte[] getEncryptedData();
    void setEncryptedData(byte[] value);
    boolean isIsEncrypted();
    void setIsEncrypted(boolean value);

    public interface MetaDataType extends TMetaData {
    }
}
