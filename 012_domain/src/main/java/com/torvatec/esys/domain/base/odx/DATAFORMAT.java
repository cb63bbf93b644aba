/*
 * Pairs a string value with a SELECTION string qualifier.
 */
package com.torvatec.esys.domain.base.odx;

public interface DATAFORMAT
{
    public String getValue();

    public void setValue(String value);

    public String getSELECTION();

    public void setSELECTION(String value);
}
