/*
 * Exposes a raw List from getV; COMPURATIONALCOEFFS pairs it with COMPUDENOMINATOR.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface COMPUNUMERATOR
{
    public List getV();
}
