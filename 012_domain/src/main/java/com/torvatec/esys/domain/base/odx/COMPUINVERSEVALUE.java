/*
 * Wraps a single V value with a getter and setter.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMPUINVERSEVALUE
{
    public V getV();

    public void setV(V value);
}
