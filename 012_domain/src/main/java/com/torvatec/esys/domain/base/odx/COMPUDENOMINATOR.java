/*
 * Exposes a raw List from getV, shaped like COMPUNUMERATOR.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface COMPUDENOMINATOR
{
    public List getV();
}
