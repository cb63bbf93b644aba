package com.torvatec.esys.domain.base.caf;

/**
 * Content interface of the xmldsig TransformsType (JAXB 1 binding).
 */
public interface TransformsType {

    java.util.List getTransform();
}
