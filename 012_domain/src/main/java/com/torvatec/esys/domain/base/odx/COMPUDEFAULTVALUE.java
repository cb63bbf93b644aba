/*
 * Carries the same V and VT property pair as COMPUCONST.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMPUDEFAULTVALUE
{
    public V getV();

    public void setV(V value);

    public VT getVT();

    public void setVT(VT value);
}
