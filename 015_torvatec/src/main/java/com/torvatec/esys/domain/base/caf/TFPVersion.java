package com.torvatec.esys.domain.base.caf;

/**
 * Content interface of the tFPVersion type (JAXB 1 binding).
 */
public interface TFPVersion {

    String getValue();
    void setValue(String value);
}
