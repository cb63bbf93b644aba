/*
 * Pairs a string value with a string TYPE qualifier, both plain properties.
 */
package com.torvatec.esys.domain.base.odx;

public interface CHECKSUMRESULT
{
    public String getValue();

    public void setValue(String value);

    public String getTYPE();

    public void setTYPE(String value);
}
