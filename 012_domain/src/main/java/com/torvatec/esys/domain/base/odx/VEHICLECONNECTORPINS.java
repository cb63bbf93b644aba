/*
 * Holds a connector's pins as a raw List; no setter is declared.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public abstract interface VEHICLECONNECTORPINS
{
  public abstract List getVEHICLECONNECTORPIN();
}
