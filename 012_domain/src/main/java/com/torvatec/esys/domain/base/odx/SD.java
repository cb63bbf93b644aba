/*
 * Plain holder of three Strings, a value plus TI and SI, each with a getter and setter.
 */
package com.torvatec.esys.domain.base.odx;

public interface SD {
    String getTI();
    void setTI(String value);
    String getSI();
    void setSI(String value);
    String getValue();
    void setValue(String value);
}
