/*
 * String value with a TI string; it is the type used for LONGNAME and SHORTLABEL in this package.
 */
package com.torvatec.esys.domain.base.odx;

public interface TEXT {

    String getTI();

    void setTI(String value);

    String getValue();

    void setValue(String value);
}
