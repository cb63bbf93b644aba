/*
 * Holds vehicle information entries as a raw List; no setter is declared.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public abstract interface VEHICLEINFORMATIONS
{
  public abstract List getVEHICLEINFORMATION();
}
