/*
 * Holds URI and Type strings plus a TransformsType, the same three fields ReferenceType declares.
 */
package com.torvatec.esys.domain.base.caf;

public interface RetrievalMethodType {


    String getType();

    void setType(String value);

    TransformsType getTransforms();

    void setTransforms(TransformsType value);

    String getURI();

    void setURI(String value);
}
