/*
 * String value qualified by a TYPE String, the same shape as SECURITYMETHOD.
 */
package com.torvatec.esys.domain.base.odx;

public interface VALIDITYFOR {
    String getValue();
    void setValue(String value);
    String getTYPE();
    void setTYPE(String value);
}
