/*
 * Holds references to connector pins as a raw List, without a setter.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public abstract interface VEHICLECONNECTORPINREFS
{
  public abstract List getVEHICLECONNECTORPINREF();
}
