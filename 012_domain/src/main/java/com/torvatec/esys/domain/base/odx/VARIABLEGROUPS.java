/*
 * Container exposing variable groups as one raw List, with no setter.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public abstract interface VARIABLEGROUPS
{
  public abstract List getVARIABLEGROUP();
}
