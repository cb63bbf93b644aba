/*
 * Wraps a single string value with a plain getter and setter.
 */
package com.torvatec.esys.domain.base.odx;

public interface AUTMETHOD
{
    public String getValue();

    public void setValue(String value);
}
