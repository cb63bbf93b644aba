/*
 * Holds vehicle connectors as a raw List; no setter is declared.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public abstract interface VEHICLECONNECTORS
{
  public abstract List getVEHICLECONNECTOR();
}
