/*
 * Adds nothing to INFOCOMPONENT; only its type sets it apart.
 */
package com.torvatec.esys.domain.base.odx;

public abstract interface VEHICLETYPE
  extends INFOCOMPONENT
{}
