/*
 * A string value paired with a TI attribute string; LONGNAME fields elsewhere use this type.
 */
package com.torvatec.esys.domain.base.odxcc;

public interface TEXT {

    String getTI();

    void setTI(String value);

    String getValue();

    void setValue(String value);

}
