/*
 * Marker subtype of INFOCOMPONENT that adds no members of its own.
 */
package com.torvatec.esys.domain.base.odx;

public abstract interface VEHICLEMODEL
  extends INFOCOMPONENT
{}
