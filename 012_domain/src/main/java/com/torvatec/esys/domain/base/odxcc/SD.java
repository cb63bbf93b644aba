/*
 * One value string carrying two further string attributes, TI and SI.
 */
package com.torvatec.esys.domain.base.odxcc;

public interface SD {

    String getTI();

    void setTI(String value);

    String getSI();

    void setSI(String value);

    String getValue();

    void setValue(String value);

}
