/*
 * Holds a constant through two properties, typed V and VT.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMPUCONST
{
    public V getV();

    public void setV(V value);

    public VT getVT();

    public void setVT(VT value);
}
