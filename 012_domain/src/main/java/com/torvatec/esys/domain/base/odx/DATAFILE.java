/*
 * Wraps a string value with a boolean LATEBOUNDDATAFILE flag beside it.
 */
package com.torvatec.esys.domain.base.odx;

public interface DATAFILE
{
    public String getValue();

    public void setValue(String value);

    public boolean isLATEBOUNDDATAFILE();

    public void setLATEBOUNDDATAFILE(boolean value);
}
