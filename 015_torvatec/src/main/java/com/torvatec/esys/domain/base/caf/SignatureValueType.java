package com.torvatec.esys.domain.base.caf;

/**
 * Content interface of the xmldsig SignatureValueType (JAXB 1 binding).
 */
public interface SignatureValueType {

    byte[] getValue();
    void setValue(byte[] value);
    String getId();
    void setId(String value);
}
