/*
 * Holds a raw List from getP plus a TI string property.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface DESCRIPTION
{
    public List getP();

    public String getTI();

    public void setTI(String value);
}
