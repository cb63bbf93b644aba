/*
 * Groups URI, Id and Type strings with a TransformsType, a DigestMethodType and a DigestValue byte
 * array, each read and written through a getter and setter pair.
 */
package com.torvatec.esys.domain.base.caf;

public interface ReferenceType {


    String getType();

    void setType(String value);

    TransformsType getTransforms();

    void setTransforms(TransformsType value);

    String getId();

    void setId(String value);

    DigestMethodType getDigestMethod();

    void setDigestMethod(DigestMethodType value);

    /**
     * The digest value is raw bytes, not text.
     */
    byte[] getDigestValue();

    void setDigestValue(byte[] value);

    String getURI();

    void setURI(String value);
}
