/*
 * Pairs a COMPUNUMERATOR and COMPUDENOMINATOR, each a raw List of V entries.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMPURATIONALCOEFFS
{
    public COMPUNUMERATOR getCOMPUNUMERATOR();

    public void setCOMPUNUMERATOR(COMPUNUMERATOR value);

    public COMPUDENOMINATOR getCOMPUDENOMINATOR();

    public void setCOMPUDENOMINATOR(COMPUDENOMINATOR value);
}
